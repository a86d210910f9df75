/*
 * Sets the UI callbacks that presenters and subscribers call.
 */
package com.evrarel.boolwallet.base

import android.content.Context

interface BaseView {
    fun showErrorMsg(msg: String)

    fun dismissDialog()

    fun AFSTokenInvail()

    fun getContext(): Context
}
