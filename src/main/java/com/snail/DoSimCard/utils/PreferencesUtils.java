/*
 * Wraps Android SharedPreferences with static get and put helpers for strings, string sets, ints,
 * longs, floats and booleans. Each overload without an spName forwards to the one that takes it,
 * passing PREFERENCE_NAME, so all short forms share one file. The long forms open the named file
 * in private mode. Every put writes one key, commits synchronously and returns the commit result.
 * Getters return a fixed default when the key is missing: "" for strings, -1 for numbers and false
 * for booleans.
 */
package com.snail.DoSimCard.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Set;

/**
 * Description: getContext SharedPreferences存储.
 * <ol>
 * <li>存</li>
 * <li>取</li>
 * <li>清除</li>
 * </ol>
 */
public class PreferencesUtils {

    /**
     * File name used by every overload without an spName. The field is public and not final, so
     * assigning it sends all later short-form calls to another file.
     */
    public static String PREFERENCE_NAME = "SnailSim";
    /**
     * Second file name, which these methods reach only when a caller passes it as spName.
     */
    public static String PREFERENCE_NAME_STATIC = "SnailSimStatic";

    private PreferencesUtils() {
        // Throws so the class cannot be instantiated, even through reflection.
        throw new AssertionError();
    }

    /**
     * putString
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putString(Context context, String key, String value) {
        return putString(context, PREFERENCE_NAME, key, value);
    }

    public static boolean putStringSet(Context context, String spName, String key, Set<String> data) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putStringSet(key, data);
        // commit writes before returning and gives false if the write fails.
        return editor.commit();
    }

    public static boolean putString(Context context, String spName, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        // Opens the named file, writes one value and commits on the calling thread.
        return editor.commit();
    }

    /**
     * getString
     *
     * @param key
     * @return
     */
    public static String getString(Context context, String key) {
        // A missing key reads as "", not null, so only contains can tell a stored empty string
        // from an absent key.
        return getString(context, key, "");
    }

    /**
     * getString
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getString(Context context, String key, String defaultValue) {
        return getString(context, PREFERENCE_NAME, key, defaultValue);
    }

    public static String getString(Context context, String spName, String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // If the key holds a value of another type, the platform throws ClassCastException instead
        // of returning the default.
        return sp.getString(key, defaultValue);
    }

    public static Set<String> getStringSet(Context context, String spName, String key, Set<String> defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Returns defaultValue when the key is missing.
        return sp.getStringSet(key, defaultValue);
    }

    /**
     * putInt
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putInt(Context context, String key, int value) {
        return putInt(context, PREFERENCE_NAME, key, value);
    }

    /**
     * putInt
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putInt(Context context, String spName, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * getInt
     *
     * @param key
     * @return
     */
    public static int getInt(Context context, String key) {
        // A missing key reads as -1, so a stored -1 looks the same as an absent key.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getInt(context, PREFERENCE_NAME, key, defaultValue);
    }

    /**
     * getInt
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getInt(Context context, String spName, String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    /**
     * putLong
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putLong(Context context, String key, long value) {
        return putLong(context, PREFERENCE_NAME, key, value);
    }

    /**
     * putLong
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putLong(Context context, String spName, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * getLong
     *
     * @param key
     * @return
     */
    public static long getLong(Context context, String key) {
        // Same -1 default as getInt.
        return getLong(context, key, -1);
    }

    /**
     * getLong
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static long getLong(Context context, String key, long defaultValue) {
        return getLong(context, PREFERENCE_NAME, key, defaultValue);
    }

    /**
     * getLong
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static long getLong(Context context, String spName, String key, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    /**
     * putFloat
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putFloat(Context context, String key, float value) {
        return putFloat(context, PREFERENCE_NAME, key, value);
    }

    /**
     * putFloat
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putFloat(Context context, String spName, String key, float value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * getFloat
     *
     * @param key
     * @return
     */
    public static float getFloat(Context context, String key) {
        // A missing key reads as -1f.
        return getFloat(context, key, -1f);
    }

    /**
     * getFloat
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static float getFloat(Context context, String key, float defaultValue) {
        return getFloat(context, PREFERENCE_NAME, key, defaultValue);
    }

    public static float getFloat(Context context, String spName, String key, float defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getFloat(key, defaultValue);
    }

    /**
     * putBoolean
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        return putBoolean(context, PREFERENCE_NAME, key, value);
    }

    /**
     * putBoolean
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putBoolean(Context context, String spName, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * getBoolean
     *
     * @param key
     * @return
     */
    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return getBoolean(context, key, false);
    }

    /**
     * getBoolean
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean(context, PREFERENCE_NAME, key, defaultValue);
    }

    /**
     * getBoolean
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static boolean getBoolean(Context context, String spName, String key, boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 清空所有信息
     *
     */
    public static void clearInfos(Context context) {
        clearInfos(context, PREFERENCE_NAME);
    }

    /**
     * 清空所有信息
     *
     */
    public static void clearInfos(Context context, String spName) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Removes every key of the named file and commits; the commit result is dropped and
        // nothing is returned.
        sp.edit().clear().commit();
    }

    /**
     * contains
     *
     * @param key
     * @return
     */
    public static boolean contains(Context context, String key) {
        // Checks the default file only; the overload below checks any named file.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * contains
     *
     * @param key
     * @return
     */
    public static boolean contains(Context context, String spName, String key) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

}
