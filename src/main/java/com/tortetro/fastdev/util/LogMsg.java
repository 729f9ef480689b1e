package com.tortetro.fastdev.util;

/**
 * Prefixes a log message with the code that logged it.
 */
public class LogMsg {

    /**
     * Must be called directly from the public log method: [0] is this method, [1] the log method,
     * [2] its caller. Gives "com.x.Foo.bar(Foo.java:12): msg".
     */
    public static String buildMessage(String msg) {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        return caller.getClassName() + "." + caller.getMethodName() + "(" + caller.getFileName() + ":"
                + caller.getLineNumber() + "): " + msg;
    }
}
