// Stand-in for the face-liveness SDK's preference helper (vendor AAR, not served): string values
// in the app's shared preferences file "liveness_shared".
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {
    private final SharedPreferences mPrefs;

    public SharedUtil(Context context) {
        mPrefs = context.getSharedPreferences("liveness_shared", Context.MODE_PRIVATE);
    }

    public void saveStringValue(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    /** The value, or "" when none is saved. */
    public String getStringValueByKey(String key) {
        return mPrefs.getString(key, "");
    }

    public void removeSharePreferences(String key) {
        mPrefs.edit().remove(key).apply();
    }
}
