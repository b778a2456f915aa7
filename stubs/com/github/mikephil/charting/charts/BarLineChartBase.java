// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), not served here: base of charts with x and y axes
// (axes, grid, labels and limit lines drawn plainly; no zoom or drag).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected int mMaxVisibleCount = 100;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected float mMinOffset = 15f;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected Paint mAxisPaint;
    protected Paint mLabelPaint;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected final RectF mContentRect = new RectF();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setMaxVisibleValueCount(int count) {
        this.mMaxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    /** Pixel x of an x value. */
    protected float xToPixel(float x) {
        float range = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        return mContentRect.left + (x - mXAxis.mAxisMinimum) / range * mContentRect.width();
    }

    /** Pixel y of a y value on the given axis. */
    protected float yToPixel(float y, YAxis axis) {
        float range = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        return mContentRect.bottom - (y - axis.mAxisMinimum) / range * mContentRect.height();
    }

    /** x value of a pixel x. */
    protected float pixelToX(float px) {
        return mXAxis.mAxisMinimum + (px - mContentRect.left) / Math.max(1f, mContentRect.width()) * mXAxis.mAxisRange;
    }

    protected void calculateOffsets() {
        float min = Utils.convertDpToPixel(mMinOffset);
        float left = min;
        float right = min;
        float top = min;
        float bottom = min;
        left += yLabelWidth(mAxisLeft);
        right += yLabelWidth(mAxisRight);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            float h = mLabelPaint.getFontSpacing() + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += h;
            }
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                top += h;
            }
        }
        mContentRect.set(getPaddingLeft() + left, getPaddingTop() + top,
                getWidth() - getPaddingRight() - right, getHeight() - getPaddingBottom() - bottom);
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mLabelPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float v : computeAxisValues(axis)) {
            width = Math.max(width, mLabelPaint.measureText(axis.getFormattedLabel(v)));
        }
        return width + axis.getXOffset() * 2f;
    }

    /** Label positions of a y axis, at round steps between its minimum and maximum. */
    protected float[] computeAxisValues(AxisBase axis) {
        float min = axis.mAxisMinimum;
        float max = axis.mAxisMaximum;
        int count = axis.getLabelCount();
        double range = Math.abs(max - min);
        if (count == 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            return new float[0];
        }
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            float step = (float) range / (float) (count - 1);
            for (int i = 0; i < count; i++) {
                values[i] = min + i * step;
            }
            return values;
        }
        double interval = roundToNextSignificant(range / count);
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) {
            interval = Math.floor(10 * magnitude);
        }
        if (interval <= 0) {
            return new float[0];
        }
        double first = Math.ceil(min / interval) * interval;
        double last = Math.floor(max / interval) * interval;
        int n = 0;
        for (double f = first; f <= last + interval / 1e6; f += interval) {
            n++;
        }
        float[] values = new float[n];
        double f = first;
        for (int i = 0; i < n; i++, f += interval) {
            values[i] = (float) (f == 0.0 ? 0.0 : f);
        }
        return values;
    }

    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        final float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        final int pw = 1 - (int) d;
        final float magnitude = (float) Math.pow(10, pw);
        final long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        calculateOffsets();
        if (mDrawGridBackground) {
            canvas.drawRect(mContentRect, mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mContentRect, mBorderPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mAxisLeft);
        }
        if (mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mAxisRight);
        }
        drawData(canvas);
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mAxisLeft);
        }
        if (!mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mAxisRight);
        }
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** Draws the data sets into the content area. */
    protected abstract void drawData(Canvas canvas);

    /** x values that get a label under the axis. */
    protected abstract float[] xLabelPositions();

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] values = computeAxisValues(axis);
        if (axis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(axis.getGridColor());
            mAxisPaint.setStrokeWidth(axis.getGridLineWidth());
            mAxisPaint.setPathEffect(axis.getGridDashPathEffect());
            for (float v : values) {
                float y = yToPixel(v, axis);
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mAxisPaint);
            }
            mAxisPaint.setPathEffect(null);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(axis.getAxisLineWidth());
            float x = left ? mContentRect.left : mContentRect.right;
            canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mAxisPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(axis.getTextSize());
            mLabelPaint.setColor(axis.getTextColor());
            mLabelPaint.setTypeface(axis.getTypeface());
            mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? mContentRect.left - axis.getXOffset() : mContentRect.right + axis.getXOffset();
            for (float v : values) {
                canvas.drawText(axis.getFormattedLabel(v), x, yToPixel(v, axis) + mLabelPaint.getTextSize() / 3f, mLabelPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float[] positions = xLabelPositions();
        if (mXAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(mXAxis.getGridColor());
            mAxisPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            mAxisPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (float v : positions) {
                float x = xToPixel(v);
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mAxisPaint);
            }
            mAxisPaint.setPathEffect(null);
        }
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            float y = bottom ? mContentRect.bottom : mContentRect.top;
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mAxisPaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            mLabelPaint.setColor(mXAxis.getTextColor());
            mLabelPaint.setTypeface(mXAxis.getTypeface());
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            float y = bottom ? mContentRect.bottom + mXAxis.getYOffset() + mLabelPaint.getTextSize()
                    : mContentRect.top - mXAxis.getYOffset();
            for (float v : positions) {
                canvas.drawText(mXAxis.getFormattedLabel(v), xToPixel(v), y, mLabelPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() && axis.getLimitLines().isEmpty()) {
            return;
        }
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float y = yToPixel(line.getLimit(), axis);
            mAxisPaint.setColor(line.getLineColor());
            mAxisPaint.setStrokeWidth(line.getLineWidth());
            mAxisPaint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mAxisPaint);
            mAxisPaint.setPathEffect(null);
            String label = line.getLabel();
            if (label != null && label.length() > 0) {
                mLabelPaint.setTextSize(line.getTextSize());
                mLabelPaint.setColor(line.getTextColor());
                mLabelPaint.setTypeface(line.getTypeface());
                boolean right = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean top = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                mLabelPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = right ? mContentRect.right - line.getXOffset() : mContentRect.left + line.getXOffset();
                float ty = top ? y - line.getYOffset() : y + line.getYOffset() + mLabelPaint.getTextSize();
                canvas.drawText(label, x, ty, mLabelPaint);
            }
        }
    }
}
