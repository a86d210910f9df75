package com.evrarel.boolwallet.nim.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Thumbnail of an encrypted picture or video message. Shows a decoded picture when one is given,
 * otherwise the placeholder resource.
 */
public class EncryImageView extends AppCompatImageView {

    public EncryImageView(Context context) {
        super(context);
    }

    public EncryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EncryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the picture in bytes (plain image data); false when it cannot be decoded. */
    public boolean loadBytes(byte[] bytes, int maxEdge) {
        if (bytes == null || bytes.length == 0) return false;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
        int sample = 1;
        while (maxEdge > 0 && Math.max(o.outWidth, o.outHeight) / sample > maxEdge) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
        if (bitmap == null) return false;
        setImageBitmap(bitmap);
        return true;
    }

    public void showPlaceholder(int resId) {
        setImageResource(resId);
    }
}
