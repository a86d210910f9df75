/*
 * Routes friend actions from a user profile screen to the NIM FriendService and user info
 * provider, and passes the outcomes back to the attached view. Deleting a friend and turning
 * blocking on both wait for the right button of a CommonDialog before calling the service, while
 * turning blocking off goes straight through. The block SwitchButton is driven both ways: its
 * first state comes from the blacklist, user toggles start service calls, and failed calls flip it
 * back, each time through setCheckedImmediatelyNoEvent so the change listener is not fired again.
 * Every view call goes through mView?, so results that arrive after the view is detached are
 * dropped.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.ui.contract.NimUserProfileContract
import com.evrarel.boolwallet.myui.dialog.CommonDialog
import com.kyleduo.switchbutton.SwitchButton
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.SimpleCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum
import com.netease.nimlib.sdk.friend.model.AddFriendData
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import java.util.EnumMap
import javax.inject.Inject

class NimUserProfilePresenter @Inject constructor(httpManager: HttpManager) :
        RxPresenter<NimUserProfileContract.View>(httpManager), NimUserProfileContract.Presenter {

    override fun deleteFriend(imAccid: String) {
        // The builder gets mView?.getContext(), so it receives null when no view is attached.
        val builder = CommonDialog.Builder(mView?.getContext())
                .setTitle(AppContext.getString_(R.string.t306))
                .setContentText(AppContext.getString_(R.string.t307))
                .setLeftText(AppContext.getString_(R.string.t_cancel))
                .setRightText(AppContext.getString_(R.string.t_confirm))
                .setListener{buttonId ->
                    // 34 is the id the dialog reports for the confirm button
                    if (buttonId == CommonDialog.CLICK_POS_RIGHT) {
                        // Only the right button starts the deletion; any other button id closes
                        // the dialog with no service call.
                        NIMClient.getService(FriendService::class.java).deleteFriend(imAccid)
                                .setCallback(object : RequestCallback<Void> {
                                    override fun onSuccess(param: Void?) {
                                        mView?.onDeleteSuccess()
                                    }

                                    override fun onFailed(code: Int) {
                                        // Failure codes and exceptions are not told apart; both
                                        // show the same message.
                                        mView?.showErrorMsg(AppContext.getString_(R.string.t308))
                                    }

                                    override fun onException(exception: Throwable?) {
                                        mView?.showErrorMsg(AppContext.getString_(R.string.t308))
                                    }
                                })
                    }
                }
        builder.show()
    }

    override fun initBlockCheck(account: String, switchButton: SwitchButton) {
        // The blacklist state is applied without firing an event and before the listener is
        // attached, so opening the screen never starts a block or unblock call.
        switchButton.setCheckedImmediatelyNoEvent(NIMClient.getService(FriendService::class.java).isInBlackList(account))
        switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val builder = CommonDialog.Builder(mView?.getContext())
                        .setTitle(AppContext.getString_(R.string.t309))
                        .setContentText(AppContext.getString_(R.string.t310))
                        .setLeftText(AppContext.getString_(R.string.t_cancel))
                        .setRightText(AppContext.getString_(R.string.t_confirm))
                        .setCancelable(false)
                        .setListener {buttonId ->
                            // 34 is the id the dialog reports for the confirm button
                            if (buttonId == CommonDialog.CLICK_POS_RIGHT) {
                                addtoBlockList(isChecked, account, switchButton)
                            } else {
                                // For example, the user turns the switch on and then taps the left
                                // button: isChecked is true, so the switch is set back to false
                                // without calling the listener again.
                                switchButton.setCheckedImmediatelyNoEvent(!isChecked)
                            }
                        }
                builder.show()
            } else {
                // Unblocking needs no confirmation and calls the service at once.
                addtoBlockList(isChecked, account, switchButton)
            }
        }
    }

    /**
     * isChecked selects add or remove. The switch already shows the requested state when this
     * runs, so on failure the callbacks flip it back.
     */
    fun addtoBlockList(isChecked: Boolean, account: String, switchButton: SwitchButton) {
        if (isChecked)
            NIMClient.getService(FriendService::class.java).addToBlackList(account)
                    .setCallback(object : RequestCallback<Void> {
                        // On success the switch already matches the server state, so nothing is
                        // done.
                        override fun onSuccess(param: Void?) {
                        }

                        override fun onFailed(code: Int) {
                            // This reads switchButton.isChecked when the callback runs, not the
                            // isChecked argument. If the add fails while the switch is on, !true
                            // gives false and the switch turns off again.
                            switchButton.setCheckedImmediatelyNoEvent(!switchButton.isChecked)
                        }

                        override fun onException(exception: Throwable?) {
                            switchButton.setCheckedImmediatelyNoEvent(!switchButton.isChecked)
                        }
                    })
        else
            NIMClient.getService(FriendService::class.java).removeFromBlackList(account)
                    .setCallback(object : RequestCallback<Void> {
                        override fun onSuccess(param: Void?) {
                        }

                        override fun onFailed(code: Int) {
                            switchButton.setCheckedImmediatelyNoEvent(!switchButton.isChecked)
                        }

                        override fun onException(exception: Throwable?) {
                            switchButton.setCheckedImmediatelyNoEvent(!switchButton.isChecked)
                        }
                    })
    }

    /**
     * The result reaches the view only as onAddSuccess or as the same error message used for
     * deletion failures.
     */
    override fun addFriend(addFriendData: AddFriendData) {
        NIMClient.getService(FriendService::class.java).addFriend(addFriendData)
                .setCallback(object : RequestCallback<Void> {
                    override fun onException(exception: Throwable?) {
                        mView?.showErrorMsg(AppContext.getString_(R.string.t308))
                    }

                    override fun onFailed(code: Int) {
                        mView?.showErrorMsg(AppContext.getString_(R.string.t308))
                    }

                    override fun onSuccess(param: Void?) {
                        mView?.onAddSuccess()
                    }
                })
    }

    override fun updateFriendFields(imAccid: String, mark: String) {
        // The map holds only ALIAS, so this call changes just the alias field and sends mark
        // unchanged.
        val map = EnumMap<FriendFieldEnum,Any>(FriendFieldEnum::class.java)
        map[FriendFieldEnum.ALIAS] = mark
        NIMClient.getService(FriendService::class.java).updateFriendFields(imAccid, map)
                .setCallback(object : RequestCallback<Void> {
                    override fun onException(exception: Throwable?) {
                    }

                    override fun onFailed(code: Int) {
                    }

                    override fun onSuccess(param: Void?) {
                    }
                })
    }

    override fun searchUserByImAccID(imAccid: String) {
        // A profile the provider already holds is delivered at once; otherwise the async branch
        // fetches it.
        if (NimUIKit.getUserInfoProvider().getUserInfo(imAccid) != null) {
            val info = NimUIKit.getUserInfoProvider().getUserInfo(imAccid) as NimUserInfo
            mView?.onGetUserInfo(info)
        }else{
            NimUIKit.getUserInfoProvider().getUserInfoAsync(imAccid,object :SimpleCallback<UserInfo> {
                override fun onResult(success: Boolean, result: UserInfo?, code: Int) {
                    // The provider is read again after the async fetch instead of using result.
                    // Whatever success is, a user still unknown or not a NimUserInfo ends the
                    // loading dialog with an error instead of calling onGetUserInfo.
                    val  userInfo = NimUIKit.getUserInfoProvider().getUserInfo(imAccid) as? NimUserInfo ?: run {
                        mView?.showErrorMsg("状态错误，请重试")
                        // Because run is inline, this return leaves onResult, so onGetUserInfo
                        // below is skipped.
                        return
                    }
                    mView?.onGetUserInfo(userInfo)
                }
            })
        }
    }

}
