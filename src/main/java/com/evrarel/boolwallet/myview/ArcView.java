/*
 * Draws one stroked arc, up to a full ring, in a square whose side is the view's measured width.
 * The two-argument constructor reads the angles, the stroke width in dp and the colour from XML
 * attributes, falling back to the field defaults.
 */
package com.evrarel.boolwallet.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.inc.MyFunction;

public class ArcView extends View {
    private Context mContext = null;
    private MyFunction myFunc = new MyFunction();
    private float  startAngle=0f;
    private float  endAngle=360f;
    private float borderWidth = 2f;
    private int borderColor = Color.BLACK;

    public ArcView(Context context) {
        super(context);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
            // Attributes are read by position in the styleable array, so these indexes must match
            // its declared order.
            this.startAngle = a.getFloat(3, this.startAngle);
            this.endAngle = a.getFloat(2, this.endAngle);
            this.borderWidth = a.getFloat(1, this.borderWidth);
            this.borderColor = a.getColor(0, this.borderColor);
            a.recycle();
        }
    }

    public ArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke width is kept in dp and converted to pixels on every draw.
        int border = myFunc.dp2px(mContext, this.borderWidth);
        int width = super.getMeasuredWidth();
        int off = border / 2;
        Paint paint = new Paint();
        paint.setColor(borderColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(border);
        paint.setStyle(Paint.Style.STROKE);
        // Height is ignored. The oval is inset by half the stroke so the centred stroke stays
        // inside the view: a width of 100 px and a 6 px stroke give bounds from 3 to 97.
        RectF oval = new RectF(off,off, width-off, width-off);
        // The sweep is end minus start, so the defaults of 0 and 360 draw a full ring.
        canvas.drawArc(oval, startAngle, endAngle-startAngle, false, paint);
    }
 
}
