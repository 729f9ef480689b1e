/*
 * Statistics screen that holds one CardStatisticsFragment in a ViewPager and passes action bar
 * searches to it. initUI finds the views, fills the pager and registers itself as the radio
 * group's listener. It then hides the group, so the page-switching branch in onCheckedChanged
 * cannot be reached from the screen. startSearch reads the search box and hands the account to the
 * fragment.
 */
package com.snail.DoSimCard.ui.activity.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseSearchActivity;
import com.snail.DoSimCard.ui.adapter.StatisticsFragmentPagerAdapter;
import com.snail.DoSimCard.ui.fragment.statistics.CardRankFragment;
import com.snail.DoSimCard.ui.fragment.statistics.CardStatisticsFragment;
import com.snail.DoSimCard.ui.widget.NoSwipeViewPager;

/**
 * 套卡系统<br/>
 * ——————套卡统计主界面——————
 *
 */
public class CardStatisticsActivity extends BaseSearchActivity implements RadioGroup.OnCheckedChangeListener{


    private ViewPager mViewpager;

    private RadioButton mExpandSellerRadio;

    private RadioButton mMySellerRadio;

    private RadioGroup mRadioGroup;

    StatisticsFragmentPagerAdapter statisticsFragmentPagerAdapter;

    private CardStatisticsFragment mCardStatisticsFragment;

    private CardRankFragment mCardRankFragment;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CardStatisticsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The cast needs the layout's viewpager to be a NoSwipeViewPager, otherwise a
        // ClassCastException is thrown.
        mViewpager = (NoSwipeViewPager)findViewById(R.id.viewpager);
        mExpandSellerRadio = (RadioButton)findViewById(R.id.btn_expand_seller);
        mMySellerRadio = (RadioButton)findViewById(R.id.btn_my_seller);
        mRadioGroup = (RadioGroup)findViewById(R.id.radioGroup);

        // With no pager in the layout, no fragment is created and startSearch does nothing.
        if (mViewpager != null) {
            setupViewPager(mViewpager);
        }

        mRadioGroup.setOnCheckedChangeListener(this);
        // The listener stays registered, but the hidden group leaves no way to switch tabs by
        // hand.
        mRadioGroup.setVisibility(View.GONE);
    }

    private void setupViewPager(ViewPager viewPager) {
        statisticsFragmentPagerAdapter = new StatisticsFragmentPagerAdapter(getSupportFragmentManager());

        // Kept in a field so startSearch can reach the fragment; it is the only page added to the
        // adapter.
        mCardStatisticsFragment = CardStatisticsFragment.developInstance(0);
        statisticsFragmentPagerAdapter.addFragment(mCardStatisticsFragment, getString(R.string.tab_title11));
        viewPager.setAdapter(statisticsFragmentPagerAdapter);
    }



    public String getSearchAccount(){
        // Public access to the action bar's search text for code that holds this activity.
        return getActionbarSearchContent();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.btn_expand_seller:
                mExpandSellerRadio.setChecked(true);
                mViewpager.setCurrentItem(0);
                break;
            case R.id.btn_my_seller:
                mMySellerRadio.setChecked(true);
                mViewpager.setCurrentItem(1);
                break;
        }

    }

    @Override
    public void startSearch() {
        String account = getActionbarSearchContent();
        // Null when setupViewPager never ran because no pager was found.
        if(mCardStatisticsFragment != null){
            mCardStatisticsFragment.searchAccount(account);
        }
    }
}
