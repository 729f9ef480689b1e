package com.snail.DoSimCard.ui.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.fragment.BaseFragment;

/**
 * Password change form using the account and the old password.
 */
public class ResetPwdByPwdFragment extends BaseFragment {
    @BindView(R.id.edt_account) EditText mEdtAccount;
    @BindView(R.id.edt_old_pwd) EditText mEdtOldPwd;
    @BindView(R.id.edt_new_pwd) EditText mEdtNewPwd;
    @BindView(R.id.edt_confirm_pwd) EditText mEdtConfirmPwd;

    public static ResetPwdByPwdFragment newInstance() {
        return new ResetPwdByPwdFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rest_pwd_by_pwd, container, false);
        // Binding has to follow inflate because the fields are looked up in this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.button_submit)
    public void onCommitClick() {
    }
}
