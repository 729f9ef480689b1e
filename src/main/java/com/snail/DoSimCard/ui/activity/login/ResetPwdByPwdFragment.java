/*
 * Changes a password when the old one is known. It reads the account, the old password and the new
 * password twice, checks them locally, and sends the account, old password and new password
 * through FSNetTask.modifyPwd. The confirmation is only compared locally and is not sent. On
 * success it shows a toast and finishes the host activity; every failure path shows a toast and
 * keeps the form as it is.
 */
package com.snail.DoSimCard.ui.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ResetPwdModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.utils.ToastUtils;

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
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.button_submit)
    public void onCommitClick() {
        // All four values are trimmed, so surrounding spaces never reach the server or the
        // equality check.
        String account = mEdtAccount.getText().toString().trim();
        String oldPwd = mEdtOldPwd.getText().toString().trim();
        String newPwd = mEdtNewPwd.getText().toString().trim();
        String pwdConfirm = mEdtConfirmPwd.getText().toString().trim();
        // Checks run in order: account, empty passwords, then mismatch. The first failure shows a
        // toast and nothing is sent.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showLong(R.string.toast_name_is_null);
            return;
        }
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(pwdConfirm)) {
            ToastUtils.showLong(R.string.toast_password_is_null);
            return;
        } else if (!newPwd.equals(pwdConfirm)) {
            ToastUtils.showLong(R.string.str_new_password_wrong);
            return;
        }
        // Only three values are sent; pwdConfirm served only for the local mismatch check.
        FSNetTask.modifyPwd(TAG, account, oldPwd, newPwd, new ModifyPwdResponse());
    }

    /**
     * Handles the result of the change request, using ResetPwdModel as its response type.
     */
    private class ModifyPwdResponse implements IFSResponse<ResetPwdModel> {

        @Override
        public void onException(ResetPwdModel data) {
            ToastUtils.showLong(data.getMsg());
        }

        @Override
        public void onSuccess(ResetPwdModel data) {
            ToastUtils.showLong(R.string.reset_success);
            // Finishes the host activity instead of opening the login screen, unlike the SMS reset
            // flow.
            getActivity().finish();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
        }
    }
}
