/*
 * Shows two totals and a paged commission list for one date; an admin flag switches the labels,
 * the totals and the row layout. setGamePay stores the flag and the date. When the view is
 * created, setText relabels the header for admins, and firstLoad builds a PageHelper and a new
 * GameDayIncomePresenter, then requests page 1 and the totals. The presenter answers through the
 * IGameDayIncomeView callbacks, and changeDate repeats firstLoad for a new date. The stored
 * Unbinder releases the bound views in onDestroyView.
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
import butterknife.Unbinder;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.EmployeeIncomeModel;
import com.snail.DoSimCard.bean.fsreponse.GameIncomeDetailModel;
import com.snail.DoSimCard.bean.fsreponse.SingleDayIncomeModel;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.GameDayIncomeAdapter;
import com.snail.DoSimCard.ui.fragment.BaseFragment;

import java.util.List;

//当日佣金
public class GameDayIncomeFragment extends BaseFragment
	implements UltimateRecyclerView.OnLoadMoreListener, IGameDayIncomeView {
	/**
	 * Header labels that setText rewrites only for admins; otherwise they keep the layout's own
	 * text.
	 */
	@BindView(R.id.text_1)
	TextView mTextView_Text1;
	@BindView(R.id.text_2)
	TextView mTextView_Text2;
	@BindView(R.id.down)
	TextView mTotalGamedown;
	@BindView(R.id.pay)//当天佣金
			TextView mAllpay;
	@BindView(R.id.downname)
	TextView mTextView_downName;
	@BindView(R.id.allpay1)
	TextView mTextView_IncomeName;
	@BindView(R.id.main_layout1)
	LinearLayout mMainLayout;
	@BindView(R.id.progressBar_layout)
	LinearLayout mProgressLayout;
	@BindView(R.id.list)
	UltimateRecyclerView mUltimateRecyclerView;
	private GameDayIncomeAdapter adapter;
	private String mDate;
	private PageHelper mPageHelper;
	/**
	 * Replaced on every firstLoad, so loadMore always goes to the presenter from the latest view
	 * creation or date change.
	 */
	private GameDayIncomePresenter mPresenter;
	private boolean mIsAdmin;
	/**
	 * Kept from ButterKnife.bind so that onDestroyView can release the bound views.
	 */
	private Unbinder mUnbinder;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
													 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_game_pay, null);
		mUnbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbinding, every bound field is null. Clearing mUnbinder keeps a repeated call
		// from reaching unbind again, which would throw IllegalStateException.
		if (mUnbinder != null) {
			mUnbinder.unbind();
			mUnbinder = null;
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		// Cleared so that firstLoad wraps this view's new widgets instead of those from an earlier
		// view.
		mPageHelper = null;
		firstLoad();
	}

	private void firstLoad() {
		if (mPageHelper == null)
			mPageHelper = new PageHelper(mMainLayout, mUltimateRecyclerView, mProgressLayout);
		mPageHelper.prepareFirstLoad();
		// A new presenter is created for each first load, and the previous one is no longer
		// referenced here.
		mPresenter = new GameDayIncomePresenter(this);
		// Without a date, only the helper is prepared.
		if (mDate != null) {
			// Both modes use loadListData; mIsAdmin changes only the labels, the totals and the
			// adapter.
			mPresenter.loadListData(mDate, 1);
			mPresenter.loadTotalIncome(mDate);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initView(View view) {
		// setText reads mIsAdmin, so setGamePay must run before the view is created for admin
		// labels to appear.
		setText();
		initRecyclerView(view);
	}

	private void initRecyclerView(View view) {
		mUltimateRecyclerView.setHasFixedSize(false);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		mUltimateRecyclerView.setLayoutManager(manager);
		mUltimateRecyclerView
			.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
		mUltimateRecyclerView.setLoadMoreView(R.layout.recycle_item_footer);
		mUltimateRecyclerView.setOnLoadMoreListener(this);
	}

	/**
	 * 设置布局的标题
	 */
	private void setText() {
		if (mIsAdmin) {
			mTextView_Text1.setText(R.string.down_frequency);
			mTextView_Text2.setText(R.string.down_commission);
			mTextView_downName.setText(R.string.down_commission_number);
			mTextView_IncomeName.setText(R.string.all_pay_number);
		}
	}

	@Override public void loadMore(int itemsCount, int maxLastVisiblePosition) {
		// Requests the page after the one recorded by setPage; for example, setPage(3, 6) leads to
		// a request for page 4.
		mPresenter.loadListData(mDate, mPageHelper.getCurrentPage() + 1);
	}

	public void setGamePay(boolean mIsAdmin, String date) {
		this.mDate = date;
		this.mIsAdmin = mIsAdmin;
	}

	public void changeDate(String date) {
		// Needs the view to exist, because firstLoad uses the bound views through PageHelper.
		mDate = date;
		firstLoad();
	}

	@Override public void notifyDataSetChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override public void setGameIncomeAdapter(List<GameIncomeDetailModel.ValueEntity.ListEntity> gameIncomeList) {
		if (gameIncomeList != null) {
			// The admin flag is passed to the adapter. A null list keeps the current adapter.
			adapter = new GameDayIncomeAdapter(getActivity(), mIsAdmin, gameIncomeList);
			mUltimateRecyclerView.setAdapter(adapter);			//设置适配器
		}
	}

	@Override public void setEmployAdapter(List<EmployeeIncomeModel.ValueEntity.ListEntity> listEntities) {

	}

	@Override public void bindData(SingleDayIncomeModel result) {
		if (result != null) {
			// Non-admins see tconsumeOrdercount first. Admins get tdloadCommission in that place,
			// and the second figure is tconsumeCommission either way.
			String totalDown = String.valueOf(result.getValue().getTconsumeOrdercount());
			String totalPay = String.valueOf(result.getValue().getTconsumeCommission());
			if (mIsAdmin) {
				totalDown = String.valueOf(result.getValue().getTdloadCommission());
				totalPay = String.valueOf(result.getValue().getTconsumeCommission());
			}
			mTotalGamedown.setText(totalDown);
			mAllpay.setText(totalPay);
		}
	}

	@Override public String getNetTag() {
		return TAG;
	}

	@Override public void setPage(int total, int pages) {
		// total is stored as the current page and pages as the page count.
		mPageHelper.setCurrentPage(total);
		mPageHelper.setTotalPage(pages);
	}

	@Override public void onLoadComplete() {
		mPageHelper.onLoadComplete();
	}

	@Override public void onLoadError() {
		mPageHelper.onLoadError();
	}
}
