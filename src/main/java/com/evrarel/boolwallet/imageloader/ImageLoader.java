package com.evrarel.boolwallet.imageloader;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.utils.CommonUtils;

import java.io.File;

/**
 * Image helpers of the older screens.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";

    /**
     * Saves the bitmap as a picture in the gallery (CommonUtils names the file) and tells the
     * user whether it was saved.
     */
    public static void saveBmp2Gallery(Fragment fragment, Bitmap bitmap, String pictureName) {
        try {
            File file = CommonUtils.INSTANCE.saveImageToGallery(bitmap);
            CommonUtils.INSTANCE.updateToSystemAlbum(file);
            ToastUtils.showLong(fragment.getString(R.string.t313));
        } catch (Exception e) {
            Log.e(TAG, "saveBmp2Gallery " + pictureName + ": ", e);
            ToastUtils.showLong(fragment.getString(R.string.t314));
        }
    }
}
