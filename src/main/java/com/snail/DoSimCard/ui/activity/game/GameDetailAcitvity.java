/*
 * Shows one promoted game from a JSON item passed in the intent, fetches more detail for it over
 * the network, and lets the user share it. onCreate first binds the views, then builds a model
 * from the intent item with code "0". It fills the header from that item, creates the spread and
 * comment fragments, and requests detail from the item's detail URL. TuiGuangGameResponse handles
 * the reply: on success it adds the detail fragment and sets the rating, and every callback ends
 * by building the tabs. The share button logs an event with the game's app id before opening the
 * share sheet.
 */
package com.snail.DoSimCard.ui.activity.game;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareWrapper;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.commit451.nativestackblur.NativeStackBlur;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.GameTuiguangDetailModel;
import com.snail.DoSimCard.bean.fsreponse.GameTuiGuangListModel;
import com.snail.DoSimCard.bean.fsreponse.TuiGuangGameModel;
import com.snail.DoSimCard.manager.ImageLoader;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.fragment.game.GameCommentFragment;
import com.snail.DoSimCard.ui.fragment.game.GameDetailFragment;
import com.snail.DoSimCard.ui.fragment.game.GameSpreadFragment;
import com.snail.DoSimCard.utils.BitmapUtils;
import com.snail.DoSimCard.utils.TCAgentUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏详情，并且有分享游戏功能
 */
public class GameDetailAcitvity extends BaseActivity {
    /**
     * Header views, bound in initui; setData2Ui and the success callback write into them.
     */
    ImageView mGameIcon;
    ImageView mHotIcon;
    TextView mGameName;
    TextView mDownloadTimes;
    TextView mGameSize;
    TextView mGameRelease;
    // 模糊背景
    ImageView mBehindPicture;
    /**
     * Its click listener is set in initui and drives both event logging and showShare.
     */
    private Button mGameShare;
    private ShareWrapper mShareWrapper;

    TabLayout mTabLayout;
    ViewPager mViewpager;
    private Adapter adapter;
    /**
     * Spread and comment fragments are created in setData2Ui, the detail fragment only in
     * onSuccess, so after an exception, network error or server error the pager shows two tabs
     * instead of three.
     */
    private GameSpreadFragment mGameSpreadFragment;
    private GameDetailFragment mGameDetailFragment;
    private GameCommentFragment mGameComentFragment;
    /**
     * Reused for every share click; the single "buypkg_type" key is overwritten each time.
     */
    private Map<String, String> mEventMap = new HashMap<>(5);

    private String mGameID = null;
    /**
     * Wraps the intent item so fragments can take the same model type that the network reply uses.
     */
    private GameTuiguangDetailModel mTuiguangListModel = null;
    /**
     * Holds the network detail reply; set only in onSuccess.
     */
    private TuiGuangGameModel mTuiguangListModel2 = null;
    public GameTuiGuangListModel.ValueEntity.ListEntity mItem;
    private RatingBar ratingBar_small;
    private String nAppId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        mShareWrapper = new ShareWrapper(this);
        initui();

        // initui has already run, so finishing here happens after the views are bound but before
        // any data is read from the intent.
        if (!getIntent().hasExtra("gameId")) {
            finish();
            return;
        }
        mGameID = getIntent().getStringExtra("gameId");
        mItem = JSON.parseObject(getIntent().getStringExtra("game_detail_model"),
                GameTuiGuangListModel.ValueEntity.ListEntity.class);
        // Code "0" is set by hand because this model is built locally from the intent, not
        // returned by the server.
        mTuiguangListModel = new GameTuiguangDetailModel();
        mTuiguangListModel.setValue(mItem);
        mTuiguangListModel.setCode("0");

        // setData2Ui must run after mItem is parsed, and loadData after it, since loadData reads
        // the detail URL from mItem.
        setData2Ui();

