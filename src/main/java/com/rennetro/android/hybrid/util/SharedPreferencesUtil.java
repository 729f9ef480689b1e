/*
 * Wraps one private SharedPreferences file, named by xmlFileName, behind a lazily created
 * singleton. The typed getValue overloads read saved values directly. putValue, removeItem and
 * clearAllData only stage changes on one shared editor, and nothing is saved until applyValue or
 * commitValue runs.
 */
package com.rennetro.android.hybrid.util;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreferencesUtil {

    private static SharedPreferencesUtil sharedHelper = null;

    private SharedPreferences sharePre;

    private SharedPreferences.Editor editor;

    private String xmlFileName = "webapp";

    private Application app;

    /**
     * Double-checked locking creates the instance once, so the Application passed on later calls
     * is ignored.
     */
    public static SharedPreferencesUtil getInstance(Application app) {
        if (sharedHelper == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (sharedHelper == null) {
                    sharedHelper = new SharedPreferencesUtil(app);
                }
            }
        }
        return sharedHelper;
    }

    private SharedPreferencesUtil(Application app) {
        this.app = app;
        initParams();
    }

    private void initParams() {
        sharePre = this.app.getSharedPreferences(xmlFileName, Activity.MODE_PRIVATE);
        // One editor is reused for every write, so changes staged by different callers pile up and
        // are saved together by the next apply or commit.
        editor = sharePre.edit();

    }

    //获取String
    public String getValue(String key, String defaultValue) {
        // Reads see only saved data; values staged through putValue stay hidden until they are
        // applied or committed.
        return sharePre.getString(key, defaultValue);
    }

    //获取int
    public int getValue(String key, int defaultValue) {
        return sharePre.getInt(key, defaultValue);
    }

    //获取Boolean
    public Boolean getValue(String key, Boolean defaultValue) {
        return sharePre.getBoolean(key, defaultValue);
    }

    //获取long
    public long getValue(String key, long defaultValue) {
        return sharePre.getLong(key, defaultValue);
    }

    //获取Set
    public Set<String> getValue(String key, Set<String> defaultValue) {
        return sharePre.getStringSet(key, defaultValue);
    }

    //添加一个数据
    public void putValue(String key, String value) {
        editor.putString(key, value);
    }

    //添加一个数据
    public void putValue(String key, int value) {
        editor.putInt(key, value);
    }

    //添加一个数据
    public void putValue(String key, Boolean value) {
        editor.putBoolean(key, value);
    }

    //添加一个数据
    public void putValue(String key, long value) {
        editor.putLong(key, value);
    }

    public void putValue(String key, Set<String> values) {
        editor.putStringSet(key, values);
    }

    //移除一个数据
    public void removeItem(String key) {
        editor.remove(key);
    }

    //移除所有数据
    public void clearAllData() {
        editor.clear();
    }

    //应用更改
    public void applyValue() {
        // Updates memory at once and writes to disk in the background, without reporting whether
        // the write succeeded.
        editor.apply();
    }

    //提交更改
    public void commitValue() {
        // Saves on the calling thread, and the boolean returned by commit is discarded.
        editor.commit();
    }

}
