package com.pos.sdk;

public class PosConstants {
    /** Verbose logging of the POS SDK classes. */
    public static final boolean DEBUG = false;

    /** Version of this SDK, checked against the platform by PosUtils.checkVersion. */
    public static final int SDK_VERSION = 1;
}
