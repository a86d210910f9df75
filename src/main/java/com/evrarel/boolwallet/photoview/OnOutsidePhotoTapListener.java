package com.evrarel.boolwallet.photoview;

import android.widget.ImageView;

/**
 * Counterpart of OnPhotoTapListener for taps that miss the photo. Only the view is passed, with no
 * coordinates.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the area of the photo which is masked. If the user taps anywhere outside
     * the photo's displayed rectangle then this interface will be invoked.
     */
    void onOutsidePhotoTap(ImageView imageView);

}
