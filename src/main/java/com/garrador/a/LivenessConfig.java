package com.garrador.a;

/**
 * Settings of the face-liveness check, shared as static state: the options the caller sets
 * (CameraCompat) and the values the detector reads (GarraDorHelper). The detector's four method
 * parameters carry the caller's options: mode, number of actions to pick, seconds per action and
 * random order.
 */
public class LivenessConfig {
    private static String mode = "1";
    private static boolean randomable = true;
    private static boolean openSound = true;
    private static boolean waterable = false;
    private static String actions = "01279";
    private static String selectActionsNum = "3";
    private static int singleActionDetectTime = 8;

    public static void setMode(String value) {
        mode = value;
    }

    public static void setRandomable(boolean value) {
        randomable = value;
    }

    public static void setOpenSound(boolean value) {
        openSound = value;
    }

    public static void setWaterable(boolean value) {
        waterable = value;
    }

    public static void setActions(String value) {
        actions = value;
    }

    public static void setSelectActionsNum(String value) {
        selectActionsNum = value;
    }

    public static void setSingleActionDetectTime(int seconds) {
        singleActionDetectTime = seconds;
    }

    /** One saved frame per action, plus the still frame. */
    public static int getMaxPicCount() {
        return toInt(selectActionsNum) + 1;
    }

    /** Face size limits in pixels, the defaults of FrameConfig. */
    public static int getMaxFaceSize() {
        return 100;
    }

    public static int getMinFaceSize() {
        return 80;
    }

    public static int getParam1() {
        return toInt(mode);
    }

    public static int getParam2() {
        return toInt(selectActionsNum);
    }

    public static int getParam3() {
        return singleActionDetectTime;
    }

    public static int getParam4() {
        return randomable ? 1 : 0;
    }

    /** Good frames in a row before the quality check succeeds. */
    public static int getQualityValidLimit() {
        return 3;
    }

    /** Frames without a face (about 10 per second) tolerated during one action. */
    public static int getNoFaceLimit() {
        return singleActionDetectTime * 10;
    }

    public static boolean isNoFaceEnabled() {
        return true;
    }

    public static int getNotSingleFaceLimit() {
        return singleActionDetectTime * 10;
    }

    public static boolean isNotSingleFaceEnabled() {
        return true;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
