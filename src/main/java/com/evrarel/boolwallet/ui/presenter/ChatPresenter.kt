/*
 * Creates an advanced NIM team from a list of member accounts and then opens its chat session.
 * createAdvancedTeam builds the team fields and calls TeamService. A failure maps the error code
 * to a message for the view, while success goes to onCreateTeamSuccess. That method reports any
 * failed invites, saves a local tip message into the new team, and opens the team session after a
 * short delay on the main looper.
 */
package com.evrarel.boolwallet.ui.presenter

import android.os.Handler

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.ui.contract.ChatContract
import com.evrarel.boolwallet.utils.UserUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.team.helper.TeamHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum
import com.netease.nimlib.sdk.team.model.CreateTeamResult

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

class ChatPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<ChatContract.View>(httpManager), ChatContract.Presenter {
    /**
     * The team name comes from resource t299, formatted with the current account's Name, which may
     * be null when no account info exists.
     */
    override fun createAdvancedTeam(memberAccounts: ArrayList<String>) {
        //必填字段,创建高级群时，必须指定name
        val teamName = AppContext.getContext().getString(R.string.t299, UserUtils.getAccountInfo()?.Name)
        val fields = HashMap<TeamFieldEnum, Serializable>()
        fields[TeamFieldEnum.Name] = teamName
        // 加入群验证方式：需要验证
        fields[TeamFieldEnum.VerifyType] = VerifyTypeEnum.Apply
        // 邀请他人入群权限：所有人
        fields[TeamFieldEnum.InviteMode] = TeamInviteModeEnum.All
        // 被邀请人同意方式：无需验证
        fields[TeamFieldEnum.BeInviteMode] = TeamBeInviteModeEnum.NoAuth

            NIMClient.getService(TeamService::class.java).createTeam(fields, TeamTypeEnum.Advanced, "", memberAccounts).setCallback(object : RequestCallback<CreateTeamResult> {
                override fun onSuccess(createTeamResult: CreateTeamResult?) {
                    onCreateTeamSuccess(createTeamResult);
                }

                // Codes are compared after conversion to Short. For example, 801 selects t301, 806
                // selects t302, and any other code keeps the generic t300.
                override fun onFailed(code: Int) {
                    var tip = AppContext.getString_(R.string.t300)
                    if (code.toShort() == 801.toShort()) {
                        tip = AppContext.getString_(R.string.t301)
                    } else if (code.toShort() == 806.toShort()) {
                        tip = AppContext.getString_(R.string.t302)
                    }
                    mView?.showErrorMsg(tip)
                }

                override fun onException(throwable: Throwable?) {
                    mView?.showErrorMsg(AppContext.getString_(R.string.t300))
                }
            })


    }

    /**
     * Dismisses the progress dialog, then either reports the accounts that could not be invited or
     * shows the success toast.
     */
    private fun onCreateTeamSuccess(createTeamResult: CreateTeamResult?) {

        mView?.dismissDialog()

        val failedInviteAccounts = createTeamResult?.failedInviteAccounts
        if (failedInviteAccounts != null && failedInviteAccounts.isNotEmpty()) {
            TeamHelper.onMemberTeamNumOverrun(failedInviteAccounts, mView?.getContext())
        } else { // 创建成功
            ToastUtils.showShort(AppContext.getString_(R.string.t303))
        }
        // The tip message is saved even when some invites failed, and it reuses t303 as its text,
        // placed in the remote extension under the key "content".
        val content:String = AppContext.getString_(R.string.t303);
        val localExt = HashMap<String, Any>(1)
        localExt["content"] = content;
        val msg =  MessageBuilder.createTipMessage(createTeamResult?.team?.id, SessionTypeEnum.Team);
        msg.remoteExtension = localExt
        val config = CustomMessageConfig()
        // Turning off the unread count keeps this locally created tip from marking the new team as
        // unread.
        config.enableUnreadCount = false
        msg.config = config
        msg.status = MsgStatusEnum.success
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(msg, true)

        // Returns before posting anything if the view or its context is already gone.
        val context = mView?.getContext() ?: return
        Handler(context.mainLooper).postDelayed({
            // The view's context is read again after the 50 ms delay, so it may differ from the
            // context captured for the Handler.
            NimUIKit.startTeamSession(mView?.getContext(),createTeamResult?.team?.id,null)

        },50)
    }


}
