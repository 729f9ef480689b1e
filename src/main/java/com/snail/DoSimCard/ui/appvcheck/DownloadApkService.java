/*
 * Downloads an APK through the system DownloadManager and opens the package installer when the
 * download is done. onStartCommand reads the URL, version name and expected size from the intent,
 * registers a completion receiver and an observer on the download provider, then calls
 * startDownload. startDownload installs an already-downloaded file of the right size, or sends the
 * user to settings when the Downloads provider is disabled. Otherwise it enqueues a request and
 * records its id in a static map keyed by the URL's hash. Observer changes flow through updateView
 * into ProgressHandler, which posts AppUpdateProgressEvent percentages on EventBus. The completion
 * broadcast resolves the file path, starts the installer and stops the service.
 */
package com.snail.DoSimCard.ui.appvcheck;

import android.app.DownloadManager;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.MimeTypeMap;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.config.Constant;
import com.snail.DoSimCard.event.AppUpdateProgressEvent;
import com.snail.DoSimCard.utils.FileUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownloadApkService extends Service {

  private String url;
  private String versionName;
  private String md5;
  private static final String TAG = DownloadApkService.class.getSimpleName();

  public static final String EXTRA_URL = "EXTRA_URL";
  public static final String EXTRA_VERSION_NAME = "EXTRA_VERSION_NAME";
  public static final String EXTRA_MD5 = "EXTRA_MD5";
  public static final String EXTRA_SIZE = "EXTRA_SIZE";
  /**
   * Maps url.hashCode() to the enqueued download id, so the same URL is not enqueued twice while
   * the service lives; onDestroy clears it.
   */
  private static final SparseArray<Long> taskMap = new SparseArray<Long>();
  /**
   * Expected APK size in bytes from EXTRA_SIZE, 0 when absent; compared byte-for-byte against a
   * cached file.
   */
  private long mFileSize;
  private long mDownloadId;
  private ProgressHandler mProgressHandler;
  private BroadcastReceiver receiver;
  private DownloadChangeObserver mDownloadChangeObserver;

  private DownloadManagerPro mDownloadManagerPro;

  @Nullable @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // Extras are read only when the intent has an action; otherwise the previous url, version and
    // size are reused.
    if (intent != null && intent.getAction() != null) {
      url = intent.getStringExtra(EXTRA_URL);
      versionName = intent.getStringExtra(EXTRA_VERSION_NAME);
      mFileSize = intent.getLongExtra(EXTRA_SIZE, 0);
    }
    // Registrations from an earlier start are removed first so repeated starts do not stack
    // receivers and observers.
    if (receiver != null) {
      unregisterReceiver(receiver);
      getContentResolver().unregisterContentObserver(mDownloadChangeObserver);
    }
    //注册下载广播
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        //这里可以取得下载的id，这样就可以知道哪个文件下载完成了。适用与多个下载任务的监听
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManagerPro mDownloadManagerPro = new DownloadManagerPro(dm);
        String path = mDownloadManagerPro.getFileName(id);
        Log.d(TAG, "path = " + path);
        // With no file path there is nothing to install, so the service just stops.
        if (TextUtils.isEmpty(path)) {
          stopSelf();
          return;
        }
        ToastUtils.showLong(R.string.download_success);
        //安装新的应用
        installApk(path);
        stopSelf();
      }
    };
    // The observer takes mProgressHandler as it is at this moment; on the first start that is
    // still null, because startDownload creates it afterwards.
    mDownloadChangeObserver = new DownloadChangeObserver();
    //注册广播接收下载完成后intent
    registerReceiver(receiver, new IntentFilter(
      DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    //动态注册下载变化监听
    getContentResolver().registerContentObserver(DownloadManagerPro.CONTENT_URI,
            true, mDownloadChangeObserver);
    startDownload();
    // START_REDELIVER_INTENT makes the system deliver the same intent again if the service is
    // restarted.
    return Service.START_REDELIVER_INTENT;
  }

  @Override public void onDestroy() {
    // Clearing the map lets a later start enqueue the same URL again.
    taskMap.clear();
    unregisterReceiver(receiver);
    getContentResolver().unregisterContentObserver(mDownloadChangeObserver);
    if (mProgressHandler != null) mProgressHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }


  private void startDownload() {
    if (TextUtils.isEmpty(url)) {
      stopSelf();
      return;
    }
    // The URL's hash serves as both the map key and the cached file name, e.g. "<hash>.apk".
    int taskKey = url.hashCode();
    // A lookup default of -1 means this URL has no queued download yet.
    if (taskMap.size() == 0 || taskMap.get(taskKey, -1L) == -1) {
      File file = new File(Constant.APP_DOWNLOADS_OTHERS_PATH, taskKey + ".apk");
      // A cached file is reused only when its length equals mFileSize exactly. If mFileSize is 0,
      // only an empty file matches; installApk ignores empty files, so the service just stops.
      if (file.exists() && isFileSizeNormal(file)) {
        installApk(file.getAbsolutePath());
        stopSelf();
        return;
      }
      int downloadState = 2;//获取失败时按禁用处理
      try {
        downloadState = getPackageManager()
                .getApplicationEnabledSetting("com.android.providers.downloads");
      } catch (IllegalArgumentException e) {
      }
      // Any of the three disabled states, including the fallback value when the lookup throws,
      // sends the user to settings instead of downloading.
      if (downloadState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
              || downloadState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
              || downloadState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
        try {
          //跳到下载管理的应用详情页
          Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.setData(Uri.parse("package:com.android.providers.downloads"));
          startActivity(intent);
        } catch (ActivityNotFoundException e) {
          //找不到对应activity，则进入应用管理列表
          Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        }
        stopSelf();
      } else {//下载管理功能可用
        //调用系统下载
        DownloadManager mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        mDownloadManagerPro = new DownloadManagerPro(mDownloadManager);
        // Created on the service's main thread, so progress handling runs there.
        mProgressHandler = new ProgressHandler();
        Uri resource = Uri.parse(url.trim());
        DownloadManager.Request request = new DownloadManager.Request(resource);
        //设置文件类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setDestinationInExternalPublicDir("/dosimcard/donwloads/others/", url.hashCode() + ".apk");
        // The notification title is the app name followed directly by the version name.
        String titile = TextUtils.concat(getString(R.string.app_name), versionName).toString();
        request.setTitle(titile);
        //通知栏可见，下载完成后仍显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //在wifi与移动网络下都可以下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        //不在漫游后下载
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        request.setMimeType(mimeString);
        try {
          // The id is kept for progress queries, and the URL is marked as queued only after
          // enqueue succeeds.
          mDownloadId = mDownloadManager.enqueue(request);
          taskMap.put(taskKey, mDownloadId);
        } catch (SecurityException e) {
          Log.e(TAG, "enqueue download failed", e);
          ToastUtils.showLong(R.string.download_err);
          stopSelf();
        }
      }
    } else {
      // An already-queued URL starts nothing new, and the service keeps running.
      Log.w(TAG, "the download task already in queue!");
    }
  }

  public void installApk(String path) {
    File apkFile = new File(path);
    // Only an existing, non-empty regular file is handed to the installer; anything else is
    // skipped silently.
    if (apkFile != null && apkFile.exists() && apkFile.isFile() && apkFile.length() > 0) {
      Intent i = new Intent("android.intent.action.VIEW");
      i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(i);
    }
  }

  private boolean isFileSizeNormal(File file) {
    Log.d(TAG, "fileSize = " + file.length());
    return (file.length()) == mFileSize;
  }

  class DownloadChangeObserver extends ContentObserver {

    public DownloadChangeObserver() {
      super(mProgressHandler);
    }

    @Override
    public void onChange(boolean selfChange) {
      updateView();
    }
  }

  public void updateView() {
    if (mDownloadManagerPro == null || mProgressHandler == null) {
      return;
    }
    // As read by ProgressHandler, index 0 is the downloaded bytes, 1 the total bytes and 2 the
    // status, which is boxed into obj.
    int[] bytesAndStatus = mDownloadManagerPro.getBytesAndStatus(mDownloadId);
    mProgressHandler.sendMessage(mProgressHandler.obtainMessage(0, bytesAndStatus[0],
            bytesAndStatus[1], bytesAndStatus[2]));
  }

  private class ProgressHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 0) {
        //直接更新progress界面
        //msg.arg1;  已经下载文件大小
        //msg.arg2;  文件总大小
        //msg.obj;   当前下载状态
        int mDownloadState = (Integer) msg.obj;
        if (isDownloading(mDownloadState)) {
          EventBus.getDefault().post(new AppUpdateProgressEvent(0));
          // A negative total means the size is not known yet, so 0 percent is posted.
          if (msg.arg2 < 0) {
            EventBus.getDefault().post(new AppUpdateProgressEvent(0));
          } else {
            EventBus.getDefault().post(new AppUpdateProgressEvent(getNotiPercent(msg.arg1, msg.arg2)));
          }
        } else if (mDownloadState == DownloadManager.STATUS_FAILED) {
          ToastUtils.showLong(R.string.download_err);
          // On failure the partial file is deleted by the name the download manager reports.
          FileUtils.deleteFile(mDownloadManagerPro.getFileName(mDownloadId));
        } else if (mDownloadState == DownloadManager.STATUS_SUCCESSFUL) {
          EventBus.getDefault().post(new AppUpdateProgressEvent(100));
        }
      }
    }
  }

  /**
   * Truncates toward zero: 512 of 2048 gives 25, and 2047 of 2048 gives 99. More bytes than the
   * total gives 100, and any non-positive input gives 0.
   */
  public static int getNotiPercent(long currentBytes, long totalBytes) {
    if (currentBytes > 0 && totalBytes > 0) {
      if (currentBytes > totalBytes) {
        return 100;
      } else {
        return (int) ((currentBytes / (double) totalBytes) * 100.0);
      }
    }
    return 0;
  }

  /**
   * Pending, running and paused all count as an unfinished download that still reports progress.
   */
  public static boolean isDownloading(final int status) {
    return (status == DownloadManager.STATUS_RUNNING
            || status == DownloadManager.STATUS_PAUSED
            || status == DownloadManager.STATUS_PENDING);
  }
}
