package com.rennetro.android.hybrid.message;

/**
 * Told when native-to-JS messages are queued, so the page can be asked to fetch them.
 */
public interface NativeToJsMessageNotifyInterface {
    void onNativeToJsAvailable();
}
