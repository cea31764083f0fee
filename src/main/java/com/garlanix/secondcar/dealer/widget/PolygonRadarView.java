/*
 * Draws a radar chart made of concentric regular polygons, with a label beside each outer vertex,
 * spokes from the center to those vertices, and a translucent polygon whose vertex distances
 * follow the data values. Nothing is drawn until setData has stored the side count, titles and
 * values and raised flag. Each onDraw makes a fresh Paint that every drawing helper shares,
 * computes the layer vertices and then the data vertices, and draws them in that order. The data
 * points are scaled by maxLayerR, which only computePoints sets, so the layer computation must run
 * first. Size and center come from the first non-zero onSizeChanged or from initSize.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 多边形雷达图View
 *
 */
public class PolygonRadarView extends View {
    private Paint mPaint;        // 画笔
    /**
     * Largest layer radius in pixels, written by computePoints and read by computeDataPoints to
     * scale values; it is only ever raised, so it keeps the largest radius seen across all draws.
     */
    private int maxLayerR = 0;         // 整张图的半径

    private int centerX;              //图中心x,y坐标
    private int centerY;
    /**************** 多边形背景 ****************/
    private int polygonSide = 5;                                        // 多边形边数
    /**
     * Evaluated once at construction while polygonSide is still 5, so it is 90, and it stays 90
     * after setData changes the side count because setData passes no start angle.
     */
    private int startAngle = (polygonSide % 2 == 1) ? 90 : 0;            // 开始绘制角度
    /**
     * Layers are painted in array order, so listing the larger ratios first keeps the smaller
     * layers visible on top; entry 0 is also the layer that gets the titles and spokes.
     */
    private double[] backgroundLayerRatio = {0.8, 0.65, 0.5, 0.35, 0.2};     // 多边形背景图(多层)占比(第一层必须为最大占比，占比从大到小比列)
    private String[] backgroundTitle = {"外观", "电气", "动力", "内饰", "车柱"};    // 多边形角坐标显示文字
    private int titleTextSize = 28;                                        // 角坐标显示文字大小
    private int titleTextColor = Color.rgb(103, 103, 103);                     // 角坐标显示文字颜色
    private int backgroundBorderColor = Color.rgb(226, 240, 255);                  // 边框颜色
    private int[] backgroundColors = {Color.rgb(249, 253, 255), Color.rgb(241, 247, 255)};  // 背景颜色(多个则依次循环背景色，第一个为底部颜色)
    private int width;
    private int height;
    /********************************************/

    /**************** 数据配置 ****************/
    private int maxData = 100;          // 单个数据的最大值
    private double[] data = {45, 69, 80, 90, 35};   // 相关数据配置
    private int avgAngle;
    private int dataBorderColor = Color.rgb(51, 149, 229);  // 数据围成的边框的颜色
    private int dataColor = Color.rgb(195, 218, 245);       // 数据围成的框填充的颜色

    /**
     * Factor that turns degrees into the radians that Math.cos and Math.sin expect.
     */
    private static double rad = Math.PI / 180;


    public PolygonRadarView(Context context) {
        super(context);
    }

    public PolygonRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolygonRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts the center at the middle of the given size, so 600×400 gives (300, 200), and sets the
     * label size to 12sp in pixels; setData passes 40 px instead, so the label size that wins
     * depends on which of the two runs last.
     */
    public void initSize(int w, int h) {
        width = w;
        height = h;
        // 获取图中心x,y坐标
        centerX = width / 2;
        centerY = height / 2;
        titleTextSize = sp2px(getContext(), 12);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first non-zero size is taken; after that the stored width and height are passed
        // to super in place of the new ones, so a later resize, or an earlier initSize call,
        // leaves the chart geometry unchanged.
        if (width == 0 || height == 0) {
            super.onSizeChanged(w, h, oldw, oldh);
            initSize(w, h);
        } else {
            super.onSizeChanged(width, height, oldw, oldh);
        }
    }

    /**
     * Raised by setData; onDraw skips all drawing while it is false.
     */
    public boolean flag = false;

    /**
     * titles needs at least sideCount entries. Values beyond sideCount are not drawn, and fewer
     * values than sides make the data shape close through the center.
     */
    public void setData(int sideCount, String[] titles, double[] data) {
        flag = true;
        initBackgroundSetting(sideCount, null, titles,
                40, null, null, null, null);
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new Paint per draw, so the stroke width of 2 set in drawPolygon carries over to the
        // spokes and the data outline in the same pass.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);  //抗锯齿

        if (flag) {
            // Must come before computeDataPoints, because it sets the maxLayerR that the data
            // radii scale against.
            Point[][] result = computePoints();
            drawPolygon(canvas, result);
            //画数据
            Point[] dataPoint = computeDataPoints();
            drawDataPolygon(canvas, dataPoint);
        }
    }

