// Stand-in for FingerprintIdentify: not served by any registry; written from the app's calls.
package com.wei.android.lib.fingerprintidentify.base;

/** Callbacks of fingerprint identification. */
public abstract class BaseFingerprint {
    private BaseFingerprint() {
    }

    public interface IdentifyListener {
        void onSucceed();

        /** A finger did not match; [availableTimes] tries are left. */
        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }

    public interface ExceptionCatchListener {
        void onCatchException(Throwable exception);
    }
}
