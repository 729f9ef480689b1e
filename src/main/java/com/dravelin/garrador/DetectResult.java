package com.dravelin.garrador;

import com.dravelin.facedetectv1small.LiveError;

/**
 * 局部检测结果封装类
 *
 */
public final class DetectResult {
    /**
     * 检测错误类型
     */
    public LiveError error;
    /**
     * 检测方法结果
     */
    public int methodResult;
}
