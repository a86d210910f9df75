/*
 * A single shared rewarded-video ad is loaded, shown and reloaded here, and each viewing's outcome
 * is reported to the caller as EARNED or CLOSED. showRewardedVideo either shows the loaded ad or
 * starts a load. Its show callbacks and loadRewardedAd share the mutable fields. isWatched carries
 * the reward from onUserEarnedReward to onRewardedAdClosed, mIsLoading keeps callers from starting
 * a second load, and tryCount limits retries after failed loads.
 */
package com.evrarel.boolwallet.utils

import android.app.Activity
import android.content.Context
import android.webkit.ValueCallback

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

object AdManager {
    private var mRewardedAd: RewardedAd? = null
    /**
     * Set when the reward is earned and read and cleared when the ad closes, so it applies to only
     * one viewing.
     */
    private var isWatched = false
    /**
     * Counts consecutive failed loads and is reset only by a successful load. Once it reaches 5,
     * later failures stop retrying until some load succeeds.
     */
    private var tryCount = 0
    private var mIsLoading: Boolean = false
    const val EARNED = 1
    const val CLOSED = 2

    fun showRewardedVideo(activity: Activity, callback: ValueCallback<Int>) {
        if (mRewardedAd != null && mRewardedAd!!.isLoaded) {
            if (mRewardedAd != null) {
                mRewardedAd!!.show(activity, object : RewardedAdCallback() {
                    override fun onRewardedAdOpened() {
                    }

                    // The result is chosen here rather than in onUserEarnedReward, so the caller
                    // gets exactly one value, and only after the ad is dismissed.
                    override fun onRewardedAdClosed() {
                        if (isWatched) {
                            callback.onReceiveValue(EARNED)
                        } else {
                            callback.onReceiveValue(CLOSED)
                        }
                        isWatched = false

                        // Reloads only when no loaded ad remains and no load is already running.
                        // The same guard is repeated in each show callback.
                        if (mRewardedAd == null || !mRewardedAd!!.isLoaded) {
                            if (!mIsLoading) {
                                loadRewardedAd(activity)
                            }
                        }
                    }

                    override fun onUserEarnedReward(rewardItem: RewardItem) {
                        isWatched = true
                        if (mRewardedAd == null || !mRewardedAd!!.isLoaded) {
                            if (!mIsLoading) {
                                loadRewardedAd(activity)
                            }
                        }
                    }

                    override fun onRewardedAdFailedToShow(errorCode: Int) {
                        if (mRewardedAd == null || !mRewardedAd!!.isLoaded) {
                            if (!mIsLoading) {
                                loadRewardedAd(activity)
                            }
                        }
                    }
                })
            }
        } else {
            // No ad is ready, so start a load unless one is running and tell the user to try again
            // instead of calling back.
            if (!mIsLoading) {
                loadRewardedAd(activity)
            }
            ToastUtils.showLong(AppContext.context.getString(R.string.t460))
        }
    }

    /**
     * Callers check mIsLoading before calling, because this method does not. A call during a load
     * would replace the instance that is still loading.
     */
    fun loadRewardedAd(context: Context) {
        // A ready ad is left alone, so this method does nothing when an ad is already loaded.
        if (mRewardedAd == null || (mRewardedAd != null && !mRewardedAd!!.isLoaded)) {
            mIsLoading = true
            mRewardedAd = RewardedAd(context, "YOUR_AD_UNIT_ID")
            mRewardedAd?.loadAd(
                AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onRewardedAdLoaded() {
                        LogUtils.e("onRewardedAdLoaded")
                        mIsLoading = false
                        tryCount = 0
                    }

                    override fun onRewardedAdFailedToLoad(errorCode: Int) {
                        mIsLoading = false
                        LogUtils.e("errorCode=$errorCode")
                        // Retries only for error codes 3 and 2. Tracing the count: failures 1 to 4
                        // each retry, and the fifth failure stops, giving five attempts in all.
                        tryCount++
                        if ((errorCode == 3 || errorCode == 2) && tryCount < 5) {
                            loadRewardedAd(context)
                        }

                    }
                }
            )
        }
    }
}
