package com.evrarel.boolwallet.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The older screens' WebView; zoom stays available by gesture with its on-screen buttons hidden.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomControlHidden() {
        getSettings().setDisplayZoomControls(false);
    }
}
