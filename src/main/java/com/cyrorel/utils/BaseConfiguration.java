/*
 * Wraps the SharedPreferences returned by the subclass's getSharedPreferences, fetched once in the
 * constructor. Each getter reads straight from it, and each put opens an editor for one key and
 * saves it through save.
 */
package com.cyrorel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value settings in the SharedPreferences file a subclass chooses. The boolean of each put
 * says whether to write at once (commit) or in the background (apply).
 */
public abstract class BaseConfiguration {
    private final SharedPreferences preferences;

    public BaseConfiguration(Context context) {
        // The abstract method runs during this constructor, before the subclass's own fields are
        // set, so its implementation cannot rely on them.
        preferences = getSharedPreferences(context);
    }

    protected abstract SharedPreferences getSharedPreferences(Context context);

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value, boolean commit) {
        save(preferences.edit().putString(key, value), commit);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value, boolean commit) {
        save(preferences.edit().putInt(key, value), commit);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value, boolean commit) {
        save(preferences.edit().putBoolean(key, value), commit);
    }

    private void save(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            // commit blocks and returns whether the write succeeded, a result that is ignored
            // here; apply changes memory at once and writes to disk later.
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
