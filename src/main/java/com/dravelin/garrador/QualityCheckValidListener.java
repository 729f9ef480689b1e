/*
 * Fired by checkFrameQuality for each in-box frame brighter than 80.
 */
package com.dravelin.garrador;

public interface QualityCheckValidListener {
    /**
     * 人脸质量检测有效
     */
    void onQualityCheckValid();
}
