/*
 * Unwraps the server's Response envelope and routes it by its code field. Code 200 passes data to
 * the subclass's onSuccess. Other codes drive the BaseView: they show a message, open
 * LoginActivity, call AFSTokenInvail, or dismiss the dialog and show a TronErrorDialog. Transport
 * failures go to onError.
 */
package com.evrarel.boolwallet.base

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.base.Response
import com.evrarel.boolwallet.ui.activity.LoginActivity
import com.evrarel.boolwallet.ui.dialog.TronErrorDialog
import io.reactivex.subscribers.ResourceSubscriber
import retrofit2.HttpException

abstract class CommonSubscriber<T>(private val mView: BaseView) :
    ResourceSubscriber<Response<T>>() {


    override fun onNext(tResponse: Response<T>) {

        if (tResponse.code == 200) {
            // An exception thrown in onSuccess is only logged and never reaches onError, so the
            // view gets no error message for it.
            try {
                onSuccess(tResponse.data)
            } catch (e: Exception) {
                LogUtils.e(e.message)
            }
        } else if (tResponse.code == 202) {
            mView.showErrorMsg(tResponse.msg)
            ActivityUtils.startActivity(LoginActivity::class.java)
        }else if (tResponse.code == 41025) {
            mView.AFSTokenInvail()
        } else if (tResponse.code == 39331){
            mView.dismissDialog()
            val content =
                AppContext.context.getResources().getString(R.string.t464)
            TronErrorDialog(mView.getContext(), "BANDWITH_ERROR", content).show()
        } else if (tResponse.code == 39332){
            mView.dismissDialog()
            val content =
                AppContext.context.getResources().getString(R.string.t465)
            TronErrorDialog(mView.getContext(), "CONTRACT_VALIDATE_ERROR", content).show()
        } else if (tResponse.code == 39333){
            mView.dismissDialog()
            val content =
                AppContext.context.getResources().getString(R.string.t466)
            TronErrorDialog(mView.getContext(), "SIGERROR", content).show()
        } else {

            mView.showErrorMsg(tResponse.msg)
        }
    }

    /**
     * Retrofit's HttpException (a non-2xx status) gets t163; any other throwable, such as an I/O
     * failure, gets t164.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
        LogUtils.e("neterr" + e.message)
        if (e is HttpException) {
            mView.showErrorMsg(AppContext.getString_(R.string.t163))
        } else {
            mView.showErrorMsg(AppContext.getString_(R.string.t164))
        }

    }

    abstract fun onSuccess(data: T)

    override fun onComplete() {

    }
}
