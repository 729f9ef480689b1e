/*
 * Shows a paged list of notice entries in an UltimateRecyclerView, with the same flow as the
 * message list but requesting through FSNetTask.getNoticeList. Pull-to-refresh, onUserVisible, and
 * first visibility with an empty list request page 1. Scrolling to the end requests the helper's
 * current page plus one. NoticListResponse writes the server's page counters into the PageHelper,
 * replaces the list on page 1 or appends on later pages, and notifies the adapter. Its callbacks
 * check the helper for null before each use. A MessageEvent with flag 1 and type "0" clears the
 * notices and reloads page 1 when visible.
 */
package com.snail.DoSimCard.ui.fragment.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.NoticeListModel;
import com.snail.DoSimCard.event.MessageEvent;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.NoticeAdapter;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.ui.fragment.BaseLazyFragment;
import com.snail.DoSimCard.ui.fragment.IMainFragment;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卡惠的公告通知界面
 */


public class NoticeListFragment extends BaseLazyFragment implements UltimateRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IMainFragment {

    /**
     * Package-private so NoticeListFragment_ViewBinding can assign it; null until onCreateView
     * binds the layout.
     */
    @BindView(R.id.recycler_view)
    UltimateRecyclerView mUltimateRecyclerview;

    @BindView(R.id.main_layout)
    LinearLayout mLinearLayout_Main;

    @BindView(R.id.progressBar_layout)
    LinearLayout mLinearLayout_Progress;

    private NoticeAdapter mNoticeAdapter;

    /**
     * Handed to the adapter in initUI and only changed in place by clear and addAll, each followed
     * by notifyDataSetChanged.
     */
    private List<NoticeListModel.ValueEntity.ListEntity> mNoticeList = new CopyOnWriteArrayList<>();
    /**
     * Stores the page counters that loadMore builds on. It is null before initUI, hence the checks
     * in loadFirstPage, onRefresh and the response callbacks.
     */
    private PageHelper mPageHelper;


    public static NoticeListFragment newInstance() {
        return new NoticeListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, which unregisters it.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_msg_center, null);
        // Binds the @BindView fields; initUI depends on them and runs afterwards from
        // onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {

        mUltimateRecyclerview.setHasFixedSize(true);


        mNoticeAdapter = new NoticeAdapter(getActivity(), mNoticeList);

        LinearLayoutManager linelayoutManager = new LinearLayoutManager(getActivity());
        mUltimateRecyclerview.setLayoutManager(linelayoutManager);
//		插入空白界面.
        mUltimateRecyclerview.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
//设置上拉加载更多界面.
        mUltimateRecyclerview.setLoadMoreView(R.layout.recycle_item_footer);
        mUltimateRecyclerview.setOnLoadMoreListener(this);
        mUltimateRecyclerview.setDefaultOnRefreshListener(this);
//		设置适配器
        mUltimateRecyclerview.setAdapter(mNoticeAdapter);

        // Created on every initUI so the helper drives the current views; a recreated view keeps
        // the previous helper's current page.
        PageHelper oldHelper = mPageHelper;
        mPageHelper = new PageHelper(mLinearLayout_Main, mUltimateRecyclerview, mLinearLayout_Progress);
        if (oldHelper != null) {
            mPageHelper.setCurrentPage(oldHelper.getCurrentPage());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Type "0" is the notice case; type "1" events go to the message list and leave this list
        // untouched.
        if (event.getFlag() == 1 && event.getType().equals("0")) {
            mNoticeList.clear();
            mNoticeAdapter.notifyDataSetChanged();
            // When not visible, the list is left empty, so a later onUserVisible refresh or
            // loadFirstPage fills it.
            if (getUserVisibleHint()) {
                mUltimateRecyclerview.setRefreshing(true);
                requestNoticeList(1);
            }
        }

    }


    @Override
    public void onFirstUserVisible() {

        // Skips loading while the view is not yet bound.
        if (mUltimateRecyclerview != null) {
            loadFirstPage();
        }
    }

    @Override
    public void onUserVisible() {

        if (mUltimateRecyclerview != null) {
            onRefresh();
        }
    }


    private void requestNoticeList(int page) {
        FSNetTask.getNoticeList(TAG, page, new NoticListResponse());
    }

    /**
     * 列表为空时加载第一页
     */
    public void loadFirstPage() {

        // Loads only when nothing is shown and the helper exists; a call with notices already
        // present does nothing.
        if (mNoticeList == null || mNoticeList.isEmpty())
            if (mPageHelper != null) {
                mPageHelper.prepareFirstLoad();
                requestNoticeList(1);
            }
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void loadMore(int itemsCount, final int maxLastVisiblePosition) {

        // Current page 4 gives a request for page 5, with no comparison to the total page count
        // here.
        requestNoticeList(mPageHelper.getCurrentPage() + 1);
    }

    @Override
    public void onRefresh() {
        if (mPageHelper != null) {
            mPageHelper.prepareRefresh();
            requestNoticeList(1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds nothing to the saved state, so the notice list and page counters are not written to
        // outState.
        super.onSaveInstanceState(outState);

    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * One new callback per request; an inner class so it can update the fragment's list, adapter
     * and helper.
     */
    private class NoticListResponse implements IFSResponse<NoticeListModel> {

        @Override
        public void onException(NoticeListModel response) {
            ToastUtils.showLong(response.getMsg());
            if (mPageHelper != null) {
                mPageHelper.onLoadError();
            }
        }

        @Override
        public void onSuccess(NoticeListModel response) {
            // A null value leaves the list and the page counters unchanged and ends the load with
            // onLoadError.
            if (response.getValue() != null) {

                // The requested-page number from the response becomes the helper's current page,
                // so later loadMore calls continue from the page the server returned.
                int totalPages = response.getValue().getPage().getItotalPageCount();
                int currentPage = response.getValue().getPage().getIrequestPageNum();
                if (mPageHelper != null) {
                    mPageHelper.setCurrentPage(currentPage);
                    mPageHelper.setTotalPage(totalPages);
                }
                // Page 1 starts over, so a refresh drops earlier pages; any other page number is
                // appended, e.g. page 3 after pages 1 and 2.
                if (currentPage == 1) {
                    mNoticeList.clear();
                }

                if (response.getValue().getList() != null) {
                    mNoticeList.addAll(response.getValue().getList());
                }

                // Runs even when the response list is null, so a page-1 reply without entries
                // leaves the list shown empty.
                mNoticeAdapter.notifyDataSetChanged();
                if (mPageHelper != null) {
                    mPageHelper.onLoadComplete();
                }
            } else if (mPageHelper != null) {
                mPageHelper.onLoadError();
            }

        }

        @Override
        public void onNetWorkError() {

            // Shows a fixed network message, then ends the load as an error if the helper exists.
            ToastUtils.showLong(R.string.network_not_available);
            if (mPageHelper != null) {
                mPageHelper.onLoadError();
            }

        }

        @Override
        public void onServerError() {

            ToastUtils.showLong(R.string.server_error);
            if (mPageHelper != null) {
                mPageHelper.onLoadError();
            }

        }
    }


}
