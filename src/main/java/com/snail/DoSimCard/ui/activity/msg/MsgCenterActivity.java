/*
 * Hosts a two-page pager with the message list on page 0 and the notice list on page 1, and keeps
 * it in step with a radio group in both directions. Swiping checks the matching radio button, and
 * checking a button moves the pager. The static startActivity launcher passes a "type" extra.
 * onCreate reads that extra after the pager and listeners are set up, so the chosen tab opens
 * first.
 */
package com.snail.DoSimCard.ui.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.fragment.msg.MsgListFragment;
import com.snail.DoSimCard.ui.fragment.msg.NoticeListFragment;
import com.snail.DoSimCard.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterActivity extends BaseActivity {

    @BindView(R.id.ViewPager)
    ViewPager viewPager;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    private MsgListFragment mMsgListFragment;
    private NoticeListFragment mNoticeListFragment;

    /**
     * Page titles, in the same order as the fragments: index 0 is messages and index 1 is notices.
     */
    private List<String> mTitle = new ArrayList<>();
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.msg_center);
        ButterKnife.bind(this);
        // Must run before the tab is chosen from the extra. The radio listener that moves the
        // pager is installed here, so checking a button earlier would not change the page.
        initUI();
        if(getIntent().hasExtra("type")) {
            mType = getIntent().getStringExtra("type");
            // startActivity always stores "type", even when it is null, so hasExtra can be true
            // while the value is null. For example, startActivity(ctx, null) leaves the pager on
            // page 0. "1" selects messages, and any other non-null value selects notices.
            if(mType != null) {
                if(mType.equals("1")) {
                    mRadioGroup.check(R.id.radio_msg);
                } else {
                    mRadioGroup.check(R.id.radio_notice);
                }
            }
        }
    }

    @Override
    protected void initUI() {
        super.initUI();

        // 初始化 title
        mTitle.add(getResources().getString(R.string.msg));
        mTitle.add(getResources().getString(R.string.notice));

        // 初始化 views
        List<Fragment> views = new ArrayList<>(2);
        mMsgListFragment = new MsgListFragment();
        mNoticeListFragment = new NoticeListFragment();
        views.add(mMsgListFragment);
        views.add(mNoticeListFragment);

        // 初始化 adapter
        MyAdapter adapter = new MyAdapter(
                getSupportFragmentManager(), mTitle, views);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // There are only two pages, so every position other than 0 maps to the notice tab.
                if (position == 0) {
                    mRadioGroup.check(R.id.radio_msg);
                } else {
                    mRadioGroup.check(R.id.radio_notice);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids other than the two tabs fall through and leave the pager where it is.
                switch (checkedId) {
                    case R.id.radio_msg: { // 消息
                        viewPager.setCurrentItem(0);
                        break;
                    }

                    case R.id.radio_notice: {
                        viewPager.setCurrentItem(1);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public class MyAdapter extends FragmentPagerAdapter {

        private List<String> title;
        private List<Fragment> views;

        /**
         * Keeps the caller's lists by reference. getCount comes from views alone, so title must
         * have at least as many entries, or getPageTitle throws.
         */
        public MyAdapter(FragmentManager fm, List<String> title, List<Fragment> views) {
            super(fm);
            this.title = title;
            this.views = views;
        }

        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }

    public static void startActivity(Context context, String type) {
        // Any exception raised while building or starting the intent is logged, not passed to the
        // caller.
        try {
            Intent intent = new Intent(context, MsgCenterActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e("MsgCenterActivity", "exception", e);
        }
    }

}
