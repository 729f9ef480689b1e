/*
 * Static shortcuts to the application's Resources. Every method asks
 * FastDevApplication.getContext() for Resources on each call and returns the lookup result
 * unchanged. An id-based lookup with an unknown id raises Resources.NotFoundException from the
 * framework.
 */
package com.tortetro.fastdev.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.tortetro.fastdev.FastDevApplication;

/**
 * 提供了res/values的资源获取
 * <p>ResUtil</p>
 */
public class ResUtil {

    public static int getColor(int id){
        return FastDevApplication.getContext().getResources().getColor(id);
    }

    public static String getString(int id){
        return FastDevApplication.getContext().getResources().getString(id);
    }

    /**
     * Formats the string resource using objects as String.format arguments; for example, "%1$d
     * items" with 3 gives "3 items".
     */
    public static String getString(int id, Object... objects){
        return FastDevApplication.getContext().getResources().getString(id, objects);
    }

    public static Drawable getDrawable(int id){
        return FastDevApplication.getContext().getResources().getDrawable(id);
    }

    /**
     * Truncates the pixel size: 10.6 px gives 10, and 0.3 px gives 0.
     */
    public static int getDimensionPixelOffset(int id) {
        return FastDevApplication.getContext().getResources().getDimensionPixelOffset(id);
    }

    /**
     * Rounds instead, and a non-zero dimension never becomes 0: 10.6 px gives 11, and 0.3 px gives
     * 1.
     */
    public static int getDimensionPixelSize(int id) {
        return FastDevApplication.getContext().getResources().getDimensionPixelSize(id);
    }

    public static Resources getResources(){
        return FastDevApplication.getContext().getResources();
    }

    /**
     * Returns the raw float pixel value scaled by the display metrics, with no rounding.
     */
    public static float getDimension(int id){
        return FastDevApplication.getContext().getResources().getDimension(id);
    }

    public static DisplayMetrics getDisplayMetrics(){
        return FastDevApplication.getContext().getResources().getDisplayMetrics();
    }

    public static String[] getStringArray(int id) {
        return FastDevApplication.getContext().getResources().getStringArray(id);
    }

    public static String getResourceName(int id) {
        return FastDevApplication.getContext().getResources().getResourceName(id);
    }

    /**
     * Returns 0 rather than throwing when no resource matches the name and type.
     */
    public static int getIdentifier(String name, String defType, String defPackage) {
        return FastDevApplication.getContext().getResources().getIdentifier(name, defType, defPackage);
    }
}
