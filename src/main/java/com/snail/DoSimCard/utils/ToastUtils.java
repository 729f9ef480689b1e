/*
 * Shows short or long toasts from a string resource id or literal text, using the application
 * context so callers need no Context of their own.
 */
package com.snail.DoSimCard.utils;

import android.widget.Toast;

import com.snail.DoSimCard.DoSimCardApp;

public class ToastUtils
{
    private ToastUtils()
    {

    }

    public static void showShort(int resId)
    {
        // Each of these calls must run on a thread with a Looper, normally the main thread.
        Toast.makeText(DoSimCardApp.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String msg)
    {
        Toast.makeText(DoSimCardApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(int resId)
    {
        Toast.makeText(DoSimCardApp.getContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showLong(String msg)
    {
        Toast.makeText(DoSimCardApp.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
