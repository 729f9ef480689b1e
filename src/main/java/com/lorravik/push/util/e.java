package com.lorravik.push.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The push client's small store of pending data (SharedPreferences "mpush_db"): a text per key;
 * a list is kept as its items joined by "&".
 */
public class e {

    public static void a(String key, String value) {
        i.preferences("mpush_db").edit().putString(key, value).apply();
    }

    /**
     * The items stored under the key; empty when none.
     */
    public static List b(String key) {
        String value = d(key);
        return b.a(value) ? new ArrayList() : new ArrayList(Arrays.asList(value.split("&")));
    }

    /**
     * The text stored under the key; "" when none.
     */
    public static String d(String key) {
        return i.preferences("mpush_db").getString(key, "");
    }
}
