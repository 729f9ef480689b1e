/*
 * Shows a paged list of records from FSNetTask.huaZhang in an UltimateRecyclerView, with
 * pull-to-refresh and load-more. onCreate sets the layout, binds the views, wraps them in a
 * PageHelper and connects the recycler to an adapter over mHuazhangList. onPostCreate asks for
 * page 1, loadMore asks for the page after the current one, and a refresh asks for page 1 again
 * after a short delay. Each reply goes to QuerryHuaZhangResponse. It sets the current and total
 * page on the PageHelper, replaces or extends the list, notifies the adapter and tells the
 * PageHelper whether the load finished or failed.
 */
package com.snail.DoSimCard.ui.activity.remit;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.HuazhangModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.RemitRecordAdapter;
import com.snail.DoSimCard.ui.widget.itemdecoration.DividerItemDecoration;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值账户
 */
public class RemitAccountRecordActivity extends BaseActivity implements UltimateRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.lv_zifei)
    UltimateRecyclerView mHuaZhangRecyclerView;

    /**
     * The same list instance is given to the adapter. The response handler clears it and adds to
     * it, then calls notifyDataSetChanged.
     */
    List<HuazhangModel.ValueEntity.ListEntity> mHuazhangList;

    RemitRecordAdapter mRemitRecordAdapter;
    private PageHelper mPageHelper;
    @BindView(R.id.progressBar_layout)
    LinearLayout mProgressBarLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zifei);
        initUI();
        // Binding has to come before the PageHelper is built, because the PageHelper is passed the
        // bound view fields, which are null until now.
        ButterKnife.bind(this);
        mPageHelper = new PageHelper(mHuaZhangRecyclerView, mHuaZhangRecyclerView, mProgressBarLayout);
        setUpRecyclerView();
    }

    @Override
    protected void initUI() {
        super.initUI();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Called in onPostCreate, so the PageHelper, list and adapter from onCreate all exist
        // before the first request and its reply.
        mPageHelper.prepareFirstLoad();
        loadData(1);
    }

    private void setUpRecyclerView() {
        mHuazhangList = new ArrayList<HuazhangModel.ValueEntity.ListEntity>();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mHuaZhangRecyclerView.setLayoutManager(linearLayoutManager);
        mHuaZhangRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.recharge_record_divier));
        mHuaZhangRecyclerView.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mHuaZhangRecyclerView.setLoadMoreView(R.layout.recycle_item_footer);
        // The activity itself receives the load-more and pull-to-refresh callbacks, and both end
        // up in loadData.
        mHuaZhangRecyclerView.setOnLoadMoreListener(this);
        mHuaZhangRecyclerView.setDefaultOnRefreshListener(this);

        mRemitRecordAdapter = new RemitRecordAdapter(this, mHuazhangList);
        mHuaZhangRecyclerView.setAdapter(mRemitRecordAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the page number goes out. On success the page state comes from the server's reply, not
     * from this argument.
     */
    private void loadData(int page) {
        FSNetTask.huaZhang(TAG, page, new QuerryHuaZhangResponse());
    }

    @Override
    public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
        // Asks for the page after the one last set in onSuccess; for example, if the current page
        // is 2, page 3 is requested.
        loadData(mPageHelper.getCurrentPage() + 1);
    }

    @Override
    public void onRefresh() {
        // Handler is created on the main thread, so after 365 ms the refresh runs there, resets
        // the PageHelper for a refresh and reloads page 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPageHelper.prepareRefresh();
                loadData(1);
            }
        }, 365);
    }

    private class QuerryHuaZhangResponse implements IFSResponse<HuazhangModel> {

        @Override
        public void onException(HuazhangModel huazhangModel) {
            // Shows the server's message and marks the load as failed; the list already shown is
            // left as it was.
            ToastUtils.showLong(huazhangModel.getMsg());
            mPageHelper.onLoadError();
        }

        @Override
        public void onSuccess(HuazhangModel huazhangModel) {
            // Current and total page are taken from the reply, which is what the next loadMore
            // builds on.
            int requestPageIndex = huazhangModel.getValue().getPage().getIrequestPageNum();
            int totalPageCount = huazhangModel.getValue().getPage().getItotalPageCount();
            mPageHelper.setCurrentPage(requestPageIndex);
            mPageHelper.setTotalPage(totalPageCount);

            // A reply for page 1 is a first load or a refresh, so the old rows are dropped first;
            // for example, with three pages shown, a refreshed page 1 leaves only its own rows.
            // Later pages are appended.
            if (requestPageIndex == 1) {
                mHuazhangList.clear();
            }
            mHuazhangList.addAll(huazhangModel.getValue().getList());
            mRemitRecordAdapter.notifyDataSetChanged();
            mPageHelper.onLoadComplete();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            mPageHelper.onLoadError();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            mPageHelper.onLoadError();
        }
    }
}
