/*
 * Settings screen that shows the app version status, opens the about and feedback screens, toggles
 * notifications and logs the user out. onCreate binds the views and starts a version check only
 * when AppVersionController.getUpdateInfo() is still null. It then wires the click listeners and
 * fills the version label from whatever update info exists at that moment. Three layouts and the
 * checkbox go through the shared onClick switch, while the logout text is wired through the
 * @OnClick binding. onResume re-reads the notification state each time, and onDestroy releases the
 * version controller if one was created.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.LogOutModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.settings.FeedBackActivity;
import com.snail.DoSimCard.ui.appvcheck.AppVersionController;
import com.snail.DoSimCard.ui.appvcheck.IAppUpdate;
import com.snail.DoSimCard.utils.AppVerUtils;
import com.snail.DoSimCard.utils.LogoutUtils;
import com.snail.DoSimCard.utils.NotificationUtils;

/**
 * startUpdate forwards straight to mAppVersionController, which is only non-null after
 * checkAppVersion has run.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, IAppUpdate {
    @BindView(R.id.about_layout)
    RelativeLayout mAboutLayout;

    @BindView(R.id.app_setting)
    RelativeLayout mUpdateLayout;

    @BindView(R.id.feed_back_layout)
    RelativeLayout mFeedBackLayout;

    @BindView(R.id.update_info)
    TextView mUpdateText;

    @BindView(R.id.chk_notification)
    CheckBox mCheckBox_Notification;

    /**
     * Created lazily by checkAppVersion and reused by later checks; it stays null when onCreate
     * found existing update info and the update row was never tapped.
     */
    private AppVersionController mAppVersionController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // A non-null result means update info is already known, so no check is started here and
        // the label below is built from it.
        if (AppVersionController.getUpdateInfo() == null) {
            checkAppVersion();
        }
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initSetOnClick();
    }

    /***
     * 检查版本
     */
    private void checkAppVersion() {
        // One controller serves both the initial check and every tap on the update row, so
        // onDestroy has a single instance to release.
        if (mAppVersionController == null) {
            mAppVersionController = new AppVersionController(this, this, SettingActivity.class);
        }
        mAppVersionController.checkAppVersion();
    }

    private void initSetOnClick() {
        mAboutLayout.setOnClickListener(this);
        mUpdateLayout.setOnClickListener(this);
        mFeedBackLayout.setOnClickListener(this);
        mCheckBox_Notification.setOnClickListener(this);

        //版本更新
        if (AppVersionController.getUpdateInfo() != null && AppVersionController.getUpdateInfo().getValue().isUpdate()) {
            mUpdateText.setText(String.format(getString(R.string.str_update_version), AppVersionController.getUpdateInfo().getValue().getVersion()));
        } else {
            mUpdateText.setText(String.format(getString(R.string.str_last_version), AppVerUtils.getAppVersionName(this)));
        }
    }

    @Override
    public void onClick(View v) {
        // The logout text is not handled here, because its listener comes from the @OnClick
        // binding, not from initSetOnClick.
        switch (v.getId()) {
            case R.id.about_layout:
                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.app_setting:
                //判断是否可更新版本
                checkAppVersion();
                break;
            case R.id.feed_back_layout:
                Intent i = new Intent(SettingActivity.this, FeedBackActivity.class);
                startActivity(i);
                break;
            case R.id.chk_notification:
                // Only calls NotificationUtils; the checkbox is brought back in line with the real
                // setting in onResume.
                NotificationUtils.changeNoticationSettingState(SettingActivity.this);
                break;
        }
    }

    @OnClick(R.id.text_login_out)
    public void onLoginOutClick() {
        doLogout();
    }

    private void doLogout() {
        // The response handler logs out locally on every outcome, so the user is logged out even
        // when the request fails or the network is down.
        FSNetTask.doLogOut(TAG, new LogoutResponse());
    }

    private void logoutResult() throws Exception {
        LogoutUtils.doLogout();
    }

    /**
     * All four callbacks do the same thing: run LogoutUtils.doLogout and print any exception it
     * throws, without telling the user.
     */
    private class LogoutResponse implements IFSResponse<LogOutModel> {

        @Override
        public void onException(LogOutModel logOutModel) {
            try {
                logoutResult();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(LogOutModel resultInfo) {
            try {
                logoutResult();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNetWorkError() {
            try {
                logoutResult();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServerError() {
            try {
                logoutResult();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAppVersionController != null) {
            mAppVersionController.onDestroy();
        }
    }

    private void setNotificationState() {
        boolean result = NotificationUtils.isNotificationEnabled(SettingActivity.this);
        mCheckBox_Notification.setChecked(result);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after the user changes notification
        // settings elsewhere, so the box shows NotificationUtils.isNotificationEnabled rather than
        // the state the tap toggled.
        setNotificationState();
    }

    @Override
    public void startUpdate() {
        mAppVersionController.startUpdate();
    }
}
