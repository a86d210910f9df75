/*
 * Draws a series of points as a polyline scaled between min (bottom) and max (top), with the area
 * beneath it filled by the shade colours. Callers set items, min, max, colours and a drawn share.
 * Each setter invalidates, and onDraw rebuilds both paths from scratch every time, so the setters
 * may be called in any order. setPercentage limits drawing to the leading share of the points,
 * while x positions stay scaled to the full series.
 */
package com.evrarel.boolwallet.myui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Small line chart of the quotes message: the items' values drawn as a line between min (bottom)
 * and max (top), with the area under the line filled by a vertical gradient of the shade colours.
 */
public class LineChartView extends View {

    /** One point: its position along the chart and its value. */
    public static class ItemBean {
        private final int x;
        private final int y;

        public ItemBean(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }

    private final List<ItemBean> items = new ArrayList<>();
    /**
     * Ends of the value scale; onDraw clamps each y into min..max before scaling.
     */
    private int max = 100;
    private int min = 0;
    /**
     * Null or empty means no fill, one colour fills flat, two or more make a top-to-bottom
     * gradient.
     */
    private int[] shadeColors;
    /** Share of the points drawn, 0..1; 1 draws the whole line. */
    private float percentage = 1f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final Path shadePath = new Path();

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        // A 2dp stroke, converted to pixels by the screen density.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.rgb(54, 123, 247));
        shadePaint.setStyle(Paint.Style.FILL);
    }

    /** Clears the previous line before new items are set. */
    public void newDraw() {
        items.clear();
        percentage = 1f;
        invalidate();
    }

    public void setItems(List<ItemBean> list) {
        items.clear();
        if (list != null) items.addAll(list);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setShadeColors(int[] colors) {
        this.shadeColors = colors;
        if (colors != null && colors.length > 0) {
            int c = colors[0];
            // The line takes the first shade colour at full opacity, since Color.rgb drops its
            // alpha.
            linePaint.setColor(Color.rgb(Color.red(c), Color.green(c), Color.blue(c)));
        }
        invalidate();
    }

    public void setPercentage(float percentage) {
        // Clamped to 0..1, so onDraw never asks for more points than exist.
        this.percentage = Math.max(0f, Math.min(1f, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ceil means any positive share draws at least one point, e.g. 5 items at 0.3 gives
        // ceil(1.5) = 2.
        int count = (int) Math.ceil(items.size() * percentage);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (count == 0 || w <= 0 || h <= 0) return;
        // The x span from first to last item, at least 1 so the division below stays finite. It
        // spans the whole list, so a partial line stops short of the right edge.
        int lastX = Math.max(1, items.get(items.size() - 1).getX() - items.get(0).getX());
        // Equal min and max would divide by zero, so a flat range counts as 1.
        float range = max - min == 0 ? 1f : (float) (max - min);
        float bottom = getPaddingTop() + h;
        linePath.reset();
        shadePath.reset();
        float px = 0;
        for (int i = 0; i < count; i++) {
            ItemBean item = items.get(i);
            // A lone item sits at the left edge. Otherwise x maps linearly, e.g. items at x 0..10
            // with width 200 put x = 5 at left padding + 100.
            px = getPaddingLeft() + (items.size() == 1 ? 0 : w * (item.getX() - items.get(0).getX()) / (float) lastX);
            float value = Math.max(min, Math.min(max, item.getY()));
            // min maps to the bottom and max to the top, e.g. min 0, max 100, h 200 and y 25 give
            // top padding + 150.
            float py = getPaddingTop() + h * (1f - (value - min) / range);
            if (i == 0) {
                linePath.moveTo(px, py);
                // The fill starts on the baseline under the first point and rises to it, then
                // follows the line.
                shadePath.moveTo(px, bottom);
                shadePath.lineTo(px, py);
            } else {
                linePath.lineTo(px, py);
                shadePath.lineTo(px, py);
            }
        }
        // Dropping from the last drawn point to the baseline and closing makes the fill exactly
        // the area under the line.
        shadePath.lineTo(px, bottom);
        shadePath.close();
        if (shadeColors != null && shadeColors.length > 1) {
            // The gradient runs over the content height; null positions spread the colours evenly.
            shadePaint.setShader(new LinearGradient(0, getPaddingTop(), 0, bottom, shadeColors, null, Shader.TileMode.CLAMP));
            canvas.drawPath(shadePath, shadePaint);
        } else if (shadeColors != null && shadeColors.length == 1) {
            shadePaint.setShader(null);
            shadePaint.setColor(shadeColors[0]);
            canvas.drawPath(shadePath, shadePaint);
        }
        // Drawn last so the line sits on top of the fill.
        canvas.drawPath(linePath, linePaint);
    }
}
