package com.evrarel.boolwallet.utils

import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Rx helpers shared by the presenters.
 */
object RxUtil {

    /**
     * Runs the upstream (the HTTP call) on the io scheduler and delivers its items on the main
     * thread.
     */
    fun <T> rxSchedulerHelper(): FlowableTransformer<T, T> {
        return FlowableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
