/*
 * Null-or-empty checks for strings, lists and maps. Null counts as empty, so callers need no
 * separate null test.
 */
package com.lorravik.push.util;

import java.util.List;
import java.util.Map;

/**
 * Emptiness checks.
 */
public class b {

    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean a(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean a(Map map) {
        return map == null || map.isEmpty();
    }
}
