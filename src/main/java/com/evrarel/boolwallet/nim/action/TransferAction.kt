/*
 * Chat action for paying: onClick fetches the profile for the session's IM account and opens
 * TransferActivity with it. onActivityResult then sends the returned TransCoinAttachment as a
 * custom message. The two steps are tied together only by the TRANSFER request code.
 */
package com.evrarel.boolwallet.nim.action

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.ui.activity.TransferActivity
import com.netease.nim.uikit.business.session.actions.BaseAction
import com.netease.nim.uikit.business.session.attach.TransCoinAttachment
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Pays the chat partner: looks the partner up by IM account, opens the transfer screen for them
 * and sends the finished transfer (the "attachment" extra) into the chat.
 */
class TransferAction : BaseAction(R.drawable.nim_action_transfer, R.string.nim_action_transfer) {

    override fun onClick() {
        // Without an activity there is nothing to start the screen from, so the click does
        // nothing.
        val host = activity ?: return
        // The lookup runs on the IO scheduler, and its result is handled on the main thread, where
        // the screen is started or a toast is shown.
        HttpManager.instance.searchUserByid(account, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only code 200 with data opens the transfer screen; any other reply shows the
                // server's message.
                if (it.code == 200 && it.data != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("IMAccData", it.data)
                    ActivityUtils.startActivityForResult(bundle, host, TransferActivity::class.java, makeRequestCode(TRANSFER))
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }, {
                // Network or parsing errors show a fixed failure text instead.
                ToastUtils.showShort(R.string.nim_action_transfer_failed)
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != TRANSFER || resultCode != Activity.RESULT_OK) return
        // Anything other than a TransCoinAttachment in the extra is ignored.
        val attachment = data?.getSerializableExtra("attachment") as? TransCoinAttachment ?: return
        val config = CustomMessageConfig()
        config.enableHistory = false
        sendMessage(MessageBuilder.createCustomMessage(account, sessionType, "", attachment, config))
    }

    companion object {
        private const val TRANSFER = 12
    }
}
