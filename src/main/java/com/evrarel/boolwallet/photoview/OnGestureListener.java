/*
 * Package-private callbacks for drag offsets, fling start points and velocities, and scale changes
 * with a focal point.
 */
package com.evrarel.boolwallet.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
