// Stand-in for the MPAndroidChart 1.x API (not served; later versions moved Legend/XLabels):
// where the x-axis labels go and whether they are thinned out to avoid overlap.
package com.github.mikephil.charting.utils;

public class XLabels {
    public enum XLabelPosition {
        TOP, BOTTOM
    }

    private XLabelPosition mPosition = XLabelPosition.TOP;
    private boolean mAdjustXLabels = true;

    public void setPosition(XLabelPosition position) {
        mPosition = position;
    }

    public XLabelPosition getPosition() {
        return mPosition;
    }

    /** When true, labels that would overlap are skipped. */
    public void setAdjustXLabels(boolean adjust) {
        mAdjustXLabels = adjust;
    }

    public boolean isAdjustXLabelsEnabled() {
        return mAdjustXLabels;
    }
}
