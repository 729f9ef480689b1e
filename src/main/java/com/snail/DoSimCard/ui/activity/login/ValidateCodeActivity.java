/*
 * Second login step, which checks the SMS code sent to the user's phone. initUI reads account,
 * password and phone from the Intent and starts a resend countdown. Submitting sends the typed
 * code together with device details. On success it stores user info and the cookie, sets a
 * "validate" preference and chains a free-card login, whose own success opens MainActivityV2 and
 * clears the task stack. A failure in either request, or success of the free-card login, ends in
 * onComplete, which hides the progress dialog and re-enables submit.
 */
package com.snail.DoSimCard.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.FreeCardUserInfoModel;
import com.snail.DoSimCard.bean.fsreponse.LoginModel;
import com.snail.DoSimCard.bean.fsreponse.UserInfoModel;
import com.snail.DoSimCard.manager.LocalCityManager;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.HttpCookie;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.fragment.dialog.ProgressBarDialog;
import com.snail.DoSimCard.utils.CounterViewHelper;
import com.snail.DoSimCard.utils.LoginUtils;
import com.snail.DoSimCard.utils.PhoneInfoUtils;
import com.snail.DoSimCard.utils.PreferencesUtils;
import com.snail.DoSimCard.utils.RouteUtil;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.main.MainActivityV2;

