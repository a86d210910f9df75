package com.evrarel.boolwallet.trade.bean;

/**
 * A market the user may follow on the trade screen: its place in the offered list, its name (an
 * instrument id such as "BTC-USDT") and its coin icon (a mipmap, 0 for none).
 */
public class Market {
    private int id;
    private String name;
    private int icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
