/*
 * Callback that receives a password string when authorization succeeds.
 */
package com.evrarel.boolwallet.others

interface FingerCallback {
    fun onAuthorizeSuccess(password: String)
}
