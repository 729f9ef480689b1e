/*
 * Binds a phone number to an account with an SMS code, then logs the agent in and opens the main
 * screen. The send-code button checks the phone entry and requests a code, starting a countdown on
 * that button when the request succeeds. Submit checks both fields, shows a progress dialog and
 * calls bindMobile. Its success saves the user info, a validated flag and an agent cookie, then
 * chains freeCardLogin. That call's success stores the account type and a cookie, initialises
 * LocalCityManager, asks AppManager to finish all activities and starts MainActivityV2. Every bind
 * and login failure re-enables submit, hides the dialog and shows a toast.
 */
package com.snail.DoSimCard.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.FreeCardUserInfoModel;
import com.snail.DoSimCard.bean.fsreponse.SendCodeModel;
import com.snail.DoSimCard.bean.fsreponse.UserInfoModel;
import com.snail.DoSimCard.manager.AppManager;
import com.snail.DoSimCard.manager.LocalCityManager;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.HttpCookie;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.fragment.dialog.ProgressBarDialog;
import com.snail.DoSimCard.utils.CounterViewHelper;
import com.snail.DoSimCard.utils.LoginUtils;
import com.snail.DoSimCard.utils.PreferencesUtils;
import com.snail.DoSimCard.utils.StringUtils;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.main.MainActivityV2;

public class BindMobileActivity extends BaseActivity {

    private TextView        mBtnSendCode;
    private CounterViewHelper mCounterViewHelper;
    private Button          mSubmitButton;
    private ProgressBarDialog mProgressDialog;
    private EditText        mInputCode;
    private EditText        mPhoneEdit;
    /**
     * Taken from the "account" extra and sent with both the code request and the bind request.
     */
    private String          mAccount;
    /**
     * Both values are re-read from the inputs on every click, so the values sent are the ones just
     * checked.
     */
    private String          mPhone;
    private String          mValidateCode;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        initUI();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown that a successful code request may have started. This depends on
        // initUI having created the helper during onCreate.
        mCounterViewHelper.cancel();
    }

    @Override public void initUI() {
        super.initUI();
        mAccount = getIntent().getStringExtra("account");
        mPhoneEdit = (EditText) findViewById(R.id.input_phone);
        mInputCode = (EditText) findViewById(R.id.edt_validate_code);
        mBtnSendCode = (TextView) findViewById(R.id.btn_send_code);
        mBtnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPhone = mPhoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showLong(R.string.toast_phone_is_null);
                    return;
                }
                // The empty check comes first, so a blank entry gets its own message instead of
                // the invalid-number one.
                if (!StringUtils.isMobileNumberValid(mPhone)) {
                    ToastUtils.showLong(R.string.toast_phone_not_validate);
                    return;
                }
                sendCode();
            }
        });
        mSubmitButton = (Button) findViewById(R.id.button_submit);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPhone = mPhoneEdit.getText().toString().trim();
                mValidateCode = mInputCode.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showLong(R.string.toast_phone_is_null);
                    return;
                }
                if (TextUtils.isEmpty(mValidateCode)) {
                    ToastUtils.showLong(R.string.toast_validate_code_is_null);
                    return;
                }
                if (!StringUtils.isMobileNumberValid(mPhone)) {
                    ToastUtils.showLong(R.string.toast_phone_not_validate);
                    return;
                }
                // Shown before the request. onComplete dismisses it on every bind or login
                // outcome.
                showProgress();
                bindMobile();
            }
        });
        mProgressDialog = ProgressBarDialog.newInstance(getString(R.string.net_posting));
        mInputCode.requestFocus();
        // Created after mBtnSendCode is found. SendCodeResponse.onSuccess starts it, and onDestroy
        // cancels it.
        mCounterViewHelper = new CounterViewHelper(mBtnSendCode);
    }

    private void sendCode() {
        FSNetTask.sendCode(TAG, mAccount, mPhone, new SendCodeResponse());
    }

    private void bindMobile() {
        // Disabled to block repeat submits while the request runs; onComplete enables it again.
        mSubmitButton.setEnabled(false);
        FSNetTask.bindMobile(TAG, mValidateCode, mPhone, mAccount, new bindResponse());
    }

    private void freeCardLogin(String agentIdentity, String agentId, String agentAccount) {
        FSNetTask.freeCardLogin(TAG, agentIdentity, agentId, agentAccount, new FreeCardLoginResponse());
    }

    /**
     * Shared completion step for the bind and login results. Bind success does not call it, so
     * submit stays disabled until the chained login reports back.
     */
    public void onComplete() {
        mSubmitButton.setEnabled(true);
        dismissProgress();
    }

    private void saveValidateStatus() {
        // Stores true under the "validate" key in the default preferences.
        PreferencesUtils.putBoolean(this, "validate", true);
    }

    private void jumpToMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivityV2.class);
        AppManager.getAppManager().finishAllActivity();
        startActivity(intent);
    }

    private class SendCodeResponse implements IFSResponse<SendCodeModel> {

        @Override public void onException(SendCodeModel model) {
            ToastUtils.showLong(model.getMsg());
        }

        @Override public void onSuccess(SendCodeModel model) {
            mCounterViewHelper.start();
            ToastUtils.showLong(R.string.code_success);
        }

        @Override public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
        }
    }

    private class bindResponse implements IFSResponse<UserInfoModel> {

        @Override public void onException(UserInfoModel model) {
            onComplete();
            ToastUtils.showLong(model.getMsg());
        }

        @Override public void onSuccess(UserInfoModel model) {
            LoginUtils.saveUserInfo(model, BindMobileActivity.this);
            saveValidateStatus();
            // The cookie is saved before the HttpCookie getters are read, so the identity, id and
            // account passed to freeCardLogin can come from this response.
            HttpCookie.saveAgentUser(model.getResponseHeaders().get("Set-Cookie"));
            freeCardLogin(HttpCookie.getInstance().getmAgentIdentity(),
                    HttpCookie.getInstance().getmAgentId(), HttpCookie.getInstance().getmAgentAccount());
            // Shown while the chained login is still running; the screen only changes when that
            // login succeeds.
            ToastUtils.showShort(R.string.binding_success);
        }

        @Override public void onNetWorkError() {
            onComplete();
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override public void onServerError() {
            onComplete();
            ToastUtils.showLong(R.string.server_error);
        }
    }

    private class FreeCardLoginResponse implements IFSResponse<FreeCardUserInfoModel> {

        @Override public void onException(FreeCardUserInfoModel model) {
            onComplete();
            ToastUtils.showLong(model.getMsg());
        }

        @Override public void onSuccess(FreeCardUserInfoModel model) {
            onComplete();
            // Saves the account type from the login model as the "agent_admin" string preference.
            PreferencesUtils.putString(mContext, "agent_admin", model.getValue().getAccountType());
            HttpCookie.saveDls(model.getResponseHeaders().get("Set-Cookie"));
            LocalCityManager.getInstance().init();
            jumpToMainActivity();
        }

        @Override public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            onComplete();
        }

        @Override public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            onComplete();
        }
    }

    private void showProgress() {
        // Shows the dialog only when it is not already visible, so a repeat call does not add a
        // second "loginDialog".
        if (mProgressDialog == null || !mProgressDialog.isVisible()) {
            mProgressDialog.show(this.getSupportFragmentManager(), "loginDialog");
        }
    }

    private void dismissProgress() {
        // Exceptions from dismiss are swallowed, so onComplete returns normally whether or not the
        // dialog is showing.
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {

        }
    }
}
