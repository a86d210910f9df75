/*
 * Declares a presenter that creates an advanced team from a list of user strings; its View adds
 * nothing.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface ChatContract {

    interface Presenter : BasePresenter {
        fun createAdvancedTeam(userList: java.util.ArrayList<String>)
    }

    interface View : BaseView {

    }
}
