package com.evrarel.boolwallet.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Repeating timer: interval() runs the action on the main thread every given milliseconds (first
 * after one period) until cancel().
 */
class RxTimer {
    private var disposable: Disposable? = null

    fun interval(milliseconds: Long, action: (Long) -> Unit) {
        cancel()
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ action(it) }, {})
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
    }
}
