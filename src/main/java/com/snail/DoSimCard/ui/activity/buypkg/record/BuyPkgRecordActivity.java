/*
 * Shows purchase records on two swipeable pages, one per package type, with a radio group kept in
 * step with the pager: choosing a radio button moves the pager, and swiping checks the matching
 * button. The action-bar menu opens a year-and-month picker. Its choice becomes a month string
 * posted on the default EventBus as a MonthSelectEvent, which the page fragments use to reload.
 * Pages 0 and 1 must keep the same meaning in the adapter, the page listener and the radio
 * listener.
 */
package com.snail.DoSimCard.ui.activity.buypkg.record;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.event.MonthSelectEvent;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.store.TimeDialog;
import com.snail.DoSimCard.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;

public class BuyPkgRecordActivity extends BaseActivity {

    @BindView(R.id.radio_tab)
    RadioGroup radioTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    RecordPagerAdapter mAdapter;
    TimeDialog mTimeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_bug_pkg);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it uses the bound radio group and pager, which are
        // not set before binding.
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        setActionBarMenuText(getString(R.string.str_filter));
        // Built during setup so the dialog exists before the filter menu can be tapped.
        initTimeDialog();
        mAdapter = new RecordPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a radio button also fires the checked-change listener below, which then
                // asks for the page that is already current.
                switch (position) {
                    case 0:
                        radioTab.check(R.id.radio_flue_pkg);
                        break;
                    case 1:
                        radioTab.check(R.id.radio_monthy_pkg);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        radioTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_flue_pkg:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.radio_monthy_pkg:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });

    }

    private void initTimeDialog() {
        mTimeDialog = new TimeDialog(this, new TimeDialog.AreaCallback() {
            @Override
            public void selected(String mYear, String mMonth) {
                // Year and month are joined with no separator before conversion, so their format
                // must be what DateUtil.getDateOnMonth expects.
                String dateOnMonth = DateUtil.getDateOnMonth(mYear + mMonth);
                // Each record fragment that is registered while its view exists receives this and
                // reloads from page 1.
                EventBus.getDefault().post(new MonthSelectEvent(dateOnMonth));
            }
        });
    }

    @Override
    public void clickMenu() {
        mTimeDialog.show();
    }

    private class RecordPagerAdapter extends FragmentPagerAdapter {

        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // getCount returns 2, so only positions 0 and 1 are requested; any other position
            // would yield null.
            switch (position) {
                case 0:
                    fragment = FluePkgRecordFragment.newInstance();
                    break;
                case 1:
                    fragment = MonthyPkgRecordFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
