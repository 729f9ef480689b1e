/*
 * Runs the app's start-up work in stages that callers invoke separately. appInit does immediate
 * setup in the main process. appDelayInit handles SDK, directory, location and billing setup, and
 * appAsyncInit moves cache, network and statistics work onto a background thread.
 * appInitForLoginState starts push for a logged-in user. The stages share no state; each only
 * calls other managers and libraries.
 */
package com.snail.DoSimCard.manager;

import android.app.Application;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.config.Constant;
import com.snail.DoSimCard.config.DirConfig;
import com.snail.DoSimCard.utils.CityCzCache;
import com.snail.DoSimCard.utils.FileUtils;
import com.snail.statistics.SnailStatistics;
import com.cyrorel.cashier.BillingService;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class AppInitManager {

    private static volatile AppInitManager ourInstance;

    /**
     * Lazy singleton without locking; the first caller creates the instance.
     */
    public static AppInitManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new AppInitManager();
        }
        return ourInstance;
    }

    private AppInitManager() {
    }

    public void appInit(Application application) {
        // Does nothing unless isAppProcess reports the app's own process, so directories and
        // analytics are set up only there.
        if (!((DoSimCardApp) DoSimCardApp.getContext()).isAppProcess()) {
            return;
        }
        checkAppPath();
        initTcAgent();
        initUmeng();
    }

    private void initTcAgent() {
        // Agent logging is turned off before init, and uncaught-exception reporting is switched on
        // after it.
        TCAgent.LOG_ON = false;
        TCAgent.init(DoSimCardApp.getContext());
        TCAgent.setReportUncaughtExceptions(true);
    }

    private void initUmeng() {
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setDebugMode(false);
    }

    /**
     * Creates the download, image and audio directories up front so later file writes find them
     * present.
     */
    private void checkAppPath() {
        FileUtils.checkAndCreateDir(new File(Constant.APP_DOWNLOADS_IMAGE_PARENT_PATH));//App下载目录 - 图片
        FileUtils.checkAndCreateDir(new File(Constant.APP_DOWNLOADS_OTHERS_PATH));//App下载目录 - 其他
        FileUtils.checkAndCreateDir(new File(Constant.APP_IMAGE_PARENT_PATH));
        FileUtils.checkAndCreateDir(new File(Constant.APP_AUDIO_WK_PATH));
    }

    public void appDelayInit() {
        // 初始化SDK
        SdkInitManager.getInstance().init();
        initYishuDir();
        LocationManager.getInstance().requestLocation();
        initCyroRel();
    }

    public void initYishuDir() {
        FileUtils.checkAndCreateDir(new File(DirConfig.YISHU_DIRECTORY));
    }

    public void appAsyncInit() {
        // 开启子线程初始化
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 加载地市归属缓存
                CityCzCache.getInstance().init();
                // 初始化网络管理
                NetworkManager.getInstance().init();
                // 统计初始化并提交数据
                SnailStatistics.setLogOpen(false);
                SnailStatistics.commitAllData(DoSimCardApp.getContext());
            }
        }).start();
    }

    public void appInitForLoginState() {
        AppPushManager.getInstance().startGeTuiPush();
    }

    public void initCyroRel() {
        BillingService.setLogOpen(true);
    }
}
