/*
 * Declares a single callback, onFirstDraw, which takes no arguments and returns nothing.
 */
package com.evrarel.boolwallet.myui;

public interface MyLinearLayoutListener {

    public abstract void onFirstDraw();
}
