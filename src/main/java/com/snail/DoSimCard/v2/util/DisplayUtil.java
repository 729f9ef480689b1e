/*
 * Returns the default display through the application context's window service, so no caller needs
 * a Context.
 */
package com.snail.DoSimCard.v2.util;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.snail.DoSimCard.DoSimCardApp;

public class DisplayUtil {
    public static Display getDisplay() {
        return ((WindowManager) DoSimCardApp.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
}
