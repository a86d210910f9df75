package com.evrarel.boolwallet.http.model

/**
 * The codes a payment needs, as entered by the user; any that do not apply are empty.
 */
data class CodeBean(
    var emailCode: String,
    var smsCode: String,
    var googleCode: String,
    var payPassword: String
)
