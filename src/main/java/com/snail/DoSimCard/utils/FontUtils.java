/*
 * Loads the DIN regular font from the app's assets, building a new Typeface on every call.
 */
package com.snail.DoSimCard.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    public static Typeface getDINFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Regular.otf");
    }
}
