package com.evrarel.boolwallet.inc;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the main looper, so post/postDelayed run their work on the UI thread whatever
 * thread calls them (APIRequest callbacks arrive on a network thread and post through this).
 */
public class MyHandler extends Handler {

    public MyHandler() {
        super(Looper.getMainLooper());
    }
}
