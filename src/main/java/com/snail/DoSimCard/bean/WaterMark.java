package com.snail.DoSimCard.bean;

/**
 * A mark stamped over an output image. WaterMarkText is the kind the decorator draws.
 */
public abstract class WaterMark {
    /** width and height of the image the mark is laid out for, in px */
    private int targetWidth;
    private int targetHeight;

    public int getTargetWidth() {
        return targetWidth;
    }

    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }
}
