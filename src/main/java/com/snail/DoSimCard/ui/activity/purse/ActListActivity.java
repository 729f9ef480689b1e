/*
 * Shows the list of activity gold entries fetched from the server, with pull-to-refresh but no
 * paging. onCreate binds the views and calls init, which sets up the recycler view and adapter,
 * creates a PageHelper over the root, list and progress views, puts it in first-load state and
 * sends the request. Each reply goes to ActMoneyTypeResponse. On success it replaces the whole
 * list and reports completion; on failure it shows a toast and reports an error to PageHelper.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActivityGoldDetailModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.ActMoneyTypeAdapter;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 活动金币明细
 */
public class ActListActivity extends BaseActivity {

    @BindView(R.id.allActivity)
    RelativeLayout mRelativeLayout_All;
    @BindView(R.id.progressBar_layout)
    LinearLayout mLinearLayout_Progress;
    @BindView(R.id.imageViewLoading)
    ImageView loadingImage;
    @BindView(R.id.actMoney_type)
    UltimateRecyclerView mUltimateRecyclerview;

    private PageHelper mPageHelper;
    private ActMoneyTypeAdapter mAdapter;
    /**
     * The adapter receives this same list instance, so clearing and refilling it followed by
     * notifyDataSetChanged is how new data reaches the screen.
     */
    private List<ActivityGoldDetailModel.ValueEntity.ListEntity> mList = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actmoney_type);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    private void init() {
        initUI();
        initRecycleView();
        // Created after initRecycleView, which is fine because the refresh listener reads
        // mPageHelper only when a refresh actually happens.
        mPageHelper = new PageHelper(mRelativeLayout_All, mUltimateRecyclerview, mLinearLayout_Progress);
        // The request takes no page argument, so each call fetches the whole list and there is
        // nothing more to load.
        mPageHelper.setLoadMoreEnable(false);
        mPageHelper.prepareFirstLoad();
        getActivityGold();
    }

    private void initRecycleView() {
        mUltimateRecyclerview.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mUltimateRecyclerview.setLayoutManager(mLayoutManager);
        mUltimateRecyclerview.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mUltimateRecyclerview.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Puts PageHelper into refresh state before sending the same request the first
                // load used.
                mPageHelper.prepareRefresh();
                getActivityGold();
            }
        });
        mAdapter = new ActMoneyTypeAdapter(ActListActivity.this, mList);
        mUltimateRecyclerview.setAdapter(mAdapter);
    }

    private void getActivityGold() {
        FSNetTask.getActMoneyType(TAG, new ActMoneyTypeResponse());
    }

    private class ActMoneyTypeResponse implements IFSResponse<ActivityGoldDetailModel> {

        @Override
        public void onException(ActivityGoldDetailModel logOutModel) {
            ToastUtils.showLong(logOutModel.getMsg());
            mPageHelper.onLoadError();
        }

        @Override
        public void onSuccess(ActivityGoldDetailModel resultInfo) {
            // Replaces rather than appends, so a refresh never duplicates entries.
            mList.clear();
            List<ActivityGoldDetailModel.ValueEntity.ListEntity> list = resultInfo.getValue().getList();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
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

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ActListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
