/*
 * Serialises any object to a JSON string with a new default Gson on each call.
 */
package com.rennetro.android.hybrid.util;

import com.google.gson.Gson;

public class GsonUtil {
    public static String toJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }
}
