/*
 * Shows two pages of game day data, downloads and income, for one date, in a ViewPager switched by
 * a RadioGroup. newIntent sets "from" (FROM_YESTERDAY or FROM_GAME_INCOME), "date" and
 * "yesterdayIncome", and handleIntent reads them. setTitleAndVisibility then picks the layout: the
 * yesterday path shows the total income and hides the date and triangle, while the game-income
 * path shows the triangle and lets the menu open CalendarPickActivity. The admin flag picks the
 * button labels and goes to both fragments, and a picked date updates the title text and calls
 * changeDate on both fragments.
 */
package com.snail.DoSimCard.ui.activity.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.calendar.CalendarPickActivity;
import com.snail.DoSimCard.ui.adapter.IncomeViewPageAdapter;
import com.snail.DoSimCard.ui.fragment.yesterday.GameDayDownFragment;
import com.snail.DoSimCard.ui.fragment.yesterday.GameDayIncomeFragment;
import com.snail.DoSimCard.utils.Logger;

public class GameDayIncomeDetailActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener {

    public static final int REQUEST = 1;

    /**
     * 从哪个画面传递而来
     */
    public static final String FROM_YESTERDAY = "0";
    /**
     * Compared with equals against the "from" extra in setTitleAndVisibility and clickMenu.
     */
    public static final String FROM_GAME_INCOME = "1";

    /**
     * 日期
     */
    private String mDate;

    /**
     * 昨日收益（从昨日收益画面传递过来）
     */
    private String mYesterdayIncome;

    /**
     * 判断是从哪个画面进入的。
     */
    private String mFromWhere;

