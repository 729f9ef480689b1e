/*
 * Shows a paged list of comments for one game, loading pages over the network once both a game
 * model and visibility are present. onDataChanged supplies the game model and builds the adapter
 * over the shared mList. init or setUserVisibleHint then asks for page 1, and the load-more
 * listener asks for the page after the one PageHelper holds. Each successful response records the
 * current and total page in PageHelper, clears mList when page 1 arrives and appends the rest, so
 * later pages accumulate. onDestroyView sets isfinish and drops the view fields, and onSuccess
 * returns early once isfinish is set.
 */
package com.snail.DoSimCard.ui.fragment.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.GameTuiguangDetailModel;
import com.snail.DoSimCard.bean.fsreponse.CommentModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.MyReviewAdapter;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameCommentFragment extends BaseFragment {
    private MyReviewAdapter mAdapter;
    /**
     * Backing list handed to the adapter: page 1 replaces its contents and later pages append. As
     * a CopyOnWriteArrayList, it gives readers a snapshot while items are being added.
     */
    private List<CommentModel.ValueEntity.ListEntity> mList = new CopyOnWriteArrayList<>();
    private PageHelper mPageHelper;
    private GameTuiguangDetailModel mTuiguangListModel;
    /**
     * Set true in onDestroyView; onSuccess tests it first, so a response arriving after the view
     * is gone leaves the list and PageHelper alone.
     */
    private Boolean isfinish = false;

    @BindView(R.id.listView)
    UltimateRecyclerView mUltimateRecyclerview;
    @BindView(R.id.progressBar_layout)
    LinearLayout mProgressBarLayout;

    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and bound at once, so the @BindView fields are set before
        // onViewCreated calls init.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_game, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    private void init(View view) {
        // PageHelper takes the three bound views, so init must run after the bind in onCreateView.
        mPageHelper = new PageHelper(mainLayout, mUltimateRecyclerview, mProgressBarLayout);
        isfinish = false;
        setUpRecyclerView();
        // setUserVisibleHint may run before the view exists, while mPageHelper is still null, and
        // then sends nothing; this check sends the first request for a fragment that is already
        // visible when its view is made.
        if (getUserVisibleHint()) {
            mPageHelper.prepareFirstLoad();
            sendGoodsReq(1);
        }
    }

    private void setUpRecyclerView() {
        mUltimateRecyclerview.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(DoSimCardApp.getContext()); // 布局管理器
        mUltimateRecyclerview.setLayoutManager(manager);
        mUltimateRecyclerview.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mUltimateRecyclerview.setLoadMoreView(R.layout.recycle_item_footer);

        mUltimateRecyclerview.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Requests the page after the last one stored by onSuccess; e.g. after page 2
                // arrives, scrolling to the end asks for page 3.
                sendGoodsReq(mPageHelper.getCurrentPage() + 1);
            }
        });
        // onDataChanged may have run before the view existed, when it could only create the
        // adapter; in that case it is attached here.
        if (mAdapter != null) {
            mUltimateRecyclerview.setAdapter(mAdapter);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible after its view exists, the list is reloaded from
        // page 1.
        if (isVisibleToUser && mPageHelper != null) {
            //当fragment可见时 开始请求网络数据
            mPageHelper.prepareFirstLoad();
            sendGoodsReq(1);
        }
    }

    private void sendGoodsReq(final int page) {
        // Without a game model from onDataChanged there is no app id to ask about, so the call
        // returns without a request.
        if (mTuiguangListModel == null) {
            return;
        }
        FSNetTask.tuiGuangGameComment(TAG, page, mTuiguangListModel.getValue().getnAppId(), new TuiGuangGameCommentResponse());
    }

    /**
     * Stores the game whose comments are listed and makes a new adapter over the same mList, so
     * items already loaded stay. The adapter is attached at once if the view exists, else later in
     * setUpRecyclerView.
     */
    public void onDataChanged(GameTuiguangDetailModel listModel) {
        this.mTuiguangListModel = listModel;
        mAdapter = new MyReviewAdapter(getActivity(), mList);
        if (mUltimateRecyclerview != null) {
            mUltimateRecyclerview.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is set before the views are released, so onSuccess, which tests it first, stops
        // using them.
        synchronized (isfinish) {
            isfinish = true;
            mUltimateRecyclerview.removeAllViews();
            mUltimateRecyclerview = null;
            mainLayout = null;
            mProgressBarLayout = null;
        }
    }

    private class TuiGuangGameCommentResponse implements IFSResponse<CommentModel> {
        @Override
        public void onException(CommentModel response) {
            // Errors only tell PageHelper the load failed and show a message; mList keeps what it
            // held.
            mPageHelper.onLoadError();
            ToastUtils.showLong(response.getMsg());
        }

        @Override
        public void onSuccess(CommentModel response) {
            synchronized (isfinish) {
                if (isfinish) return;
                // The server reports which page it answered and how many exist, and those values,
                // not the requested page, drive PageHelper and whether the list is reset.
                int totalPage = response.getValue().getPage().getItotalPageCount();
                int currentPage = response.getValue().getPage().getIrequestPageNum();
                mPageHelper.setCurrentPage(currentPage);
                mPageHelper.setTotalPage(totalPage);
                // Page 1 means a fresh load, so earlier items are dropped before the new ones are
                // added.
                if (currentPage == 1) {
                    mList.clear();
                }
                // A null list adds nothing and skips the adapter refresh, but the load is still
                // marked complete.
                if (response.getValue().getList() != null) {
                    mList.addAll(response.getValue().getList());
                    mAdapter.notifyDataSetChanged();
                }
                mPageHelper.onLoadComplete();
            }

        }

        @Override
        public void onNetWorkError() {
            mPageHelper.onLoadError();
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            mPageHelper.onLoadError();
            ToastUtils.showLong(R.string.server_error);
        }
    }
}
