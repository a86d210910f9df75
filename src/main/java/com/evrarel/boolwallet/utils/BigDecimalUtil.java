/*
 * Decimal arithmetic helpers built on BigDecimal. The double overloads parse each operand from
 * Double.toString and return a double. The String overloads truncate toward zero at a given scale
 * and return plain strings without trailing zeros, and a zero result comes back as "0.00". Their
 * zero test goes through compareTo, which reparses toString output, including forms such as
 * "0E-8".
 */
package com.evrarel.boolwallet.utils;

import com.blankj.utilcode.util.StringUtils;

import java.math.BigDecimal;

/**
 * 高精度浮点数运算
 */
public class BigDecimalUtil {

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */

    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so add(0.1, 0.2) returns 0.3 rather
        // than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }



    /**
     * No scale or rounding is applied, so "1.5" times "0.25" gives "0.375"; an empty string makes
     * the BigDecimal constructor throw NumberFormatException.
     */
    public static String mul(String num1, String num2) {
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        return b1.multiply(b2).toPlainString();
    }

    public static BigDecimal add(BigDecimal num1, BigDecimal num2) {
        return num1.add(num2);
    }

    public static String sub(String num1, String num2, int scale) {
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        // ROUND_DOWN truncates toward zero: "1.005" minus "0.001" is 1.004, which is cut to 1.00
        // and returned as "1". Any result smaller in magnitude than one unit of the scale becomes
        // "0.00".
        b2 = b1.subtract(b2).setScale(scale, BigDecimal.ROUND_DOWN);
        if (compareTo(b2.toString(), "0") == 0) {
            return "0.00";
        }
        return b2.stripTrailingZeros().toPlainString();
    }

    public static String add(String num1, String num2, int scale) {
        // Null or empty operands count as zero, so add(null, "2.5", 2) gives "2.5".
        num1 = StringUtils.isEmpty(num1) ? "0" : num1;
        num2 = StringUtils.isEmpty(num2) ? "0" : num2;
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        b2 = b1.add(b2).setScale(scale, BigDecimal.ROUND_DOWN);
        if (compareTo(b2.toString(), "0") == 0) {
            return "0.00";
        }
        return b2.stripTrailingZeros().toPlainString();
    }

    public static BigDecimal mul(BigDecimal num1, BigDecimal num2, int scale) {
        return num1.multiply(num2).setScale(scale, BigDecimal.ROUND_DOWN);
    }


    public static String mul(String num1, String num2, int scale) {
        // Any exception, such as a non-numeric operand, yields "0.00" instead of propagating.
        try {
            num1 = StringUtils.isEmpty(num1) ? "0" : num1;
            num2 = StringUtils.isEmpty(num2) ? "0" : num2;
            BigDecimal b1 = new BigDecimal(num1);
            BigDecimal b2 = new BigDecimal(num2);
            BigDecimal result = mul(b1, b2, scale);
            if (compareTo(result.toString(), "0") == 0) {
                return "0.00";
            }
            return result.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static BigDecimal div(BigDecimal b1, BigDecimal b2, int scale) {
        // A zero divisor makes divide throw ArithmeticException; the quotient is truncated, so 2
        // divided by 3 at scale 2 gives 0.66.
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN);
    }

    public static String div(String num1, String num2, int scale) {
        // Only the dividend is defaulted to zero when empty; the divisor is parsed as given.
        num1 = StringUtils.isEmpty(num1) ? "0" : num1;
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        b2 = div(b1, b2, scale);
        if (compareTo(b2.toString(), "0") == 0) {
            return "0.00";
        }
        return b2.stripTrailingZeros().toPlainString();
    }

    public static int compareTo(String num, String num2) {
        // Null or empty input on either side is reported as equal, so such input passes a zero
        // test.
        if (StringUtils.isEmpty(num) || StringUtils.isEmpty(num2)) {
            return 0;
        }
        BigDecimal b1 = new BigDecimal(num);
        BigDecimal b2 = new BigDecimal(num2);
        return b1.compareTo(b2);
    }
}
