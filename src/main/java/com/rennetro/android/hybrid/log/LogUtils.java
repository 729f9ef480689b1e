package com.rennetro.android.hybrid.log;

import android.util.Log;

/**
 * All output is dropped while DEBUG is false; it starts as true.
 */
public class LogUtils {
    private static boolean DEBUG;

    private static String TAG;

    static {
        TAG = "SHWebLog";
        DEBUG = true;
    }

    /**
     * Customized Log settings
     *
     * @param debug Whether allow the SDK to print Log messages ?
     * @param tag   The Tag of Log.
     */
    public static void setDebug(boolean debug, String tag) {
        // Both fields are static, so this changes the tag and switch for every later call from
        // every class.
        DEBUG = debug;
        TAG = tag;
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    /**
     * Send a {@link Log#VERBOSE} log message.
     *
     * @param msg The message you would like logged.
     */
    public static void v(String msg) {
        if (DEBUG) {
            Log.v(TAG, buildMessage(msg));
        }
    }

    /**
     * Send a {@link Log#VERBOSE} log message and log the exception.
     *
     * @param msg The message you would like logged.
     * @param t   The exception you would like add to Log
     */
    public static void v(String msg, Throwable t) {
        if (DEBUG) {
            Log.v(TAG, buildMessage(msg), t);
        }
    }


    /**
     * Send a {@link Log#DEBUG} log message.
     *
     * @param msg The message you would like logged.
     */

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, buildMessage(msg));
        }
    }


    /**
     * Send a {@link Log#DEBUG} log message and log the exception.
     *
     * @param msg The message you would like logged.
     * @param t   The exception you would like add to Log
     */
    public static void d(String msg, Throwable t) {
        if (DEBUG) {
            Log.d(TAG, buildMessage(msg), t);
        }
    }


    /**
     * Send a {@link Log#INFO} log message.
     *
     * @param msg The message you would like logged.
     */
    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, buildMessage(msg));
        }
    }


    /**
     * The only method that uses the given tag instead of TAG.
     */
    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, buildMessage(msg));
        }
    }

    /**
     * Send a {@link Log#INFO} log message and log the exception.
     *
     * @param msg The message you would like logged.
     * @param t   The exception you would like add to Log
     */
    public static void i(String msg, Throwable t) {
        if (DEBUG) {
            Log.i(TAG, buildMessage(msg), t);
        }
    }

    /**
     * Send a {@link Log#ERROR} log message.
     *
     * @param msg The message you would like logged.
     */
    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, buildMessage(msg));
        }
    }



    /**
     * Send a {@link Log#WARN} log message.
     *
     * @param msg The message you would like logged.
     */
    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, buildMessage(msg));
        }
    }


    /**
     * Send a {@link Log#WARN} log message and log the exception.
     *
     * @param msg The message you would like logged.
     * @param t   An exception to log
     */
    public static void w(String msg, Throwable t) {
        if (DEBUG) {
            Log.w(TAG, buildMessage(msg), t);
        }
    }


    /**
     * Send a {@link Log#WARN} log message and log the exception.
     *
     * @param t An exception to log
     */
    public static void w(Throwable t) {
        if (DEBUG) {
            // Logs an empty message, so only the caller prefix and the stack trace appear.
            Log.w(TAG, buildMessage(""), t);
        }
    }

    /**
     * Send a {@link Log#ERROR} log message and log the exception.
     *
     * @param msg The message you would like logged.
     * @param t   An exception to log
     */
    public static void e(String msg, Throwable t) {
        if (DEBUG) {
            Log.e(TAG, buildMessage(msg), t);
        }
    }

    protected static String buildMessage(String msg) {
        // Index 2 is the code that called the public log method: [0] is buildMessage and [1] the
        // log method such as d(). Calling buildMessage from any other depth names the wrong
        // caller. Output looks like "com.x.Foo.bar(): msg".
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        return caller.getClassName() + "." + caller.getMethodName() + "(): " + msg;
    }

}
