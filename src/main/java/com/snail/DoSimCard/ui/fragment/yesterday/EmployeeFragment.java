/*
 * Shows a paged list of employee income entries for one date, with two totals above it, and adds
 * rows as the list is scrolled to its end. A GameDayIncomePresenter is created in onCreate. Once
 * the view exists and a date is set, it is asked for page 1 and for the totals. It answers through
 * the IGameDayIncomeView callbacks, which build the adapter, fill the totals and pass paging state
 * to a PageHelper. The date is only read when a load is issued, so setEmployeeDate must run before
 * the view is created.
 */
package com.snail.DoSimCard.ui.fragment.yesterday;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.EmployeeIncomeModel;
import com.snail.DoSimCard.bean.fsreponse.GameIncomeDetailModel;
import com.snail.DoSimCard.bean.fsreponse.SingleDayIncomeModel;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.EmployeeAdapter;
import com.snail.DoSimCard.ui.fragment.BaseFragment;

import java.util.List;

//当日下级
public class EmployeeFragment extends BaseFragment
	implements UltimateRecyclerView.OnLoadMoreListener, IGameDayIncomeView {
	/**
	 * Bound views are package-private because the ViewBinding class assigns them directly by name.
	 */
	@BindView(R.id.main_layout1)
	LinearLayout mMainLayout;
	@BindView(R.id.progressBar_layout)
	LinearLayout mProgressLayout;
	@BindView(R.id.down)
	TextView mTotalGamedown;
	/**
	 * Receives tconsumeCommission from bindData, while mTotalGamedown receives tdloadCommission.
	 */
	@BindView(R.id.pay)//当天佣金
			TextView mAllpay;
	@BindView(R.id.list)
	UltimateRecyclerView mUltimateRecyclerView;
	/**
	 * Passed to every presenter request. It is null until setEmployeeDate, and while it is null
	 * onViewCreated requests nothing.
	 */
	private String mDate;
	/**
	 * Created in onViewCreated. loadMore, setPage and the load callbacks dereference it, so they
	 * depend on the view having been created.
	 */
	private PageHelper mPageHelper;
	private GameDayIncomePresenter mPresenter;
	/**
	 * Null until the first non-null list arrives, and until then notifyDataSetChanged does
	 * nothing.
	 */
	private EmployeeAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
													 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		// Built over the bound views, so it must follow the binding in onCreateView.
		// prepareFirstLoad runs even when no date has been set.
		mPageHelper = new PageHelper(mMainLayout, mUltimateRecyclerView, mProgressLayout);
		mPageHelper.prepareFirstLoad();
		if (mPresenter != null && mDate != null) {
			// Paging starts at 1. The list and the totals are separate requests that come back
			// through setEmployAdapter and bindData.
			mPresenter.loadEmployeeIncomeListData(mDate, 1);
			mPresenter.loadTotalIncome(mDate);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresenter = new GameDayIncomePresenter(this);
	}

	private void initView(View view) {
		initRecyclerView(view);
	}

	private void initRecyclerView(View view) {
		mUltimateRecyclerView.setHasFixedSize(false);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		mUltimateRecyclerView.setLayoutManager(manager);
		mUltimateRecyclerView
			.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
		mUltimateRecyclerView.setLoadMoreView(R.layout.recycle_item_footer);
		// Registering this fragment makes the load-more footer call loadMore.
		mUltimateRecyclerView.setOnLoadMoreListener(this);
	}

	@Override public void loadMore(int itemsCount, int maxLastVisiblePosition) {
		// Asks for the page after the one last recorded by setPage; for example, after setPage(2,
		// 5) this requests page 3.
		mPresenter.loadEmployeeIncomeListData(mDate, mPageHelper.getCurrentPage() + 1);
	}

	@Override public void notifyDataSetChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override public void setGameIncomeAdapter(List<GameIncomeDetailModel.ValueEntity.ListEntity> gameIncomeList) {

	}

	/**
	 * A null result leaves the previous totals on screen. Each figure is shown as plain text
	 * through String.valueOf.
	 */
	@Override public void bindData(SingleDayIncomeModel result) {
		if (result != null) {
			String totalDown = String.valueOf(result.getValue().getTdloadCommission());
			String totalPay = String.valueOf(result.getValue().getTconsumeCommission());
			mTotalGamedown.setText(totalDown);
			mAllpay.setText(totalPay);
		}
	}

	@Override public void setEmployAdapter(List<EmployeeIncomeModel.ValueEntity.ListEntity> listEntities) {
		if (listEntities != null) {
			// Each call replaces the adapter with a new one over the given list, so a null list
			// keeps the current rows.
			adapter = new EmployeeAdapter(getActivity(), listEntities);
			mUltimateRecyclerView.setAdapter(adapter);
		}
	}

	@Override public String getNetTag() {
		return TAG;
	}

	@Override public void setPage(int total, int pages) {
		// The first argument becomes the current page that loadMore adds one to, and the second is
		// stored as the page count.
		mPageHelper.setCurrentPage(total);
		mPageHelper.setTotalPage(pages);
	}

	@Override public void onLoadComplete() {
		mPageHelper.onLoadComplete();
	}

	@Override public void onLoadError() {
		mPageHelper.onLoadError();
	}

	public void setEmployeeDate(String mDate) {
		// Only stores the date and starts no reload, so it is first used by the next view creation
		// or loadMore.
		this.mDate = mDate;
	}
}
