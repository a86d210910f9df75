/*
 * Spins the arc child with a new endless rotation each time startAnimation runs, and stops it with
 * clearAnimation before hiding. The layout must supply a child with id LoadingViewArc.
 */
package com.evrarel.boolwallet.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.evrarel.boolwallet.R;

/**
 * The web pages' loading indicator (layout public_loadingview): a turning arc over a circle with
 * a text, shown by startAnimation and hidden by stopAnimation.
 */
public class LoadingView extends LinearLayout {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        setVisibility(View.VISIBLE);
        bringToFront();
        // Pivot at 0.5 of the arc's own width and height, so it turns about its centre.
        RotateAnimation turn = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One turn every 800 ms; the linear interpolator keeps the speed even, so the repeats join
        // without a pause.
        turn.setDuration(800L);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        findViewById(R.id.LoadingViewArc).startAnimation(turn);
    }

    public void stopAnimation() {
        findViewById(R.id.LoadingViewArc).clearAnimation();
        setVisibility(View.GONE);
    }
}
