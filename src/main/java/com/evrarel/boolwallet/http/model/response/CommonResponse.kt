/*
 * Holds two response values that Gson matches to JSON keys by exact name.
 */
package com.evrarel.boolwallet.http.model.response

data class CommonResponse(
    val NextSendCodeWaitSeconds: Int,
    val PayAuthData: String
) {
    /**
     * The JvmName keeps this method's JVM signature from clashing with the getPayAuthData getter
     * generated for the PayAuthData property.
     */
    @JvmName("getPayAuthData_") fun getPayAuthData() = PayAuthData
}
