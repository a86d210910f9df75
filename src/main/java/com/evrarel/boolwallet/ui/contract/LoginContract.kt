/*
 * Pairs a presenter that loads country codes and checks a LoginAuthEntity with a view that
 * receives either a list of CountryCodeEntity or a LoginAuthEntity.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.CountryCodeEntity
import com.evrarel.boolwallet.http.model.response.LoginAuthEntity

interface LoginContract {

    interface Presenter : BasePresenter {
        fun getCountryCode()
        fun checkUserExists(data: LoginAuthEntity)
    }

    interface View : BaseView {
        fun onGetCountryCode(data: List<CountryCodeEntity>)
        /**
         * onGetUserType takes the same entity type that checkUserExists is given.
         */
        fun onGetUserType(data: LoginAuthEntity)
    }
}
