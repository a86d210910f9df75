/*
 * Quote attachment with type code Quotes (30) that holds four strings: Name, Last, Rate and
 * PriceChange. parseData reads them from the data object under "coinName", "price", "rate" and
 * "priceChange", and packData writes them back under the same keys. Both methods must keep the
 * same field-to-key mapping.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class QuotesAttachment extends CustomAttachment {
    private final static String KEY_NAME = "coinName";
    /**
     * The JSON key "price" is stored in the field Last.
     */
    private final static String KEY_LAST = "price";
    private final static String KEY_RATE = "rate";
    private final static String KEY_PRICE_CHANGE = "priceChange";
    protected String Name;
    protected String Last;
    protected String Rate;
    protected String PriceChange;

    public QuotesAttachment(){
        super(CustomAttachmentType.Quotes);
    }

    @Override
    protected void parseData(JSONObject data){
        // getString gives null for a missing key and text for any other value, so a numeric price
        // of 1.5 becomes "1.5".
        Name = data.getString(KEY_NAME);
        Last = data.getString(KEY_LAST);
        Rate = data.getString(KEY_RATE);
        PriceChange = data.getString(KEY_PRICE_CHANGE);

    }

    @Override
    protected JSONObject packData(){
        JSONObject data = new JSONObject();
        data.put(KEY_NAME, Name);
        data.put(KEY_LAST, Last);
        data.put(KEY_RATE, Rate);
        data.put(KEY_PRICE_CHANGE, PriceChange);
        return data;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getLast() {
        return Last;
    }

    public void setLast(String last) {
        this.Last = last;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        this.Rate = rate;
    }

    public String getPriceChange() {
        return PriceChange;
    }

    public void setPriceChange(String priceChange) {
        this.PriceChange = priceChange;
    }
}
