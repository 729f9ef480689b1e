/*
 * Lists promoted games with pull-to-refresh and load-more paging, and keeps promotion counts in
 * step with events. init builds the views, the adapter over mList and a PageHelper, then asks for
 * page 1. onRefresh asks for page 1 again, and loadMore asks for the page after PageHelper's
 * current one. Each response sets the current and total page, resets mList on page 1 and appends
 * the rest. The fragment is registered on the default EventBus from onCreate to onDestroy and, on
 * each game event, adds one to the matching item's promotion count.
 */
package com.snail.DoSimCard.ui.fragment.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.GameTuiGuangListModel;
import com.snail.DoSimCard.bean.fsreponse.LogOutModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.GameAdapter;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.utils.LogoutUtils;
import com.snail.DoSimCard.utils.TCAgentUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameFragment extends BaseFragment implements UltimateRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 上拉加载更多
     * 下拉刷新
     */

    private List<GameTuiGuangListModel.ValueEntity.ListEntity> mList = new CopyOnWriteArrayList<>();
    private GameAdapter mAdapter;
    private LinearLayout mLinearLayout_Main;
    private LinearLayout mLinearLayout_Progress;
    private UltimateRecyclerView mUltimateRecyclerview;
    private PageHelper mPageHelper;


    /**
     * Plain factory: no arguments are passed in a Bundle.
     */
    public static GameFragment newInstance() {
        return new GameFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views here are not bound by annotation; init looks them up by id.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_game, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, across any recreation of the view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameTuiGuangListModel.ValueEntity.ListEntity event) {
        int size = mList.size();
        String appId = event.getnAppId();
        for (int i = 0; i < size; i++) {
            // equals is called on the event's id, so a null id in the event throws, while a null
            // id in an item simply fails to match.
            if (appId.equals(mList.get(i).getnAppId())) {
                int promotionCnt = mList.get(i).getPromotionCnt();
                mList.get(i).setPromotionCnt(promotionCnt + 1);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void init(View view) {
        mUltimateRecyclerview = (UltimateRecyclerView) view.findViewById(R.id.listView);
        mLinearLayout_Main = (LinearLayout) view.findViewById(R.id.main_layout);
        mLinearLayout_Progress = (LinearLayout) view.findViewById(R.id.progressBar_layout);
        mUltimateRecyclerview.setHasFixedSize(false);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mUltimateRecyclerview.setLayoutManager(manager);
        mUltimateRecyclerview.setEmptyView(R.layout.gamelist_per_pass, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mUltimateRecyclerview.setLoadMoreView(R.layout.recycle_item_footer);

        mUltimateRecyclerview.setOnLoadMoreListener(this);
        mUltimateRecyclerview.setDefaultOnRefreshListener(this);
        mAdapter = new GameAdapter(getActivity(), mList);
        mUltimateRecyclerview.setAdapter(mAdapter);

        // The button is searched for inside the recycler view, so one of the layouts it holds must
        // contain btn_login_again for this call to succeed.
        mUltimateRecyclerview.findViewById(R.id.btn_login_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLoginAgain();
            }
        });
        // PageHelper drives the main, list and progress views and must exist before the first
        // request below, whose response uses it.
        mPageHelper = new PageHelper(mLinearLayout_Main, mUltimateRecyclerview, mLinearLayout_Progress);

        mPageHelper.prepareFirstLoad();
        requestGameList(1);
    }


    /**
     * Records an analytics event, then sends the logout request; the local logout in logoutResult
     * follows whatever the reply is.
     */
    public void clickLoginAgain() {
        TCAgentUtils.onEvent(getActivity(), "login_again_ingame");
        doLogout();
    }

    private void doLogout() {
        FSNetTask.doLogOut(TAG, new LogoutResponse());
    }

    private void logoutResult() {
        LogoutUtils.doLogout();
    }


    private void requestGameList(final int page) {
        FSNetTask.getTuiguangGameList(TAG, page, new TuiGuangGameListResponse());
    }

    @Override
    public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
        // Asks for the page after the one last stored; e.g. with page 3 of 5 shown, page 4 is
        // requested.
        requestGameList(mPageHelper.getCurrentPage() + 1);
    }

    @Override
    public void onRefresh() {
        // The refresh requests page 1 again, and the page-1 response replaces mList.
        mPageHelper.prepareRefresh();
        requestGameList(1);
    }

    private class TuiGuangGameListResponse implements IFSResponse<GameTuiGuangListModel> {

        @Override
        public void onException(GameTuiGuangListModel response) {
            ToastUtils.showLong(response.getMsg());
            mPageHelper.onLoadError();
        }

        @Override
        public void onSuccess(GameTuiGuangListModel response) {
            // A null value leaves the list untouched but still marks the load complete.
            if (response.getValue() != null) {
                int totalPage = response.getValue().getPage().getItotalPageCount();
                int currentPage = response.getValue().getPage().getIrequestPageNum();
                mPageHelper.setTotalPage(totalPage);
                mPageHelper.setCurrentPage(currentPage);
                // Page 1, from the first load or from a refresh, replaces the list; e.g.
                // refreshing with 30 items shown and 10 returned leaves 10.
                if (currentPage == 1) {
                    mList.clear();
                }
                if (response.getValue().getList() != null) {
                    mList.addAll(response.getValue().getList());
                }
                mAdapter.notifyDataSetChanged();
            }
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

    /**
     * Every outcome, errors included, leads to the same local logout, so the user is logged out
     * even when the server cannot be reached.
     */
    private class LogoutResponse implements IFSResponse<LogOutModel> {
        @Override
        public void onException(LogOutModel response) {
            logoutResult();
        }

        @Override
        public void onSuccess(LogOutModel response) {
            logoutResult();
        }

        @Override
        public void onNetWorkError() {
            logoutResult();
        }

        @Override
        public void onServerError() {
            logoutResult();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
