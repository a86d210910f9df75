/*
 * Declares a presenter that checks for updates and requests permissions through a SimpleActivity;
 * its View adds nothing.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity

interface MainContract {

    interface Presenter : BasePresenter {
        fun checkUpdate()
        fun getPermission(activity: SimpleActivity)
    }

    interface View : BaseView {

    }
}
