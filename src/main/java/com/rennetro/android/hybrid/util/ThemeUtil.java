/*
 * Reads the first attribute in resId from the context's theme as a color, defaulting to black,
 * then recycles the TypedArray.
 */
package com.rennetro.android.hybrid.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

public class ThemeUtil {

    public static int getThemeColor(Context context, int[] resId) {
        TypedArray typedArray = context.obtainStyledAttributes(resId);
        int color = typedArray.getColor(0, Color.BLACK);
        typedArray.recycle();
        return color;
    }
}
