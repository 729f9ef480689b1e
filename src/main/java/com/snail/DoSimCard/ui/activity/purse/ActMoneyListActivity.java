/*
 * Shows one activity's money records as a paged list that can be filtered to income, cost or all
 * entries. The launching intent supplies the activity type, the title and a record status.
 * onCreate reads these and builds the list, then onPostCreate creates the PageHelper and requests
 * page 1. Pull-to-refresh, load-more and the filter dialog all go through loadData, and every
 * response lands in ActMoneyResponse. That handler updates the page counters, fills mList and
 * tells PageHelper whether loading finished or failed. mType holds the current filter, so later
 * pages and refreshes keep it.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActMoneyDetailInfoModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.ActMoneyAdapter;
import com.snail.DoSimCard.ui.widget.ButtomDialog;
import com.snail.DoSimCard.ui.widget.itemdecoration.DividerItemDecoration;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户记录，活动钱包记录
 */
public class ActMoneyListActivity extends BaseActivity {

	// 活动记录，过滤收益
	private static final String TYPE_INCOME = "0";
	// 活动记录，过滤消费
	private static final String TYPE_COST = "1";
	// 活动记录，查询上请求所有
	private static final String TYPE_ALL = "";

	/**
	 * ButterKnife.bind in onCreate fills these fields after setContentView.
	 */
	@BindView(R.id.progressBar_layout)
	LinearLayout mProgressBarLayout;
	@BindView(R.id.recycler_act_money)
	UltimateRecyclerView mRecyclerActMoney;
	@BindView(R.id.content)
	RelativeLayout mContent;
	@BindView(R.id.imageViewLoading)
	ImageView loadingImage;

	private ActMoneyAdapter mAdapter;
	/**
	 * Filled and cleared in place by the response handler, which then notifies the adapter built
	 * on it.
	 */
	private List<ActMoneyDetailInfoModel.ValueEntity.ListEntity> mList;// 数据源

	private String mActType;
	private String mActName;
	private String mRectordStatus;

	/**
	 * One of TYPE_ALL, TYPE_COST or TYPE_INCOME; set to TYPE_ALL in onPostCreate and changed only
	 * by the filter dialog.
	 */
	private String mType;// 活动记录查询是的类型，收益还是消费
	private PageHelper mPageHelper;

