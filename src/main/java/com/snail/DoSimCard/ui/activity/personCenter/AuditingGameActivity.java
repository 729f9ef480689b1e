/*
 * Game audit screen with two tabs, not audited and audited, above a list that
 * AuditingGamePresenter fills through the IAuditingGameView callbacks. onCreate binds the views,
 * sets up the recycler view, then creates the presenter and asks it to load data. The presenter
 * calls setAdapter to supply the list and notifyDataChanged to redraw it. The audit button opens
 * an AuditingDialog: "pass" only closes it, and "no pass" sends the entered text to the presenter.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.adapter.MySellerAdapter;
import com.snail.DoSimCard.ui.widget.AuditingDialog;

import java.util.List;

/**
 * 功能：游戏审核页面
 */

public class AuditingGameActivity extends BaseActivity implements IAuditingGameView, RadioGroup.OnCheckedChangeListener, View.OnClickListener, UltimateRecyclerView.OnLoadMoreListener {

    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.btn_no_auditing)
    RadioButton mNoAuditing;
    @BindView(R.id.auditing_button)
    Button mAuditingButton;
    @BindView(R.id.recycler_view)
    UltimateRecyclerView mRecyclerView;
    @BindView(R.id.btn_auditing_complete)
    RadioButton mAuditingComplete;
    @BindView(R.id.auditing_button_layout)
    RelativeLayout mAuditingLayout;
    private MySellerAdapter mAdapter;
    private AuditingDialog dialog;
    private AuditingGamePresenter mPresenter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Kept so the bindings can be released in onDestroy.
     */
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auditing_game);
        mUnbinder = ButterKnife.bind(this);
        initView();
        // initView runs first, because the presenter's callbacks set the adapter on the recycler
        // view.
        loadData();
    }

    private void initView() {
        mRadioGroup.setOnCheckedChangeListener(this);
        mAuditingButton.setOnClickListener(this);
        mRecyclerView.setHasFixedSize(false);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mRecyclerView.setLoadMoreView(R.layout.recycle_item_footer);
        // The activity is its own load-more listener and passes each request on to the presenter.
        mRecyclerView.setOnLoadMoreListener(this);
    }

    private void loadData() {
        // The presenter exists only from here on, so earlier callbacks cannot reach it.
        mPresenter = new AuditingGamePresenter(this);
        mPresenter.loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auditing_button:
                dialogShow();
                break;

        }
    }

    private void dialogShow() {
        // A new dialog is made for each click, and the field points to the latest one so its
        // listeners can reach it.
        dialog = new AuditingDialog(this);
        dialog.show();
        dialog.setOnPassClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnNoPassClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the dialog to its no-pass state and sends the text from getEditStr at
                // this moment; the dialog stays open.
                dialog.showNoPass();
                mPresenter.noPassAuditing(dialog.getEditStr());

            }
        });
    }

    /**
     * Error reports from the presenter have no visible effect on this screen.
     */
    @Override
    public void showError() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btn_no_auditing://未审核
                // Checks the tab and moves the highlight background to it, clearing the other
                // tab's background.
                mNoAuditing.setChecked(true);
                mNoAuditing.setBackgroundResource(R.drawable.shape_rb_left_checked);
                mAuditingComplete.setBackgroundDrawable(null);//取消背景
                // The audit button area is shown only on the not-audited tab.
                mAuditingLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_auditing_complete://审核完成
                mAuditingComplete.setChecked(true);
                mAuditingComplete.setBackgroundResource(R.drawable.shape_rb_right_checked);
                mNoAuditing.setBackgroundDrawable(null);
                mAuditingLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setAdapter(List<String> list) {
        // Each call builds a new adapter, which replaces whatever list was shown before.
        mAdapter = new MySellerAdapter(this, list);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void notifyDataChanged() {
        // Needs an earlier setAdapter call, otherwise mAdapter is still null.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore(int itemsCount, int lastPosition) {

        mPresenter.loadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the bound view fields are null from this point on.
        mUnbinder.unbind();
    }

}
