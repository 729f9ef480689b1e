// Stand-in for the face SDK's check helpers (vendor library, not served).
package com.dravelin.FaceSDK;

public class CheckUtils {

    public static boolean contains(int[] values, int value) {
        if (values != null) {
            for (int v : values) {
                if (v == value) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
