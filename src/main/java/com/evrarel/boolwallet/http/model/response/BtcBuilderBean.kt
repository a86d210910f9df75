package com.evrarel.boolwallet.http.model.response

/**
 * Every field is a String, amounts and Length included; parse them before doing arithmetic.
 */
data class BtcBuilderBean(
    val AmountFeePriceSat: String,
    val AmountFeeSat: String,
    val AmountSat: String,
    val FromAddr: String,
    val Length: String,
    val ToAddr: String,
    val TxID: String
)
