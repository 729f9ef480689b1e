/*
 * Second registration step. It takes the phone number from the previous screen through the "phone"
 * extra, shows it masked, and collects the SMS code and the password twice. A send-code click asks
 * FSNetTask for a new code and restarts the counter on success. A confirm click checks the inputs
 * locally, disables the button and submits the registration. On success it opens LoginActivity
 * with the account and password as extras and closes itself. The phone field set in initUI is
 * shared by both requests.
 */
package com.snail.DoSimCard.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.AgentRegisterModel;
import com.snail.DoSimCard.bean.fsreponse.ValdateCodeModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.utils.CounterViewHelper;
import com.snail.DoSimCard.utils.StringUtils;
import com.snail.DoSimCard.utils.ToastUtils;

public class RegisterActivity extends BaseActivity {
    /**
     * These hold the latest values read from the form. pwd is read again by the registration
     * success callback, so it must be set before the request is sent.
     */
    private String phone, validateCode, pwd, confirmPwd;
    private TextView mTvPhone;
    private EditText mEdtCode, mPwd, mConfirmPwd;
    private TextView mBtnSendCode, mBtnConfirm;
    private CounterViewHelper mCounterViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The phone number comes only from the intent; this screen has no field to change it.
        phone = getIntent().getStringExtra("phone");
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvPhone.setText(String.format(getString(R.string.str_phone_tips), StringUtils.hintPhoneNum(phone)));
        mBtnSendCode = (TextView) findViewById(R.id.btn_send_code);
        mBtnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        mEdtCode = (EditText) findViewById(R.id.edt_validate_code);
        mPwd = (EditText) findViewById(R.id.input_password);
        mConfirmPwd = (EditText) findViewById(R.id.input_password_again);
        mBtnConfirm = (TextView) findViewById(R.id.button_submit);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        // The counter is started as soon as the screen opens, before any send-code click here.
        // Each successful resend starts it again.
        mCounterViewHelper = new CounterViewHelper(mBtnSendCode);
        mCounterViewHelper.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the counter when the activity is destroyed ties it to this screen's lifetime.
        mCounterViewHelper.cancel();
    }

    private void sendCode() {
        // No local checks run here, because RegisterCodeActivity already checked the number before
        // opening this screen.
        FSNetTask.valdateCodeRegister(TAG, phone, new ValidateCodeRegisterResponse());
    }

    /**
     * 注册
     */
    private void register() {
        validateCode = mEdtCode.getText().toString().trim();
        pwd = mPwd.getText().toString().trim();
        confirmPwd = mConfirmPwd.getText().toString().trim();
        // Checks stop at the first failure with a toast: the code, then empty passwords, then
        // mismatch. Values are trimmed first, so "abc " and "abc" count as equal.
        if (TextUtils.isEmpty(validateCode)) {
            ToastUtils.showLong(R.string.toast_validate_code_is_null);
            return;
        }
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.showLong(R.string.toast_password_is_null);
            return;
        } else if (!pwd.equals(confirmPwd)) {
            ToastUtils.showLong(R.string.str_new_password_wrong);
            return;
        }
        // Disabled while the request is pending; every callback of AgentRegisterResponse enables
        // it again.
        mBtnConfirm.setEnabled(false);
        FSNetTask.agentRegister(TAG, phone, pwd, validateCode, new AgentRegisterResponse());
    }

    /**
     * Handles the result of a resend request. Only success restarts the counter; every other
     * outcome just shows a toast.
     */
    private class ValidateCodeRegisterResponse implements IFSResponse<ValdateCodeModel> {

        @Override
        public void onException(ValdateCodeModel data) {
            ToastUtils.showLong(data.getMsg());
        }

        @Override
        public void onSuccess(ValdateCodeModel data) {
            // Shows two toasts: the server's message first, then the fixed success text.
            ToastUtils.showLong(data.getMsg());
            ToastUtils.showLong(R.string.code_success);
            mCounterViewHelper.start();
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

    private class AgentRegisterResponse implements IFSResponse<AgentRegisterModel> {

        @Override
        public void onException(AgentRegisterModel data) {
            mBtnConfirm.setEnabled(true);
            ToastUtils.showLong(data.getMsg());
        }

        @Override
        public void onSuccess(AgentRegisterModel data) {
            mBtnConfirm.setEnabled(true);
            ToastUtils.showLong(R.string.registered_success);
            Intent intent = new Intent();
            // Passes the registered phone as "account" and the trimmed password as "pwd". finish
            // then removes this form, so back does not return to it.
            intent.putExtra("account", phone);
            intent.putExtra("pwd", pwd);
            intent.setClass(RegisterActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onNetWorkError() {
            mBtnConfirm.setEnabled(true);
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            mBtnConfirm.setEnabled(true);
            ToastUtils.showLong(R.string.server_error);
        }
    }
}
