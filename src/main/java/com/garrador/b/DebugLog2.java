/*
 * Logging entry points with empty bodies, so calls output nothing.
 */
package com.garrador.b;

public final class DebugLog2 {

    private static boolean enabled;

    public static void logInfo(String tag, String msgInfo) {
    }

    public static void logError(String tag, String msgInfo) {
    }
}
