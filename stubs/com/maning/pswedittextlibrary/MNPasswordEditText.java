// Stand-in for MNPasswordEditText: not served by any registry; written from the app's calls.
package com.maning.pswedittextlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A code/password entry field (a plain edit text here). */
public class MNPasswordEditText extends AppCompatEditText {
    public MNPasswordEditText(Context context) {
        super(context);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
