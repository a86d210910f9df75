/*
 * Callback pair that a dropdown view calls after showing or hiding.
 */
package com.evrarel.boolwallet.myview;

public interface DropDownViewListener {

    void dropDownViewDidShow();//显示的动画结束

    void dropDownViewDidHidden();//隐藏的的动画结束
}
