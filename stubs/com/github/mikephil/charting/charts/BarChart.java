// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), not served here: the bar chart view
// (one bar per entry, coloured from its data set; tap selects a bar and shows the marker).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;

public class BarChart extends BarLineChartBase<BarData> {

    protected boolean mHighlightFullBarEnabled = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private boolean mFitBars = false;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.##");

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        getXAxis().setSpaceMin(0.5f);
        getXAxis().setSpaceMax(0.5f);
    }

    @Override
    protected void calcMinMax() {
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        if (mData.getEntryCount() == 0) {
            xMin = 0f;
            xMax = 0f;
            yMin = 0f;
            yMax = 0f;
        }
        if (mFitBars) {
            mXAxis.calculate(xMin - mData.getBarWidth() / 2f, xMax + mData.getBarWidth() / 2f);
        } else {
            mXAxis.calculate(xMin, xMax);
        }
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    private YAxis axisOf(int dataSetIndex) {
        return mAxisLeft;
    }

    private void barRect(BarEntry e, float barWidth, YAxis axis, RectF out) {
        float left = xToPixel(e.getX() - barWidth / 2f);
        float right = xToPixel(e.getX() + barWidth / 2f);
        float top = yToPixel(Math.max(e.getY(), 0f), axis);
        float bottom = yToPixel(Math.max(Math.min(e.getY(), 0f), axis.mAxisMinimum), axis);
        out.set(left, Math.max(top, mContentRect.top), right, Math.min(bottom, mContentRect.bottom));
    }

    @Override
    protected void drawData(Canvas canvas) {
        float barWidth = mData.getBarWidth();
        int sets = mData.getDataSetCount();
        boolean drawValues = mData.getEntryCount() < mMaxVisibleCount;
        for (int s = 0; s < sets; s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isVisible()) {
                continue;
            }
            YAxis axis = axisOf(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (mDrawBarShadow) {
                    mBarPaint.setColor(set.getBarShadowColor());
                    canvas.drawRect(xToPixel(e.getX() - barWidth / 2f), mContentRect.top,
                            xToPixel(e.getX() + barWidth / 2f), mContentRect.bottom, mBarPaint);
                }
                barRect(e, barWidth, axis, mBarRect);
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(mBarRect, mBarPaint);
                if (drawValues && set.isDrawValuesEnabled()) {
                    mValuePaint.setTextAlign(Paint.Align.CENTER);
                    mValuePaint.setColor(set.getValueTextColor());
                    mValuePaint.setTextSize(set.getValueTextSize());
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getBarLabel(e) : mValueFormat.format(e.getY());
                    float y = mDrawValueAboveBar ? mBarRect.top - 4f : mBarRect.top + mValuePaint.getTextSize();
                    canvas.drawText(text, mBarRect.centerX(), y, mValuePaint);
                }
            }
        }
        if (valuesToHighlight()) {
            for (Highlight h : mIndicesToHighlight) {
                IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
                BarEntry e = (BarEntry) mData.getEntryForHighlight(h);
                if (set == null || e == null) {
                    continue;
                }
                barRect(e, barWidth, axisOf(h.getDataSetIndex()), mBarRect);
                int color = set instanceof BarDataSet ? ((BarDataSet) set).getHighLightColor() : set.getColor(0);
                mBarPaint.setColor(color);
                mBarPaint.setAlpha(set.getHighLightAlpha());
                canvas.drawRect(mBarRect, mBarPaint);
                mBarPaint.setAlpha(255);
                h.setDraw(mBarRect.centerX(), mBarRect.top);
            }
        }
    }

    @Override
    protected float[] xLabelPositions() {
        IBarDataSet widest = null;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (widest == null || set.getEntryCount() > widest.getEntryCount()) {
                widest = set;
            }
        }
        if (widest == null || widest.getEntryCount() == 0) {
            return new float[0];
        }
        int count = widest.getEntryCount();
        int step = (int) Math.ceil(count / (double) Math.max(1, mXAxis.getLabelCount()));
        if (step < 1 || mXAxis.isForceLabelsEnabled()) {
            step = 1;
        }
        float[] positions = new float[(count + step - 1) / step];
        for (int i = 0, p = 0; i < count; i += step, p++) {
            positions[p] = widest.getEntryForIndex(i).getX();
        }
        return positions;
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !mContentRect.contains(x, y)) {
            return null;
        }
        float xValue = pixelToX(x);
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - xValue) <= half) {
                    return new Highlight(e.getX(), e.getY(), xToPixel(e.getX()), yToPixel(e.getY(), axisOf(s)), s);
                }
            }
        }
        return null;
    }
}
