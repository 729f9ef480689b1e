/*
 * Checks the server for a newer app version, shows an update dialog and hands the download to
 * DownloadApkService. checkAppVersion sends a request tagged with the activity's class name. On
 * success, the response is stored in the static sUpdateInfo and turned into a VersionHandler
 * message. The handler shows the small (optional) or big (forced) dialog, or reports that there is
 * no update, and does nothing once the activity is finishing or destroyed. startUpdate reads
 * sUpdateInfo, so it only acts after a successful check. onDestroy must be called from the
 * activity to drop pending messages and cancel the request.
 */
package com.snail.DoSimCard.ui.appvcheck;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.UpdateInfoModel;
import com.snail.DoSimCard.manager.AppManager;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.FSRequestHelper;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.fragment.dialog.SmallUpdateDialog;
import com.snail.DoSimCard.utils.DownloadUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;

import java.io.File;

/**
 * App版本更新检测的Helper类
 */
public class AppVersionController {
  /**
   * Time of the last forwarded download progress. It starts at 0, so the first progress call
   * always passes the one-second throttle.
   */
  private long mUpdateTime;
  /**
   * Activity class name, used as the network request tag for cancelAll and as the prefix of the
   * dialog fragment tags.
   */
  private String TAG;
  private FragmentActivity mContext;
  private VersionHandler mHandler = null;
  private IAppUpdate mAppUpdateCallback;
  private SmallUpdateDialog mSmallUpdateDialog;
  private SmallUpdateDialog mBigUpdateDialog;
  private AppUpdateCheckCallback mAppCheckUpdateCallback;
  private NotificationManager mNotificationManager;
  private Notification mProgressNotification;
  private Class mTargetClass;
  /**
   * Static, so the flag is shared by every controller in the process; it starts as true.
   */
  private static boolean sNeedCheck = true;
  /**
   * Last successful check result, static and shared across instances; startUpdate and both
   * progress methods read it.
   */
  private static UpdateInfoModel sUpdateInfo;

  public static boolean needCheckAppVersion() {
    return sNeedCheck;
  }

  /**
   * 设置是否需要检测版本升级
   *
   * @param needCheck 是否检查更新
   */
  public static void setNeedCheckAppVersion(boolean needCheck) {
    AppVersionController.sNeedCheck = needCheck;
  }


  public static UpdateInfoModel getUpdateInfo() {
    return sUpdateInfo;
  }


  public AppVersionController(FragmentActivity context, IAppUpdate appUpdate, Class targetClass) {
    this.mContext = context;
    this.TAG = context.getClass().getName();
    this.mTargetClass = targetClass;
    mHandler = new VersionHandler();
    mAppUpdateCallback = appUpdate;
  }

  public AppVersionController(FragmentActivity context, IAppUpdate appUpdate, Class targetClass,
      AppUpdateCheckCallback checkCallback) {
    this(context, appUpdate, targetClass);
    this.mAppCheckUpdateCallback = checkCallback;
  }

  /**
   * 从服务器检测是否需要升级
   */
  public void checkAppVersion() {
    FSNetTask.appCheckVersion(TAG, new AppCheckVersionResponse());
  }

  /**
   * A forceUpdate of exactly "0" gives the small, optional dialog. Any other value, such as "1",
   * gives the big forced dialog.
   */
  private void doUpdateThing(UpdateInfoModel updateInfo) {
    if (updateInfo.getValue().isUpdate()) {
      if (updateInfo.getValue().getForceUpdate().equals("0")) {
        // Going through mHandler runs the dialog code on the thread whose Looper the handler was
        // created with, where the controller was constructed.
        Message message = mHandler.obtainMessage(VersionHandler.HAS_NEW_VERSION);
        message.arg1 = 1;
        mHandler.sendMessage(message);
      } else {
        Message message = mHandler.obtainMessage(VersionHandler.HAS_NEW_VERSION_BIG);
        message.arg1 = 1;
        mHandler.sendMessage(message);
      }
    } else {
      mHandler.sendEmptyMessage(VersionHandler.NO_NEW_VERSION);
    }
  }

  /**
   * 升级
   */
  public void startUpdate() {

    // Without a stored check result or with an empty APK URL there is nothing to download, so the
    // call returns silently.
    if (sUpdateInfo == null || TextUtils.isEmpty(sUpdateInfo.getValue().getApkUrl())) {
      return;
    }

    //创建service
    Intent intent = new Intent(mContext, DownloadApkService.class);
    intent.putExtra(DownloadApkService.EXTRA_URL, sUpdateInfo.getValue().getApkUrl());
    intent.putExtra(DownloadApkService.EXTRA_VERSION_NAME, sUpdateInfo.getValue().getVersion());
    intent.putExtra(DownloadApkService.EXTRA_SIZE, sUpdateInfo.getValue().getSize());
    // DownloadApkService reads these extras only when the intent has a non-null action, so this
    // action must stay set.
    intent.setAction("DownLoadApk");
    mContext.startService(intent);
  }

  private void showSmallUpdateProgress(int progress) {
    // The small dialog gets progress only for a non-forced update, and the big one only for a
    // forced update, so at most one of the two is advanced. A progress of 0 is ignored.
    if (progress > 0 && mSmallUpdateDialog != null && sUpdateInfo != null && !UpdateInfoModel.isForceUpdate(sUpdateInfo.getValue())) {
      mSmallUpdateDialog.showTheButton(progress);
    }
  }

  private void showBigUpdateProgress(int progress) {
    if (progress > 0 && mBigUpdateDialog != null && sUpdateInfo != null && UpdateInfoModel.isForceUpdate(sUpdateInfo.getValue())) {
      mBigUpdateDialog.showTheButton(progress);
    }
  }


