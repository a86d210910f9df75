/*
 * Countdown that writes the t191 label plus the remaining seconds into a TextView on each tick,
 * then re-enables the view and restores the plain label.
 */
package com.evrarel.boolwallet.others

import android.os.CountDownTimer
import android.widget.TextView
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext

class CommonTimer(millisInFuture: Long, countDownInterval: Long, private val textView: TextView) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59500 ms left shows "(59s)".
        textView.text = AppContext.getString_(R.string.t191) + "(" + (millisUntilFinished / 1000).toString() + "s)"
    }

    override fun onFinish() {
        textView.isEnabled = true
        textView.text = AppContext.getString_(R.string.t191)
    }
}
