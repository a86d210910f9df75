package com.evrarel.boolwallet.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrarel.boolwallet.R;

/**
 * The older screens' drop-down message bar (layout public_drophud): shows a text with an icon of
 * its kind (fail, hint, success) for a few seconds, then hides again. A new text replaces the one
 * showing and starts the time anew.
 */
public class DropHUD extends LinearLayout {
    private static final long SHOW_LONG = 3000L;
    private static final long SHOW_SHORT = 1500L;

    private final Runnable hide = () -> setVisibility(View.GONE);

    public DropHUD(Context context) {
        super(context);
    }

    public DropHUD(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showFailText(String text) {
        show(text, R.drawable.drophud_fail, SHOW_LONG);
    }

    public void showHint(String text) {
        show(text, R.drawable.drophud_hint, SHOW_LONG);
    }

    public void showHintSHORT(String text) {
        show(text, R.drawable.drophud_hint, SHOW_SHORT);
    }

    public void showSuccessText(String text) {
        show(text, R.drawable.drophud_success, SHOW_LONG);
    }

    private void show(String text, int icon, long millis) {
        ((TextView) findViewById(R.id.DropHUDTitle)).setText(text);
        ((ImageView) findViewById(R.id.DropHUDIcon)).setImageResource(icon);
        removeCallbacks(hide);
        setVisibility(View.VISIBLE);
        bringToFront();
        postDelayed(hide, millis);
    }
}