  /**
   * FragmentActivity 的onDestroy()里需要手动调用，否则会有内存泄漏
   */
  public void onDestroy() {
    if (mHandler != null) {
      // Dropping queued messages keeps the handler from showing dialogs after the activity is
      // gone; cancelAll then stops the in-flight check by its tag.
      mHandler.removeCallbacksAndMessages(null);
    }
    FSRequestHelper.cancelAll(TAG);
  }


  private class VersionHandler extends Handler {
    /**
     * Message codes for VersionHandler. UPDATE_VIEW_ON_MAIN carries an Integer percent in obj.
     */
    public static final int HAS_NEW_VERSION = 1;
    public static final int NO_NEW_VERSION = 0;
    public static final int HAS_NEW_VERSION_BIG = 2;
    public static final int UPDATE_VIEW_ON_MAIN = 3;
    public static final int CLEAR_NOTIFICATION = 4;

    @Override public void handleMessage(Message msg) {
      Logger.i(TAG, "VersionHandler.handleMessage");
      // isDestroyed exists only from API 17, so older devices check isFinishing alone. Either way,
      // no dialog is shown on a closing activity.
      if (mContext != null && ((Build.VERSION.SDK_INT >= 17 && mContext.isDestroyed()) || mContext.isFinishing())) {
        return;
      }
      switch (msg.what) {
        case HAS_NEW_VERSION:
          if (mAppCheckUpdateCallback != null) mAppCheckUpdateCallback.onSmallUpdate();
          // A new dialog is created for every message and kept in the field so later progress
          // updates reach it.
          mSmallUpdateDialog = SmallUpdateDialog.newInstance(mAppUpdateCallback);
          mSmallUpdateDialog.show(mContext.getSupportFragmentManager(), TAG + " SMALL");
          break;
        case HAS_NEW_VERSION_BIG:
          if (mAppCheckUpdateCallback != null) mAppCheckUpdateCallback.onBigUpdate();
          mBigUpdateDialog = SmallUpdateDialog.newInstance(mAppUpdateCallback);
          mBigUpdateDialog.show(mContext.getSupportFragmentManager(), TAG + " BIG");
          break;
        case NO_NEW_VERSION:
          if (mAppCheckUpdateCallback != null) {
            mAppCheckUpdateCallback.onNoUpdate();
          }
          break;
        case UPDATE_VIEW_ON_MAIN:
          int progress = (Integer) msg.obj;
          showBigUpdateProgress(progress);
          showSmallUpdateProgress(progress);
          //设置通知栏的进度
          mProgressNotification.contentView.setTextViewText(R.id.tv_progress, progress + "%");
          mProgressNotification.contentView.setProgressBar(R.id.pb_progress, 100, progress, false);
          // Notification id 1 is the same id that CLEAR_NOTIFICATION cancels.
          mNotificationManager.notify(1, mProgressNotification);
          break;
        case CLEAR_NOTIFICATION:
          if (mNotificationManager != null) {
            mNotificationManager.cancel(1);
            // Finishing all activities happens only inside the null check, when a notification
            // manager exists.
            AppManager.getAppManager().finishAllActivity();
          }
          break;
      }
    }
  }


  private class AppCheckVersionResponse implements IFSResponse<UpdateInfoModel> {
    @Override public void onException(UpdateInfoModel response) {
      // For error code "88888888" the server's own message is shown; any other code gets the
      // generic check-failed text.
      if (response.getCode().equals("88888888")) {
        ToastUtils.showShort(response.getMsg());
      } else {
        ToastUtils.showLong(R.string.str_check_update_failure);
      }
    }

    @Override public void onSuccess(UpdateInfoModel response) {
      // The response is stored before dispatching so that startUpdate, called later from a dialog,
      // finds the URL.
      sUpdateInfo = response;
      doUpdateThing(sUpdateInfo);
    }

    @Override public void onNetWorkError() {
      ToastUtils.showLong(R.string.network_not_available);
    }

    @Override public void onServerError() {
      ToastUtils.showLong(R.string.server_error);
    }
  }


  private class DownloadListener implements DownloadUtils.DownloadListener {
    private Context context;

    public DownloadListener(Context context) {
      this.context = context;
    }

    @Override
    public void downloading(final int progress) {
      // Throttles progress to about one message per second. For example, calls at 0 ms, 500 ms and
      // 1200 ms after the last send forward only the first and the last.
      if ((System.currentTimeMillis() - mUpdateTime) > 1000) {
        mUpdateTime = System.currentTimeMillis();
        Message msg = mHandler.obtainMessage(VersionHandler.UPDATE_VIEW_ON_MAIN);
        msg.obj = progress;
        mHandler.sendMessage(msg);
      }
    }

    @Override
    public void downloaded(File file) {
      // The toast is posted through mHandler so it runs on the handler's thread rather than the
      // caller's.
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          ToastUtils.showLong(R.string.download_success);
        }
      });
      // The clear message is queued before the installer starts; handling it cancels the
      // notification and may finish all activities.
      mHandler.sendEmptyMessage(VersionHandler.CLEAR_NOTIFICATION);
      Intent intent = new Intent();
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setAction(Intent.ACTION_VIEW);
      // The installer is opened with a plain file Uri and the APK MIME type.
      intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
      context.startActivity(intent);
    }

    @Override
    public void exception(Throwable t) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          ToastUtils.showLong(R.string.download_err);
        }
      });
      // Failure also clears the notification, exactly as a finished download does.
      mHandler.sendEmptyMessage(VersionHandler.CLEAR_NOTIFICATION);
    }
  }


  /**
   * Notified by VersionHandler just before the matching dialog is shown, or when no update exists.
   */
  public interface AppUpdateCheckCallback {
    void onNoUpdate();

    void onBigUpdate();

    void onSmallUpdate();
  }
}
