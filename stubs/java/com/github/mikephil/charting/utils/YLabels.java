// Stand-in for the MPAndroidChart 1.x API (not served; later versions moved Legend/XLabels):
// the y-axis labels.
package com.github.mikephil.charting.utils;

public class YLabels {
    private boolean mDrawUnits = true;

    /** Whether the chart's unit is appended to the y-axis labels. */
    public void setDrawUnitsInYLabel(boolean drawUnits) {
        mDrawUnits = drawUnits;
    }

    public boolean isDrawUnitsInYLabelEnabled() {
        return mDrawUnits;
    }
}
