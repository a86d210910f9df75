/*
 * Converts coin amounts between smallest units and whole units and formats them for display.
 * getDecimals maps a coin symbol to its number of decimal places, and getRate builds the matching
 * power of ten as a string. The conversion methods pass that power of ten to BigDecimalUtil for
 * truncating division or multiplication. They return plain strings with trailing zeros removed,
 * and a zero result comes back as "0". The fixed-width formatters instead round through a double
 * with String.format.
 */
package com.evrarel.boolwallet.utils;

import com.evrarel.boolwallet.inc.MyFunction;

import java.math.BigDecimal;

/**
 * Coin工具类
 */
public class CoinUtil {
    /**
     * 保留两位小数,四舍五入,为0返回0.00
     *
     * @param param 金额
     * @return xx.xx
     */
    public static String getFormatTo2(String param) {
        // A zero value returns "0.00" directly; otherwise the double is rounded to two places, so
        // "12.3456" gives "12.35".
        BigDecimal dest = new BigDecimal(param);
        if (BigDecimalUtil.compareTo(dest.toString(), "0") == 0) {
            return "0.00";
        }
        return String.format("%.2f", Double.parseDouble(dest.stripTrailingZeros().toPlainString()));
    }

    /**
     * 保留四位小数,四舍五入,为0返回0.0000
     *
     * @param param 金额
     * @return xx.xxxx
     */
    public static String getFormatTo4(String param) {
        BigDecimal dest = new BigDecimal(param);
        if (BigDecimalUtil.compareTo(dest.toString(), "0") == 0) {
            return "0.0000";
        }
        return String.format("%.4f", Double.parseDouble(dest.stripTrailingZeros().toPlainString()));
    }

    /**
     * 最小单位转换后保留八位小数,为0返回0.00000000
     *
     * @param param 最小单位金额
     * @param dec   精度
     * @return xx.xxxxxxxx
     */

    public static String getFormatUnit(String param, int dec) {
        // Divides by 10^dec, truncating to eight places, then pads to eight places, so "123456789"
        // with dec 8 gives "1.23456789".
        BigDecimal dest = BigDecimalUtil.div(new BigDecimal(param), new BigDecimal(getRate(dec)), 8);
        if (BigDecimalUtil.compareTo(dest.toString(), "0") == 0) {
            return "0.00000000";
        }
        return String.format("%.8f", Double.parseDouble(dest.stripTrailingZeros().toPlainString()));
    }

    /**
     * 获取单位
     *
     * @param d number of "0"
     * @return 单位
     */
    public static String getRate(int d) {
        // Gives "1" followed by d zeros, so 3 gives "1000"; a zero or negative d gives "1".
        StringBuilder sb = new StringBuilder();
        sb.append("1");
        for (int i = 0; i < d; i++) {
            sb.append("0");
        }
        return sb.toString();
    }

    /**
     * 获取币种精度
     */
    public static int getDecimals(String coinName) {
        int decimal;
        // Matching is case-sensitive, and any unlisted symbol falls through to 8; a null name
        // makes the string switch throw NullPointerException.
        switch (coinName) {
            case "ETH":
                decimal = 18;
                break;
            case "USDT":
            case "TRX":
            case "BTT":
            case "FTC":
                decimal = 6;
                break;
            case "BTC":
            case "FIL":
            case "XRP":
            case "DOGE":
            case "SHIB":
            case "ICP":
            default:
                decimal = 8;
                break;
        }
        return decimal;
    }

    /**
     * 最小单位转最大单位
     */
    public static String toAmountMaxByCoin(String sum, String coinName) {
        BigDecimal amountMin = new BigDecimal(sum);
        int decimals = getDecimals(coinName);
        // The division truncates to the coin's own number of decimals, so ETH
        // "1500000000000000000" becomes "1.5".
        BigDecimal amountMax = BigDecimalUtil.div(amountMin, new BigDecimal(getRate(decimals)), decimals);
        if (BigDecimalUtil.compareTo(amountMax.toString(), "0") == 0) {
            return "0";
        }
        return toRemoveZeros(amountMax);
    }

    public static String formatToAmountMaxByCoin(String sum, String coinName) {
        String proxy = toAmountMaxByCoin(sum, coinName);
        // The whole-unit string and the coin's decimals are handed to formatMoneyText, and its
        // result is returned unchanged.
        String value = new MyFunction().formatMoneyText(proxy, getDecimals(coinName));
        return value;
    }

    /**
     * 最大单位转最小单位
     */
    public static String toAmountMinByCoin(String sum, String coinName) {
        BigDecimal amountMax = new BigDecimal(sum);
        int decimals = getDecimals(coinName);
        // Scales up by 10^decimals and keeps two places, trailing zeros dropped, e.g. BTC "0.5"
        // gives "50000000".
        BigDecimal amountMin = BigDecimalUtil.mul(amountMax, new BigDecimal(getRate(decimals)), 2);
        if (BigDecimalUtil.compareTo(amountMin.toString(), "0") == 0) {
            return "0";
        }
        return toRemoveZeros(amountMin);
    }

    /**
     * 去掉小数点后没用的0
     *
     * @param sum 金额
     * @return 去掉末尾0后的金额
     */
    public static String toRemoveZeros(String sum) {
        return toRemoveZeros(new BigDecimal(sum));
    }

    public static String toRemoveZeros(BigDecimal a) {
        // toPlainString keeps exponent notation out of the result, so "100" stays "100" instead of
        // becoming "1E+2" after the zeros are stripped.
        return a.stripTrailingZeros().toPlainString();
    }
}
