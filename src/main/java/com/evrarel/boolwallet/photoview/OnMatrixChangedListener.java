/*
 * Callback that receives a RectF each time the matrix changes.
 */
package com.evrarel.boolwallet.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
