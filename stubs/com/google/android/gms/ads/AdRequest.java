// Stand-in for the Google Mobile Ads SDK (plain stand-in: the ad network can't be reached here).
// Only the members the app calls (base/AppContext, utils/AdManager); a rewarded ad loads at once and,
// when shown, reports that it was watched, so the app's own callbacks run.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
