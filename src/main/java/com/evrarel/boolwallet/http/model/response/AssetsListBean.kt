package com.evrarel.boolwallet.http.model.response

import java.io.Serializable

/**
 * Serializable so a whole asset can be passed around. TokenID is the only field with a default and
 * the only one that may be null.
 */
data class AssetsListBean(
    var ChainIcon: String,
    var ChainName: String,
    var ContractAddr: String,
    var CreateTime: String,
    var Creater: String,
    var Decimals: Int,
    var FullName: String,
    var ID: Int,
    var Icon: String,
    var IsDisplay: Int,
    var IsMapping: String,
    var Mark: String,
    var MinUnit: String,
    var Name: String,
    var OrderID: String,
    var TokenID: String? = "_",
    var Type: String,
    var Unit: String,
    var ValuePrice: String,
    var Balance: String,
    var ColdBalance: String,
    var ColdBalancePrice: String,
    var toBtcBalance: String
) : Serializable
