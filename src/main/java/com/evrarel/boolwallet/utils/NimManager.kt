/*
 * Connects the IM UI kit to the app and handles IM navigation and login. initChat registers the
 * custom attachment parser, the P2P and team button sets, the avatar listener, one view holder for
 * each custom attachment type, and the tip holder. It then sets revoke and forward filters that
 * both match the transfer and quote attachments. Avatar and contact taps open
 * NimUserProfileActivity with the accid under "imAccid", and sometimes an int under
 * "nim_user_page". loginNim signs in with the stored accid and a hashed token and caches both on
 * success; requestFriend resolves a shown ID over HTTP before opening the profile.
 */
package com.evrarel.boolwallet.utils

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.mode.User
import com.evrarel.boolwallet.ui.activity.NimMyProfile
import com.evrarel.boolwallet.ui.activity.NimUserProfileActivity
import com.evrarel.boolwallet.nim.EncryAudioViewHolder
import com.evrarel.boolwallet.nim.EncryImageViewHolder
import com.evrarel.boolwallet.nim.EncryTeamImageViewHolder
import com.evrarel.boolwallet.nim.EncryTeamTextHolder
import com.evrarel.boolwallet.nim.EncryTextHolder
import com.evrarel.boolwallet.nim.EncryVideoViewHolder
import com.evrarel.boolwallet.nim.MsgViewHolderTip
import com.evrarel.boolwallet.nim.QuotesHolder
import com.evrarel.boolwallet.nim.QuotesLineHolder
import com.evrarel.boolwallet.nim.TransCoinHolder
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.contact.ContactEventListener
import com.netease.nim.uikit.api.model.session.SessionCustomization
import com.netease.nim.uikit.api.model.session.SessionEventListener
import com.netease.nim.uikit.business.session.actions.BaseAction
import com.netease.nim.uikit.business.session.actions.ImageAction
import com.netease.nim.uikit.business.session.actions.VideoAction
import com.netease.nim.uikit.business.session.attach.CustomAttachParser
import com.netease.nim.uikit.business.session.attach.EncryAudioAttachment
import com.netease.nim.uikit.business.session.attach.EncryImageAttachment
import com.netease.nim.uikit.business.session.attach.EncryTeamImageAttachment
import com.netease.nim.uikit.business.session.attach.EncryTeamTextAttachment
import com.netease.nim.uikit.business.session.attach.EncryTextAttachment
import com.netease.nim.uikit.business.session.attach.EncryVideoAttachment
import com.netease.nim.uikit.business.session.attach.QuotesAttachment
import com.netease.nim.uikit.business.session.attach.QuotesLineAttachment
import com.netease.nim.uikit.business.session.attach.TransCoinAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.nim.ImCache
import com.evrarel.boolwallet.others.BaseInterface
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

object NimManager {
    /**
     * 初始化UI聊天
     */
    fun initChat(){
        // Lets the SDK turn custom attachment payloads into the attachment classes that the view
        // holders registered below are keyed on.
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser() as MsgAttachmentParser)
        //初始化UI配置
        NimUIKit.setCommonP2PSessionCustomization(p2pCustomization) // 设置聊天界面自定义配置
        NimUIKit.setCommonTeamSessionCustomization(getTeamCustomization()) // 设置群聊界面自定义配置
        // Installs the avatar-tap handling for chat messages; without it, tapping a sender's
        // avatar opens no profile.
        setSessionListener()

