/*
 * Fired by checkFrameQuality once enough bright in-box frames come in a row.
 */
package com.dravelin.garrador;

public interface QualityCheckSuccessListener {
    /**
     * 人脸质量检测成功
     */
	void onQualityCheckSucess();
}
