/*
 * Declares a profile presenter built on NetEase IM SDK types. It sets up a block-list SwitchButton
 * for an account, edits friend fields, adds or deletes friends, and looks up a user by IM account.
 * The view has add and delete callbacks and one that receives a NimUserInfo.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.kyleduo.switchbutton.SwitchButton
import com.netease.nimlib.sdk.friend.model.AddFriendData
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

interface NimUserProfileContract {

    interface Presenter : BasePresenter {
        fun initBlockCheck(account: String, btnBlackList: SwitchButton)
        fun updateFriendFields(account: String, content: String)
        fun addFriend(data: AddFriendData)
        fun deleteFriend(account: String)
        fun searchUserByImAccID(account: String)
    }

    interface View : BaseView {
        fun onAddSuccess()
        fun onDeleteSuccess()
        fun onGetUserInfo(info: NimUserInfo)
    }
}
