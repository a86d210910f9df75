/*
 * Extends the Android countdown timer with empty tick and finish callbacks. It adds two static
 * fields shared by every instance: a first-start flag and the wall-clock time of a recorded start.
 */
package com.evrarel.boolwallet.mode;

public class CountDownTimer extends android.os.CountDownTimer {

    public static boolean FLAG_FIRST_IN = true;

    public static long curMillis = 0;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }

    /**
     * @param FLAG true to record the current time in curMillis before starting
     */
    public void timerStart(boolean FLAG) {
        // With FLAG false the previous curMillis is kept; FLAG_FIRST_IN is cleared in both cases
        // before the timer starts.
        if (FLAG) {
            curMillis = System.currentTimeMillis();
        }
        FLAG_FIRST_IN = false;
        this.start();
    }

}
