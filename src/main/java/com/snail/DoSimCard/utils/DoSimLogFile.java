/*
 * Moves file writes off the caller's thread: each instance starts a HandlerThread in its
 * constructor, and logFile and setLogFileNum only post messages to it. The handler runs them one
 * at a time in the order posted, calling the LogFile library to save a record or to change its
 * count.
 */
package com.snail.DoSimCard.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tortetro.appcenter.sdk.snaillog.LogFile;

public class DoSimLogFile {

    //写log到文件的handler 消息号
    private static final int MSG_SAVE_FILE      = 1;
    private static final int MSG_SET_LOG_NUM    = 2;

    private Handler          mHandler;
    /**
     * Started in the constructor and never stopped here; its looper drives mHandler.
     */
    private HandlerThread    mHandlerThread     = new HandlerThread("log_file");

    public DoSimLogFile() {
        mHandlerThread.start();
        // Runs on the background thread; unknown message codes are ignored.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SAVE_FILE:
                        saveFile((LogInfo)msg.obj);
                        break;
                    case MSG_SET_LOG_NUM:
                        LogFile.setLogNum(msg.arg1);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 设置log的总数
     */
    public void setLogFileNum(int num) {
        // Going through the same queue means the new count applies only after every record posted
        // earlier has been saved.
        Message msg = mHandler.obtainMessage(MSG_SET_LOG_NUM);
        msg.arg1 = num;
        msg.sendToTarget();
    }

    public void logFile(String appId, String level, String tag, String msg, Throwable thr) {
        // Arguments are captured in a LogInfo so they can travel in msg.obj to the writer thread.
        LogInfo logInfo = new LogInfo(appId, level, tag, msg, thr);
        Message m = mHandler.obtainMessage(MSG_SAVE_FILE);
        m.obj = logInfo;
        m.sendToTarget();
    }

    private class LogInfo {
        String appId;
        String level;
        String tag;
        String msg;
        Throwable thr;
        public LogInfo(String appId,String level, String tag, String msg, Throwable thr) {
            this.appId = appId;
            this.level = level;
            this.tag = tag;
            this.msg = msg;
            this.thr = thr;
        }
    }

    private void saveFile(LogInfo logInfo) {
        LogFile.saveToFile(logInfo.appId, logInfo.level, logInfo.tag, logInfo.msg, logInfo.thr);
    }
}
