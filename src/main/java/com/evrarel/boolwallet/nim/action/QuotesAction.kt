/*
 * Chat action that opens ImShareCardActivity for a result. When that screen returns a quote
 * attachment, the action sends it to the current session as a custom message.
 */
package com.evrarel.boolwallet.nim.action

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.msg.ImShareCardActivity
import com.netease.nim.uikit.business.session.actions.BaseAction
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig

/**
 * Shares a market quote card: the ticker screen returns the chosen quote as the "attachment"
 * extra, which is sent into the chat.
 */
class QuotesAction : BaseAction(R.drawable.nim_action_quotes, R.string.nim_action_quotes) {

    override fun onClick() {
        ActivityUtils.startActivityForResult(activity, ImShareCardActivity::class.java, makeRequestCode(QUOTES))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled screen, a missing intent or an extra that is not a MsgAttachment all end
        // here without sending anything.
        if (requestCode != QUOTES || resultCode != Activity.RESULT_OK) return
        val attachment = data?.getSerializableExtra("attachment") as? MsgAttachment ?: return
        val config = CustomMessageConfig()
        // Sent with history storage off and empty text; the attachment carries the whole card.
        config.enableHistory = false
        sendMessage(MessageBuilder.createCustomMessage(account, sessionType, "", attachment, config))
    }

    companion object {
        private const val QUOTES = 11
    }
}
