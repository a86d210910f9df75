package com.evrarel.boolwallet.myview;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text put together from parts, each in the text's own colour or in a colour of its own.
 */
public class MyColorString {
    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public MyColorString append(String part) {
        text.append(part);
        return this;
    }

    public MyColorString append(String part, int color) {
        int start = text.length();
        text.append(part);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence getString() {
        return text;
    }
}
