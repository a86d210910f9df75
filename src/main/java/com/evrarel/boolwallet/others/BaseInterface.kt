/*
 * Contract for screens that show or dismiss a loading dialog and expose their Activity.
 */
package com.evrarel.boolwallet.others

import android.app.Activity

interface BaseInterface {

    fun showLoadingDialog()

    fun dismisDialog()

    fun showLoadingDialog(msg: String)

    fun getActivity(): Activity?

}
