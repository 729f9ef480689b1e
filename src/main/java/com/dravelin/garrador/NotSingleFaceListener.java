/*
 * Fired by processFrame once counted NotSingleFace frames exceed the configured limit.
 */
package com.dravelin.garrador;

public interface NotSingleFaceListener {
    /**
     * 多人脸时调用
     */
    void onNotSingleFaceResult();
}
