/*
 * Shows two totals and a paged list of download entries for a chosen date. setGameDown stores an
 * admin flag and the date before the view is built. firstLoad then requests page 1 and the totals
 * from a GameDayIncomePresenter, using loadListData for admins and loadNormalListData otherwise,
 * and loadMore keeps the same choice for later pages. Results come back through the
 * IGameDayIncomeView callbacks, which fill the totals, set a GameDownAdapter and update a
 * PageHelper. changeDate reruns the first load for a new date.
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
import com.snail.DoSimCard.ui.adapter.GameDownAdapter;
import com.snail.DoSimCard.ui.fragment.BaseFragment;

import java.util.List;

//当日游戏下载
public class GameDayDownFragment extends BaseFragment
	implements UltimateRecyclerView.OnLoadMoreListener, IGameDayIncomeView {
	@BindView(R.id.main_layout1)
	LinearLayout mMainLayout;
	@BindView(R.id.progressBar_layout)
	LinearLayout mProgressLayout;
	@BindView(R.id.down)//当日下载次数
			TextView mTotalGamedown;
	@BindView(R.id.pay)//当天佣金
			TextView mAllpay;
	@BindView(R.id.list)
	UltimateRecyclerView mUltimateRecyclerView;
	/**
	 * Null until setGameDown or changeDate sets it; while it is null, firstLoad makes no request.
	 */
	private String mDate;
	private PageHelper mPageHelper;
	private GameDayIncomePresenter mPresenter;
	private GameDownAdapter mGameDownAdapter;
	/**
	 * Chooses which of the two list requests is used; it stays false unless setGameDown sets it.
	 */
	private boolean mIsAdmin;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
													 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_game_down, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		// Cleared so that firstLoad builds a helper over this view's newly bound widgets, rather
		// than reusing one tied to an earlier view of the same fragment instance.
		mPageHelper = null;
		firstLoad();
	}

	/**
	 * Shared by the first view creation and changeDate. The PageHelper is built once per view from the
	 * bound views and reused, so changeDate must only be called once the view exists.
	 */
	private void firstLoad() {
		if (mPageHelper == null)
			mPageHelper = new PageHelper(mMainLayout, mUltimateRecyclerView, mProgressLayout);
		mPageHelper.prepareFirstLoad();
		// A date is required. Without one the helper is still prepared, but nothing is requested.
		if (mPresenter != null && mDate != null) {
			if (mIsAdmin)
				mPresenter.loadListData(mDate, 1);
			else
				mPresenter.loadNormalListData(mDate, 1);
			// The totals are requested the same way in both modes.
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
		mUltimateRecyclerView.setOnLoadMoreListener(this);
	}

	@Override public void loadMore(int itemsCount, int maxLastVisiblePosition) {
		// Uses the same branch as firstLoad, so all pages of one list come from one request type;
		// for example, after setPage(1, 4) an admin view asks loadListData for page 2.
		if (mIsAdmin)
			mPresenter.loadListData(mDate, mPageHelper.getCurrentPage() + 1);
		else
			mPresenter.loadNormalListData(mDate, mPageHelper.getCurrentPage() + 1);
	}

	/**
	 * Only stores state. It must be called before the view is created, because the first load in
	 * onViewCreated reads both values.
	 */
	public void setGameDown(boolean mIsAdmin, String date) {
		this.mIsAdmin = mIsAdmin;
		this.mDate = date;
	}

	public void changeDate(String date) {
		mDate = date;
		firstLoad();
	}

	@Override public void notifyDataSetChanged() {
		if (mGameDownAdapter != null) {
			mGameDownAdapter.notifyDataSetChanged();
		}
	}

	@Override public void setGameIncomeAdapter(List<GameIncomeDetailModel.ValueEntity.ListEntity> gameIncomeList) {
		// A null list keeps the current adapter; otherwise a new adapter replaces it.
		if (gameIncomeList != null) {
			mGameDownAdapter = new GameDownAdapter(getActivity(), gameIncomeList);
			mUltimateRecyclerView.setAdapter(mGameDownAdapter);			//设置适配器
		}
	}

	@Override public void setEmployAdapter(List<EmployeeIncomeModel.ValueEntity.ListEntity> listEntities) {

	}

	/**
	 * A null result changes nothing. The first view gets tdloadCount and the second gets
	 * tdloadCommission.
	 */
	@Override public void bindData(SingleDayIncomeModel result) {
		if (result != null) {
			String totalDown = String.valueOf(result.getValue().getTdloadCount());
			String totalPay = String.valueOf(result.getValue().getTdloadCommission());
			mTotalGamedown.setText(totalDown);
			mAllpay.setText(totalPay);
		}
	}

	@Override public String getNetTag() {
		return TAG;
	}

	@Override public void setPage(int total, int pages) {
		// total becomes the current page that loadMore increments, and pages is stored as the page
		// count.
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
