package com.snail.DoSimCard.utils;

import android.content.Context;

/**
 * dp to px conversion.
 */
public class PixelFormat {

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 3 gives 30 px.
     */
    public static int formatDipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int formatDipToPx(Context context, int dip) {
        return formatDipToPx(context, (float) dip);
    }
}
