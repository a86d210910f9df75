/*
 * Base presenter that holds the attached view and collects the Rx subscriptions it starts.
 * Subclasses pass each Disposable to addSubscribe, and detachView drops the view and disposes all
 * of them.
 */
package com.evrarel.boolwallet.base

import com.evrarel.boolwallet.http.HttpManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class RxPresenter<T : BaseView>(val httpManager: HttpManager) : BasePresenter {
    var mView: T? = null
        protected set
    private var mCompositeDisposable: CompositeDisposable? = null
    /**
     * clear disposes every held subscription but keeps the container usable for later additions.
     */
    private fun unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.clear()
        }
    }

    fun addSubscribe(subscription: Disposable) {
        // The container is created on the first addSubscribe call.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(subscription)
    }

    override fun attachView(view: BaseView) {
        // The caller must pass a view of the presenter's type T.
        mView = view as T
    }

    override fun detachView() {
        mView = null
        unSubscribe()
    }
}
