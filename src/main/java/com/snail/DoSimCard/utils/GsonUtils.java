/*
 * Parses a JSON string into the given class using a default Gson.
 */
package com.snail.DoSimCard.utils;

import com.google.gson.Gson;

public class GsonUtils {

    public static <T> T jsonToObj(String jsonStr, Class<T> cls) {
        return new Gson().fromJson(jsonStr, cls);
    }
}
