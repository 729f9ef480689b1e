/*
 * Lists monthly reward detail rows for a type code and month passed in the intent, page by page,
 * with pull-to-refresh, load-more and a filter menu that switches the type code. Every request
 * goes through getDoorShopDetailReq, and the response handler updates PageHelper's page counters
 * and the shared mList that the adapter draws. A reply for page 1 replaces the rows, while higher
 * pages append. Every outcome ends with initScrollForFirstLoad, which centers the horizontal
 * header once, after the first reply.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActMoneyDoorShopDetailModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.DoorShopDetailAdapter;
import com.snail.DoSimCard.ui.widget.ButtomDialog;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActMoneyDoorShopDetailActivity extends BaseActivity {

    @BindView(R.id.list)
    UltimateRecyclerView mUltimateRecyclerview;
    @BindView(R.id.progressBar_layout)
    LinearLayout mLinearLayout_Progress;
    @BindView(R.id.linear_title)
    LinearLayout mLinearLayout_Title;
    @BindView(R.id.allActivity)
    HorizontalScrollView mHorizontalScrollView_All;

    /**
     * Type code "2" or "1", first taken from the intent and later changed by the filter menu; the
     * month in mDoorTime never changes.
     */
    private String mActType;
    private String mDoorTime;
    private ButtomDialog mSaleDialog;
    /**
     * Label of the current filter, passed to the dialog so it can mark the selected item.
     */
    private String mDialogName;
    private DoorShopDetailAdapter mAdapter;
    private PageHelper mPageHelper;
    /**
     * The adapter is given this same list instance, so rows added here appear once
     * notifyDataSetChanged is called.
     */
    private List<ActMoneyDoorShopDetailModel.ValueEntity.ListEntity> mList = new CopyOnWriteArrayList<>();
    /**
     * Stays true until the first response of any kind arrives.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorshop_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        mDialogName = getResources().getString(R.string.str_all);
        mActType = getIntent().getStringExtra("act_type");
        mDoorTime = getIntent().getStringExtra("door_time");
        initUI();
        mPageHelper = new PageHelper(mHorizontalScrollView_All,mUltimateRecyclerview,mLinearLayout_Progress);
        // prepareFirstLoad runs before the first request so PageHelper is in its initial-load
        // state when the reply comes.
        mPageHelper.prepareFirstLoad();
        getDoorShopDetailReq(1);
    }

    @Override
    protected void initUI() {
        super.initUI();
        setActionBarTitle(getString(R.string.str_activity_gold_detail));
        setActionBarMenuText(getString(R.string.shaixuan));
        initRecycleView();
    }

    @Override
    public void clickMenu() {
        // The dialog and its menu are built once; the listener is set again on each open,
        // replacing the previous one.
        if (mSaleDialog == null) {
            mSaleDialog = new ButtomDialog(this);
            mSaleDialog.canceledOnTouchOutside(true);
            mSaleDialog.cancelable(true);
            mSaleDialog.inflateMenu(R.menu.menu_doorshop);
        }
        mSaleDialog.setOnItemSelectedListener(new ButtomDialog.OnItemSelectedListener() {
            @Override
            public boolean onItemSelected(int itemId,String title) {
                switch (itemId) {
                    case R.id.act_all:
                        // "2" pairs with the all item and "1" with the cost item; each resets
                        // paging and reloads from page 1 with the new code.
                        mActType="2";
                        setDoorTitle();
                        // Paging is reset before asking for page 1, so the reply clears the old
                        // rows instead of appending.
                        mPageHelper.prepareRefresh();
                        getDoorShopDetailReq(1);
                        return true;
                    case R.id.act_cost:
                        mActType="1";
                        setDoorTitle();
                        mPageHelper.prepareRefresh();
                        getDoorShopDetailReq(1);
                        return true;
                }
                // Any other item id is left unhandled.
                return false;
            }
        });

        mSaleDialog.setSelectItem(mDialogName);
        mSaleDialog.show();
    }

    private void setDoorTitle(){
        // "2" maps back to the all label; any other code shows the second filter label.
        if(mActType.equals("2")){
            mDialogName=getResources().getString(R.string.str_all);
            setActionBarMenuText(getString(R.string.str_all));
        }else{
            mDialogName=getResources().getString(R.string.doorshop_title2);
            setActionBarMenuText(mDialogName);
        }
    }

    private void initRecycleView(){
        mUltimateRecyclerview.setHasFixedSize(false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mUltimateRecyclerview.setLayoutManager(mLinearLayoutManager);
        // The empty layout is shown whenever the adapter has no rows.
        mUltimateRecyclerview.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        //加载更多
        mUltimateRecyclerview.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Asks for the page after PageHelper's current one, which the response sets from
                // the page number the server returns.
                getDoorShopDetailReq(mPageHelper.getCurrentPage()+1);
            }
        });
        // 下拉刷新
        mUltimateRecyclerview.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging first so the page 1 reply replaces the list.
                mPageHelper.prepareRefresh();
                getDoorShopDetailReq(1);
            }
        });

        mAdapter = new DoorShopDetailAdapter(this,mList);
        mUltimateRecyclerview.setAdapter(mAdapter);
    }

    private void getDoorShopDetailReq(int page){
        // Each request gets a new handler; the type code and month are read at call time, so a
        // filter change applies to the next request.
        FSNetTask.getActMoneyDoorShopDetail(TAG,mActType,mDoorTime,page,new ActMoneyShopDetailResponse());
    }

    private void initScrollForFirstLoad() {
        if (isFirstLoad) {
            isFirstLoad = false;
            // 延迟10ms后, 按标题宽度将横向滚动居中
            mHorizontalScrollView_All.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The width is read inside the posted runnable because getWidth returns 0
                    // until the view has been laid out.
                    int width = mLinearLayout_Title.getWidth();
                    int screen = getResources().getDisplayMetrics().widthPixels;
                    Logger.i(TAG, "width = "+width+", screen = "+screen);
                    // With a 1600 px title row on a 1080 px screen, left is (1600 - 1080) / 2 =
                    // 260, which lines the title's center up with the screen's center.
                    int left = (width - screen) / 2;
                    mHorizontalScrollView_All.smoothScrollTo(left, 0);
                }
            }, 10);
        }
    }

    private class ActMoneyShopDetailResponse implements IFSResponse<ActMoneyDoorShopDetailModel> {

        @Override
        public void onException(ActMoneyDoorShopDetailModel data) {
            // Shows the server's message, then lets PageHelper end the load as a failure.
            ToastUtils.showLong(data.getMsg());
            mPageHelper.onLoadError();
            initScrollForFirstLoad();
        }

        @Override
        public void onSuccess(ActMoneyDoorShopDetailModel data) {
            if(data.getValue()!=null){
                // Total page count and current page come from the reply and drive the load-more
                // limit and the next page number.
                int total = data.getValue().getPage().getItotalPageCount();
                int crentpage =  data.getValue().getPage().getIrequestPageNum();
                mPageHelper.setTotalPage(total);
                mPageHelper.setCurrentPage(crentpage);
                // Page 1 replaces the list, so a refresh or filter change drops the old rows;
                // later pages append. A null value leaves the list and paging as they were and
                // ends the load with onLoadError.
                if (crentpage==1){
                    mList.clear();
                }
                if(data.getValue().getList()!=null){
                    mList.addAll(data.getValue().getList());
                }
                mAdapter.notifyDataSetChanged();
                mPageHelper.onLoadComplete();
            } else {
                mPageHelper.onLoadError();
            }
            // Runs after both branches, so the header is centered even when the reply carries no
            // value.
            initScrollForFirstLoad();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            mPageHelper.onLoadError();
            initScrollForFirstLoad();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            mPageHelper.onLoadError();
            initScrollForFirstLoad();
        }
    }

    /**
     * Launches the detail list with the type code ("2" or "1") and the "yyyy-MM" month it reads on
     * create.
     */
    public static void startActivity(Context context,String actType,String doorTime) {
        Intent intent = new Intent(context, ActMoneyDoorShopDetailActivity.class);
        intent.putExtra("act_type", actType);
        intent.putExtra("door_time", doorTime);
        context.startActivity(intent);
    }
}
