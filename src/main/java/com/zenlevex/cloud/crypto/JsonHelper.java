/*
 * Wraps JSONObject so that reading and writing never throw to callers; on failure, parse returns
 * an empty object and putValue logs and returns the object unchanged.
 */
package com.zenlevex.cloud.crypto;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扩展系统Json类，并增强容错。
 */
public final class JsonHelper extends JSONObject {
    public JsonHelper() {
    }

    private JsonHelper(String json) throws JSONException {
        super(json);
    }

    /**
     * optInt also converts numeric strings and doubles, and gives defaultValue when the key is
     * missing or the value cannot be converted.
     */
    public final int getIntOrDefault(String key, int defaultValue) {
        return optInt(key, defaultValue);
    }


    /**
     * putOpt skips a null key or value. A rejected value is only logged, and the object is
     * returned for chaining.
     */
    public final JsonHelper putValue(String key, Object value) {
        try {
            this.putOpt(key, value);
        } catch (JSONException localJSONException) {
            Log.e("JsonData", "exception throwed when put value to Json");
        }
        return this;
    }

    /**
     * 创建一个JsonHelper对象。
     *
     * @param json 源Json文本。
     * @return 当遇到异常等情况，返回空Json数据。
     */
    public static JsonHelper parse(String json) {
        try {
            JsonHelper retval = new JsonHelper(json);
            return retval;
        } catch (Exception e) {
            Log.d("JsonHelper", "create Json Exception!" + e.getMessage());
            return new JsonHelper();
        }
    }
}
