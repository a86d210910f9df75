// Stand-in for the Google Mobile Ads SDK (plain stand-in: the ad network can't be reached here).
// Only the members the app calls (base/AppContext, utils/AdManager); a rewarded ad loads at once and,
// when shown, reports that it was watched, so the app's own callbacks run.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/** One rewarded ad: loaded by loadAd, used up by show. Callbacks come on the main thread, as the SDK's do. */
public final class RewardedAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        main.post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    /** Plays the ad to its end: opened, reward earned, closed. */
    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        main.post(() -> {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem() { });
            callback.onRewardedAdClosed();
        });
    }
}
