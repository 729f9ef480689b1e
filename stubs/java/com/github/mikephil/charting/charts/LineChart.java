// Stand-in for the MPAndroidChart 1.x API (not served; later versions moved Legend/XLabels): a
// line chart View that draws its LineData on the Canvas (filled area, line, point circles, values,
// x/y labels, legend, highlight) and reports taps on points. No animation, drag or zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LineChart extends View {

    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private String mDescription = "Description.";
    private boolean mDrawYValues = true;
    private boolean mDrawGridBackground = true;
    /**
     * Stored but never read, so no unit is ever appended to drawn values here; MPAndroidChart
     * appends the chart's unit to them when this flag is on.
     */
    private boolean mDrawUnitsInChart = true;
    private boolean mDragScaleEnabled = true;
    private boolean mHighlightEnabled = true;
    private boolean mDrawLegend = true;
    private boolean mDrawYLabels = true;
    private boolean mTouchEnabled = true;
    /** x index drawn highlighted, or -1. */
    private int mHighlightIndex = -1;
    private DecimalFormat mValueFormatter = new DecimalFormat("###,###,###,##0.0");
    private final XLabels mXLabels = new XLabels();
    private final YLabels mYLabels = new YLabels();
    private final Legend mLegend = new Legend();
    private boolean mFixedYRange = false;
    private float mYMin, mYMax;
    private OnChartValueSelectedListener mListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final float mDensity;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(10 * mDensity);
        mTextPaint.setColor(Color.DKGRAY);
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    /** Recomputes the value range from the data (unless setYRange fixed it) and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null && !mFixedYRange) {
            mYMin = Math.min(0, mData.getYMin());
            mYMax = mData.getYMax();
        }
        invalidate();
    }

    /** Fixes the y axis to [min, max]. */
    public void setYRange(float min, float max, boolean invalidate) {
        mFixedYRange = true;
        mYMin = min;
        mYMax = max;
        if (invalidate) {
            invalidate();
        }
    }

    public void setNoDataText(String text) { mNoDataText = text; }
    public void setDescription(String description) { mDescription = description; }
    /** Whether each point's value is written above it. */
    public void setDrawYValues(boolean enabled) { mDrawYValues = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    /** Whether a unit is appended to values (the callers set none). */
    public void setDrawUnitsInChart(boolean enabled) { mDrawUnitsInChart = enabled; }
    /** Kept for the callers; this chart has no drag or zoom. */
    public void setDragScaleEnabled(boolean enabled) { mDragScaleEnabled = enabled; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public void setDrawLegend(boolean enabled) { mDrawLegend = enabled; }
    public void setDrawYLabels(boolean enabled) { mDrawYLabels = enabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    /** Highlights the points at this x index. */
    public void setmIndicesToHightlight(int xIndex) { mHighlightIndex = xIndex; invalidate(); }
    public void setValueFormatter(DecimalFormat formatter) { mValueFormatter = formatter; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mListener = l; }
    public XLabels getXLabels() { return mXLabels; }
    public YLabels getYLabels() { return mYLabels; }
    public Legend getLegend() { return mLegend; }

    private boolean hasData() {
        return mData != null && mData.getXValCount() > 0;
    }

    private float xPos(int xIndex) {
        int n = mData.getXValCount();
        return n <= 1 ? mContent.centerX() : mContent.left + xIndex * mContent.width() / (n - 1);
    }

    private float yPos(float val) {
        float range = mYMax - mYMin;
        if (range <= 0) {
            range = 1;
        }
        return mContent.bottom - (val - mYMin) / range * mContent.height();
    }

    private void layoutContent() {
        float text = mTextPaint.getTextSize();
        float pad = 8 * mDensity;
        float left = pad, top = pad + text, right = getWidth() - pad, bottom = getHeight() - pad;
        if (mDrawYLabels) {
            left += mTextPaint.measureText(mValueFormatter.format(mYMax)) + pad / 2;
        }
        if (mXLabels.getPosition() == XLabels.XLabelPosition.BOTTOM) {
            bottom -= text + pad / 2;
        } else {
            top += text + pad / 2;
        }
        if (mDrawLegend) {
            if (mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART) {
                float widest = 0;
                for (LineDataSet set : mData.getDataSets()) {
                    widest = Math.max(widest, mTextPaint.measureText(label(set)));
                }
                right -= widest + text + pad;
            } else {
                bottom -= text + pad;
            }
        }
        // room for the first and last point's circle and value text
        float inset = mTextPaint.measureText(mValueFormatter.format(mYMax)) / 2;
        mContent.set(left + inset, top, right - inset, bottom);
    }

    private static String label(LineDataSet set) {
        return set.getLabel() == null ? "" : set.getLabel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (!hasData()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        layoutContent();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);

        drawXLabels(canvas);
        if (mDrawYLabels) {
            drawYLabels(canvas);
        }
        List<LineDataSet> sets = mData.getDataSets();
        for (LineDataSet set : sets) {
            drawDataSet(canvas, set);
        }
        if (mDrawLegend) {
            drawLegend(canvas, sets);
        }
        if (mDescription != null && !mDescription.isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - 4 * mDensity, getHeight() - 4 * mDensity, mTextPaint);
        }
    }

    private void drawXLabels(Canvas canvas) {
        List<String> labels = mData.getXVals();
        float y = mXLabels.getPosition() == XLabels.XLabelPosition.BOTTOM
                ? mContent.bottom + mTextPaint.getTextSize() + 2 * mDensity
                : mContent.top - 4 * mDensity;
        int step = 1;
        if (mXLabels.isAdjustXLabelsEnabled() && labels.size() > 1) {
            float widest = 0;
            for (String s : labels) {
                widest = Math.max(widest, mTextPaint.measureText(s));
            }
            float spacing = mContent.width() / (labels.size() - 1);
            step = Math.max(1, (int) Math.ceil((widest + 4 * mDensity) / Math.max(spacing, 1)));
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < labels.size(); i += step) {
            canvas.drawText(labels.get(i), xPos(i), y, mTextPaint);
        }
    }

    private void drawYLabels(Canvas canvas) {
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= 4; i++) {
            float val = mYMin + (mYMax - mYMin) * i / 4;
            canvas.drawText(mValueFormatter.format(val), mContent.left - 4 * mDensity,
                    yPos(val) + mTextPaint.getTextSize() / 3, mTextPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = new ArrayList<>(set.getYVals());
        if (entries.isEmpty()) {
            return;
        }
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return a.getXIndex() - b.getXIndex();
            }
        });
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) {
                line.moveTo(xPos(e.getXIndex()), yPos(e.getVal()));
            } else {
                line.lineTo(xPos(e.getXIndex()), yPos(e.getVal()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(xPos(entries.get(entries.size() - 1).getXIndex()), mContent.bottom);
            fill.lineTo(xPos(entries.get(0).getXIndex()), mContent.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
        }
        if (set.isDrawLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            canvas.drawPath(line, mPaint);
        }
        if (mHighlightEnabled && mHighlightIndex >= 0 && mHighlightIndex < mData.getXValCount()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getHighLightColor());
            mPaint.setStrokeWidth(mDensity);
            float x = xPos(mHighlightIndex);
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float radius = set.getCircleSize() * mDensity / 2;
        for (Entry e : entries) {
            float x = xPos(e.getXIndex()), y = yPos(e.getVal());
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, mPaint);
            if (mDrawYValues) {
                canvas.drawText(mValueFormatter.format(e.getVal()), x, y - radius - 3 * mDensity, mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, List<LineDataSet> sets) {
        float text = mTextPaint.getTextSize();
        boolean right = mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART;
        float x = right ? mContent.right + 8 * mDensity : mContent.left;
        float y = right ? mContent.top + text : getHeight() - 8 * mDensity;
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.FILL);
        for (LineDataSet set : sets) {
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - text * 0.8f, x + text * 0.8f, y, mPaint);
            canvas.drawText(label(set), x + text, y, mTextPaint);
            if (right) {
                y += text * 1.5f;
            } else {
                x += text * 2 + mTextPaint.measureText(label(set));
            }
        }
    }

    /** A tap selects the nearest point (within half the x spacing) and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            layoutContent();
            int n = mData.getXValCount();
            float spacing = n <= 1 ? mContent.width() : mContent.width() / (n - 1);
            Entry best = null;
            int bestSet = -1;
            float bestDist = Float.MAX_VALUE;
            List<LineDataSet> sets = mData.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                for (Entry e : sets.get(s).getYVals()) {
                    float dist = Math.abs(xPos(e.getXIndex()) - event.getX());
                    if (dist <= spacing / 2 && dist < bestDist) {
                        best = e;
                        bestSet = s;
                        bestDist = dist;
                    }
                }
            }
            if (best != null) {
                if (mHighlightEnabled) {
                    mHighlightIndex = best.getXIndex();
                }
                invalidate();
                if (mListener != null) {
                    mListener.onValueSelected(best, bestSet);
                }
            } else if (mListener != null) {
                mListener.onNothingSelected();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