    /**
     * 初始化多边形背景相关配置
     *
     * @param polygonSide           ：多边形边数
     * @param startAngle            ：起始角度设置
     * @param backgroundTitle       ：角坐标显示文字
     * @param titleTextSize         ：角坐标字体大小
     * @param maxData               ：单个数据的最大值
     */
    private void initBackgroundSetting(Integer polygonSide,
                                       Integer startAngle, String[] backgroundTitle,
                                       Integer titleTextSize, Integer maxData, double[] backgroundLayerRatio,
                                       int[] backgroundColors, Integer backgroundBorderColor) {
        // An argument replaces the current setting only when it is given and valid; null, zero or
        // negative numbers and null or empty arrays keep the old value.
        if (polygonSide != null && polygonSide > 0) {
            this.polygonSide = polygonSide;
        }
        // This is integer division. 5 sides give 72 degrees, but 7 sides give 51; vertex angles
        // are computed in floating point from the side count so they stay evenly spaced.
        avgAngle = 360 / this.polygonSide;
        if (startAngle != null && startAngle >= 0) {
            this.startAngle = startAngle;
        }
        if (backgroundTitle != null) {
            this.backgroundTitle = backgroundTitle;
        }
        if (titleTextSize != null) {
            this.titleTextSize = titleTextSize;
        }
        if (maxData != null && maxData > 0) {
            this.maxData = maxData;
        }
        if (backgroundLayerRatio != null && backgroundLayerRatio.length > 0) {
            this.backgroundLayerRatio = backgroundLayerRatio;
        }
        if (backgroundColors != null && backgroundColors.length > 0) {
            this.backgroundColors = backgroundColors;
        }
        if (backgroundBorderColor != null) {
            this.backgroundBorderColor = backgroundBorderColor;
        }
    }

    /**
     * 以角度格式返回坐标点。 以x轴角度为0，逆时针。
     */
    private Point[][] computePoints() {

        Point[][] result = new Point[backgroundLayerRatio.length][polygonSide];
        // Half the smaller side: a 600×400 view gives r = 200, so a layer ratio of 0.8 gives a
        // radius of 160.
        int r = height > width ? width / 2 : height / 2;    // 图的半径

        for (int i = 0; i < backgroundLayerRatio.length; i++) {
            int r1 = (int) (r * backgroundLayerRatio[i]);
            if (r1 > maxLayerR) {
                maxLayerR = r1;
            }
            Point[] layerPoint = new Point[polygonSide];
            for (int j = 0; j < polygonSide; j++) {
                // y is subtracted because screen y grows downward, which makes the angles run
                // counter-clockwise. With r1 = 160 and a start of 90, vertex 0 lands at (centerX,
                // centerY − 160), and vertex 1 of a pentagon, at 162°, lands at (centerX − 152,
                // centerY − 49).
                int x1 = centerX + (int) Math.rint(r1 * Math.cos(rad * (startAngle + j * 360.0 / polygonSide)));
                int y1 = centerY - (int) Math.rint(r1 * Math.sin(rad * (startAngle + j * 360.0 / polygonSide)));
                layerPoint[j] = new Point(x1, y1);
            }
            result[i] = layerPoint;
        }

        return result;
    }

    /**
     * 以角度格式返回坐标点。 以x轴角度为0，逆时针。
     */
    private Point[] computeDataPoints() {
        if (data != null) {
            Point[] result = new Point[data.length];
            for (int i = 0; i < data.length; i++) {
                // The value's share of maxData times the largest layer radius: 45 of 100 with
                // maxLayerR 160 gives 72 px, placed at the angle of vertex i. A value above
                // maxData reaches past the outer layer.
                int r1 = (int) ((data[i] / maxData) * maxLayerR);
                int x1 = centerX + (int) Math.rint(r1 * Math.cos(rad * (startAngle + i * 360.0 / polygonSide)));
                int y1 = centerY - (int) Math.rint(r1 * Math.sin(rad * (startAngle + i * 360.0 / polygonSide)));
                result[i] = new Point(x1, y1);
            }
            return result;
        }
        return null;
    }

