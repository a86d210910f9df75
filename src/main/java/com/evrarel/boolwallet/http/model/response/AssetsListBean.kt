/*
 * Holds one asset row parsed by Gson: chain and token identity, display flags, price and hot and
 * cold balances. Capitalized fields match their JSON keys by name, and the rest are renamed with
 * SerializedName. The JvmName functions add Java-style getters beside the ones Kotlin generates.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only tokenID has a default, so there is no no-arg constructor. When Gson builds an instance it
 * skips this constructor, and the "_" default then applies only to instances created in Kotlin.
 */
data class AssetsListBean(
    var ChainIcon: String,
    @SerializedName("ChainName") var chainName: String,
    @SerializedName("ContractAddr") var contractAddr: String,
    var CreateTime: String,
    var Creater: String,
    @SerializedName("Decimals") var decimals: Int,
    @SerializedName("FullName") var fullName: String,
    var ID: Int,
    @SerializedName("Icon") var icon: String,
    @SerializedName("IsDisplay") var isDisplay: Int,
    var IsMapping: String,
    var Mark: String,
    var MinUnit: String,
    @SerializedName("Name") var name: String,
    var OrderID: String,
    @SerializedName("TokenID") var tokenID: String? = "_",
    @SerializedName("Type") var type: String,
    var Unit: String,
    @SerializedName("ValuePrice") var valuePrice: String,
    @SerializedName("Balance") var balance: String,
    @SerializedName("ColdBalance") var coldBalance: String,
    @SerializedName("ColdBalancePrice") var coldBalancePrice: String,
    var toBtcBalance: String
) : Serializable {
    // decimals as some screens spell it.
    @get:JvmName("getDecimals_") val Decimals get() = decimals

    // Java-style accessors some presenters call.
    @JvmName("getChainName_") fun getChainName() = chainName
    /**
     * Each JvmName gives the function its own JVM name, so it does not clash with the getter
     * Kotlin generates for the property.
     */
    @JvmName("getContractAddr_") fun getContractAddr() = contractAddr
    /**
     * The name gets two underscores because the Decimals getter above already uses getDecimals_.
     */
    @JvmName("getDecimals__") fun getDecimals() = decimals
    @JvmName("getTokenID_") fun getTokenID() = tokenID
    @JvmName("getType_") fun getType() = type
    /**
     * Writes the same field as the balance property setter, so the change also affects equals and
     * hashCode.
     */
    @JvmName("setBalance_") fun setBalance(balance: String) { this.balance = balance }
}
