/*
 * Keeps the request code and callback from the latest startRequest. It checks the permission first
 * and reports true at once when it is already held. Otherwise it asks the system, and the answer
 * arrives later through onResponse, which must match the code before calling back.
 */
package com.cyrorel.cashier.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for one runtime permission and reports whether it was granted. The activity's permission
 * result must be passed to onResponse.
 */
public class PermissionRequest {
    private final Activity activity;
    /**
     * Only the latest request is tracked; a second startRequest before the answer replaces both
     * the code and the callback.
     */
    private int requestCode;
    private Callback callback;

    public interface Callback {
        void onCallback(boolean isPass);
    }

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public void startRequest(String permission, int requestCode, Callback callback) {
        this.requestCode = requestCode;
        this.callback = callback;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onCallback(true);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    public void onResponse(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.requestCode && callback != null) {
            // An empty result array, as when the request is interrupted, counts as denied.
            callback.onCallback(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
