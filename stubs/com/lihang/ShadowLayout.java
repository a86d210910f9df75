// Stand-in for ShadowLayout (lihang): not served by any registry; written from the app's calls.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame that draws a soft rounded shadow of a settable colour around its content. */
public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int shadowColor = Color.parseColor("#2a000000");

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius and shadow offset are fixed from screen density, and no shadow attribute is
        // read from the layout XML, unlike ShadowLayout, which takes its corner radius, offsets
        // and colour from its hl_ attributes.
        radius = 5 * getResources().getDisplayMetrics().density;
        int pad = (int) radius;
        setPadding(Math.max(getPaddingLeft(), pad), Math.max(getPaddingTop(), pad),
                Math.max(getPaddingRight(), pad), Math.max(getPaddingBottom(), pad));
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.TRANSPARENT);
        updatePaint();
    }

    public void setmShadowColor(int color) {
        shadowColor = color;
        updatePaint();
        invalidate();
    }

    public void setShadowColor(int color) {
        setmShadowColor(color);
    }

    private void updatePaint() {
        paint.setShadowLayer(radius, 0, radius / 3, shadowColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(r, radius, radius, paint);
        super.onDraw(canvas);
    }
}