    /**
     * 画数据
     */
    private void drawDataPolygon(Canvas canvas, Point[] points) {
        if (points != null) {
            int n = points.length > polygonSide ? polygonSide : points.length;
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                Point point = points[i];
                if (i == 0) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
            }
            // With fewer values than sides, the outline runs to the center before closing, so each
            // missing axis is drawn as zero.
            if (points.length < polygonSide) {
                path.lineTo(centerX, centerY);
            }
            path.close();
            // 画边框
            mPaint.setColor(dataBorderColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, mPaint);
            // 画边框内填充
            mPaint.setColor(dataColor);
            mPaint.setStyle(Paint.Style.FILL);
            // setColor resets alpha from the color, so only this fill is translucent, at 100 of
            // 255.
            mPaint.setAlpha(100);
            canvas.drawPath(path, mPaint);
            //画每个线上的点
            drawDataPolygonCycle(canvas, points);
        }
    }

    /**
     * 画每个线上的点
     */
    private void drawDataPolygonCycle(Canvas canvas, Point[] points) {
        if (points != null) {
            int n = points.length > polygonSide ? polygonSide : points.length;

            for (int i = 0; i < n; i++) {
                Point point = points[i];
                //画圆点
                mPaint.setColor(Color.WHITE);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(point.x, point.y, 5, mPaint);

                mPaint.setColor(dataColor);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setAlpha(100);
                canvas.drawCircle(point.x, point.y, 5, mPaint);

                mPaint.setColor(dataBorderColor);
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(point.x, point.y, 5, mPaint);
            }
        }
    }

    /**
     * 画多边形覆盖
     */
    private void drawPolygon(Canvas canvas, Point[][] result) {
        Point[] first = null;
        for (int i = 0; i < result.length; i++) {
            Point[] points = result[i];
            Path path = new Path();
            // The outermost layer is kept for the spokes and is the only one that gets titles.
            if (i == 0) {
                first = points;
            }
            for (int j = 0; j < points.length; j++) {
                Point point = points[j];
                if (j == 0) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }

                if (i == 0) {
                    mPaint.setColor(titleTextColor);
                    mPaint.setTextSize(titleTextSize);
                    // Integer math, so for 7 sides vertex 1 is labelled as 51° although
                    // computePoints placed it at about 51.4°; the modulo keeps the angle within 0
                    // to 359 for convertTitlePoint.
                    int start = (startAngle + j * 360 / polygonSide) % 360;
                    Point p = convertTitlePoint(point, backgroundTitle[j], start);
                    canvas.drawText(backgroundTitle[j], p.x, p.y, mPaint);
                }
            }
            path.close();
            // 绘制多边形背景边框和背景图
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, mPaint);
            mPaint.setColor(backgroundBorderColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            canvas.drawPath(path, mPaint);
            mPaint.setColor(backgroundColors[i % backgroundColors.length]);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAlpha(255);
            canvas.drawPath(path, mPaint);

        }
        drawCenterToPoint(canvas, first);
    }

    /**
     * 绘制中心点到顶点的线
     */
    private void drawCenterToPoint(Canvas canvas, Point[] points) {
        if (points != null) {
            mPaint.setColor(backgroundBorderColor);
            for (int i = 0; i < points.length; i++) {
                Point point = points[i];
                canvas.drawLine(centerX, centerY, point.x, point.y, mPaint);
            }
        }
    }

    /**
     * backgroundTitle位置转换
     */
    private Point convertTitlePoint(Point point, String title, int startAngle) {
        // Estimates the label width as one text size per character, so "外观" at 40 px counts as 80.
        int titleLength = title.length() * titleTextSize;
        int x = point.x;
        int y = point.y;
        // Offsets push each label outward from its vertex, chosen by angle band. drawText takes
        // the baseline, so labels in the lower half move an extra text size downward. Angles
        // beyond 360 match no branch, so callers reduce them modulo 360; the fifth vertex of a
        // pentagon starting at 90 is at 378, passed as 18.
        if (startAngle == 0 || startAngle == 360) {
            x = x + titleTextSize / 2;
        } else if (startAngle > 0 && startAngle < 45) {
            x = x + titleTextSize / 2;
            y = y - titleTextSize / 2;
        } else if (startAngle == 45) {
            x = x - titleTextSize / 2;
            y = y - titleTextSize;
        } else if (startAngle > 45 && startAngle < 90) {
            x = x - titleTextSize / 2;
            y = y - titleTextSize / 2;
        } else if (startAngle == 90) {
            // Centers the label above the top vertex: a width of 80 at size 40 moves it 40 left
            // and 20 up.
            x = x - titleLength / 2;
            y = y - titleTextSize / 2;
        } else if (startAngle > 90 && startAngle < 135) {
            x = x - (titleLength - titleTextSize / 2);
            y = y - titleTextSize / 2;
        } else if (startAngle == 135) {
            x = x - (titleLength - titleTextSize / 2);
            y = y - titleTextSize;
        } else if (startAngle > 135 && startAngle < 180) {
            x = x - (titleLength + titleTextSize / 2);
            y = y - titleTextSize / 2;
        } else if (startAngle == 180) {
            x = x - (titleLength + titleTextSize / 2);
            y = y;
        } else if (startAngle > 180 && startAngle < 225) {
            x = x - (titleLength + titleTextSize / 2);
            y = y + titleTextSize / 2;
        } else if (startAngle == 225) {
            x = x - (titleLength - titleTextSize / 2);
            y = y + titleTextSize + titleTextSize / 2;
        } else if (startAngle > 225 && startAngle < 270) {
            x = x - (titleLength - titleTextSize / 2);
            y = y + titleTextSize + titleTextSize / 2;
        } else if (startAngle == 270) {
            x = x - titleLength / 2;
            y = y + titleTextSize + titleTextSize / 2;
        } else if (startAngle > 270 && startAngle < 315) {
            x = x - titleTextSize / 2;
            y = y + titleTextSize + titleTextSize / 2;
        } else if (startAngle == 315) {
            x = x - titleTextSize / 2;
            y = y + titleTextSize + titleTextSize / 2;
        } else if (startAngle > 315 && startAngle < 360) {

            x = x + titleTextSize / 2;
            y = y + titleTextSize / 2;
        }

        return new Point(x, y);
    }


    /**
     * Scales by the display metrics for sp, so the result follows the user's font scale: 12sp at a
     * scale of 2.0 gives 24 px, and the int cast truncates any fraction.
     */
    private int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
