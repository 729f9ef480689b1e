/*
 * Logs a throwable at error level, with its stack trace, under the class's simple name; a null
 * message shows as "null".
 */
package com.renletro.logging;

import android.util.Log;

public class Logger2 {

    public static void logError(Class<?> cls, Throwable t) {
        Log.e(cls.getSimpleName(), String.valueOf(t.getMessage()), t);
    }
}
