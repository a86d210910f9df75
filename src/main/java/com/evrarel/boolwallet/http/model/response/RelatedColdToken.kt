/*
 * Holds a Serializable record whose properties are all Strings, so amounts, balances and times are
 * kept as text and must be parsed before any arithmetic.
 */
package com.evrarel.boolwallet.http.model.response

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all seventeen properties.
 */
data class RelatedColdToken(val AccountID: String, val Amount: String,
                            val Balance: String, val CreateTime: String,
                            val ID: String, val Info: String,
                            val InfoType: String, val Kind: String,
                            val Mark: String, val Mobile: String,
                            val RelatedID: String, val RelatedType: String,
                            val Signature: String, val ToAmount: String,
                            val ToAmountToBTC: String, val ToChainType: String,
                            val ToCoinType: String): Serializable