        // Each registration binds one attachment class to the holder that draws it, so a message
        // carrying that attachment type is shown with that holder.
        NimUIKit.registerMsgItemViewHolder(EncryAudioAttachment::class.java, EncryAudioViewHolder::class.java) //加密语音聊天记录
        NimUIKit.registerMsgItemViewHolder(EncryVideoAttachment::class.java, EncryVideoViewHolder::class.java) //加密视频聊天记录
        NimUIKit.registerMsgItemViewHolder(TransCoinAttachment::class.java, TransCoinHolder::class.java) //普通交易记录
        NimUIKit.registerMsgItemViewHolder(EncryTextAttachment::class.java, EncryTextHolder::class.java) //加密文本
        NimUIKit.registerMsgItemViewHolder(EncryImageAttachment::class.java, EncryImageViewHolder::class.java) //加密图片
        NimUIKit.registerMsgItemViewHolder(QuotesAttachment::class.java, QuotesHolder::class.java) //引用文本内容
        NimUIKit.registerMsgItemViewHolder(QuotesLineAttachment::class.java, QuotesLineHolder::class.java) //引用文本item
        NimUIKit.registerMsgItemViewHolder(EncryTeamTextAttachment::class.java, EncryTeamTextHolder::class.java) //加密文本 群聊
        NimUIKit.registerMsgItemViewHolder(EncryTeamImageAttachment::class.java, EncryTeamImageViewHolder::class.java) // 群聊中的图片加密



