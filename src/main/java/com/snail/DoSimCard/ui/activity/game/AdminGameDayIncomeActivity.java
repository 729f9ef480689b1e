/*
 * Hosts two pages for one date, game income and employee income, in a ViewPager switched by a
 * two-button RadioGroup. The date arrives through the "date" extra set by newIntent, is shown as
 * the action bar menu text and is handed to both fragments before they are added. Tapping the menu
 * opens CalendarPickActivity for a result; a returned date replaces mDate and the menu text and is
 * pushed again to both fragments. onCreate binds views, then reads the Intent, then builds the UI,
 * so mDate is set before setupViewPager uses it.
 */
package com.snail.DoSimCard.ui.activity.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.calendar.CalendarPickActivity;
import com.snail.DoSimCard.ui.adapter.IncomeViewPageAdapter;
import com.snail.DoSimCard.ui.fragment.yesterday.EmployeeFragment;
import com.snail.DoSimCard.ui.fragment.yesterday.GameDayIncomeFragment;
import com.snail.DoSimCard.utils.Logger;

public class AdminGameDayIncomeActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener {

    /**
     * 日期选择画面的requestCode
     */
    public static final int REQUEST = 1;

    /**
     * 从Intent传递而来的Date
     */
    private String mDate;

    /**
     * viewpager的Adapter
     */
    private IncomeViewPageAdapter mAdapter;

    /**
     * 游戏收益Fragment
     */
    private GameDayIncomeFragment mGameDayIncomeFragment = new GameDayIncomeFragment();

    /**
     * 员工收益的Fragment
     */
    private EmployeeFragment mEmployeeFragment = new EmployeeFragment();

    /**
     * 功能对应三角形
     */
    @BindView(R.id.trike)
    ImageView mTrike;

    /**
     * 页面切换RadioGroup
     */
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    /**
     * 游戏日收益按钮
     */
    @BindView(R.id.radio_game_download)
    RadioButton mRadioBtn_GameDownload;

    /**
     * 员工日收益按钮
     */
    @BindView(R.id.radio_game_shopping)
    RadioButton mRadioBtn_GameShop;

    /**
     * ViewPager
     */
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * 跳转到收益详情画面的Intent
     */
    public static Intent newIntent(Context context, String date) {
        Intent i = new Intent();
        i.putExtra("date", date);
        i.setClass(context, AdminGameDayIncomeActivity.class);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);
        // Must precede initUI, which shows mDate and passes it to the fragments; in the other
        // order they would get null.
        handleIntent();
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();

        // 设置日期
        setActionBarMenuText(mDate);
        mTrike.setVisibility(View.VISIBLE);

        // 设置按钮文字
        mRadioBtn_GameDownload.setText(R.string.tab_game_income);
        mRadioBtn_GameShop.setText(R.string.tab_employee_income);
        mRadioGroup.setOnCheckedChangeListener(this);
        if (mViewPager != null) {
            setupViewPager(mViewPager);
        }

    }

    @Override
    public void clickMenu() {
        Intent i = new Intent(this, CalendarPickActivity.class);
        startActivityForResult(i, REQUEST);
    }

    /**
     * 处理Intent
     */
    private void handleIntent() {
        mDate = getIntent().getStringExtra("date");
    }

    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new IncomeViewPageAdapter(getSupportFragmentManager());
        // 设置传递过来的日期
        mGameDayIncomeFragment.setGamePay(true, mDate);
        mEmployeeFragment.setEmployeeDate(mDate);
        // 添加Tab
        mAdapter.addFragment(mGameDayIncomeFragment, getString(R.string.tab_game_income));
        mAdapter.addFragment(mEmployeeFragment, getString(R.string.tab_employee_income));
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void onCheckedChanged(
            RadioGroup group, int checkedId) {
        // The chosen button gets the left or right checked shape, the other loses its background,
        // and the pager jumps to the matching page without animation.
        switch (checkedId) {
            case R.id.radio_game_download:
                mRadioBtn_GameDownload.setChecked(true);
                mRadioBtn_GameDownload
                        .setBackgroundResource(R.drawable.shape_rb_left_checked);
                mRadioBtn_GameShop.setBackgroundDrawable(null);
                mViewPager.setCurrentItem(0, false);
                break;

            case R.id.radio_game_shopping:
                mRadioBtn_GameShop.setChecked(true);
                mRadioBtn_GameShop.setBackgroundResource(R.drawable.shape_rb_right_checked);
                mRadioBtn_GameDownload.setBackgroundDrawable(null);
                mViewPager.setCurrentItem(1, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick carrying a date is applied; otherwise the old date stays on screen
        // and in the fragments.
        if (requestCode == REQUEST && resultCode == RESULT_OK && data.hasExtra("date")) {
            mDate = data.getStringExtra("date");
            // 设置日期
            setActionBarMenuText(mDate);
            // 设置新的日期
            mGameDayIncomeFragment.setGamePay(true, mDate);
            mEmployeeFragment.setEmployeeDate(mDate);
            Logger.d("=======================date==================" + mDate);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
