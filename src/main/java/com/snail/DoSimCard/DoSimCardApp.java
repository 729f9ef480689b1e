/*
 * Application class that installs MultiDex in attachBaseContext. Its onCreate runs
 * AppInitManager's initializer before initializing the real_audio_native instance that getRAN
 * hands out. initLog points LogUtils, VolleyLog and Logger at one DoSimLog. exit clears
 * Constant.APP_IMAGE_PARENT_PATH before AppManager shuts the app down. A plain flag records
 * whether a picture is being shown.
 */
package com.snail.DoSimCard;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.android.volley.VolleyLog;
import com.snail.DoSimCard.config.Constant;
import com.snail.DoSimCard.manager.AppInitManager;
import com.snail.DoSimCard.manager.AppManager;
import com.snail.DoSimCard.utils.DoSimLog;
import com.snail.DoSimCard.utils.FileUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.real_audio.real_audio_native;
import com.tortetro.fastdev.FastDevApplication;
import com.tortetro.fastdev.util.LogUtils;

/**
 * Application
 */
public class DoSimCardApp extends FastDevApplication {

    /**
     * Compared case-insensitively with running process names in isAppProcess.
     */
    private static final String APP_PROCESS_NAME = "com.snail.DoSimCard";
    private static final String TAG = DoSimCardApp.class.getSimpleName() + " Application";
    //是否正在展示图片
    private boolean isShowingPic;
    //科大讯飞 数据
    private real_audio_native ranInstance = new real_audio_native();
    /**
     * Authorization key passed as the first IO_Init argument.
     */
    private final String AUTHO_KEY = "YOUR_AUDIO_AUTH_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        // 应用初始化
        AppInitManager.getInstance().appInit(this);
        //科大讯飞语音

        //IO_Init(授权码，应用实例对象，wav存放目录，是否使用关键字搜索)
        ranInstance.IO_Init(AUTHO_KEY, this, Constant.APP_AUDIO_WK_PATH, true);

    }

    public real_audio_native getRAN() {
        return ranInstance;
    }

    //该进程是否是APP进程
    public boolean isAppProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // A match needs both the current pid and this exact name, so any other process of the app,
        // such as one with a ":"-suffixed name, returns false.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid && appProcess.processName.equalsIgnoreCase(APP_PROCESS_NAME)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes from secondary dex files can be loaded by the time
        // initialization code touches them.
        MultiDex.install(this);
    }

    /**
     * 退出应用
     */
    public void exit() {
        //清除所有下载的蘑菇丁的用于展示的图片
        FileUtils.clearDirectory(Constant.APP_IMAGE_PARENT_PATH);
        // AppManager 退出应用
        AppManager.getAppManager().AppExit(this);
    }

    /**
     * 初始化日志
     */
    @Override
    public void initLog() {
        // Built with BuildConfig.LOG_FILE_ENABLE as its second argument. This one instance is
        // shared by the three loggers below, so all of them write through the same object.
        DoSimLog doSimLog = new DoSimLog(false, BuildConfig.LOG_FILE_ENABLE);
        doSimLog.setLogFileNum(5000);
        LogUtils.setLog(doSimLog);
        VolleyLog.setLog(doSimLog);
        Logger.setLog(doSimLog);
    }

    //是否正在展示图片
    public boolean isShowingPic() {
        return isShowingPic;
    }

    //设置是否正在展示图片
    public void setShowingPic(boolean isShowingPic) {
        this.isShowingPic = isShowingPic;
    }
}
