/*
 * Adds file logging on top of the inherited logger: each of the 30 level overrides first calls the
 * matching superclass method with the same arguments, then, when file logging was turned on at
 * construction, queues a record to a DoSimLogFile with the app id, a level string ("verbose",
 * "info", "debug", "warn", "error" or "wtf"), a tag, a message and an optional Throwable. All
 * constructors chain to the four-argument one, so the no-argument form ends up with logging on,
 * file logging on, the default tag and the default app id.
 */
package com.snail.DoSimCard.utils;

import com.tortetro.fastdev.util.DefaultLog;

public class DoSimLog extends DefaultLog {

    /**
     * Default tag passed up to the superclass by the constructors that take no tag.
     */
    private static final String TAG = "DoSimCard";
    /**
     * App id put into every file record unless the four-argument constructor is given another.
     */
    private static final String APPID = "1988";

    /**
     * First argument of every queued file record; set once in the constructor.
     */
    private String mAppId;

    /**
     * Null when file logging is off; every override checks it before writing, so a null here means
     * console-only logging rather than a failure.
     */
    private DoSimLogFile mDoSimLogFile;

    // 默认的log日志文件数
    public static final int LOGNUM = 5000;
    /**
     * Fixed at construction; changing it later would not create or drop mDoSimLogFile, which is
     * what actually decides whether records reach the file.
     */
    private boolean mLogFileEnable = false;

    public DoSimLog() {
        this(TAG);
    }

    public DoSimLog(String tag) {
        this(true, tag);
    }

    /**
     * 构造函数
     *
     * @param tag 当前log   tag
     */
    public DoSimLog(boolean logEnable, String tag) {
        this(logEnable, true, tag);
    }

    public DoSimLog(boolean logEnable, boolean logFileEnable) {
        this(logEnable, logFileEnable, TAG);
    }

    public DoSimLog(boolean logEnable, boolean logFileEnable, String tag) {
        this(logEnable, logFileEnable, tag, APPID);
    }

    /**
     * Only this constructor creates the DoSimLogFile, and each DoSimLogFile starts its own writer
     * thread, so every instance built with file logging on owns a separate background thread.
     */
    public DoSimLog(boolean logEnable, boolean logFileEnable, String tag, String appId) {
        super(logEnable, tag);
        mLogFileEnable = logFileEnable;
        mAppId = appId;
        if (mLogFileEnable) {
            mDoSimLogFile = new DoSimLogFile();
        }
    }

    public boolean isLogFileEnable() {
        return mLogFileEnable;
    }

    /**
     * 设置log的总数
     */
    public void setLogFileNum(int num) {
        // Silently does nothing when file logging is off; otherwise the new count is queued behind
        // any records already waiting.
        if (mDoSimLogFile != null) {
            mDoSimLogFile.setLogFileNum(num);
        }
    }

    /**
     * Calls without a tag write the inherited mTag into the file record; the superclass is called
     * first, so if it throws, the file write is skipped.
     */
    @Override
    public void v(String msg) {
        super.v(msg);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "verbose", mTag, msg, null);
        }
    }

    @Override
    public void v(String tag, String msg) {
        super.v(tag, msg);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "verbose", tag, msg, null);
        }
    }

    @Override
    public void v(Throwable tr) {
        // When only a Throwable is given, the file record gets the fixed message "Throwable" and
        // the exception itself.
        super.v(tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "verbose", mTag, "Throwable", tr);
        }
    }

    @Override
    public void v(String msg, Throwable tr) {
        super.v(msg, tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "verbose", mTag, msg, tr);
        }
    }

    /**
     * An explicit tag goes to the file record unchanged, in place of mTag.
     */
    @Override
    public void v(String tag, String msg, Throwable tr) {
        super.v(tag, msg, tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "verbose", tag, msg, tr);
        }
    }
    //info
    @Override
    public void i(String msg) {
        // Same pattern as the verbose group with level "info": superclass first, then a queued
        // file record when mDoSimLogFile exists.
        super.i(msg);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "info", mTag, msg, null);
        }
    }

    @Override
    public void i(String tag, String msg) {
        super.i(tag, msg);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "info", tag, msg, null);
        }
    }

    @Override
    public void i(Throwable tr) {
        super.i(tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "info", mTag, "Throwable", tr);
        }
    }

    @Override
    public void i(String msg, Throwable tr) {
        super.i(msg, tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "info", mTag, msg, tr);
        }
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        super.i(tag, msg, tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "info", tag, msg, tr);
        }
    }
    //debug
    @Override
    public void d(String msg) {
        // Debug group; identical flow to the others, with level string "debug".
        super.d(msg);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "debug", mTag, msg, null);
        }
    }

    @Override
    public void d(String tag, String msg) {
        super.d(tag, msg);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "debug", tag, msg, null);
        }
    }

    @Override
    public void d(Throwable tr) {
        super.d(tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "debug", mTag, "Throwable", tr);
        }
    }

    @Override
    public void d(String msg, Throwable tr) {
        super.d(msg, tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "debug", mTag, msg, tr);
        }
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        super.d(tag, msg, tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "debug", tag, msg, tr);
        }
    }
    //warn
    @Override
    public void w(String msg) {
        // Warn group; level string "warn" in the file record.
        super.w(msg);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "warn", mTag, msg, null);
        }
    }

    @Override
    public void w(String tag, String msg) {
        super.w(tag, msg);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "warn", tag, msg, null);
        }
    }

    @Override
    public void w(Throwable tr) {
        super.w(tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "warn", mTag, "Throwable", tr);
        }
    }

    @Override
    public void w(String msg, Throwable tr) {
        super.w(msg, tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "warn", mTag, msg, tr);
        }
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        super.w(tag, msg, tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "warn", tag, msg, tr);
        }
    }

    //error
    @Override
    public void e(String msg) {
        // Error group; level string "error" in the file record.
        super.e(msg);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "error", mTag, msg, null);
        }
    }

    @Override
    public void e(String tag, String msg) {
        super.e(tag, msg);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "error", tag, msg, null);
        }
    }

    @Override
    public void e(Throwable tr) {
        super.e(tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "error", mTag, "Throwable", tr);
        }
    }

    @Override
    public void e(String msg, Throwable tr) {
        super.e(msg, tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "error", mTag, msg, tr);
        }
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        super.e(tag, msg, tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "error", tag, msg, tr);
        }
    }

    //wtf
    @Override
    public void wtf(String msg) {
        // Wtf group; level string "wtf", with "Throwable" again used as the message when only an
        // exception is passed.
        super.wtf(msg);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "wtf", mTag, msg, null);
        }
    }

    @Override
    public void wtf(String tag, String msg) {
        super.wtf(tag, msg);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "wtf", tag, msg, null);
        }
    }

    @Override
    public void wtf(Throwable tr) {
        super.wtf(tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "wtf", mTag, "Throwable", tr);
        }
    }

    @Override
    public void wtf(String msg, Throwable tr) {
        super.wtf(msg, tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "wtf", mTag, msg, tr);
        }
    }

    @Override
    public void wtf(String tag, String msg, Throwable tr) {
        super.wtf(tag, msg, tr);
        if (mDoSimLogFile != null) {
            mDoSimLogFile.logFile(mAppId, "wtf", tag, msg, tr);
        }
    }


}
