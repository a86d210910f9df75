/*
 * Chat input action that opens ReceiveCoinActivity for a result and sends the image file it
 * returns into the current session as an image message.
 */
package com.evrarel.boolwallet.nim.action

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.ReceiveCoinActivity
import com.netease.nim.uikit.business.session.actions.BaseAction
import com.netease.nimlib.sdk.msg.MessageBuilder
import java.io.File

class ReceiveCoinAction : BaseAction(R.mipmap.ico_nim_receive_coin, R.string.nim_receive_coin) {

    override fun onClick() {
        val bundle = Bundle()
        bundle.putString("assets_name", "BTCCoin")
        bundle.putBoolean("isSaveQr", true)
        // The bundle asks the screen for the BTCCoin asset with QR saving on; makeRequestCode(9)
        // tags the request so the result comes back to this action.
        ActivityUtils.startActivityForResult(bundle, activity, ReceiveCoinActivity::class.java, makeRequestCode(9))
    }

    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        // The extra is checked for null before the cast, so a cancelled or image-less result sends
        // nothing.
        if (resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("image") != null) {
            val file = data.getSerializableExtra("image") as File
            sendMessage(MessageBuilder.createImageMessage(account, sessionType, file, file.name))
        }
    }
}
