package com.cyrorel.utils;

import android.app.AlertDialog;
import android.content.Context;

public class AlertUtil {

    /**
     * A plain message box with one button that closes it.
     */
    public static void show(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
