package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * Answer to checkUserExists: whether the email/mobile has an account and a pay password.
 */
data class ExistsResponse(
    @SerializedName("Exists") val exists: Boolean,
    @SerializedName("IsBindPayPassword") val isBindPayPassword: Boolean
)
