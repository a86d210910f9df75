/*
 * Sets the view attach and detach contract for presenters.
 */
package com.evrarel.boolwallet.base

interface BasePresenter {
    fun attachView(view: BaseView)
    fun detachView()
}
