/*
 * Settings screen for a one-to-one chat with the peer named by the "account" extra.
 * initEventAndData sets up the mute and pin switches from SDK state, then shows the user's own
 * photo and name and the peer's. Flipping a switch writes back at once: pin changes bit 0 of the
 * recent contact's tag and posts a RecentEvent, and mute changes the notify flag and rolls the
 * switch back on failure. Clicks open profiles, confirm clearing history, or confirm "destroy",
 * which clears history, notifies the peer and leaves a local tip message.
 */
package com.evrarel.boolwallet.msg

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.OnClick

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.mode.User
import com.evrarel.boolwallet.myui.dialog.CommonDialog
import com.evrarel.boolwallet.nim.event.RecentEvent
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.NimMyProfile
import com.evrarel.boolwallet.ui.activity.NimUserProfileActivity
import com.kyleduo.switchbutton.SwitchButton
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper
import com.netease.nim.uikit.common.ui.imageview.HeadImageView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService

import org.greenrobot.eventbus.EventBus

class ChatSettingActivity : SimpleActivity() {


    /**
     * Used as the session id by every SDK call on this screen.
     */
    private lateinit var account: String
    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.im_chat_setting)
    }

    override fun getLayout(): Int {
        return R.layout.act_chat_setting
    }

    override fun initEventAndData() {
        account = intent.getStringExtra("account") ?: ""
        // Both switches are set up before the early return below, so they work even when the
        // peer's profile cannot be loaded.
        setMsgMute(account)
        setPinMsg(account)
        val user = User(mContext).detail()
        GlideEngine.getInstance().loadImage(
            mContext,
            "https://api.chatapp.example" + user.getAsString("Photo"),
            findViewById(R.id.imageViewHeader),
            R.mipmap.ico_avator
        )
        findViewById<TextView>(R.id.textViewName).text = getString(R.string.t190)
        // If this yields null, the method stops here and the peer's name and avatar keep their
        // layout defaults.
        val userInfo = NIMClient.getService(UserService::class.java).getUserInfo(account) ?: return
        findViewById<TextView>(R.id.textViewName2).text = userInfo.name
        findViewById<HeadImageView>(R.id.imageViewHeader2).loadAvatar(userInfo.avatar)
    }

    /**
     * Reached only from the clearMsg row, which setPinMsg hides when no recent contact exists, so
     * a contact is present whenever the row can be clicked.
     */
    private fun clearMsg() {

        val contact = NIMClient.getService(MsgService::class.java).queryRecentContact(account, SessionTypeEnum.P2P)

        NIMClient.getService(MsgService::class.java).clearChattingHistory(contact.contactId, contact.sessionType)
        // Clearing storage does not refresh an open message list, so the panel is told to drop the
        // messages it shows.
        MessageListPanelHelper.getInstance().notifyClearMessages(contact.contactId)
    }

    /**
     * Unlike clearMsg, this clears history by account directly, so it does not depend on a recent
     * contact.
     */
    private fun destroyMsg() {

        //清除聊天记录
        NIMClient.getService(MsgService::class.java).clearChattingHistory(account, SessionTypeEnum.P2P)

        //发送销毁咨询通知
        val json = JSONObject()
        // The custom notification carries only this JSON, {"type":"2"}, in its content.
        json["type"] = "2"
        val content = json.toJSONString()
        val notification = CustomNotification()
        notification.sessionId = account
        // Not limited to online users, so the notification is not dropped when the peer is
        // offline.
        notification.isSendToOnlineUserOnly = false
        notification.sessionType = SessionTypeEnum.P2P
        notification.content = content
        NIMClient.getService(MsgService::class.java).sendCustomNotification(notification)

        val content2 = getString(R.string.im_team_destory_tips_owner)
        val map = HashMap<String, Any>()
        map["content"] = content2
        // The tip text travels in remoteExtension under "content", not in a message body.
        val message = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P)
        message.remoteExtension = map
        val config = CustomMessageConfig()
        // Keeps the tip from raising the conversation's unread count.
        config.enableUnreadCount = false
        message.config = config
        message.status = MsgStatusEnum.success
        // The tip is only stored locally and never sent, so the peer does not receive it.
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
        MessageListPanelHelper.getInstance().notifyClearMessages(account)
    }

    private fun setPinMsg(account: String) {
        val contact = NIMClient.getService(MsgService::class.java).queryRecentContact(account, SessionTypeEnum.P2P)
        if (contact != null) {
            // Bit 0 of tag is the pin flag. For example, tag 5 (binary 101) gives 5 and 1 = 1, so
            // the switch is on, while tag 4 gives 0, so it is off. Using NoEvent keeps this setup
            // from firing the listener.
            findViewById<SwitchButton>(R.id.sbPinChat).setCheckedImmediatelyNoEvent((contact.tag and 1L) == 1L)
            findViewById<SwitchButton>(R.id.sbPinChat).setOnCheckedChangeListener { button, z ->
                if (z) {
                    // Only bit 0 changes and the other bits are kept: pinning turns 4 into 5, and
                    // unpinning (and with inv of 1) turns 5 back into 4.
                    contact.tag = contact.tag or 1L
                } else {
                    contact.tag = contact.tag and 1L.inv()
                }
                // The tag is saved first, then the event lets subscribers apply the new tag to the
                // matching recent message id.
                NIMClient.getService(MsgService::class.java).updateRecent(contact)
                EventBus.getDefault().post(RecentEvent(contact.recentMessageId, contact.tag))
            }
        } else {
            // Without a recent contact there is no tag to pin and nothing to clear, so both rows
            // are hidden.
            findViewById<RelativeLayout>(R.id.rlPin).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.clearMsg).visibility = View.GONE
        }
    }

    private fun setMsgMute(account: String) {
        val needNotify = NIMClient.getService(FriendService::class.java).isNeedMessageNotify(account)
        // The switch means "muted", so it shows the inverse of needNotify.
        findViewById<SwitchButton>(R.id.sbNoChat).setCheckedImmediatelyNoEvent(!needNotify)
        findViewById<SwitchButton>(R.id.sbNoChat).setOnCheckedChangeListener { button, z ->
            NIMClient.getService(FriendService::class.java).setMessageNotify(account, !z)
                .setCallback(object : RequestCallback<Void> {
                    override fun onSuccess(param: Void?) {

                    }

                    override fun onFailed(code: Int) {
                        // Flips the switch back without firing the listener, so the switch matches
                        // the unchanged setting and no second request is sent.
                        findViewById<SwitchButton>(R.id.sbNoChat).toggleImmediatelyNoEvent()
                        ToastUtils.showLong(getString(R.string.t276))
                    }

                    override fun onException(exception: Throwable?) {
                        findViewById<SwitchButton>(R.id.sbNoChat).toggleImmediatelyNoEvent()
                        ToastUtils.showLong(getString(R.string.t276))
                    }
                })
        }
    }

    @OnClick(R.id.iv_back, R.id.itemLayout, R.id.itemLayout2, R.id.clearMsg, R.id.tvQuit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finishActivity()
            }
            R.id.itemLayout -> {
                //我的信息
                ActivityUtils.startActivity(NimMyProfile::class.java)
            }
            R.id.itemLayout2 -> {
                //好友信息
                val bundle = Bundle()
                // The peer's account is passed to the profile screen under the key "imAccid".
                bundle.putString("imAccid", account)
                ActivityUtils.startActivity(bundle, NimUserProfileActivity::class.java)
            }
            R.id.clearMsg -> {
                //清除聊天记录
                if (SPUtils.getInstance().getBoolean(account, false)) {

                    CommonDialog.Builder(mContext).setTitle(getString(R.string.im_friend_clean_alert_title))
                        .setContentText(getString(R.string.im_team_clean_alert_msg)).setLeftText(getString(R.string.t_cancel))
                        .setRightText(getString(R.string.t_confirm)).setListener { pos ->
                            if (pos == CommonDialog.CLICK_POS_RIGHT) {
                                clearMsg()
                            }
                        }.show()
                } else {
                    CommonDialog.Builder(mContext).setTitle(getString(R.string.im_friend_clean_alert_title))
                        .setContentText(getString(R.string.im_friend_clean_alert_msg)).setLeftText(getString(R.string.t_cancel))
                        .setRightText(getString(R.string.t_confirm)).setListener { pos ->
                            if (pos == CommonDialog.CLICK_POS_RIGHT) {
                                clearMsg()
                            }
                        }.show()
                }
            }
            R.id.tvQuit -> {
                CommonDialog.Builder(this).setTitle(getString(R.string.t702)).setContentText(getString(R.string.t701))
                    .setLeftText(getString(R.string.t_cancel)).setRightText(getString(R.string.t_confirm)).setListener { pos ->
                        if (pos == CommonDialog.CLICK_POS_RIGHT) {
                            // Runs only after the user confirms. It clears history, sends the type
                            // "2" notification and saves the local tip.
                            destroyMsg()
                        }
                    }.show()
            }
        }
    }
}
