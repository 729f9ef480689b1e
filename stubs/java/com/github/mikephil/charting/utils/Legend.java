// Stand-in for the MPAndroidChart 1.x API (not served; later versions moved Legend/XLabels):
// where the legend (a colour box and label per data set) is drawn.
package com.github.mikephil.charting.utils;

public class Legend {
    public enum LegendPosition {
        BELOW_CHART_LEFT, RIGHT_OF_CHART
    }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }
}
