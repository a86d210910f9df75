/*
 * Holds the account record that Gson decodes from the backend's PascalCase keys. Gson bypasses the
 * constructor, so a missing string stays null and a missing flag stays false. The record is
 * Serializable so it can be passed between components. The alias properties below have no backing
 * field, so Gson ignores them and they always mirror the constructor values.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The signed-in account as the backend describes it (getAccountInfo, uploadPhoto). Cached through
 * UserUtils.saveAccountInfo/getAccountInfo.
 */
data class AccountInfo(
    @SerializedName("ID") val ID: String?,
    @SerializedName("BoolID") val boolID: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Photo") val photo: String?,
    @SerializedName("Email") val email: String?,
    @SerializedName("Mobile") val mobile: String?,
    @SerializedName("CountryCode") val countryCode: String?,
    @SerializedName("BTCAddr") val btcAddr: String?,
    @SerializedName("BtcPubKeyHash160") val btcPubKeyHash160: String?,
    @SerializedName("ETHAddr") val ethAddr: String?,
    @SerializedName("TRONAddr") val tronAddr: String?,
    @SerializedName("IMAccID") val iMAccID: String?,
    @SerializedName("IMStatus") val IMStatus: Int,
    @SerializedName("PayPasswordHint") val payPasswordHint: String?,
    @SerializedName("IsBindEmail") val isBindEmail: Boolean,
    @SerializedName("IsBindMobile") val isBindMobile: Boolean,
    @SerializedName("IsBindGoogleAuth") val isBindGoogleAuth: Boolean,
    @SerializedName("IsBindPayPassword") val isBindPayPassword: Boolean,
    @SerializedName("IsHotBalanceRisk") val IsHotBalanceRisk: Boolean
) : Serializable {
    // The same values under the other spellings the screens read them by.
    val BTCAddr get() = btcAddr
    /**
     * Its JVM getter name, getETHAddr, differs in case from ethAddr's getEthAddr, so no rename is
     * needed.
     */
    val ETHAddr get() = ethAddr
    val TRONAddr get() = tronAddr
    /**
     * The default getter getTRONAddr would collide with TRONAddr's, so Java callers reach it as
     * getTRONAddr_().
     */
    @get:JvmName("getTRONAddr_") val tRONAddr get() = tronAddr
    /**
     * Email, Name and PayPasswordHint are renamed for the same reason: their default getters would
     * match those of email, name and payPasswordHint.
     */
    @get:JvmName("getEmail_") val Email get() = email
    @get:JvmName("getName_") val Name get() = name
    /**
     * Kotlin names the getter of isBindMobile isBindMobile(), so this alias's getIsBindMobile()
     * needs no rename.
     */
    val IsBindMobile get() = isBindMobile
    val IsBindGoogleAuth get() = isBindGoogleAuth
    @get:JvmName("getPayPasswordHint_") val PayPasswordHint get() = payPasswordHint
}
