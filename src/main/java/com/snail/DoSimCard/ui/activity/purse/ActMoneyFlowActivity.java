/*
 * Shows one activity's money flow. The type, name and balance come from the launching intent, and
 * the records are loaded from the server page by page into a list shown by a recycler view. initUI
 * sets up the view and a PageHelper, then asks for page 1. A pull-to-refresh asks for page 1
 * again, and scrolling to the end asks for the page after PageHelper's current one. Each request
 * answers through ActMoneyFlowResponse, which updates PageHelper's page numbers, replaces the list
 * on page 1 or appends to it otherwise, and ends the load. The question view opens a dialog with
 * the rule text for the activity type.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActMoneyFlowModel;
import com.snail.DoSimCard.manager.ClientConfigManager;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.ActMoneyFlowAdapter;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.utils.DoubleUtils;
import com.snail.DoSimCard.utils.FontUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActMoneyFlowActivity extends BaseActivity {

    @BindView(R.id.progressBar_layout)
    LinearLayout mLinearLayout_Progress;
    @BindView(R.id.flow_balance)
    TextView mTextView_Balance;
    @BindView(R.id.list)
    UltimateRecyclerView mUltimateRecyclerview;
    private String mActType;
    private ActMoneyFlowAdapter mAdapter;
    private PageHelper mPageHelper;
    /**
     * The adapter shares this list; it is only cleared or appended to and never replaced, so the
     * adapter always sees the current records.
     */
    private List<ActMoneyFlowModel.ValueEntity.ListEntity> mList = new CopyOnWriteArrayList<>();
    /**
     * Rule text for mActType from the client config, shown by onClick's dialog.
     */
    private String mRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow);
        // Must come before initUI, which uses the bound views.
        ButterKnife.bind(this);
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        mActType = getIntent().getStringExtra("act_type");
        String actName = getIntent().getStringExtra("act_name");
        String money = getIntent().getStringExtra("money");
        setActionBarTitle(actName);
        mTextView_Balance.setText(DoubleUtils.getFormatDouble(money));
        mTextView_Balance.setTypeface(FontUtils.getDINFont(mContext));
        mRule = ClientConfigManager.getInstance().getActivityRule(mActType);
        initRecycleView();
        mPageHelper = new PageHelper(mUltimateRecyclerview, mUltimateRecyclerview, mLinearLayout_Progress);
        // prepareFirstLoad comes before the first page 1 request, just as onRefresh calls
        // prepareRefresh before its own.
        mPageHelper.prepareFirstLoad();
        getActMoneyFlowReq(1);
    }

    private void initRecycleView() {
        mUltimateRecyclerview.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mUltimateRecyclerview.setLayoutManager(layoutManager);
        mUltimateRecyclerview.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);

        mUltimateRecyclerview.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Example: with page 2 current, page 3 is requested; the current page is the one
                // the last successful response set.
                int page = mPageHelper.getCurrentPage() + 1;
                getActMoneyFlowReq(page);
            }
        });

        mUltimateRecyclerview.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onSuccess clear the list before adding, so a refresh replaces the
                // records rather than appending to them.
                mPageHelper.prepareRefresh();
                getActMoneyFlowReq(1);
            }
        });

        mAdapter = new ActMoneyFlowAdapter(this, mList);
        mUltimateRecyclerview.setAdapter(mAdapter);
    }

    private void getActMoneyFlowReq(int page) {
        // Each call gets a new response object, so every page is handled the same way.
        FSNetTask.getActMoneyFlow(TAG, mActType, page, new ActMoneyFlowResponse());
    }

    @OnClick(R.id.question)
    public void onClick() {
        // Both callbacks are empty, so the dialog does nothing beyond showing mRule.
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.act_shop_title), mRule, "gone", "知道了", new ConfirmDialog.Callback() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {

            }
        });
        dialog.setContentGravity(Gravity.LEFT);
        dialog.show(getSupportFragmentManager(), "backdialog");
    }

    private class ActMoneyFlowResponse implements IFSResponse<ActMoneyFlowModel> {

        @Override
        public void onException(ActMoneyFlowModel obj) {
            // Shows the server's message, then lets PageHelper end the load as failed.
            ToastUtils.showLong(obj.getMsg());
            mPageHelper.onLoadError();

        }

        @Override
        public void onSuccess(ActMoneyFlowModel obj) {
            // A null value leaves the list and the page numbers untouched but still ends the load.
            if (obj.getValue() != null) {
                // The page numbers are taken from the response rather than the request, so the
                // next load-more follows the page the server reports.
                int totalPage = obj.getValue().getPage().getItotalPageCount();
                int currentPage = obj.getValue().getPage().getIrequestPageNum();
                mPageHelper.setTotalPage(totalPage);
                mPageHelper.setCurrentPage(currentPage);
                // Example: a refresh answered with page 1 empties the list first, while page 2 is
                // added after page 1's records.
                if (currentPage == 1) {
                    mList.clear();
                }
                // A null list adds nothing, but the list is still redrawn and the load still ends.
                if (obj.getValue().getList() != null) {
                    mList.addAll(obj.getValue().getList());
                }
                mAdapter.notifyDataSetChanged();
                mPageHelper.onLoadComplete();
            } else {
                mPageHelper.onLoadComplete();
            }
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
     * Puts the three extras that initUI reads; money is a string that DoubleUtils formats there.
     */
    public static void startActivity(Context context, String actType, String actName, String money) {
        Intent intent = new Intent(context,ActMoneyFlowActivity.class);
        intent.putExtra("act_type", actType);
        intent.putExtra("act_name", actName);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

}
