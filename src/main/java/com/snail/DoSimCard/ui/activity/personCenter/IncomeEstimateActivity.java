/*
 * Shows two rows on the income screen and hides each one unless LoginUtils reports the matching
 * permission. Tapping a row opens the activity list screen or the commission screen. onCreate sets
 * the layout, binds the views and then applies the visibility rules.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.commission.CommissionActivity;
import com.snail.DoSimCard.ui.activity.purse.ActListActivity;
import com.snail.DoSimCard.utils.LoginUtils;

public class IncomeEstimateActivity extends BaseActivity {

    @BindView(R.id.personal_activity_gold)
    RelativeLayout mRelative_ActivityGold;

    @BindView(R.id.personal_freecard_money)
    RelativeLayout mRelative_FreecardMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_income);
        // This fills the @BindView fields, and hasPermission reads them, so the bind must come
        // before hasPermission is called.
        ButterKnife.bind(this);
        initUI();
        hasPermission();
    }


    /**
     * 对权限进行判断
     */
    private void hasPermission() {

        // GONE removes the row from the layout entirely, so the remaining row moves up instead of
        // leaving a blank gap.
        if (LoginUtils.isFreeCommission()) {
            mRelative_FreecardMoney.setVisibility(View.VISIBLE);
        } else {
            mRelative_FreecardMoney.setVisibility(View.GONE);
        }

        // The activity gold row is checked separately, so any mix of the two rows can be visible,
        // including neither.
        if (LoginUtils.isActGold()) {
            mRelative_ActivityGold.setVisibility(View.VISIBLE);
        } else {
            mRelative_ActivityGold.setVisibility(View.GONE);
        }


    }

    /**
     * The generated binding attaches a listener to both rows, and each listener forwards to this
     * method. The view id then picks which screen to open.
     */
    @OnClick({R.id.personal_activity_gold, R.id.personal_freecard_money})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.personal_activity_gold:
                ActListActivity.startActivity(IncomeEstimateActivity.this);
                break;
            case R.id.personal_freecard_money:
                CommissionActivity.startActivity(IncomeEstimateActivity.this);
                break;
            default:
                break;
        }
    }

}