    @BindView(R.id.all_pay_layout)
    LinearLayout mLayout_AllPay;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.actionbar_menu_text)
    TextView mTextView_TitleDate;

    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    @BindView(R.id.trike)
    ImageView mImgView_Trike;

    @BindView(R.id.all_pay)
    TextView mTextView_AllIncome;

    @BindView(R.id.radio_game_download)
    RadioButton mRadioBtn_GameDownload;

    @BindView(R.id.radio_game_shopping)
    RadioButton mRadioBtn_GameShop;

    /**
     * Page 0 is the download fragment and page 1 the income fragment, matching the indices in
     * onCheckedChanged.
     */
    private IncomeViewPageAdapter adapter;
    private GameDayDownFragment mGameDownFragment = new GameDayDownFragment();
    private GameDayIncomeFragment mGameDayIncomeFragment = new GameDayIncomeFragment();

    /**
     * 跳转到日收益详情画面的Intent
     */
    public static Intent newIntent(Context context, String from, String date, String yesterdayIncome) {

        Intent i = new Intent();
        i.putExtra("date", date);
        i.putExtra("from", from);
        i.putExtra("yesterdayIncome", yesterdayIncome);
        i.setClass(context, GameDayIncomeDetailActivity.class);
        return i;
    }

    /**
     * 判断是否是管理员用户
     */
    public boolean isUserAdmin = isUserAdmin();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_day_income_detail);
        ButterKnife.bind(this);
        handleIntent();
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        mRadioGroup.setOnCheckedChangeListener(this);
        setRadioText();
        if (mViewPager != null) {
            setupViewPager(mViewPager);
        }

    }

    /**
     * Both "from" and "date" must be present; otherwise mFromWhere stays null, the default layout
     * is kept and clickMenu does nothing.
     */
    private void handleIntent() {

        if (getIntent().hasExtra("from") && getIntent().hasExtra("date")) {

            mFromWhere = getIntent().getStringExtra("from");
            mDate = getIntent().getStringExtra("date");
            mYesterdayIncome = getIntent().getStringExtra("yesterdayIncome");

            // 设置日期
            if (mDate != null) {
                // The title date view is already bound here, because onCreate binds views before
                // calling handleIntent.
                mTextView_TitleDate.setText(mDate);
            }

            // 根据不同路径设置布局
            if (mFromWhere == null) {
                return;
            }

            setTitleAndVisibility();
        }
    }

    /**
     * 根据路径，显示相关布局
     */
    private void setTitleAndVisibility() {
        if (mFromWhere.equals(FROM_YESTERDAY)) { // 表示昨日收益细节画面

            // With no yesterday income, none of these views change and the layout stays as
            // inflated; the title is the date followed by the title_game string.
            if (mYesterdayIncome != null) {
                // 设置ActionBar的title
                setActionBarTitle(mDate + getString(R.string.title_game));
                // 设置日期无效
                mTextView_TitleDate.setVisibility(View.GONE);
                // 设置昨日收益
                mTextView_AllIncome.setText(mYesterdayIncome);
                // 设置对勾无效
                mImgView_Trike.setVisibility(View.GONE);
                // 设置合计收益有效
                mLayout_AllPay.setVisibility(View.VISIBLE);
            }

        } else if (mFromWhere.equals(FROM_GAME_INCOME)) { // 游戏充值明细画面

            // The date view stays visible here so the picked date can be shown and changed.
            setActionBarTitle(getString(R.string.detail_charge));
            // 设置对勾有效
            mImgView_Trike.setVisibility(View.VISIBLE);
            // 设置合计收益无效
            mLayout_AllPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void clickMenu() {

        // The null check also covers the case where the extras were missing; only the game-income
        // path can pick a date.
        if (mFromWhere != null) { // 只有从游戏收益画面进入的才可以选择日期

            if (mFromWhere.equals(FROM_GAME_INCOME)) {

                Intent i = new Intent(this, CalendarPickActivity.class);
                startActivityForResult(i, REQUEST);
            }
        }
    }

    private void setRadioText() {
        // Only the button labels depend on the admin flag; setupViewPager always gives the adapter
        // tab_title7 and tab_title8 as page titles.
        if (isUserAdmin) { // 管理员用户
            mRadioBtn_GameDownload.setText(R.string.tab_title_esim);
            mRadioBtn_GameShop.setText(R.string.tab_employee_income);
        } else { // 一般账户
            mRadioBtn_GameDownload.setText(R.string.tab_title7);
            mRadioBtn_GameShop.setText(R.string.tab_title8);
        }
    }

    @Override
    public void onCheckedChanged(
            RadioGroup group, int checkedId) {

        // Unlike the admin screen, the button is not re-checked here; only backgrounds and the
        // pager page change.
        switch (checkedId) {
            case R.id.radio_game_download:

                mRadioBtn_GameDownload.setBackgroundResource(R.drawable.shape_rb_left_checked);
                mRadioBtn_GameShop.setBackgroundDrawable(null);
                mViewPager.setCurrentItem(0, false);
                break;

            case R.id.radio_game_shopping:

                mRadioBtn_GameShop.setBackgroundResource(R.drawable.shape_rb_right_checked);
                mRadioBtn_GameDownload.setBackgroundDrawable(null);
                mViewPager.setCurrentItem(1, false);
                break;
        }
    }

    private void setupViewPager(ViewPager viewPager) {

        adapter = new IncomeViewPageAdapter(getSupportFragmentManager());
        // 设置传递过来的日期
        mGameDownFragment.setGameDown(isUserAdmin, mDate);
        mGameDayIncomeFragment.setGamePay(isUserAdmin, mDate);

        adapter.addFragment(mGameDownFragment, getString(R.string.tab_title7));
        adapter.addFragment(mGameDayIncomeFragment, getString(R.string.tab_title8));

        viewPager.setAdapter(adapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick carrying a date is applied; otherwise the current date stays.
        if (requestCode == REQUEST && resultCode == RESULT_OK && data.hasExtra("date")) {
            mDate = data.getStringExtra("date");
            // 设置日期
            mTextView_TitleDate.setText(mDate);
            //改变日期
            mGameDownFragment.changeDate(mDate);
            // Date changes after setup go through changeDate rather than the setters used when the
            // pager was built.
            mGameDayIncomeFragment.changeDate(mDate);
            Logger.d("=======================date==================" + mDate);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