public class ValidateCodeActivity extends BaseActivity {
	private String validateCode;
	private EditText mInputCode;
	private String mAccount,mPassword,mPhone;
	private TextView mBtnSendCode, mTvPhone;
	private Button mSubmitButton;
	private ProgressBarDialog mProgressDialog;
	private CounterViewHelper mCounterViewHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_validate);
		initUI();
	}

	@Override
	protected void initUI() {
		super.initUI();
		// Account and password are trimmed here because sendCode and validateCode reuse them as
		// they are; phone is only put into the tip text.
		mAccount = this.getIntent().getStringExtra("account");
		if (mAccount != null) {
			mAccount = mAccount.trim();
		}
		mPassword = this.getIntent().getStringExtra("password");
		if (mPassword != null) {
			mPassword = mPassword.trim();
		}
		mPhone = this.getIntent().getStringExtra("phone");
		mTvPhone = (TextView) findViewById(R.id.tv_phone);
		// String.format fills str_phone_tips with mPhone; a missing phone extra is formatted as
		// "null".
		mTvPhone.setText(String.format(getString(R.string.str_phone_tips),mPhone));
		mInputCode = (EditText) findViewById(R.id.edt_validate_code);
		mBtnSendCode = (TextView)findViewById(R.id.btn_send_code);
		mBtnSendCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCode();
			}
		});
		mSubmitButton = (Button) findViewById(R.id.button_submit);
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The input is trimmed, so a blank or spaces-only code only shows a toast. No
				// dialog is shown, the button is not disabled and no request is sent.
				validateCode = mInputCode.getText().toString().trim();
				if(TextUtils.isEmpty(validateCode)){
					ToastUtils.showShort(R.string.toast_validate_code_is_null);
					return;
				}
				showDialog();
				validateCode();
			}
		});
		//设置编辑焦点
		mInputCode.requestFocus();
		// 第一次进入开始倒数计时
		mCounterViewHelper = new CounterViewHelper(mBtnSendCode);
		// The send-code view starts counting down as soon as the screen opens;
		// LoginResponse.onSuccess restarts the countdown after each resend.
		mCounterViewHelper.start();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
		// Cancelling stops the countdown from updating mBtnSendCode after the activity is
		// destroyed.
		mCounterViewHelper.cancel();
    }

	//重新发送验证码
	private void sendCode(){
		// A resend repeats the login request with the stored account and password. LoginResponse
		// handles the result and never shows or hides the progress dialog.
		FSNetTask.login(TAG,mAccount,mPassword,new LoginResponse());
	}

	//验证短信验证码是否正确
	private void validateCode(){
		// The button stays disabled until onComplete runs, so the user cannot submit again while
		// the check and the chained free-card login are pending.
		mSubmitButton.setEnabled(false);
		 FSNetTask.sendValidateSmsCode(TAG,mAccount,validateCode, PhoneInfoUtils.getSDKVersion(),PhoneInfoUtils.getMacAdress(this),PhoneInfoUtils.getPhoneModel(),PhoneInfoUtils.getImei(this),new ValidateSmsCodeResponse());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	//免登陆
	private void freeCardLogin(String agentIdentity, String AgentId, String AgentAccount) {
		FSNetTask.freeCardLogin(TAG, agentIdentity, AgentId, AgentAccount, new FreeCardLoginResponse());
	}

	//请求结束
	public void onComplete() {
		dismissDialog();
		mSubmitButton.setEnabled(true);
	}

	//保存用户已验证状态
	private void saveValidateStatus() {
		PreferencesUtils.putBoolean(this,"validate",true);
	}

	//页面失去焦点
	@Override
	protected void onPause() {
		super.onPause();
		// Only the dialog is hidden here. The submit button stays disabled until a callback calls
		// onComplete.
		dismissDialog();
	}

	//显示进度对话框
	private void showDialog() {
		// Returns early if the dialog is already visible, so the same fragment is not shown twice;
		// one instance is created lazily and reused.
		if (mProgressDialog != null && mProgressDialog.isVisible()) {
			return;
		}
		if (mProgressDialog == null) {
			mProgressDialog = ProgressBarDialog
					.newInstance(this.getString(R.string.loadingLogin));
		}
		mProgressDialog.show(getSupportFragmentManager(), "loginDialog");
	}

	//请求结束,隐藏进度对话框
	private void dismissDialog() {
		// Any exception from dismiss is printed and swallowed, so onPause and onComplete still
		// carry on to their later steps.
		try {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	private class FreeCardLoginResponse implements IFSResponse<FreeCardUserInfoModel> {

		@Override
		public void onSuccess(FreeCardUserInfoModel freeCardUserInfoModel) {
			onComplete();
			// The account type is saved under "agent_admin" and this response's Set-Cookie header
			// goes to HttpCookie.saveDls before managers are initialised.
			PreferencesUtils.putString(mContext, "agent_admin", freeCardUserInfoModel.getValue().getAccountType());
			HttpCookie.saveDls(freeCardUserInfoModel.getResponseHeaders().get("Set-Cookie"));
			// 登录成功,初始化manager
			LocalCityManager.getInstance().init();
			// Clearing the task stack means Back on the main screen does not return to the login
			// steps.
			RouteUtil.routeToActivityAndClearActivityTasks(MainActivityV2.class, ValidateCodeActivity.this);

		}

		@Override
		public void onException(FreeCardUserInfoModel freeCardUserInfoModel) {
			ToastUtils.showLong(freeCardUserInfoModel.getMsg());
			onComplete();
		}

		@Override
		public void onNetWorkError() {
			ToastUtils.showLong(R.string.network_not_available);
			onComplete();
		}

		@Override
		public void onServerError() {
			ToastUtils.showLong(R.string.server_error);
			onComplete();
		}
	}


	//验证手机验证码返回类
	private class ValidateSmsCodeResponse implements IFSResponse<UserInfoModel> {

		@Override
		public void onSuccess(UserInfoModel userInfoModel) {
			// onComplete is not called here. The dialog and the disabled button carry on into the
			// free-card request, which ends them.
			LoginUtils.saveUserInfo(userInfoModel.getValue().getName(), userInfoModel.getValue().getPhoto(),
					userInfoModel.getValue().getAgentFunction(), ValidateCodeActivity.this);
			// The cookie is saved before freeCardLogin, which reads its three arguments from
			// HttpCookie.getInstance().
			HttpCookie.saveAgentUser(userInfoModel.getResponseHeaders().get("Set-Cookie"));
			//保存已经过验证后的状态为true
			saveValidateStatus();
			//成功后调用免登陆
			freeCardLogin(HttpCookie.getInstance().getmAgentIdentity(),HttpCookie.getInstance().getmAgentId(),HttpCookie.getInstance().getmAgentAccount());
		}

		@Override
		public void onException(UserInfoModel userInfoModel) {
			ToastUtils.showLong(userInfoModel.getMsg());
			onComplete();
		}

		@Override
		public void onNetWorkError() {
			ToastUtils.showLong(R.string.network_not_available);
			onComplete();
		}

		@Override
		public void onServerError() {
			ToastUtils.showLong(R.string.server_error);
			onComplete();
		}
	}


	//发送验证码返回类
	private class LoginResponse implements IFSResponse<LoginModel> {

		@Override
		public void onSuccess(LoginModel userInfoModel) {
			// Only success restarts the countdown; the failure callbacks just show a toast.
			ToastUtils.showLong(R.string.code_success);
			mCounterViewHelper.start();

		}

		@Override
		public void onException(LoginModel userInfoModel) {
			ToastUtils.showLong(userInfoModel.getMsg());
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
