// Stand-in for the Google Mobile Ads SDK (plain stand-in: the ad network can't be reached here).
// Only the members the app calls (base/AppContext, utils/AdManager); a rewarded ad loads at once and,
// when shown, reports that it was watched, so the app's own callbacks run.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to set up: there is no ad network to reach. */
    public static void initialize(Context context) {
    }
}
