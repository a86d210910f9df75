package com.evrarel.boolwallet.inc;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared helpers of the older screens: money text, dp to px, resource lookup by name and JSON to
 * ContentValues conversion; userDic holds the signed-in user's fields (filled by mode.User).
 */
public class MyFunction {

    /** The cached account of mode.User; empty until User.detail() loads it. */
    public static ContentValues userDic = new ContentValues();

    public int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** A legal-currency amount: thousands separators and two decimals, e.g. "1234.5" gives "1,234.50". */
    public String formatMoneyText(String text) {
        return format(text, "#,##0.00");
    }

    /**
     * An amount with thousands separators and at most dot decimals, trailing zeros dropped, e.g.
     * ("0.000123450", 8) gives "0.00012345" and ("1234.5", 8) gives "1,234.5".
     */
    public String formatMoneyText(String text, int dot) {
        StringBuilder pattern = new StringBuilder("#,##0");
        if (dot > 0) {
            pattern.append('.');
            for (int i = 0; i < dot; i++) pattern.append('#');
        }
        return format(text, pattern.toString());
    }

    // Digits past the pattern are cut, not rounded up, so an amount is never shown larger than it is.
    // Text that is not a number is returned as it is.
    private String format(String text, String pattern) {
        if (TextUtils.isEmpty(text)) return text;
        try {
            BigDecimal value = new BigDecimal(text.trim());
            DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(value);
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /** The id of resource name of type (e.g. "mipmap"), 0 when there is none. */
    public int getResID(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** Each object of the array as ContentValues with every value as text (nested JSON as its JSON text). */
    public List<ContentValues> jsonArrToListContentValues(JSONArray array) {
        List<ContentValues> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) continue;
            ContentValues row = new ContentValues();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = obj.opt(key);
                row.put(key, value == null || value == JSONObject.NULL ? null : value.toString());
            }
            list.add(row);
        }
        return list;
    }

    /** Like jsonArrToListContentValues, but numbers and booleans keep their type. */
    public List<ContentValues> jsonArrToListContentValues2(JSONArray array) {
        List<ContentValues> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) continue;
            ContentValues row = new ContentValues();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = obj.opt(key);
                if (value == null || value == JSONObject.NULL) {
                    row.putNull(key);
                } else if (value instanceof Integer) {
                    row.put(key, (Integer) value);
                } else if (value instanceof Long) {
                    row.put(key, (Long) value);
                } else if (value instanceof Double) {
                    row.put(key, (Double) value);
                } else if (value instanceof Boolean) {
                    row.put(key, (Boolean) value);
                } else {
                    row.put(key, value.toString());
                }
            }
            list.add(row);
        }
        return list;
    }
}
