/*
 * Lists TYPE_MONTHY_PKG package records with the same flow as the other record page. A
 * RecordPresenter loads pages and reports back through showProgress, dismissProgress and
 * onLoadSucess. A MonthSelectEvent sets the month and reloads from page 1. EventBus registration
 * and the presenter link last from onCreateView to onDestroyView.
 */
package com.snail.DoSimCard.ui.activity.buypkg.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ZifeiInfoModel;
import com.snail.DoSimCard.event.MonthSelectEvent;
import com.snail.DoSimCard.ui.adapter.BaseUltimateViewAdapter;
import com.snail.DoSimCard.ui.adapter.ZifeiListViewAdapter;
import com.snail.DoSimCard.ui.fragment.ListBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthyPkgRecordFragment extends ListBaseFragment implements RecordView {

    List<ZifeiInfoModel.ValueEntity.ListEntity> mZifeiList;
    ZifeiListViewAdapter mZifeiListViewAdapter;

    RecordPresenter mPresenter;

    String mMonth;

    public static MonthyPkgRecordFragment newInstance() {
        MonthyPkgRecordFragment fragment = new MonthyPkgRecordFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shared with the adapter created in onCreateView, so changes here show after
        // notifyDataSetChanged.
        mZifeiList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mZifeiListViewAdapter = new ZifeiListViewAdapter(getContext(), mZifeiList, RecordPresenter.TYPE_MONTHY_PKG);

        // Undone in onDestroyView; leaving it registered would keep delivering month events to a
        // fragment without a view.
        EventBus.getDefault().register(this);
        mPresenter = new RecordPresenter();
        // Lets the presenter call back into this fragment until detachView clears the link.
        mPresenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonthEvent(MonthSelectEvent event) {
        // The list is emptied before the page-1 request so old month's rows disappear while
        // loading.
        mMonth = event.month;
        mZifeiList.clear();
        mZifeiListViewAdapter.notifyDataSetChanged();
        loadData(1);
    }

    @Override
    protected BaseUltimateViewAdapter provideAdapter() {
        return mZifeiListViewAdapter;
    }

    @Override
    protected void loadData(int pageNum) {
        mPresenter.loadRecord(TAG, pageNum, mMonth, RecordPresenter.TYPE_MONTHY_PKG);
    }

    @Override
    protected String setMessage() {
        return getString(R.string.str_no_pkg_record);
    }

    @Override
    protected void onAction() {
        getActivity().finish();
    }

    @Override
    public void showProgress(int type) {
        // The type argument is ignored here; any load start prepares the page helper for a
        // refresh.
        mPageHelper.prepareRefresh();
    }

    @Override
    public void dismissProgress() {
        // Reached only when a request fails, hence the error state rather than a plain completion.
        mPageHelper.onLoadError();
    }

    @Override
    public void onLoadSucess(ZifeiInfoModel model) {
        int currentPage = model.value.page.irequestPageNum;
        int totalPage = model.value.page.itotalPageCount;

        mPageHelper.setCurrentPage(currentPage);
        mPageHelper.setTotalPage(totalPage);

        // A first-page response replaces the rows; any later page, such as page 3 of 5, is
        // appended after them.
        if (currentPage == 1) {
            mZifeiList.clear();
        }
        mZifeiList.addAll(model.value.list);
        mZifeiListViewAdapter.notifyDataSetChanged();

        mPageHelper.onLoadComplete();
    }
}
