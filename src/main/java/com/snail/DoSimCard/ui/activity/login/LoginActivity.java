/*
 * Drives the account login screen: it checks the two input fields, optionally stores the password
 * encrypted under a locally kept AES key, and runs a chained network login. The first login result
 * picks the next step by its code string. On success it either opens ValidateCodeActivity or, when
 * the message is not "OK", sends that message as an SMS verify code, then runs a second agent
 * login and finally routes to the main screen. Past account names are kept as one comma-joined
 * preference string that feeds a dropdown popup, which refills the password from its stored
 * encrypted copy. The submit button acts as shared state: a request disables it and each error
 * callback in the login chain enables it again.
 */
package com.snail.DoSimCard.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.megvii.livenesslib.util.SharedUtil;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.FreeCardUserInfoModel;
import com.snail.DoSimCard.bean.fsreponse.LoginModel;
import com.snail.DoSimCard.bean.fsreponse.NoticeModel;
import com.snail.DoSimCard.bean.fsreponse.UserInfoModel;
import com.snail.DoSimCard.manager.AppManager;
import com.snail.DoSimCard.manager.LocalCityManager;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.HttpCookie;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.ui.appvcheck.AppVersionController;
import com.snail.DoSimCard.ui.appvcheck.IAppUpdate;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.ui.widget.NamesHistoryPop;
import com.snail.DoSimCard.utils.InputMethodUtils;
import com.snail.DoSimCard.utils.LoginUtils;
import com.snail.DoSimCard.utils.NativeAesCrypto;
import com.snail.DoSimCard.utils.PhoneInfoUtils;
import com.snail.DoSimCard.utils.PreferencesUtils;
import com.snail.DoSimCard.utils.RouteUtil;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.main.MainActivityV2;

/**
 * Implements IAppUpdate so the version controller can call back into startUpdate.
 */
public class LoginActivity extends BaseActivity implements IAppUpdate {

    @BindView(R.id.input_name)
    EditText mInputName;
    @BindView(R.id.input_password)
    EditText mInputPassword;
    @BindView(R.id.button_submit)
    Button mButtonSubmit;
    @BindView(R.id.dropdown)
    CheckBox mCb_NamesDropdown;
    @BindView(R.id.cb_remember_pwd)
    CheckBox mCbRememberPwd;

    /**
     * Trimmed password from the last doLogin; jumpValidateCodeActivity reads it after the network
     * callback, so it must be set before the request is sent.
     */
    private String password;
    /**
     * Bound phone number taken from a successful login's value and passed on to the validation
     * screen.
     */
    private String mPhoneNum;
    private String mName;
    /**
     * Names parsed from the saved history, most recent first; stays null until a non-empty history
     * is read, and an empty stored string does not clear it.
     */
    private String[] mNamesHistory;

    private AppVersionController mAppVersionController = null;
    private NamesHistoryPop mNamesHistoryPop;
    /**
     * Created only in initData, so every password save or restore depends on onCreate having run
     * initData first.
     */
    private SharedUtil mSharedUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initUI();
        initData();

        // Raised here; each of the three outcome callbacks in checkAppUpdate lowers it again.
        AppVersionController.setNeedCheckAppVersion(true);

        // A true result skips both the update check and the notice fetch, so mAppVersionController
        // stays null on this path.
        if (LoginUtils.resetLoginState(DoSimCardApp.getContext())) {
            RouteUtil.routeToActivity(MainActivityV2.class, this);
        } else {
            checkAppUpdate();
            getNotice();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume so a name saved by a login appears; the dropdown toggle is hidden
        // while there is no history.
        initNamesHistory();
        if (mNamesHistory == null || mNamesHistory.length == 0) {
            mCb_NamesDropdown.setVisibility(View.GONE);
        } else {
            mCb_NamesDropdown.setVisibility(View.VISIBLE);
        }
    }

    private void addTestAccount() {
        mInputName.setText("17100000000");
        mInputPassword.setText("TEST_PASSWORD");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller exists only if checkAppUpdate ran, so it can be null here.
        if (mAppVersionController != null) {
            mAppVersionController.onDestroy();
        }
    }