        // Tip messages get their own holder, separate from the attachment-keyed ones above.
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip::class.java)

        //消息撤回过滤器
        NimUIKit.setMsgRevokeFilter { message ->
            if (message.attachment != null) {
                // Gives true only for transfer, quote and quote-line attachments; every other
                // message, including one with no attachment, gives false. The forward filter below
                // applies the same test.
                message.attachment is TransCoinAttachment || message.attachment is QuotesAttachment || message.attachment is QuotesLineAttachment
            } else {
                false
            }
        }
        //转发过滤
        NimUIKit.setMsgForwardFilter { message ->
            if (message.attachment != null) {
                 (message.attachment is TransCoinAttachment || message.attachment is QuotesAttachment || message.attachment is QuotesLineAttachment)
            } else {
                false
            }
        }
    }



    /**
     * Only the avatar tap does anything; long-press and ack taps are empty.
     */
    private fun setSessionListener(){
        NimUIKit.setSessionListener(object : SessionEventListener {
            override fun onAvatarClicked(context: Context?, message: IMMessage?) {

                // Compares the sender with the accid stored for the current user. Another user's
                // avatar opens their profile with their accid, and one's own opens NimMyProfile
                // with no extras. A null message yields a null fromAccount, which goes the first
                // way whenever the stored accid is non-null.
                if (message?.fromAccount != User(context).nimAccId) {
                    var bundle = Bundle()
                    //发送者accId
                    bundle.putString("imAccid", message?.fromAccount)
                    ActivityUtils.startActivity(bundle, NimUserProfileActivity::class.java)
                } else {
                    ActivityUtils.startActivity(NimMyProfile::class.java)
                }

            }

            override fun onAvatarLongClicked(context: Context?, message: IMMessage?) {}

            override fun onAckMsgClicked(context: Context?, message: IMMessage?) {}


        })
    }


    /**
     * Builds a new team-session customization on each call, with the same two buttons in the same
     * order, image then video, as the P2P getter below.
     */
    fun getTeamCustomization(): SessionCustomization {
            val p2pCustomization = object : SessionCustomization() {

            }
            // 定义扩展的按钮
            val actions = ArrayList<BaseAction>()
            actions.add(ImageAction())
            actions.add(VideoAction())
            p2pCustomization.actions = actions as List<BaseAction>?
            return p2pCustomization
        }
    //region ---------------------接口配置------------------------
    private val p2pCustomization: SessionCustomization
        get() {
            // A getter with no backing field, so every read creates a new anonymous customization
            // with its own action list.
            val p2pCustomization = object : SessionCustomization() {

            }
            // 定义扩展的按钮
            val actions = ArrayList<BaseAction>()
            actions.add(ImageAction())
            actions.add(VideoAction())
            p2pCustomization.actions = actions as List<BaseAction>?
            return p2pCustomization
        }

    /**
     * 联系人点击事件监听
     */
    fun setContactEventListener() {
        // initChat doesn't call this method, so contact taps are handled only after it has been
        // called separately.
        NimUIKit.setContactEventListener(object : ContactEventListener {
            override fun onAvatarClick(context: Context?, account: String?) {   //点击头像
                // An avatar tap passes only the accid and leaves "nim_user_page" unset.
                var bundle = Bundle()
                bundle.putString("imAccid", account)
                ActivityUtils.startActivity(bundle, NimUserProfileActivity::class.java)
            }

            override fun onItemClick(context: Context?, account: String?) { //点击对话框
                var bundle = Bundle()
                bundle.putString("imAccid", account)
                // A row tap sends page 1, while requestFriend sends 0 for the same screen.
                bundle.putInt("nim_user_page", 1)
                ActivityUtils.startActivity(bundle, NimUserProfileActivity::class.java)
            }

            // Long-press on a contact is ignored.
            override fun onItemLongClick(context: Context?, account: String?) {
            }
        })
    }

    /**
     * Logs the signed-in user in to the IM. The IM account is the user's IMAccID and the IM token
     * the lower-case MD5 of the app token, as UserUtils.getLoginInfo builds them at start.
     */
    fun loginNim(token: String) {
        // The accid comes from the stored user, not from the token, so both must be present for
        // the login to proceed.
        val accid = UserUtils.getUser()?.IMAccID
        // Returns before any SDK call when no accid is stored or the token is empty, so no
        // callback runs and nothing is cached.
        if (accid.isNullOrEmpty() || token.isEmpty()) return
        // The IM password is the MD5 hex of the app token. Lower-casing with Locale.ROOT keeps the
        // result the same whatever the device language is.
        val info = LoginInfo(accid, EncryptUtils.encryptMD5ToString(token).lowercase(Locale.ROOT))
        NIMClient.getService(AuthService::class.java).login(info).setCallback(object : RequestCallback<LoginInfo> {
            override fun onSuccess(param: LoginInfo?) {
                // Only a successful login stores the lower-cased accid in ImCache and the hashed
                // token in UserUtils; both failure paths just log and leave them unchanged.
                ImCache.setAccount(accid.lowercase(Locale.ROOT))
                UserUtils.setNimToken(info.token)
            }

            override fun onFailed(code: Int) {
                LogUtils.e("nim login failed: $code")
            }

            override fun onException(exception: Throwable?) {
                LogUtils.e("nim login error: $exception")
            }
        })
    }

    /**
     * Looks a user up by the ID they show (BoolID, typed in or scanned) and opens their profile,
     * from where a friend request can be sent. The own ID and unknown IDs only show a message.
     */
    fun requestFriend(baseInterface: BaseInterface, id: String) {
        // The loading dialog is shown before the request and is dismissed first in both the
        // success and the error callback.
        baseInterface.showLoadingDialog()
        // The first argument is sent empty. The request runs on the IO scheduler and its result is
        // handled on the main thread, where the toasts and the activity start happen.
        HttpManager.instance.searchUserByid("", id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                baseInterface.dismisDialog()
                // A non-200 code or missing data becomes null, so it shows the same not-found
                // message as an empty accid.
                val imAccid = if (it.code == 200) it.data?.IMAccID else null
                if (imAccid.isNullOrEmpty()) {
                    ToastUtils.showShort(AppContext.getString_(R.string.t196))
                } else if (imAccid == UserUtils.getAccountInfo()?.iMAccID || imAccid == UserUtils.getUser()?.IMAccID) {
                    ToastUtils.showShort(AppContext.getString_(R.string.t195))
                } else {
                    val bundle = Bundle()
                    bundle.putString("imAccid", imAccid)
                    // Page 0 marks the profile as opened from a search, unlike the 1 sent from a
                    // contact row.
                    bundle.putInt("nim_user_page", 0)
                    ActivityUtils.startActivity(bundle, NimUserProfileActivity::class.java)
                }
            }, {
                // Any error, including a network failure, dismisses the dialog and shows t326.
                baseInterface.dismisDialog()
                ToastUtils.showShort(AppContext.getString_(R.string.t326))
            })
    }
}
