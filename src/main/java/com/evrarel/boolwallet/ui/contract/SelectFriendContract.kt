/*
 * Pairs a presenter that fetches a friend list with a view that receives a FriendListEntity.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.FriendListEntity

interface SelectFriendContract {

    interface Presenter : BasePresenter {
        fun getFriendList()
    }

    interface View : BaseView {
        fun onGetFriendList(entity: FriendListEntity)
    }
}
