/*
 * Shows the system message passed in under the "data" extra: the sender's avatar, name, account
 * and verification text, plus a switch showing whether the sender is blacklisted. Turning the
 * switch asks FriendService to add or remove the sender, and if that request fails the switch is
 * set back. The accept button then handles the message according to its type. systemMessage is set
 * in initEventAndData and read by acceptFriend; if no extra arrived it stays null and accepting
 * does nothing.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.nim.MessageHelper
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.constant.SystemMessageType
import com.netease.nimlib.sdk.msg.model.SystemMessage
import com.netease.nimlib.sdk.team.TeamService
import kotlinx.android.synthetic.main.act_friend_vertify.*
import java.io.Serializable

class FriendVertifyActivity : SimpleActivity() {
    /**
     * Null until initEventAndData finds the "data" extra; acceptFriend reads it through safe
     * calls, so while it is null no branch matches.
     */
    private var systemMessage: SystemMessage? = null

    override fun initEventAndData() {
        val bundle: Bundle? = intent.extras
        val message: Serializable? = bundle?.getSerializable("data")
        message?.let {
            // The extra must be a SystemMessage; any other Serializable makes this cast throw
            // ClassCastException.
            systemMessage = message as SystemMessage
            ivAvator.loadBuddyAvatar(systemMessage!!.fromAccount)
            tvName.text =
                UserInfoHelper.getUserDisplayNameEx(systemMessage!!.fromAccount, getString(R.string.t190))
            tvID.text = getString(R.string.t223, systemMessage?.fromAccount)
            tvMark.text = MessageHelper.getVerifyNotificationText(systemMessage)
            //初始化黑名单按钮
            val friendService = NIMClient.getService(FriendService::class.java)
            val inBlackList = friendService.isInBlackList(systemMessage!!.fromAccount)
            // Set without firing the listener, so showing the current blacklist state does not
            // send an add or remove request.
            switchButton.setCheckedImmediatelyNoEvent(inBlackList)
            // b is the switch's new state and it already shows that state before the server
            // answers: true adds the sender to the blacklist, false removes them.
            switchButton.setOnCheckedChangeListener { _, b ->
                if (b) {
                    val friendService = NIMClient.getService(FriendService::class.java)
                    friendService.addToBlackList(systemMessage?.fromAccount)
                        .setCallback(object : RequestCallback<Void> {
                            // On success the switch keeps the state the user chose.
                            override fun onSuccess(p0: Void?) {
                            }

                            override fun onFailed(p0: Int) {
                                // Flipping isChecked restores the state from before the tap. For
                                // example, the user turns it on (checked is true), the add fails,
                                // and it is set to !true = false. No event fires, so no opposite
                                // request is sent.
                                switchButton.setCheckedImmediatelyNoEvent(!switchButton.isChecked)
                            }

                            override fun onException(p0: Throwable?) {
                                switchButton.setCheckedImmediatelyNoEvent(!switchButton.isChecked)
                            }

                        })
                } else {
                    val friendService = NIMClient.getService(FriendService::class.java)
                    friendService.removeFromBlackList(systemMessage?.fromAccount)
                        .setCallback(object : RequestCallback<Void> {
                            override fun onSuccess(p0: Void?) {
                            }

                            override fun onFailed(p0: Int) {
                                // Same rollback for a failed removal: a switch turned off is set
                                // back to on.
                                switchButton.setCheckedImmediatelyNoEvent(!switchButton.isChecked)
                            }

                            override fun onException(p0: Throwable?) {
                                switchButton.setCheckedImmediatelyNoEvent(!switchButton.isChecked)
                            }

                        })
                }
            }
        }

    }

    @OnClick(R.id.tv_back, R.id.tvAccept)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_back -> finishActivity()
            // This screen offers only acceptance; it has no reject path.
            R.id.tvAccept -> acceptFriend()
        }
    }

    /**
     * Accepts according to the message type: team invite, team join application or friend request.
     * Any other type does nothing. Success and failure each show a toast.
     */
    private fun acceptFriend() {
        // One callback is shared by all three branches, so every kind of acceptance shows the same
        // toasts.
        val acceptCallback = object : RequestCallback<Void> {
            override fun onSuccess(p0: Void?) {
                ToastUtils.showShort("添加成功")
            }

            override fun onFailed(p0: Int) {
                ToastUtils.showShort("添加失败")
            }

            override fun onException(p0: Throwable?) {
                ToastUtils.showShort("添加失败")
            }

        }
        if (systemMessage?.type == SystemMessageType.TeamInvite) { //团队邀请
            val teamService = NIMClient.getService(TeamService::class.java)
            // targetId is passed as the team and fromAccount as the other party. The same pair is
            // used for passApply below.
            teamService.acceptInvite(systemMessage?.targetId, systemMessage?.fromAccount)
                .setCallback(acceptCallback)
        } else if (systemMessage?.type == SystemMessageType.ApplyJoinTeam) { //申请加入团队
            val teamService = NIMClient.getService(TeamService::class.java)
            teamService.passApply(systemMessage?.targetId, systemMessage?.fromAccount)
                .setCallback(acceptCallback)
        } else if (systemMessage?.type == SystemMessageType.AddFriend) { //添加好友
            val friendService = NIMClient.getService(FriendService::class.java)
            // true answers the friend request with agreement.
            friendService.ackAddFriendRequest(systemMessage?.fromAccount, true)
                .setCallback(acceptCallback)
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_friend_vertify
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t224)
    }
}
