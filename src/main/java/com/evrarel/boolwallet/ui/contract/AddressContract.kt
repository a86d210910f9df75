/*
 * Declares the presenter and view for adding, deleting and updating entries by chain type, plus
 * two helpers that work on Android widgets the caller passes in.
 */
package com.evrarel.boolwallet.ui.contract

import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface AddressContract {
    interface Presenter : BasePresenter {
        fun addAddress(address: String, name: String, chainType: String)
        fun deleteAddr(id: String, chainType: String)
        /**
         * updateAddr takes the entry's contactID along with the new address and name, while
         * deleteAddr identifies the entry by id alone.
         */
        fun updateAddr(
            contactID: String,
            address: String,
            name: String,
            chainType: String
        )

        /**
         * The return value is nullable, so callers must handle null. caseAddressType below returns
         * a non-null String.
         */
        fun handleAddress(
            result: String,
            mEtAddress: EditText
        ): String?

        fun caseAddressType(
            address: String,
            addressLay: ViewGroup,
            viewImageView: ImageView,
            viewTextView: TextView
        ): String
    }

    interface View : BaseView {
        /**
         * onSuccess, with an Int operaType, is the only view callback declared, although the
         * presenter declares three write operations.
         */
        fun onSuccess(operaType: Int)
    }
}
