/*
 * Shows an overlay above its siblings while a Lottie animation plays, looking the animation view
 * up by id on each call; stopAnimation cancels that animation and takes the overlay out of layout.
 */
package com.evrarel.boolwallet.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evrarel.boolwallet.R;

/**
 * The older screens' busy overlay (layout public_loadinganimationview): startAnimation shows it
 * and plays its animation until stopAnimation hides it.
 */
public class LoadingAnimationView extends FrameLayout {

    public LoadingAnimationView(Context context) {
        super(context);
    }

    public LoadingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        setVisibility(View.VISIBLE);
        // bringToFront moves it to the end of the parent's child order, so it draws over siblings
        // that are stacked in the same parent.
        bringToFront();
        ((LottieAnimationView) findViewById(R.id.LottieAnimationView)).playAnimation();
    }

    public void stopAnimation() {
        ((LottieAnimationView) findViewById(R.id.LottieAnimationView)).cancelAnimation();
        // Cancelled before hiding so the animation does not keep running while the view is gone.
        setVisibility(View.GONE);
    }
}
