/*
 * Clips the page to a rectangle with 8dp corners, converted to pixels once in the constructor;
 * onDraw rebuilds the one shared path on every frame before WebView draws.
 */
package com.evrarel.boolwallet.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView drawn with rounded corners (8dp), for a page shown as a card.
 */
public class CornersWebView extends WebView {
    private final Path clip = new Path();
    private final float radius;

    public CornersWebView(Context context) {
        this(context, null);
    }

    public CornersWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The rectangle is offset by the scroll position because the canvas scrolls with the
        // content; without the offset the clip would stay at the top of the page.
        clip.addRoundRect(new RectF(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
