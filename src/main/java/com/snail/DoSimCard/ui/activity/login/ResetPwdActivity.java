/*
 * Hosts the reset-password screen. It sets the action-bar title from an optional "title" extra and
 * puts ResetPwdByPhoneFragment into R.id.content.
 */
package com.snail.DoSimCard.ui.activity.login;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.utils.FragmentUtils;

public class ResetPwdActivity extends BaseActivity {
    @BindView(R.id.radio_group) RadioGroup mRadioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        // Binding must happen before initUI so that mRadioGroup is set when the UI is prepared.
        ButterKnife.bind(this);
        initUI();
        FragmentUtils.replaceFragment(R.id.content, getSupportFragmentManager(),
            ResetPwdByPhoneFragment.newInstance(), false);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The title changes only when the caller supplied the extra.
        if (getIntent().hasExtra("title")) {
            setActionBarTitle(getIntent().getStringExtra("title"));
        }
        FragmentUtils.replaceFragment(R.id.content, getSupportFragmentManager(),
            ResetPwdByPhoneFragment.newInstance(), false);
    }
}
