/*
 * Callback that reports the index of the item that was clicked.
 */
package com.evrarel.boolwallet.myview;

public interface ButtonColumnListener {
	public void itemClick(int index);
}
