/*
 * Base for paged list screens: onCreateView inflates a shared list layout and binds its views,
 * then onViewCreated wires the recycler with the subclass adapter, empty view, footer and
 * listeners and loads page 1. Pull-to-refresh reloads page 1 and load-more asks for the page after
 * PageHelper's current page. That means load-more depends on the current page being advanced as
 * pages arrive. Subclasses supply loading, the adapter, the empty-view message and the empty-view
 * button action.
 */
package com.snail.DoSimCard.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.BaseUltimateViewAdapter;

public abstract class ListBaseFragment extends BaseFragment
        implements UltimateRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.progressBar_layout)
    LinearLayout mProgressBarLayout;
    @BindView(R.id.list)
    UltimateRecyclerView mRecyclerView;

    /**
     * These two are not bound by ButterKnife; initEmptyView sets them from the recycler's empty
     * view.
     */
    TextView mTvMessage;
    Button mBtnAction;

    protected PageHelper mPageHelper;

    public ListBaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Binding must happen here because onViewCreated uses mRecyclerView and mProgressBarLayout
        // right after.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDividerDecoration(getContext());
        mRecyclerView.setAdapter(provideAdapter());
        // The empty view must be set before getEmptyView below, which returns the view built from
        // this layout.
        mRecyclerView.setEmptyView(R.layout.pkg_empty_view, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mRecyclerView.setLoadMoreView(R.layout.recycle_item_footer);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setDefaultOnRefreshListener(this);

        View emptyView = mRecyclerView.getEmptyView();
        initEmptyView(emptyView);

        mPageHelper = new PageHelper(mRecyclerView, mRecyclerView, mProgressBarLayout);
        mPageHelper.prepareFirstLoad();
        // Counting starts at 1; with the current page at 1, the first load-more requests page 2.
        mPageHelper.setCurrentPage(1);
        loadData(1);
    }

    private void initEmptyView(View emptyView) {
        mTvMessage = ((TextView) emptyView.findViewById(R.id.tv_message));
        mBtnAction = ((Button) emptyView.findViewById(R.id.btn_action));
        // The text comes from the subclass through setMessage, and the button forwards to
        // onAction.
        mTvMessage.setText(setMessage());
        mBtnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAction();
            }
        });
    }

    @Override
    public void onRefresh() {
        mPageHelper.prepareRefresh();
        // Refresh always reloads from page 1, whatever page was last loaded.
        loadData(1);
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // Example: once the helper holds page 3, reaching the list end calls loadData(4).
        loadData(mPageHelper.getCurrentPage() + 1);
    }

    protected abstract void loadData(int page);

    protected abstract BaseUltimateViewAdapter provideAdapter();

    protected abstract String setMessage();

    protected abstract void onAction();
}
