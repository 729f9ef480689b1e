package com.dravelin.garrador;

/**
 * 检测框架参数配置类
 *
 */
public final class FrameConfig {
    /**
     * 预览视频宽度设置
     */
    public int previewWidth = 640;

    /**
     * 预览视频高度设置
     */
    public int previewHeight = 480;

    /**
     * 检测目标的最小尺寸
     */
    public int minFaceSize = 80;

    /**
     * 检测目标的最大尺寸
     */
    public int maxFaceSize = 100;
}
