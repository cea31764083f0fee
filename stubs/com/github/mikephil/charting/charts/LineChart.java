/*
 * Plain stand-in for the MPAndroidChart library (3.0 API): the renderer is not rebuilt. Only
 * what this app's two trend views touch exists; LineChart holds the data and draws plain lines.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * A line chart: each data set is drawn as a polyline through its points, with a circle and a
 * value label at each point, over an X axis with labels. The Y range runs from the left axis
 * minimum (or the data minimum) to the data maximum plus 10%. The chart does not react to
 * touch; zoom, drag and auto-scale settings are only kept.
 */
public class LineChart extends View {
    /**
     * Extends View directly, unlike the library's LineChart, which descends from Chart, a
     * ViewGroup. Only the X axis, the data sets and the left Y axis range reach the canvas, so the
     * legend, the description and the Y axis labels and grid lines never appear, though the
     * library draws them by default.
     */
    private static final float DEFAULT_HEIGHT_DP = 200f;
    private static final float AXIS_TEXT_SIZE_DP = 10f;
    private static final float SPACE_TOP = 0.1f;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private LineData mData;
    private Description mDescription = new Description();
    /**
     * This and the touch, pinch-zoom and drag flags below are only stored, and the view has no
     * touch handling or scrolling. In the library, touch drives highlighting, drag and zoom, and
     * auto-scale refits the Y axis to the visible entries.
     */
    private boolean mAutoScaleMinMaxEnabled;
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;
    private float mBorderWidth = 1f;
    private int mBorderColor = Color.BLACK;
    private boolean mTouchEnabled = true;
    private boolean mPinchZoom;
    private boolean mDragEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setData(LineData data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Recomputes the ranges from the data; call invalidate() to redraw. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Resets zoom; this chart never zooms, so there is nothing to undo. */
    public void fitScreen() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int wanted = (int) dp(DEFAULT_HEIGHT_DP);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(wanted, heightSize);
        } else {
            height = wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float axisText = dp(AXIS_TEXT_SIZE_DP);
        float labelSpace = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? axisText * 1.8f : 0f;
        boolean labelsTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        float side = dp(15f);
        float top = dp(20f) + (labelsTop ? labelSpace : 0f);
        float bottom = dp(10f) + (labelsTop ? 0f : labelSpace);
        mViewPortHandler.restrainViewPort(side, top, side, bottom, getWidth(), getHeight());
        RectF content = mViewPortHandler.getContentRect();

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(dp(mBorderWidth));
            canvas.drawRect(content, mPaint);
        }
        // With no data the library draws its no-data text in the chart; here only the background
        // and border stay.
        if (mData == null || !mData.hasEntries()) {
            return;
        }

        float xMin = mXAxis.resolveMinimum(mData.getXMin());
        float xMax = mXAxis.resolveMaximum(mData.getXMax());
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        // Every set is scaled to the left axis, while the library places each set on the axis its
        // dependency names.
        float yMin = mAxisLeft.resolveMinimum(mData.getYMin());
        float yMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.resolveMaximum(mData.getYMax())
                : mData.getYMax() + Math.abs(mData.getYMax() - yMin) * SPACE_TOP;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }

        drawXAxis(canvas, content, xMin, xMax, axisText, labelsTop);
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            drawDataSet(canvas, content, mData.getDataSets().get(s), s, xMin, xMax, yMin, yMax);
        }
    }

    private void drawXAxis(Canvas canvas, RectF content, float min, float max, float textSize, boolean labelsTop) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float axisY = labelsTop ? content.top : content.bottom;
        double[] values = axisValues(min, max, mXAxis.getLabelCount());
        if (mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getGridColor());
            mPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
            for (double v : values) {
                float x = toPixelX(content, (float) v, min, max);
                canvas.drawLine(x, content.top, x, content.bottom, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            canvas.drawLine(content.left, axisY, content.right, axisY, mPaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(textSize);
            float baseline = labelsTop ? axisY - textSize * 0.6f : axisY + textSize * 1.3f;
            for (int i = 0; i < values.length; i++) {
                String label = axisLabel((float) values[i]);
                if (label == null) {
                    continue;
                }
                float width = mPaint.measureText(label);
                float x = toPixelX(content, (float) values[i], min, max) - width / 2f;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(content.left, Math.min(x, content.right - width));
                }
                canvas.drawText(label, x, baseline, mPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, RectF content, LineDataSet set, int index,
                             float xMin, float xMax, float yMin, float yMax) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        mPath.reset();
        // Points are always joined by straight segments; the library's cubic, bezier and stepped
        // modes are not drawn.
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(content, e.getX(), xMin, xMax);
            float y = toPixelY(content, e.getY(), yMin, yMax);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        // The fill takes the line colour at a fixed alpha of 85 down to the content bottom; the
        // library uses the set's fill colour, fill alpha and fill formatter.
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(mPath);
            fill.lineTo(toPixelX(content, set.getEntryForIndex(count - 1).getX(), xMin, xMax), content.bottom);
            fill.lineTo(toPixelX(content, set.getEntryForIndex(0).getX(), xMin, xMax), content.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(mPath, mPaint);

        float radius = dp(set.getCircleRadius());
        float textSize = dp(set.getValueTextSize());
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(content, e.getX(), xMin, xMax);
            float y = toPixelY(content, e.getY(), yMin, yMax);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor(i));
            canvas.drawCircle(x, y, radius, mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2f, mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                String text = valueLabel(set.getValueFormatter(), e, index);
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(textSize);
                canvas.drawText(text, x - mPaint.measureText(text) / 2f, y - radius - textSize * 0.5f, mPaint);
            }
        }
    }

    /**
     * Label positions as the library picks them: about labelCount steps, the step rounded to a
     * round number, from the first multiple of the step at or above min up to max.
     */
    private static double[] axisValues(float min, float max, int labelCount) {
        double range = Math.abs(max - min);
        if (labelCount <= 0 || range <= 0 || Double.isInfinite(range)) {
            return new double[0];
        }
        double interval = roundToNextSignificant(range / labelCount);
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) {
            interval = Math.floor(10 * magnitude);
        }
        double first = Math.ceil(min / interval) * interval;
        double last = Math.floor(max / interval) * interval;
        int n = last >= first ? (int) Math.round((last - first) / interval) + 1 : 0;
        double[] values = new double[n];
        for (int i = 0; i < n; i++) {
            values[i] = first + i * interval;
        }
        return values;
    }

    private static double roundToNextSignificant(double number) {
        if (number == 0 || Double.isInfinite(number) || Double.isNaN(number)) {
            return 0;
        }
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    private String axisLabel(float value) {
        IAxisValueFormatter formatter = mXAxis.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value, mXAxis);
        }
        return new DecimalFormat("#0.#").format(value);
    }

    private String valueLabel(IValueFormatter formatter, Entry e, int dataSetIndex) {
        if (formatter != null) {
            return formatter.getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler);
        }
        return new DecimalFormat("#0.0").format(e.getY());
    }

    private static float toPixelX(RectF content, float x, float min, float max) {
        return content.left + (x - min) / (max - min) * content.width();
    }

    private static float toPixelY(RectF content, float y, float min, float max) {
        return content.bottom - (y - min) / (max - min) * content.height();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
