/*
 * Hosts the recharge screen: it inflates its layout, then places a recharge fragment in the
 * container, opening the tab index passed through the launch intent.
 */
package com.snail.DoSimCard.v2.recharge;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.recharge_container)
    View rechargeFragmentContainer;

    public static Intent newIntent(Context context, int tabIndex) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra(RechargeFragment.OPEN_RECHARGE_TAB_INDEX, tabIndex);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initFragment, because the fragment transaction targets
        // recharge_container inside this layout.
        setContentView(R.layout.activity_recharge);
        initUI();
        initFragment();
    }

    private void initFragment() {
        // A missing extra gives 0, the customer tab; the replace runs on every onCreate, including
        // after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.recharge_container, RechargeFragment.newInstance(getIntent().getIntExtra(RechargeFragment.OPEN_RECHARGE_TAB_INDEX, 0))).commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
