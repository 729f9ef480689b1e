/*
 * Static helpers that show a toast on the given context for a short or long time; sandboxShow
 * shows a short one only while the shared DataCache has its sandbox flag set.
 */
package com.cyrorel.cashier.utils;

import android.content.Context;
import android.widget.Toast;

import com.cyrorel.cashier.data.DataCache;

/**
 * Toasts. sandboxShow is for diagnostics and shows only in sandbox mode.
 */
public class T {

    public static void shortShow(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void longShow(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void sandboxShow(Context context, String msg) {
        if (DataCache.getInstance().isSandbox) {
            shortShow(context, msg);
        }
    }
}
