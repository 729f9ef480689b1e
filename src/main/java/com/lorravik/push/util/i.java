package com.lorravik.push.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push client's settings (SharedPreferences "mpush_shared"). Values are String, Integer, Long
 * or Boolean; a read gives the default, whose type says how the value is stored, when the key is
 * absent. No context is passed in: the application's is used.
 */
public class i {

    public static void a(String key, Object value) {
        SharedPreferences.Editor editor = preferences("mpush_shared").edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object b(String key, Object defValue) {
        SharedPreferences sp = preferences("mpush_shared");
        if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        return sp.getString(key, (String) defValue);
    }

    /**
     * The preferences file of that name, in the running application.
     */
    static SharedPreferences preferences(String file) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences(file, Context.MODE_PRIVATE);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
