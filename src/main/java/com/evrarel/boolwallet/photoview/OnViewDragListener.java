/*
 * Public callback that receives the horizontal and vertical drag offsets.
 */
package com.evrarel.boolwallet.photoview;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
