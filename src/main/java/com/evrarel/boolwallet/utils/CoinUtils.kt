/*
 * Amounts are converted between integer minimum units and display values here by multiplying or
 * dividing by a power-of-ten rate string from getRate. The arithmetic goes through BigDecimalUtil.
 * Addresses are extracted from text, shortened for display and sorted by chain using the Mobile
 * library's checks. The object holds no state, so its functions can be called in any order.
 */
package com.evrarel.boolwallet.utils

import com.evrarel.boolwallet.http.model.response.AssetsListBean

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.regex.Pattern

import mobile.Mobile

object CoinUtils {

    /**
     * 处理地址
     */
    fun handleAddress(address: String): String {
        val ethAddress = Mobile.ethAddressFromICAP(address)
        // If the conversion from Mobile.ethAddressFromICAP gives a non-empty result, that result
        // is returned. Otherwise the input is scanned for word tokens. For
        // "ethereum:0x…?amount=1", the 42-character 0x token is kept and "ethereum", "amount" and
        // "1" are too short.
        if (ethAddress.isNotEmpty()) {
            return Mobile.ethAddressFromICAP(address)
        } else {
            val p = Pattern.compile("\\w+\\b")
            val m = p.matcher(address)
            var str = ""
            while (m.find()) {
                // When several tokens reach 30 characters, the last one wins. When none does, the
                // empty string is returned.
                if (m.group().length >= 30) {
                    str = m.group()
                }
            }
            return str
        }
    }

    fun getAmountMin(amount: String, assetsbean: AssetsListBean): String {
        // Scales a display amount up to minimum units, so "1.5" with 6 decimals becomes 1.5 ×
        // 1000000.
        return BigDecimalUtil.mul(amount, getRate(assetsbean.decimals), assetsbean.decimals)
    }

    fun getAmountMin(amount: String, decimals: Int): String {
        return BigDecimalUtil.mul(amount, getRate(decimals), decimals)
    }

    fun getNameAndType(assetsbean: AssetsListBean): String {
        return if (assetsbean.type == "Coin") {
            assetsbean.name
        } else {
            assetsbean.name + "_" + assetsbean.type
        }
    }

    fun formatAddr(addr: String): String {
        if (addr.isEmpty()) {
            return ""
        }
        // Non-empty input needs at least 5 characters, or substring throws. A 42-character address
        // shows as its first 5 and last 4 characters around "...".
        val start = addr.substring(0, 5)
        val end = addr.substring(addr.length - 4, addr.length)
        return "$start...$end"
    }

    fun getFormatUnit(amountMin: String, decimals: Int): String {
        var amount =
            BigDecimalUtil.div(BigDecimal(amountMin), BigDecimal(getRate(decimals)), decimals)
        // Zero is shown as "0.00". Other values drop trailing zeros, and toPlainString avoids
        // exponent notation, so "1500000" at 6 decimals gives "1.5".
        return if (BigDecimalUtil.compareTo(amount.toString(), "0") != 0) {
            amount.stripTrailingZeros().toPlainString()//去除小数点后面的0
        } else {
            "0.00"
        }
    }

    fun getFormatETH(amountMin: String): String {
        var amount =
            BigDecimalUtil.div(BigDecimal(amountMin), BigDecimal(getRate(18)), 9)
        return if (BigDecimalUtil.compareTo(amount.toString(), "0") != 0) {
            amount.stripTrailingZeros().toPlainString()//去除小数点后面的0
        } else {
            "0.00"
        }
    }

    fun getRate(decimals: Int): String {
        val result = StringBuilder()
        result.append("1")
        // Appends one zero per decimal, so 6 gives "1000000". A value of 0 or below gives "1".
        for (i in 0 until decimals) {
            result.append("0")
        }
        return result.toString()
    }

    fun formattedDecimalToPercentage(decimal: Double): String {
        val percentageFormat = NumberFormat.getPercentInstance()
        // Raising the minimum also lifts the maximum fraction digits to 2, so 0.05 formats as
        // "5.00%" in an en-US locale. The output is locale-dependent.
        percentageFormat.minimumFractionDigits = 2
        return percentageFormat.format(decimal)
    }

    /**
     * The 24h change as a fraction at scale 4: (last - open) / open, with the difference kept at
     * the larger scale of the two prices. For example, last 105 and open 100 give 0.05.
     */
    fun change24h(last: String, open: String): String {
        // Counts the digits after '.', treating a missing point as 0. So "1.25" and "1.2" give a
        // scale of 2.
        val scale = maxOf(last.substringAfter('.', "").length, open.substringAfter('.', "").length)
        return BigDecimalUtil.div(BigDecimalUtil.sub(last, open, scale), open, 4)
    }

    fun getDecimals(name: String): Int {
        // Any name not listed, including unknown tokens, falls back to 6.
        return when (name) {
            "BTC" -> 8
            "ETH" -> 18
            "USDT" -> 6
            "TRX" -> 6
            else -> 6
        }
    }

    fun caseAddr(addr: String): String {
        // Checks run in order and the first match wins: Bitcoin, then Tron, then Ethereum. An
        // unmatched address gives the empty string.
        return when {
            Mobile.btcIsAddress(addr) -> {
                //btc
                "Bitcoin"
            }
            Mobile.tronIsAddress(addr) -> {
                //trx
                "Tron"
            }
            Mobile.ethIsAddress(addr) -> {
                //eth
                "Ethereum"
            }
            else -> {
                ""
            }
        }
    }
}
