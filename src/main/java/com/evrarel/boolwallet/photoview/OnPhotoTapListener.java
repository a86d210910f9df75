package com.evrarel.boolwallet.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the actual photo, tapping on 'whitespace' will be ignored.
     */
    void onPhotoTap(ImageView artwork, float x, float y);

}
