/*
 * Chat settings for one peer, named by the "account" intent extra, all backed by the NIM SDK. On
 * start, the mute switch reads its state from FriendService and the pin switch from the lowest bit
 * of the recent contact's tag. Each switch writes its change back to the SDK. A pin change is also
 * posted as a RecentEvent. Clearing asks for confirmation, removes the recent entry and its
 * history, then returns to MainActivity. When the peer has no recent contact, the pin row and the
 * clear entry are hidden, so clearMsg can only be triggered when that record existed at start.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.model.RecentEvent
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.myui.dialog.CommonDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.android.synthetic.main.act_chat_setting.*

import org.greenrobot.eventbus.EventBus

/**
 * 聊天设置
 */
class ChatSettingActivity : SimpleActivity() {

    /**
     * Empty when the extra is missing; it is set before either setup method runs.
     */
    private var account=""

    override fun initEventAndData() {
        account = intent.getStringExtra("account")?:""

        setMsgMute(account)
        setPinMsg(account)
    }

    //清空消息
    private fun clearMsg() {
        val service = NIMClient.getService(MsgService::class.java)
        // The record is looked up again here and used without a null check; it was found non-null
        // in setPinMsg, which is the only case where the clear entry is visible.
        val recentBean = service.queryRecentContact(account,SessionTypeEnum.P2P)
        val service1 = NIMClient.getService(MsgService::class.java)
        service1.deleteRecentContact(recentBean)
        val service2 = NIMClient.getService(MsgService::class.java)
        // History is cleared by the contact id and session type taken from the same record that
        // was just removed from the recent list.
        service2.clearChattingHistory(recentBean.contactId,recentBean.sessionType)
        // Posts -1 in place of a tag value, together with the removed conversation's message id.
        EventBus.getDefault().post(RecentEvent(recentBean.recentMessageId,-1))
        ActivityUtils.finishToActivity(MainActivity::class.java,false)
    }

    private fun setPinMsg(account: String) {
        val recentBean = NIMClient.getService(MsgService::class.java)
            .queryRecentContact(account, SessionTypeEnum.P2P)
        if(recentBean!=null){
            // bit 1 of the tag marks a pinned conversation
            val isPined = (recentBean.tag and 1L) == 1L
            // The saved state is applied before the listener is attached, and without an event, so
            // showing it sends no update.
            sbPinChat.setCheckedImmediatelyNoEvent(isPined)
            sbPinChat.setOnCheckedChangeListener{ _, isChecked ->
                if(isChecked){
                    // Sets only the lowest bit and keeps the others, so a tag of 6 becomes 7. The
                    // else branch clears it again, so 7 becomes 6.
                    recentBean.tag = recentBean.tag or 1L
                }else{
                    recentBean.tag = recentBean.tag and 1L.inv()
                }
                NIMClient.getService(MsgService::class.java).updateRecent(recentBean)
                // Subscribers receive the message id and the full updated tag, not just the pin
                // flag.
                EventBus.getDefault().post(RecentEvent(recentBean.recentMessageId,recentBean.tag))
            }
        }else{
            rlPin.visibility = View.GONE
            clearMsg.visibility =View.GONE
        }

    }

    private fun setMsgMute(account: String) {
        val isNotify = NIMClient.getService(FriendService::class.java)
            .isNeedMessageNotify(account)
        // The switch shows "muted", which is the inverse of needing notification. The listener
        // inverts isChecked again before calling setMessageNotify.
        sbNoChat.setCheckedImmediatelyNoEvent(!isNotify)
        sbNoChat.setOnCheckedChangeListener{_, isChecked ->
            NIMClient.getService(FriendService::class.java)
                .setMessageNotify(account, !isChecked)
                .setCallback(object :RequestCallback<Void>{
                    override fun onFailed(code: Int) {
                        // If the request fails, the switch flips back without firing its listener,
                        // so no second request is made and the UI returns to its previous state.
                        sbNoChat.toggleImmediatelyNoEvent()
                        ToastUtils.showLong(getString(R.string.t276))
                    }

                    override fun onException(exception: Throwable?) {
                        sbNoChat.toggleImmediatelyNoEvent()
                        ToastUtils.showLong(getString(R.string.t276))
                    }

                    // Nothing to do here, because the switch already shows the new state.
                    override fun onSuccess(param: Void?) {
                    }

                })
        }
    }

    @OnClick(R.id.iv_back,R.id.clearMsg)
    fun onClick(view: View){
        when(view.id){
            R.id.iv_back->{
                finishActivity()
            }
            R.id.clearMsg->{
                // This flag is read from SPUtils under the peer's account key and defaults to
                // false. It only chooses which content text the dialog shows; both dialogs
                // otherwise behave the same.
                val showWarning = SPUtils.getInstance().getBoolean(account,false)
                if(showWarning){
                    CommonDialog.Builder(mContext)
                        .setTitle(AppContext.getString_(R.string.t363))
                        .setContentText(AppContext.getString_(R.string.t362))
                        .setLeftText(AppContext.getString_(R.string.t_cancel))
                        .setRightText(AppContext.getString_(R.string.t_confirm))
                        .setListener(object :CommonDialog.OnButtonclickListener{
                            override fun onClickButton(buttonType: Int) {
                                // Only the right (confirm) button clears the chat; any other
                                // button type does nothing here.
                                if(buttonType==CommonDialog.CLICK_POS_RIGHT){
                                    clearMsg()
                                }
                            }
                        })
                        .show()
                }else{
                    CommonDialog.Builder(mContext)
                        .setTitle(AppContext.getString_(R.string.t363))
                        .setContentText(AppContext.getString_(R.string.t333))
                        .setLeftText(AppContext.getString_(R.string.t_cancel))
                        .setRightText(AppContext.getString_(R.string.t_confirm))
                        .setListener(object :CommonDialog.OnButtonclickListener{
                            override fun onClickButton(buttonType: Int) {
                                if(buttonType==CommonDialog.CLICK_POS_RIGHT){
                                    clearMsg()
                                }
                            }
                        })
                        .show()
                }

            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_chat_setting
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t222)
    }
}
