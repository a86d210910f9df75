package com.evrarel.boolwallet.http.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * One coin's price (getAllPrice): Name is the coin, or coin_type for tokens (e.g. "USDT_TRC20");
 * ToBTC its value in BTC, ToUSD and ToCNY in the two legal units. Written in Java because the
 * Kotlin callers read it both as {@code price.name} and {@code price.getName()}.
 */
public class PriceEntity {
    @SerializedName("Name")
    private String name;
    @SerializedName("ToBTC")
    private String toBTC;
    @SerializedName("ToUSD")
    private String toUSD;
    @SerializedName("ToCNY")
    private String toCNY;

    public String getName() {
        return name;
    }

    public String getToBTC() {
        return toBTC;
    }

    public String getToUSD() {
        return toUSD;
    }

    public String getToCNY() {
        return toCNY;
    }
}
