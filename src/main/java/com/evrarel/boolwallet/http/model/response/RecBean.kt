/*
 * Holds one record that Gson reads from JSON, mapping each capitalized JSON key onto a camel-case
 * property.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class RecBean(@SerializedName("AccountName") val accountName: String, @SerializedName("AccountPhoto") val accountPhoto: String,
                   @SerializedName("CreateTime") val createTime: Long, @SerializedName("BonusText") val bonusText: String,@SerializedName("RecCount") val recCount: String)
