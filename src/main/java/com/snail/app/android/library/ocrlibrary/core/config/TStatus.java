package com.snail.app.android.library.ocrlibrary.core.config;

/**
 * Status of an engine call.
 */
public enum TStatus {
    TR_OK,
    TR_FAIL,
    /** The engine build is not usable on this device. */
    TR_BUILD_ERR,
    /** The engine's time key is expired or not valid. */
    TR_TIME_OUT
}
