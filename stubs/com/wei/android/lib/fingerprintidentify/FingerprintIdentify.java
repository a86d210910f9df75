// Stand-in for FingerprintIdentify: not served by any registry; written from the app's calls.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * Fingerprint identification over the platform FingerprintManager (API 23+). Without the hardware,
 * an enrolled finger or the permission, it reports not enabled and identification fails.
 */
@SuppressWarnings("deprecation")
public class FingerprintIdentify {
    private final Context context;
    private boolean supportAndroidL;
    private BaseFingerprint.ExceptionCatchListener exceptionListener;
    private FingerprintManager manager;
    private CancellationSignal cancellation;
    private BaseFingerprint.IdentifyListener listener;
    private int maxTimes;
    private int failedTimes;
    private boolean finished = true;

    public FingerprintIdentify(Context context) {
        this.context = context;
    }

    /** Vendor fingerprint SDKs of Android 5 are not available; only the platform API is used. */
    public void setSupportAndroidL(boolean supportAndroidL) {
        this.supportAndroidL = supportAndroidL;
    }

    public void setExceptionListener(BaseFingerprint.ExceptionCatchListener listener) {
        this.exceptionListener = listener;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        try {
            manager = context.getSystemService(FingerprintManager.class);
        } catch (Throwable t) {
            report(t);
        }
    }

    public boolean isHardwareEnable() {
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (Throwable t) {
            report(t);
            return false;
        }
    }

    public boolean isRegisteredFingerprint() {
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (Throwable t) {
            report(t);
            return false;
        }
    }

    public boolean isFingerprintEnable() {
        return isHardwareEnable() && isRegisteredFingerprint();
    }

    /** Listens for a finger; after [maxAvailableTimes] mismatches identification fails. */
    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        this.listener = listener;
        this.maxTimes = maxAvailableTimes;
        this.failedTimes = 0;
        this.finished = false;
        if (!isFingerprintEnable()) {
            finish();
            listener.onFailed(false);
            return;
        }
        authenticate();
    }

    public void cancelIdentify() {
        finished = true;
        if (cancellation != null) cancellation.cancel();
        cancellation = null;
    }

    /** Listens again after an interruption, while tries are left. */
    public void resumeIdentify() {
        if (listener != null && failedTimes < maxTimes && isFingerprintEnable()) {
            finished = false;
            authenticate();
        }
    }

    private void authenticate() {
        if (cancellation != null) cancellation.cancel();
        cancellation = new CancellationSignal();
        CancellationSignal mine = cancellation;
        try {
            manager.authenticate(null, mine, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    if (finished) return;
                    finish();
                    listener.onSucceed();
                }

                @Override
                public void onAuthenticationFailed() {
                    if (finished) return;
                    failedTimes++;
                    if (failedTimes >= maxTimes) {
                        cancelIdentify();
                        listener.onFailed(false);
                    } else {
                        listener.onNotMatch(maxTimes - failedTimes);
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (finished || mine.isCanceled()) return;
                    finish();
                    boolean locked = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                            || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
                    if (locked && failedTimes == 0) listener.onStartFailedByDeviceLocked();
                    else listener.onFailed(locked);
                }
            }, null);
        } catch (Throwable t) {
            report(t);
            finish();
            listener.onFailed(false);
        }
    }

    private void finish() {
        finished = true;
        cancellation = null;
    }

    private void report(Throwable t) {
        if (exceptionListener != null) exceptionListener.onCatchException(t);
    }
}
