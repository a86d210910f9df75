/*
 * Starts an Android countdown whose tick and finish callbacks do nothing, and keeps static state
 * shared by all instances: a recorded start time and a first-use flag.
 */
package com.evrarel.boolwallet.mode;

import android.os.CountDownTimer;

public class VerificationCountDownTimer extends CountDownTimer {

    public static long curMillis;
    public static boolean FLAG_FIRST_IN = true;

    public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Only a true isCreate resets curMillis; false keeps the earlier start time, but the flag is
     * cleared either way.
     */
    public void timerStart(boolean isCreate){
        if (isCreate){
            curMillis = System.currentTimeMillis();
        }
        FLAG_FIRST_IN = false;
        this.start();
    }

    @Override
    public void onTick(long maxLong) {
    }

    @Override
    public void onFinish() {
    }
}
