// Stand-in for the MPAndroidChart 1.x API (not served; later versions moved Legend/XLabels):
// told when a tap selects a point or selects nothing.
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex);

    void onNothingSelected();
}