    @Override
    protected void initUI() {
        setSwipeBackEnable(false);

        // One watcher serves both fields, so editing either recomputes whether submit is allowed.
        TextWatcher tw = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setSubmitButtonState();
            }
        };
        mInputName.addTextChangedListener(tw);
        mInputPassword.addTextChangedListener(tw);
    }

    /**
     * Enabled only when both trimmed fields are non-empty; a password of only spaces keeps submit
     * disabled.
     */
    private void setSubmitButtonState() {
        String name = mInputName.getText().toString().trim();
        String password = mInputPassword.getText().toString().trim();
        mButtonSubmit.setEnabled(!(TextUtils.isEmpty(name) || TextUtils.isEmpty(password)));
    }

    @OnClick(R.id.btn_register)
    public void clickRegister() {
        Intent i = new Intent(this, RegisterCodeActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.btn_agent)
    public void clickAgent() {
        startActivity(CordovaWVActivity.newIntent(this, "https://agent.example/jxsplatform/joinus.html"));
    }

    /**
     * The password is remembered or forgotten before the request is sent, so it is stored even if
     * the login then fails.
     */
    @OnClick(R.id.button_submit)
    public void clickSubmit() {
        mName = mInputName.getText().toString().trim();
        password = mInputPassword.getText().toString().trim();

        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showShort(R.string.toast_name_is_null);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.toast_password_is_null);
            return;
        }

        rememberPwd(mName, password);
        doLogin();
    }

    /**
     * Uses the key that savePwd stored under AES_CRYPTO_KEY; any exception is printed and yields
     * null, which updatePwdEditTextContent turns into an empty field.
     */
    private String restorePwd(String encryptedPwd) {
        try {
            String aesKey = mSharedUtil.getStringValueByKey("AES_CRYPTO_KEY");
            return NativeAesCrypto.decrypt(encryptedPwd, NativeAesCrypto.string2key(aesKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Entries are keyed per account, e.g. name alice gives PWD_alice; unticking removes only the
     * current name's entry and leaves the shared key in place.
     */
    private void rememberPwd(String name, String pwd) {
        if (mCbRememberPwd.isChecked()) {
            savePwd(name, pwd);
        } else {
            mSharedUtil.removeSharePreferences(String.format("PWD_%s", name));
        }
    }

    /**
     * Reuses the stored key through singleAesKeyS, so passwords already saved for other names can
     * still be decrypted. Exceptions are printed and not rethrown, so the login continues.
     */
    private void savePwd(String plainName, String plainPwd) {
        try {
            String aesKey = singleAesKeyS();
            mSharedUtil.saveStringValue("AES_CRYPTO_KEY", aesKey);
            mSharedUtil.saveStringValue(String.format("PWD_%s", plainName),
                    NativeAesCrypto.encrypt(plainPwd, NativeAesCrypto.string2key(aesKey)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored key string and generates a new one only when none is stored; persisting
     * it is left to savePwd. If generation throws, the unchanged empty result is returned.
     */
    private String singleAesKeyS() {
        String aesKeyS = mSharedUtil.getStringValueByKey("AES_CRYPTO_KEY");
        if (TextUtils.isEmpty(aesKeyS)) {
            try {
                aesKeyS = NativeAesCrypto.key2string(NativeAesCrypto.keys());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return aesKeyS;
    }

    @OnClick(R.id.btn_reset)
    public void clickReset() {
        Intent intent = new Intent(DoSimCardApp.getContext(), ResetPwdActivity.class);
        intent.putExtra("title", getResources().getString(R.string.resetpwd));
        startActivity(intent);
    }

    @OnCheckedChanged(R.id.cb_hide_or_show)
    public void checkedStateChanged(boolean isChecked) {
        if (isChecked) {
            mInputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // The hidden branch ORs in TYPE_CLASS_TEXT so the password variation applies to a text
            // field.
            mInputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // Puts the cursor back at the end after the input type change.
        mInputPassword.setSelection(mInputPassword.getText().length());
    }

    /**
     * Uses whatever name is now in the field. A stored entry fills the password and ticks
     * remember; otherwise both are cleared, so the previous account's password is not left behind.
     */
    private void updatePwdEditTextContent() {
        String plainName = mInputName.getText().toString().trim();
        String encryptedPassword = mSharedUtil.getStringValueByKey(String.format("PWD_%s", plainName));
        if (!TextUtils.isEmpty(encryptedPassword)) {
            String raw = restorePwd(encryptedPassword);
            mInputPassword.setText(raw == null ? "" : raw);
            mCbRememberPwd.setChecked(true);
        } else {
            mInputPassword.setText("");
            mCbRememberPwd.setChecked(false);
        }
    }

    @OnClick(R.id.dropdown)
    public void clickDropdown() {
        // Does nothing without history; onResume normally hides the toggle in that case.
        if (mNamesHistory == null || mNamesHistory.length <= 0) return;
        InputMethodUtils.hide(mInputName);
        // The keyboard is hidden first, and the popup is built and shown 100 ms later on the name
        // field's message queue.
        mInputName.postDelayed(new Runnable() {
            @Override
            public void run() {
                String[] filtered = filterNames();
                if (filtered == null || filtered.length == 0) {
                    filtered = mNamesHistory;
                }
                mNamesHistoryPop = new NamesHistoryPop(LoginActivity.this, filtered, new NamesHistoryPop.SelectCallback() {
                    @Override
                    public void onSelect(String name, int position) {
                        // Setting the name fires the text watcher; updatePwdEditTextContent then
                        // loads or clears the stored password for that name.
                        mInputName.setText(name);
                        mInputPassword.requestFocus();
                        mInputPassword.setSelection(mInputPassword.getText().toString().length());
                        updatePwdEditTextContent();
                    }
                });
                mNamesHistoryPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Unticks the dropdown toggle whenever the popup closes, so its checked
                        // state matches the closed popup.
                        mCb_NamesDropdown.setChecked(false);
                    }
                });
                mNamesHistoryPop.showAsDropDown(mInputName, mInputName.getText().toString());
            }
        }, 100);
    }

    private String[] filterNames() {
        return mNamesHistory;
    }

    private void initData() {
        // Extras "account" and "pwd" prefill the fields when present.
        String account = getIntent().getStringExtra("account");
        String pwd = getIntent().getStringExtra("pwd");
        if (!TextUtils.isEmpty(account)) {
            mInputName.setText(account);
        }
        if (!TextUtils.isEmpty(pwd)) {
            mInputPassword.setText(pwd);
        }
        // Needed when no extras arrive: no setText ran, so the watcher never set the initial
        // disabled state.
        setSubmitButtonState();
        mSharedUtil = new SharedUtil(getApplicationContext());
    }

    /**
     * Each call builds a new controller and starts a check; all three outcomes clear the flag
     * raised in onCreate.
     */
    private void checkAppUpdate() {
        mAppVersionController = new AppVersionController(LoginActivity.this, this, LoginActivity.class, new AppVersionController.AppUpdateCheckCallback() {
            @Override
            public void onNoUpdate() {
                AppVersionController.setNeedCheckAppVersion(false);
            }

            @Override
            public void onSmallUpdate() {
                AppVersionController.setNeedCheckAppVersion(false);
            }

            @Override
            public void onBigUpdate() {
                AppVersionController.setNeedCheckAppVersion(false);
            }
        });
        mAppVersionController.checkAppVersion();
    }

    // 点击登录
    public void doLogin() {
        // Re-reads and re-checks the fields so the method also works when called directly.
        // Disabling submit until a callback enables it again blocks duplicate requests.
        mName = mInputName.getText().toString().trim();
        password = mInputPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showLong(R.string.toast_name_is_null);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showLong(R.string.toast_password_is_null);
            return;
        }
        mButtonSubmit.setEnabled(false);
        FSNetTask.login(TAG, mName, password, new LoginResponse());
    }

    /**
     * Branches on the result code string: "0" continues the login, three other codes start an
     * update check, open the bind-mobile screen or fetch a notice, and any other code shows the
     * server's message.
     */
    private class LoginResponse implements IFSResponse<LoginModel> {

        @Override
        public void onException(LoginModel obj) {
            mButtonSubmit.setEnabled(true);
            ToastUtils.showLong(R.string.result_exception);
        }

        @Override
        public void onSuccess(LoginModel obj) {
            mButtonSubmit.setEnabled(true);
            if (obj.getCode().equals("0")) {
                mPhoneNum = obj.getValue();
                // The bound phone and login name are saved before branching, and the name moves to
                // the front of the history.
                PreferencesUtils.putString(LoginActivity.this, "loging_bind_phone", mPhoneNum);
                PreferencesUtils.putString(LoginActivity.this, "user_login_name", mName);
                saveUserName2History();
                String code = obj.getMsg();
                // A message other than OK is forwarded as the verify code for an automatic
                // validation step, with submit kept disabled; OK opens the manual code screen
                // instead.
                if (!code.equals("OK")) {
                    mButtonSubmit.setEnabled(false);
                    doAutoLoginWithVerifyCode(code);
                } else {
                    jumpValidateCodeActivity();
                }
            } else if ("1328".equals(obj.getCode())) {
                // Creates mAppVersionController here if onCreate routed to main without it.
                if (mAppVersionController == null) {
                    checkAppUpdate();
                } else {
                    mAppVersionController.checkAppVersion();
                }
            } else if ("1041".equals(obj.getCode())) {
                jumpBindMobileActivity();
            } else if ("1013".equals(obj.getCode())) {
                getNotice();
            } else {
                ToastUtils.showLong(obj.getMsg());
            }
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

    private void showNoticeDialog(String message) {
        // Both callbacks are empty, so closing the dialog triggers nothing further.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.str_notice), message, "gone", getString(R.string.str_i_konw), new ConfirmDialog.Callback() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm() {
            }
        });
        confirmDialog.setTitleTextSize(20);
        confirmDialog.setTitleTypeface(Typeface.DEFAULT_BOLD);
        confirmDialog.setContentTextSize(14);
        confirmDialog.setContentGravity(Gravity.LEFT);
        confirmDialog.show(getSupportFragmentManager(), "notice");
    }

    @Override
    public void startUpdate() {
        mAppVersionController.startUpdate();
    }

    private void doAutoLoginWithVerifyCode(String verifyCode) {
        // Sends the account, the code taken from the login message and several device details in
        // one validation request.
        FSNetTask.sendValidateSmsCode(TAG, mName, verifyCode,
                PhoneInfoUtils.getSDKVersion(),
                PhoneInfoUtils.getMacAdress(this),
                PhoneInfoUtils.getPhoneModel(),
                PhoneInfoUtils.getImei(this),
                new ValidateSmsCodeResponse());
    }

    private class ValidateSmsCodeResponse implements IFSResponse<UserInfoModel> {

        @Override
        public void onException(UserInfoModel obj) {
            mButtonSubmit.setEnabled(true);
            ToastUtils.showLong(obj.getMsg());
        }

        @Override
        public void onSuccess(UserInfoModel obj) {
            // Order matters: saveAgentUser parses the Set-Cookie header into HttpCookie, and
            // freeCardLogin then reads the agent identity, id and account back from it.
            LoginUtils.saveUserInfo(obj.getValue().getName(), obj.getValue().getPhoto(), obj.getValue().getAgentFunction(), LoginActivity.this);
            HttpCookie.saveAgentUser(obj.getResponseHeaders().get("Set-Cookie"));
            saveValidateStatus();
            FSNetTask.freeCardLogin(TAG, HttpCookie.getInstance().getmAgentIdentity(),
                    HttpCookie.getInstance().getmAgentId(),
                    HttpCookie.getInstance().getmAgentAccount(), new FreeCardLoginResponse());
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

    private class FreeCardLoginResponse implements IFSResponse<FreeCardUserInfoModel> {

        @Override
        public void onException(FreeCardUserInfoModel obj) {
            mButtonSubmit.setEnabled(true);
            ToastUtils.showLong(obj.getMsg());
        }

        @Override
        public void onSuccess(FreeCardUserInfoModel obj) {
            // The second login's account type and cookie are stored, and the city manager is
            // initialised before routing to the main screen.
            PreferencesUtils.putString(mContext, "agent_admin", obj.getValue().getAccountType());

            String cookie = obj.getResponseHeaders().get("Set-Cookie");
            HttpCookie.saveDls(cookie);
            LocalCityManager.getInstance().init();

            RouteUtil.routeToActivityAndClearActivityTasks(MainActivityV2.class, LoginActivity.this);
            mButtonSubmit.setEnabled(true);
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

    /**
     * Used for notice fetches from onCreate and from one login result code; it never touches the
     * submit button.
     */
    private class GetNoticeResponse implements IFSResponse<NoticeModel> {

        @Override
        public void onException(NoticeModel obj) {
            ToastUtils.showLong(obj.getMsg());
        }

        @Override
        public void onSuccess(NoticeModel obj) {
            // Only this one code string shows the message in a dialog; any other successful code
            // shows nothing.
            if (obj.getCode().equals("88888888")) {
                showNoticeDialog(obj.getMsg());
            }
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

    private void saveValidateStatus() {
        // Set after a successful SMS validation; nothing in this class resets it.
        PreferencesUtils.putBoolean(this, "validate", true);
    }

    private void getNotice() {
        FSNetTask.getNotice(TAG, new GetNoticeResponse());
    }

    private void initNamesHistory() {
        // The history is one comma-joined string in the static preference file; an empty value
        // leaves mNamesHistory as it was.
        String nameHistory = PreferencesUtils.getString(this,
                PreferencesUtils.PREFERENCE_NAME_STATIC,
                "login_name_history",
                "");
        if (!TextUtils.isEmpty(nameHistory)) {
            mNamesHistory = nameHistory.split(",");
        }
    }

    /**
     * Puts the current name first, then appends the old entries without any copy of it, capped at
     * maxCount names in total; count starts at 1 for the current name. Example: history [b, a, c]
     * with name a gives "a,b,c". mNamesHistory itself is refreshed only by the next
     * initNamesHistory.
     */
    private void saveUserName2History() {
        int maxCount = 1000;
        StringBuilder sb = new StringBuilder(mName);
        if (mNamesHistory != null) {
            for (int i = 0, count = 1; i < mNamesHistory.length; i++) {
                if (mNamesHistory[i].equals(mName)) {
                    continue;
                }
                count++;
                if (count > maxCount) {
                    break;
                }
                sb.append(",").append(mNamesHistory[i]);
            }
        }
        PreferencesUtils.putString(this,
                PreferencesUtils.PREFERENCE_NAME_STATIC,
                "login_name_history",
                sb.toString());
    }

    // 跳转输入验证码的界面
    private void jumpValidateCodeActivity() {
        Intent intent = new Intent();
        // The plain password travels in the intent extras together with the phone and account.
        intent.putExtra("phone", mPhoneNum);
        intent.putExtra("account", mName);
        intent.putExtra("password", password);
        intent.setClass(DoSimCardApp.getContext(), ValidateCodeActivity.class);
        startActivity(intent);
    }

    // 跳转绑定手机号的界面
    private void jumpBindMobileActivity() {
        Intent intent = new Intent();
        intent.putExtra("account", mName);
        intent.setClass(DoSimCardApp.getContext(), BindMobileActivity.class);
        startActivity(intent);
    }

    /**
     * Finishes every activity tracked by AppManager, then starts this screen in a fresh task.
     * NEW_TASK allows a non-activity context to start it, and CLEAR_TASK takes effect only
     * together with NEW_TASK.
     */
    public static void backLoginActivity(Context context) {
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(DoSimCardApp.getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

}
