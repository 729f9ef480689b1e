/*
 * Static logging facade that forwards to an ILog supplied through setLog. Every method is silently
 * a no-op until a logger is set. Each message first passes through LogMsg.buildMessage, except in
 * w(Throwable), which forwards the throwable alone. Overloads take a message, optionally a tag and
 * optionally a throwable; w has no tagged form.
 */
package com.snail.DoSimCard.utils;

import com.tortetro.fastdev.util.ILog;
import com.tortetro.fastdev.util.LogMsg;

/**
 * 此类描述的是：具体参见
 * <p/>
 * {@link ILog}
 */
public class Logger {

    private Logger() {
    }

    /**
     * Shared by all calls; replacing it with setLog redirects every later message, and setting
     * null turns logging off.
     */
    private static ILog sLog;

    public static void setLog(ILog log) {
        sLog = log;
    }

    public static void i(String msg) {
        // Checked on each call so logging before setLog, or after it is cleared, is dropped rather
        // than failing.
        if (sLog != null) {
            sLog.i(LogMsg.buildMessage(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (sLog != null) {
            sLog.i(tag, LogMsg.buildMessage(msg));
        }
    }

    public static void i(String msg, Throwable tr) {
        if (sLog != null) {
            sLog.i(LogMsg.buildMessage(msg), tr);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (sLog != null) {
            sLog.i(tag, LogMsg.buildMessage(msg), tr);
        }
    }

    public static void v(String msg) {
        if (sLog != null) {
            sLog.v(LogMsg.buildMessage(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (sLog != null) {
            sLog.v(tag, LogMsg.buildMessage(msg));
        }
    }

    public static void v(String msg, Throwable tr) {
        if (sLog != null) {
            sLog.v(LogMsg.buildMessage(msg), tr);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (sLog != null) {
            sLog.v(tag, LogMsg.buildMessage(msg), tr);
        }
    }

    public static void d(String msg) {
        if (sLog != null) {
            sLog.d(LogMsg.buildMessage(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (sLog != null) {
            sLog.d(tag, LogMsg.buildMessage(msg));
        }
    }

    public static void d(String msg, Throwable tr) {
        if (sLog != null) {
            sLog.d(LogMsg.buildMessage(msg), tr);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (sLog != null) {
            sLog.d(tag, LogMsg.buildMessage(msg), tr);
        }
    }

    public static void e(String msg) {
        if (sLog != null) {
            sLog.e(LogMsg.buildMessage(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sLog != null) {
            sLog.e(tag, LogMsg.buildMessage(msg));
        }
    }

    public static void e(String msg, Throwable tr) {
        if (sLog != null) {
            sLog.e(LogMsg.buildMessage(msg), tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sLog != null) {
            sLog.e(tag, LogMsg.buildMessage(msg), tr);
        }
    }

    public static void w(String msg) {
        if (sLog != null) {
            sLog.w(LogMsg.buildMessage(msg));
        }
    }

    public static void w(String msg, Throwable tr) {
        if (sLog != null) {
            sLog.w(LogMsg.buildMessage(msg), tr);
        }
    }

    public static void w(Throwable tr) {
        if (sLog != null) {
            // The throwable is passed without a built message, so nothing goes through LogMsg
            // here.
            sLog.w(tr);
        }
    }
}
