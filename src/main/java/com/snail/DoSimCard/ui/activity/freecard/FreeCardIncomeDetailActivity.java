/*
 * Shows a paged list of daily income records for one free-card activity, whose id and name arrive
 * as Intent extras set by startActivity. onCreate binds the views, then init reads the extras,
 * sets the title, wires the recycler view and requests page 1 through FSNetTask. Pull-to-refresh
 * asks for page 1 again, and reaching the list end asks for the page after PageHelper's current
 * page. Every reply lands in FreeCardDailyResponse, which stores the page counters in PageHelper,
 * clears the shared list only for page 1, appends the rows and refreshes the adapter.
 */
package com.snail.DoSimCard.ui.activity.freecard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.FreeCardDailyListModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.FreeCardIncomeDetailAdapter;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 类描述：免费卡日收益详情Activity
 */
public class FreeCardIncomeDetailActivity extends BaseActivity implements UltimateRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
	@BindView(R.id.cardDetailList)
	UltimateRecyclerView mUltimateRecyclerview;
	@BindView(R.id.main_layout)
	LinearLayout mLinearLayout_Main;
	@BindView(R.id.progressBar_layout)
	LinearLayout mLinearLayout_Progress;
	private String mActivityId, mActivityName;
	/**
	 * The same list instance is handed to the adapter in initRecyclerView; responses change it in
	 * place and then call notifyDataSetChanged.
	 */
	private List<FreeCardDailyListModel.ValueEntity.ListEntity> mList = new CopyOnWriteArrayList<>();
	private FreeCardIncomeDetailAdapter mAdapter;
	private PageHelper mPageHelper;


	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置主布局画面
		setContentView(R.layout.activity_freecard_daily_income);
		// 初始化UI
		initUI();
		// Must run before init, which uses the bound recycler view and layouts; initUI only calls
		// the base class, so it doesn't need them.
		ButterKnife.bind(this);
		// 初始化方法
		init();
	}

	@Override protected void initUI() {
		super.initUI();
	}

	private void init() {
		// 解析Intent 获取活动名称、活动Id
		Intent intent = getIntent();
		mActivityName = intent.getStringExtra("activityName");
		mActivityId = intent.getStringExtra("activityId");
		// ActionBar上显示标题
		setActionBarTitle(getString(R.string.title_freecard_daily_income, mActivityName));
		// 初始化UltimateRecyclerView
		initRecyclerView();
		// 初始化 PageHelper
		mPageHelper = new PageHelper(mLinearLayout_Main, mUltimateRecyclerview, mLinearLayout_Progress);
		mPageHelper.prepareFirstLoad();
		// 发起请求、获取免费卡日收益
		getFreeCardDailyIncome(1);
	}

	private void initRecyclerView() {
		mUltimateRecyclerview.setHasFixedSize(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mUltimateRecyclerview.setLayoutManager(layoutManager);
		mUltimateRecyclerview.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
		mUltimateRecyclerview.setLoadMoreView(R.layout.recycle_item_footer);
		mUltimateRecyclerview.setOnLoadMoreListener(this);
		mUltimateRecyclerview.setDefaultOnRefreshListener(this);
		mAdapter = new FreeCardIncomeDetailAdapter(this, mList);
		mUltimateRecyclerview.setAdapter(mAdapter);
	}


	/**
	 * Requests current page plus one, e.g. after page 2 loaded the next request is page 3; a
	 * failed load leaves the page counter unchanged, so the next scroll retries the same page.
	 */
	@Override public void loadMore(int itemsCount, int maxLastVisiblePosition) {
		getFreeCardDailyIncome((mPageHelper.getCurrentPage() + 1));
	}


	@Override public void onRefresh() {
		// The list is not cleared here; old rows stay visible until a reply for page 1 arrives and
		// onSuccess clears them.
		mPageHelper.prepareRefresh();
		getFreeCardDailyIncome(1);
	}

	/**
	 * 获取免费卡日收益
	 */
	public void getFreeCardDailyIncome(int page) {
		FSNetTask.getFreeCardDaily(TAG, mActivityId, page, new FreeCardDailyResponse());
	}


	/**
	 * Launch the Activity
	 *
	 * @param context
	 * @param activityName
	 * @param activityId
	 */
	public static void startActivity(Context context, String activityName, String activityId) {
		// The extra keys must match those read in init, or the title and request get null values.
		Intent intent = new Intent(context, FreeCardIncomeDetailActivity.class);
		intent.putExtra("activityName", activityName);
		intent.putExtra("activityId", activityId);
		context.startActivity(intent);
	}

	/**
	 * 发起获取免费卡日收益请求返回回调
	 */
	private class FreeCardDailyResponse implements IFSResponse<FreeCardDailyListModel> {
		@Override public void onSuccess(FreeCardDailyListModel freeCardDailyListModel) {
			// When the value is null, the list and the paging state stay as they were, and the
			// load ends with onLoadError.
			if (freeCardDailyListModel.getValue() != null) {
				// 更新分页信息
				int totalPage = freeCardDailyListModel.getValue().getPage().getItotalPageCount();
				// The page number comes from the reply rather than from the requested page, so the
				// clear below follows what the server reports.
				int currentPage = freeCardDailyListModel.getValue().getPage().getIrequestPageNum();
				mPageHelper.setCurrentPage(currentPage);
				mPageHelper.setTotalPage(totalPage);
				// 清除列表数据
				if (currentPage == 1) {
					mList.clear();
				}
				// 获取日收益列表数据
				if (freeCardDailyListModel.getValue().getList() != null) {
					mList.addAll(freeCardDailyListModel.getValue().getList());
				}
				mAdapter.notifyDataSetChanged();
				mPageHelper.onLoadComplete();
			} else {
				mPageHelper.onLoadError();
			}
		}

		@Override public void onNetWorkError() {
			ToastUtils.showLong(R.string.network_not_available);
			mPageHelper.onLoadError();
		}

		@Override public void onException(FreeCardDailyListModel freeCardDailyListModel) {
			// Shows the message carried in the failed reply itself.
			ToastUtils.showLong(freeCardDailyListModel.getMsg());
			mPageHelper.onLoadError();
		}

		@Override public void onServerError() {
			ToastUtils.showLong(R.string.server_error);
			mPageHelper.onLoadError();
		}
	}
}
