/*
 * Carries one boolean flag, fixed at construction and read back through getIsTip.
 */
package com.evrarel.boolwallet.trade.bean;

public class SelectTipEvent {

    private boolean isTip;

    public SelectTipEvent(boolean isTip) {
        this.isTip = isTip;
    }

    public boolean getIsTip() {
        return isTip;
    }

}
