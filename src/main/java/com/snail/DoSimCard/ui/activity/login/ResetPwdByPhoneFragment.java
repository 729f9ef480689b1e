/*
 * Resets a forgotten password with an SMS code. The account field is prefilled from the saved
 * login name. A send-code click asks the server for a code; on success it disables the send button
 * and starts a TimeCount that shows the remaining seconds until onFinish enables the button again.
 * Submit checks the inputs locally, disables itself and sends the account, the code and both
 * passwords. On success it opens LoginActivity with the account and new password and finishes the
 * host activity. mAccount and mNewPwd are shared between the request methods and their callbacks.
 */
package com.snail.DoSimCard.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ResetPwdModel;
import com.snail.DoSimCard.bean.fsreponse.ResetPwdValidateModel;
import com.snail.DoSimCard.manager.SdkInitManager;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.ui.fragment.dialog.DoSimDialog;
import com.snail.DoSimCard.utils.AdvancedCountDownTimer;
import com.snail.DoSimCard.utils.PreferencesUtils;
import com.snail.DoSimCard.utils.ToastUtils;

public class ResetPwdByPhoneFragment extends BaseFragment {
    @BindView(R.id.edt_account) EditText mEdtAccount;
    @BindView(R.id.edt_validate_code) EditText mEdtValidateCode;
    @BindView(R.id.btn_send_code) TextView mBtnSendCode;
    @BindView(R.id.edt_new_pwd) EditText mEdtNewPwd;
    @BindView(R.id.edt_confirm_pwd) EditText mEdtConfirmPwd;
    @BindView(R.id.button_submit) Button mButtonSubmit;
    private String mAccount;
    private String mValidateCode;
    private String mNewPwd;
    private String mPwdConfirm;
    /**
     * Created in onCreateView and cancelled in onDestroy.
     */
    private TimeCount mTimeCount;

    public static ResetPwdByPhoneFragment newInstance() {
        return new ResetPwdByPhoneFragment();
    }

    @Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_pwd_by_phone, container, false);
        ButterKnife.bind(this, view);

        // The SMS timeout is multiplied by 1000 and so is taken as seconds. For example, 60 gives
        // 60000 ms counted down in 1000 ms steps.
        mTimeCount = new TimeCount(SdkInitManager.getInstance().getSmsTimeout() * 1000, 1000);
        mEdtAccount.setText(PreferencesUtils.getString(DoSimCardApp.getContext(), "user_login_name"));
        // Places the cursor after the prefilled name so typing continues at its end.
        mEdtAccount.setSelection(mEdtAccount.getText().toString().length());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here ties the countdown to the fragment's lifetime.
        mTimeCount.cancle();
    }

    @OnClick(R.id.btn_send_code)
    public void onSendCodeClick() {
        sendCode();
    }

    @OnClick(R.id.button_submit)
    public void onButtonSubmitClick() {
        resetPwd();
    }

    private void sendCode() {
        // Only the account is needed to request a code. The send button stays enabled until the
        // server confirms.
        mAccount = mEdtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(mAccount)) {
            ToastUtils.showLong(R.string.toast_name_is_null);
            return;
        }
        FSNetTask.resetPwdValidate(TAG, mAccount,
            new ResetPwdValidateResponse());
    }

    private void resetPwd() {
        mAccount = mEdtAccount.getText().toString().trim();
        mValidateCode = mEdtValidateCode.getText().toString().trim();
        mNewPwd = mEdtNewPwd.getText().toString().trim();
        mPwdConfirm = mEdtConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(mAccount)) {
            ToastUtils.showLong(R.string.toast_name_is_null);
            return;
        }
        if (TextUtils.isEmpty(mValidateCode)) {
            ToastUtils.showLong(R.string.toast_validate_code_is_null);
            return;
        }
        if (TextUtils.isEmpty(mNewPwd) || TextUtils.isEmpty(mPwdConfirm)) {
            ToastUtils.showLong(R.string.toast_password_is_null);
            return;
        } else if (!mNewPwd.equals(mPwdConfirm)) {
            ToastUtils.showLong(R.string.str_new_password_wrong);
            return;
        }
        // Each ResetPwdResponse callback enables the button again.
        mButtonSubmit.setEnabled(false);
        // Both the new password and its confirmation are sent, though they are already known to be
        // equal here.
        FSNetTask.resetPwd(TAG, mAccount, mValidateCode, mNewPwd,
            mPwdConfirm, new ResetPwdResponse());
    }

    private class ResetPwdValidateResponse implements IFSResponse<ResetPwdValidateModel> {
        @Override
        public void onException(ResetPwdValidateModel data) {
            // Server code "1041" shows a dialog with the bind-mobile tip instead of a toast. Any
            // other failure shows the server's message.
            if (data.getCode().equals("1041")) {
                DoSimDialog dialog =
                    DoSimDialog.newInstance(getString(R.string.str_reset_bind_mobile_tips), new DoSimDialog.IConfirmCallback() {
                        @Override public void onCallback() {

                        }
                    });
                dialog.show(getFragmentManager(), "failure");
            } else {
                ToastUtils.showLong(data.getMsg());
            }
        }

        @Override
        public void onSuccess(ResetPwdValidateModel data) {
            ToastUtils.showLong(R.string.code_success);
            // The button is disabled before the countdown starts; onFinish reverses both steps.
            setValidateStuts(false);
            mTimeCount.start();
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

    private class ResetPwdResponse implements IFSResponse<ResetPwdModel> {

        @Override
        public void onException(ResetPwdModel data) {
            ToastUtils.showLong(data.getMsg());
            mButtonSubmit.setEnabled(true);
        }

        @Override
        public void onSuccess(ResetPwdModel data) {
            mButtonSubmit.setEnabled(true);
            ToastUtils.showLong(R.string.reset_success);
            Intent intent = new Intent();
            // mAccount and mNewPwd were set in resetPwd before the request, so they hold the
            // submitted values.
            intent.putExtra("account", mAccount);
            intent.putExtra("pwd", mNewPwd);
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
            // Finishes the host activity, not just the fragment, so the whole reset screen leaves
            // the back stack.
            getActivity().finish();
        }

        @Override
        public void onNetWorkError() {
            mButtonSubmit.setEnabled(true);
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            mButtonSubmit.setEnabled(true);
            ToastUtils.showLong(R.string.server_error);
        }
    }

    private void setValidateStuts(boolean clickable) {
        mBtnSendCode.setEnabled(clickable);
    }

    /**
     * Countdown for the send-code button. It is an inner class so it can reach the fragment's
     * views and strings.
     */
    private class TimeCount extends AdvancedCountDownTimer { // 构造方法
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished, int onTickCount) {
            // Integer division drops the fraction. For example, 59400 ms left shows as 59 followed
            // by the send text.
            mBtnSendCode.setText((millisUntilFinished / 1000) + getString(R.string.send));
        }

        @Override
        public void onFinish() {
            // Enables the button again and restores its send-code label when the countdown ends.
            setValidateStuts(true);
            mBtnSendCode.setText(
                getString(R.string.str_send_validate_code));
        }
    }
}
