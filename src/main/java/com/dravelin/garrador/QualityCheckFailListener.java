/*
 * Fired by checkFrameQuality when a frame fails its face or box test.
 */
package com.dravelin.garrador;

public interface QualityCheckFailListener {
    /**
     * 人脸质量检测失败
     */
    void onQualityCheckFail();
}
