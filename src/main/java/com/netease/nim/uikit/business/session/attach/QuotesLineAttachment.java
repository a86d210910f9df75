/*
 * Quote attachment with type code QuotesLine (31) that holds five strings. It shares the
 * "coinName", "price" and "rate" keys and field names with QuotesAttachment, and adds Converted
 * and Snapshot under "converted" and "snapshot". parseData fills every field from the data object
 * and packData writes each back under the same key, so a value comes through a pack and parse
 * round trip unchanged.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class QuotesLineAttachment extends CustomAttachment {
    private final static String KEY_NAME = "coinName";
    /**
     * As in QuotesAttachment, the key "price" holds the field Last.
     */
    private final static String KEY_LAST = "price";
    private final static String KEY_RATE = "rate";
    private final static String KEY_CONVERTED = "converted";
    private final static String KEY_SNAPSHOT = "snapshot";
    protected String Name;
    protected String Last;
    protected String Rate;
    protected String Converted;
    protected String Snapshot;

    public QuotesLineAttachment(){
        super(CustomAttachmentType.QuotesLine);
    }

    @Override
    protected void parseData(JSONObject data){
        // A missing key leaves its field null rather than failing. A number such as 2.5 is read
        // back as the text "2.5".
        Name = data.getString(KEY_NAME);
        Last = data.getString(KEY_LAST);
        Rate = data.getString(KEY_RATE);
        Converted = data.getString(KEY_CONVERTED);
        Snapshot = data.getString(KEY_SNAPSHOT);

    }

    @Override
    protected JSONObject packData(){
        JSONObject data = new JSONObject();
        data.put(KEY_NAME, Name);
        data.put(KEY_LAST, Last);
        data.put(KEY_RATE, Rate);
        data.put(KEY_CONVERTED, Converted);
        data.put(KEY_SNAPSHOT, Snapshot);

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

    public String getConverted() {
        return Converted;
    }

    public void setConverted(String converted) {
        this.Converted = converted;
    }

    public String getSnapshot() {
        return Snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.Snapshot = snapshot;
    }
}
