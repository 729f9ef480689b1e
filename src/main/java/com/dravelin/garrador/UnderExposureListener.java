/*
 * Fired by checkFrameQuality for an in-box frame with brightness 80 or less.
 */
package com.dravelin.garrador;

public interface UnderExposureListener {
    /**
     * 曝光不足
     */
    void onUnderExposure();
}