	private ButtomDialog mSaleDialog;
	/**
	 * Title of the last chosen filter item, used to preselect it when the dialog is opened again.
	 */
	private String mDialogName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_act_money);
		// bind has to follow setContentView so the annotated views exist to be found.
		ButterKnife.bind(this);
		mDialogName = getString(R.string.str_all);
		// The extras are read before initUI because the title and the menu visibility depend on
		// them.
		mActType = getIntent().getStringExtra("act_type");
		mActName = getIntent().getStringExtra("act_name");
		mRectordStatus = getIntent().getStringExtra("act_record_status");

		initUI();

	}

	@Override
	protected void initUI() {
		super.initUI();
		setActionBarTitle(mActName);
		setUpRecyclerView();
		setUpAction();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// This runs after onCreate, so the views bound there exist when PageHelper receives them;
		// the first request is always page 1 of all records.
		mType = TYPE_ALL;
		mPageHelper = new PageHelper(mRecyclerActMoney, mRecyclerActMoney, mProgressBarLayout);
		mPageHelper.prepareFirstLoad();
		loadData(mType, 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void setUpRecyclerView() {
		mRecyclerActMoney.setHasFixedSize(true);
		final LinearLayoutManager manager = new LinearLayoutManager(this);
		mRecyclerActMoney.setLayoutManager(manager);
		// add default divider
		DividerItemDecoration decor = new DividerItemDecoration(this, 1,
				R.drawable.fenge);
		// Dividers are drawn between rows, but not under the last row.
		decor.setDrawBottomDivider(false);
		mRecyclerActMoney.addItemDecoration(decor);
		mRecyclerActMoney.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
		mRecyclerActMoney.setLoadMoreView(R.layout.recycle_item_footer);

		mRecyclerActMoney.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
			@Override
			public void loadMore(int itemsCount, int maxLastVisiblePosition) {
				// Asks for the page after the one the last response reported and keeps the current
				// filter; e.g. after page 2 has loaded, this requests page 3.
				loadData(mType, mPageHelper.getCurrentPage() + 1);
			}
		});
		mRecyclerActMoney.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh restarts at page 1, and onSuccess clears the list when page 1 arrives.
				mPageHelper.prepareRefresh();
				loadData(mType, 1);
			}
		});

		mList = new ArrayList<>();
		mAdapter = new ActMoneyAdapter(this, mList);
		mRecyclerActMoney.setAdapter(mAdapter);
	}

	private void setUpAction() {
		// The filter menu is offered only when no record status was passed in; pass an empty
		// string, not null, to get it.
		if(mRectordStatus.isEmpty()){
			//关卡名称为空，所有条目进入条筛选框
			setActionBarMenuVisibility(View.VISIBLE);
			setActionBarMenuText(getResources().getString(R.string.shaixuan));
		}else{
			setActionBarMenuVisibility(View.GONE);
		}
	}

	@Override
	public void clickMenu() {
		setScreen();
	}

	private void setScreen() {
		// The dialog is built and inflated once and then reused; the listener is set again on
		// every opening.
		if (mSaleDialog == null) {
			mSaleDialog = new ButtomDialog(this);
			mSaleDialog.canceledOnTouchOutside(true);
			mSaleDialog.cancelable(true);
			mSaleDialog.inflateMenu(R.menu.menu_actgold);
		}
		mSaleDialog.setOnItemSelectedListener(new ButtomDialog.OnItemSelectedListener() {
			@Override
			public boolean onItemSelected(int menuId, String title) {
				// Each choice updates the remembered name, the menu text and mType, then reloads
				// from page 1; true reports the item as handled, and any other id returns false.
				switch (menuId) {
					case R.id.act_all:
						mDialogName = getResources().getString(R.string.str_all);
						setActionBarMenuText(getResources().getString(R.string.str_all));
						mType = TYPE_ALL;
						loadData(mType, 1);
						return true;
					case R.id.act_cost:
						mDialogName = getResources().getString(R.string.str_cost);
						setActionBarMenuText(getResources().getString(R.string.str_cost));
						mType = TYPE_COST;
						loadData(mType, 1);
						return true;
					case R.id.act_income:
						mDialogName = getResources().getString(R.string.str_income);
						setActionBarMenuText(getResources().getString(R.string.str_income));
						mType = TYPE_INCOME;
						loadData(mType, 1);
						return true;
				}
				return false;
			}
		});
		mSaleDialog.setSelectItem(mDialogName);
		mSaleDialog.show();
	}

	private void loadData(String type, int page) {
		// Sends the filter and page together with the activity type and status from the intent;
		// the result arrives in a new ActMoneyResponse.
		FSNetTask.getActMoney(TAG, type, page, mActType,mRectordStatus,new ActMoneyResponse());
	}

	private class ActMoneyResponse implements IFSResponse<ActMoneyDetailInfoModel> {

		@Override
		public void onException(ActMoneyDetailInfoModel responseObject) {
			// Every failure callback shows a message and lets PageHelper leave its loading state.
			ToastUtils.showLong(responseObject.getMsg());
			mPageHelper.onLoadError();
		}

		@Override
		public void onSuccess(ActMoneyDetailInfoModel responseObject) {
			// The page counters come from the reply, not from the requested page, so load-more
			// continues from the page that was actually returned.
			int page = responseObject.getValue().getPage().getIrequestPageNum();
			int totalPageCount = responseObject.getValue().getPage().getItotalPageCount();
			mPageHelper.setCurrentPage(page);
			mPageHelper.setTotalPage(totalPageCount);
			// Page 1 replaces the list and later pages append; e.g. page 1 with 10 items followed
			// by page 2 with 10 gives 20 rows, while a refresh's page 1 starts over from its own
			// items.
			if (page == 1) {
				mList.clear();
			}
			// A null list adds nothing, but the counters above and the notify below still run.
			if (responseObject.getValue().getList() != null) {
				mList.addAll(responseObject.getValue().getList());
			}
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

	/**
	 * Starts this screen with the three extras that onCreate reads.
	 */
	public static void startActivity(Context context, String recordType,String recordName,String status) {
		Intent intent = new Intent(context, ActMoneyListActivity.class);
		intent.putExtra("act_type", recordType);
		intent.putExtra("act_name", recordName);
		intent.putExtra("act_record_status", status);
		context.startActivity(intent);
	}

}
