package com.cyrorel.utils;

import android.content.Context;
import android.content.res.Resources;

import com.cyrorel.os.MyEngine;

/**
 * Resource ids by name, looked up in the app's package with the context held by MyEngine.
 * An unknown name throws Resources.NotFoundException; callers catch it to fall back.
 */
public class ResUtil {

    public static int getResId(String name, String type) {
        Context context = MyEngine.getEngine().getContext();
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException(type + "/" + name);
        }
        return id;
    }

    public static String getString(String name) {
        return MyEngine.getEngine().getContext().getString(getResId(name, "string"));
    }

    public static int getStringId(String name) {
        return getResId(name, "string");
    }

    public static int getViewId(String name) {
        return getResId(name, "id");
    }

    public static int getLayoutId(String name) {
        return getResId(name, "layout");
    }

    public static int getDrawableId(String name) {
        return getResId(name, "drawable");
    }
}