        init();
        loadData();
    }

    /**
     * Does nothing until the model exists; the icon passed on is whatever drawable mGameIcon holds
     * at the moment of the click.
     */
    public void showShare() {
        if (mTuiguangListModel == null) {
            return;
        }
        GameTuiGuangListModel.ValueEntity.ListEntity value = mTuiguangListModel.getValue();
        nAppId = mTuiguangListModel.getValue().getnAppId();
        Drawable drawable = getGameIcon();
        mShareWrapper.showShare(value, drawable);
    }

    private void setData2Ui() {
        // Receives the icon bitmap, puts a white background behind it, blurs it with radius 20 and
        // shows it as the header background; if the blur returns null the background is left as it
        // was.
        SimpleTarget<Bitmap> mTarget = new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                Bitmap mBmp = BitmapUtils.addWhiteBackground(bitmap);
                Bitmap mBlurBmp = NativeStackBlur.process(mBmp, 20);
                if (mBlurBmp != null) {
                    mBehindPicture.setImageBitmap(mBlurBmp);
                }
            }
        };
        // The same icon URL is loaded twice: once as a bitmap for the blurred background and once
        // straight into the icon view.
        ImageLoader.loadBitmap(mItem.getcIcon(),mTarget);

        ImageLoader.load(mItem.getcIcon(),mGameIcon);
        // "1" shows the hot badge and "0" hides it; any other value leaves the badge as the layout
        // set it.
        String hotFlag = mItem.getHotFlag();
        if(hotFlag.equals("1")){
            mHotIcon.setVisibility(View.VISIBLE);
        }else if(hotFlag.equals("0")){
            mHotIcon.setVisibility(View.GONE);
        }
        mGameName.setText(mItem.getsAppName());
        mDownloadTimes.setText(String.valueOf(mItem.getIdownloadTimes()));
        // Scaled down by 1024 twice, so a size of 52428800 is shown as 50.
        mGameSize.setText(String.valueOf(mItem.getiSize() / 1024 / 1024));
        mGameRelease.setText(String.valueOf(mItem.getcVersionName()));
        // These fragments get the intent-based model now but are only attached to the pager in
        // setupViewPager.
        mGameSpreadFragment = new GameSpreadFragment();
        mGameSpreadFragment.onDataChanged(mTuiguangListModel);
        mGameComentFragment = new GameCommentFragment();
        mGameComentFragment.onDataChanged(mTuiguangListModel);
    }

    private void init() {
        ratingBar_small = (RatingBar) findViewById(R.id.smallBar);
    }

    /**
     * Tabs are added in the order spread, detail, comment, skipping any fragment that is still
     * null.
     */
    private void setupViewPager() {
        adapter = new Adapter(getSupportFragmentManager());
        if (mGameSpreadFragment != null) {
            adapter.addFragment(mGameSpreadFragment, getString(R.string.tab_game_spread));
        }
        if (mGameDetailFragment != null) {
            adapter.addFragment(mGameDetailFragment, getString(R.string.tab_game_detail));
        }

        if (mGameComentFragment != null) {
            adapter.addFragment(mGameComentFragment, getString(R.string.tab_game_comment));
        }

        mViewpager.setAdapter(adapter);
        // A limit equal to the page count keeps every tab's fragment alive instead of recreating
        // it when swiped away.
        mViewpager.setOffscreenPageLimit(adapter.getCount());
        mTabLayout.setupWithViewPager(mViewpager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadData() {
        String cDetailUrl = mItem.getcDetailUrl();
        getDetailData2(cDetailUrl);
    }

    private void getDetailData2(String url) {
        FSNetTask.tuiGuangGameDetail(TAG, url, new TuiGuangGameResponse());
    }

    private void initui() {
        mGameShare = (Button) findViewById(R.id.gameShare);
        mGameIcon = (ImageView) findViewById(R.id.gameIcon);
        mHotIcon = (ImageView) findViewById(R.id.hoticon);
        mGameName = (TextView) findViewById(R.id.gameName);
        mDownloadTimes = (TextView) findViewById(R.id.downloadTimes);
        mGameSize = (TextView) findViewById(R.id.gameSize);
        mGameRelease = (TextView) findViewById(R.id.gameRelease);
        mBehindPicture = (ImageView) findViewById(R.id.behindpicture);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        // Every click rereads the app id from the model before it is logged, so the event carries
        // the current game's id.
        mGameRelease=(TextView)findViewById(R.id.gameRelease);
        // nAppId is read from the model before the event is logged, so each event carries the
        // current game's id.
        mGameShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventMap != null){
                    if (mTuiguangListModel != null) {
                        nAppId = mTuiguangListModel.getValue().getnAppId();
                    }
                    mEventMap.put("buypkg_type", nAppId);
                    TCAgentUtils.onEvent(mContext, "game_share", "game_share", mEventMap);

                }
                showShare();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Locks on the activity, the same lock onSuccess takes, so teardown and the reply's view
        // updates do not interleave.
        synchronized (this) {
            mViewpager.removeAllViews();
            mViewpager = null;
            if (adapter != null) {
                // clear empties and nulls the adapter's lists.
                adapter.clear();
            }
            adapter = null;
            mGameSpreadFragment = null;
            mGameDetailFragment = null;
            mGameComentFragment = null;
            mGameShare = null;
            Runtime.getRuntime().gc();  //释放垃圾
            System.gc(); //释放垃圾
        }
    }

    /**
     * Each callback ends in setupViewPager, so the tabs appear whether the request succeeds or
     * fails.
     */
    private class TuiGuangGameResponse implements IFSResponse<TuiGuangGameModel> {
        @Override
        public void onException(TuiGuangGameModel data) {
            ToastUtils.showLong(data.getMsg());
            setupViewPager();
        }

        @Override
        public void onSuccess(TuiGuangGameModel data) {
            synchronized (GameDetailAcitvity.this) {
                // A reply that arrives after the activity began finishing is dropped without
                // touching views.
                if (isFinishing())
                    return;
                mTuiguangListModel2 = data;
                TuiGuangGameModel.ItemEntity item = mTuiguangListModel2.getItem();
                // Replaces the download count from the intent with the server's value.
                mDownloadTimes.setText(String.valueOf(item.getIDownloadTimes()));
                mGameDetailFragment = new GameDetailFragment();
                mGameDetailFragment.onDataChanged(mTuiguangListModel, mTuiguangListModel2);
                float score = mTuiguangListModel2.getItem().getNScore();
                float commentTimes = mTuiguangListModel2.getItem().getICommentTimes();
                // Average score per comment, e.g. a total score of 45 over 10 comments gives a
                // rating of 4.5.
                float mResult = score / commentTimes;
                ratingBar_small.setRating(mResult);
                // Returning false leaves the touch unconsumed by this listener, so the RatingBar
                // handles it as usual.
                ratingBar_small.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                setupViewPager();
            }
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            setupViewPager();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            setupViewPager();
        }
    }

    public Drawable getGameIcon() {
        return mGameIcon.getDrawable();
    }

    /**
     * Keeps fragments and titles in two parallel lists, where index i in one matches index i in
     * the other; pages are served by position from these lists.
     */
    static class Adapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments = new ArrayList<>();
        private List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        /**
         * Called only from onDestroy.
         */
        public void clear() {
            mFragments.clear();
            mFragments = null;
            mFragmentTitles.clear();
            mFragmentTitles = null;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
