package com.snail.DoSimCard.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px conversion, with the caller's context or the system's display metrics.
 */
public class DimensionUtil {

    public static int dp2px(Context context, int dp) {
        return PixelFormat.formatDipToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
