package com.evrarel.boolwallet.inc;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.EncryptUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.qrcode.ZXingCodeUtils;
import com.evrarel.boolwallet.wallet.CoinClass;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers of the older screens: money text, dp to px, resource lookup by name, JSON to
 * ContentValues conversion, timestamps (seconds) as text, QR codes; userDic holds the signed-in
 * user's fields (filled by mode.User).
 */
public class MyFunction {

    /** The cached account of mode.User; empty until User.detail() loads it. */
    public static ContentValues userDic = new ContentValues();

    public static int sdkVersion = Build.VERSION.SDK_INT;

    /** The screen width in dp, set by screenWidth(Context) (each older screen calls it on attach). */
    public static int screenWidth = 0;

    /** The screen width in dp; also kept in the static screenWidth. */
    public int screenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = (int) (metrics.widthPixels / metrics.density);
        return screenWidth;
    }

    public int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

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

    /** The object's fields as ContentValues with every value as text (nested JSON as its JSON text). */
    public ContentValues jsonObjectToContentValues(JSONObject obj) {
        ContentValues row = new ContentValues();
        if (obj == null) return row;
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = obj.opt(key);
            row.put(key, value == null || value == JSONObject.NULL ? null : value.toString());
        }
        return row;
    }

    /** The JSON object text as ContentValues (see above); empty when the text is not a JSON object. */
    public ContentValues jsonObjectToContentValues(String text) {
        try {
            return jsonObjectToContentValues(new JSONObject(text));
        } catch (Exception e) {
            return new ContentValues();
        }
    }

    /** Like jsonObjectToContentValues, but numbers and booleans keep their type. */
    public static ContentValues jsonObjectToContentValuesFull(String text) throws JSONException {
        JSONArray one = new JSONArray().put(new JSONObject(text));
        return new MyFunction().jsonArrToListContentValues2(one).get(0);
    }

    public JSONObject contentValuesToJSONObject(ContentValues values) {
        JSONObject obj = new JSONObject();
        if (values == null) return obj;
        try {
            for (Map.Entry<String, Object> e : values.valueSet()) {
                obj.put(e.getKey(), e.getValue() == null ? JSONObject.NULL : e.getValue());
            }
        } catch (JSONException ignored) {
            // keys are never null
        }
        return obj;
    }

    /** The object under key: a JSON object, or the JSON object held as text; empty otherwise. */
    public JSONObject getJsonObject(JSONObject parent, String key) {
        Object value = parent == null ? null : parent.opt(key);
        if (value instanceof JSONObject) return (JSONObject) value;
        if (value instanceof String) {
            try {
                return new JSONObject((String) value);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject();
    }

    public List<String> jsonArrToList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public JSONArray listToJSONArr(List<String> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (String item : list) array.put(item);
        }
        return array;
    }

    public boolean isNullObject(ContentValues values) {
        return values == null || values.size() == 0;
    }

    /** A timestamp in seconds as the local date, e.g. "2021-09-10". */
    public String timeStampToDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000L));
    }

    public String timeStampToDate(Long seconds) {
        return seconds == null ? "" : timeStampToDate(seconds.longValue());
    }

    public String timeStampToDate(Integer seconds) {
        return seconds == null ? "" : timeStampToDate(seconds.longValue());
    }

    /** A timestamp in seconds as the local date and time, e.g. "2021-09-10 08:30:00". */
    public String timeStampToTime(Long seconds) {
        if (seconds == null) return "";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000L));
    }

    /**
     * Whole days from the timestamp since (seconds) to to (seconds): to - since, in days, a part
     * day counting as a whole one when roundUp, dropped otherwise.
     */
    public int getDateDays(Long to, long since, boolean roundUp) {
        long seconds = (to == null ? 0L : to) - since;
        long days = seconds / 86400L;
        if (roundUp && seconds % 86400L > 0) days++;
        return (int) days;
    }

    /** The number without trailing zeros, e.g. 0.1 gives "0.1" and 10.0 gives "10". */
    public String removeMoneyZero(double value) {
        BigDecimal number = new BigDecimal(value).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros();
        return number.signum() == 0 ? "0" : number.toPlainString();
    }

    public boolean isEnableInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The text of an asset file (UTF-8), "" when it can't be read. */
    public String getAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Lowercase hex MD5 of the text's bytes. */
    public String md5(String text) {
        return EncryptUtils.encryptMD5ToString(text).toLowerCase(Locale.US);
    }

    /** A QR code of text, width x height in dp; null when it can't be encoded. */
    public Bitmap qrEncode(Context context, String text, int width, int height) {
        return ZXingCodeUtils.getInstance().createQRCode(text, dp2px(context, width), dp2px(context, height));
    }

    /** Like qrEncode, with the logo drawn in the middle at a fifth of the code's width. */
    public Bitmap qrEncode(Context context, String text, int width, int height, Bitmap logo) {
        Bitmap code = qrEncode(context, text, width, height);
        if (code == null || logo == null) return code;
        Bitmap result = code.copy(Bitmap.Config.ARGB_8888, true);
        int size = result.getWidth() / 5;
        int left = (result.getWidth() - size) / 2;
        int top = (result.getHeight() - size) / 2;
        new Canvas(result).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
        return result;
    }

    // The coins of the older wallet screens; each call gives a new object the screen may change.
    public CoinClass coinBTC() {
        return new CoinClass("BTC", "Bitcoin", R.mipmap.co_btc, "", "BTC");
    }

    public CoinClass coinETH() {
        return new CoinClass("ETH", "Ethereum", R.mipmap.co_eth, "", "ETH");
    }

    public CoinClass coinTRX() {
        return new CoinClass("TRX", "TRON", R.mipmap.co_trx, "", "TRON");
    }

    /** USDT with no chain named: between the user's own accounts and to an ID. */
    public CoinClass coinUSDT() {
        return new CoinClass("USDT", "Tether USD", R.mipmap.co_usdt, "", "ETH");
    }

    public CoinClass coinUSDT_ERC20() {
        return new CoinClass("USDT", "Tether USD", R.mipmap.co_usdt, "(ERC20)", "ETH");
    }

    public CoinClass coinUSDT_TRC20() {
        return new CoinClass("USDT", "Tether USD", R.mipmap.co_usdt, "(TRC20)", "TRON");
    }

    public CoinClass coinFTC() {
        return new CoinClass("FTC", "FTC", R.mipmap.co_ftc, "", "TRON");
    }

    public CoinClass coinFTC_TRC10() {
        return new CoinClass("FTC", "FTC", R.mipmap.co_ftc, "(TRC10)", "TRON");
    }
}
