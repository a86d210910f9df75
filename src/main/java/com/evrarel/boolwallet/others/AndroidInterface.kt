/*
 * Exposes native actions to JavaScript running in an AgentWeb page. Each @JavascriptInterface
 * method is called from the page, and most of them hop onto the main thread through deliver before
 * they open activities, show ads, build share images or call wallet APIs. Network results go back
 * to the page by calling named JavaScript functions with a code or a JSON string. Failures call
 * the same functions with an empty value, so for the handled request types the page still gets an
 * answer. Share images are built by inflating a layout, filling it, rendering it to a bitmap on an
 * io thread and using the result on the main thread.
 */
package com.evrarel.boolwallet.others

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.constants.Constants
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.qrcode.ZXingCodeUtils
import com.evrarel.boolwallet.ui.activity.BoolSafeActivity
import com.evrarel.boolwallet.ui.activity.BoolToWalletActivity
import com.evrarel.boolwallet.ui.activity.GameInviteListActivity
import com.evrarel.boolwallet.ui.activity.KLineActivity
import com.evrarel.boolwallet.ui.activity.MyBoxActivity
import com.evrarel.boolwallet.ui.activity.RankActivity
import com.evrarel.boolwallet.ui.activity.RewardActivity
import com.evrarel.boolwallet.ui.activity.RewardRecordActivity
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.AdManager
import com.evrarel.boolwallet.utils.CommonUtils
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils
import com.just.agentweb.AgentWeb

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * Holds the page's AgentWeb, which is used to call JavaScript back, and the host activity, which
 * is used to show ads and start external intents.
 */
class AndroidInterface(private val agent: AgentWeb, private val activity: SimpleActivity) {
    /**
     * WebView calls bridge methods on its own background thread, not the UI thread, so any work
     * that touches views, activities or the WebView is posted through this main-looper handler.
     */
    private val deliver = Handler(Looper.getMainLooper())

    /**
     * Passes pair unchanged under the key "pair". Unlike most methods here, it starts the activity
     * directly from the calling thread instead of posting to deliver.
     */
    @JavascriptInterface
    fun toKlinePage(pair: String) {
        val bundle = Bundle()
        bundle.putString("pair", pair)
        ActivityUtils.startActivity(bundle, KLineActivity::class.java)
    }

    /**
     * Opens a fixed web address in whatever app handles ACTION_VIEW, started from the host
     * activity on the main thread.
     */
    @JavascriptInterface
    fun downloadCoinFree() {
        deliver.post {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val contentUrl = Uri.parse("https://coinfree.io")
            intent.data = contentUrl
            activity.startActivity(intent)
        }
    }

    /**
     * Reports an ad reward to the server, with the request chosen by type, and answers
     * androidAdCallback with type, gameSign and the response code as a string. For example, a
     * response with code 200 calls androidAdCallback(type, gameSign, "200"). The lottery case
     * sends an empty gameSign. Any type other than the three listed does nothing, and the page
     * gets no callback.
     */
    @JavascriptInterface
    fun watchAd(type: String, gameSign: String) {
        when (type) {
            "OVER_WATCH_AD" -> {
                HttpManager.getInstance().gameOverWatchAd(gameSign)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe({
                            deliver.post {
                                agent.jsAccessEntrace.quickCallJs("androidAdCallback", type, gameSign, "${it.code}")
                            }
                        }, { answerAdFailed(it, type, gameSign) })
            }
            "LOTTERY_WATCH_AD" -> {
                HttpManager.getInstance().lotteryWatchAd()
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe({
                            agent.jsAccessEntrace.quickCallJs("androidAdCallback", type, "", "${it.code}")
                        }, { answerAdFailed(it, type, "") })
            }
            "REVIVE_WATCH_AD" -> {
                HttpManager.getInstance().reviveGameWatchAd(gameSign)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe({
                            deliver.post {
                                agent.jsAccessEntrace.quickCallJs("androidAdCallback", type, gameSign, "${it.code}")
                            }
                        }, { answerAdFailed(it, type, gameSign) })
            }
        }
    }

    /** A failed ad-reward request still answers the page, with an empty code. */
    private fun answerAdFailed(e: Throwable, type: String, gameSign: String) {
        // Only the message is logged, so the stack trace is not kept. The reply is posted so the
        // WebView is called from the main thread.
        LogUtils.e(e.message)
        deliver.post {
            agent.jsAccessEntrace.quickCallJs("androidAdCallback", type, gameSign, "")
        }
    }

    @JavascriptInterface
    fun callRank(gameSign: String) {
        deliver.post {
            val bundle = Bundle()
            bundle.putString("gameSign", gameSign)
            ActivityUtils.startActivity(bundle, RankActivity::class.java)
        }
    }

    /**
     * Shows a rewarded video from the host activity. The ad result is posted to deliver before the
     * page is answered.
     */
    @JavascriptInterface
    fun showAd() {
        deliver.post {
            AdManager.showRewardedVideo(activity) { it ->
                deliver.post {
                    // Only a result of exactly 1 counts as watched and calls watchVideoAndriod
                    // with "1". A null, 0 or any other value calls cancelWatchVideoAndroid with no
                    // arguments.
                    if (it != null && it == 1) {
                        agent.jsAccessEntrace.quickCallJs("watchVideoAndriod", "1")
                    } else {
                        agent.jsAccessEntrace.quickCallJs("cancelWatchVideoAndroid")
                    }
                }
            }
        }
    }

    /**
     * Starts the request from the main thread, turns the whole response object into JSON with the
     * shared gson and passes it to boxOpenFn as a single-quoted JavaScript string, so the page
     * receives text and must parse it.
     */
    @JavascriptInterface
    fun boxOpen(boxType: Int) {
        deliver.post {
            HttpManager.getInstance().openBox(boxType)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe({
                        val s = RetrofitHelper.gson.toJson(it)
                        agent.jsAccessEntrace.callJs("javascript:boxOpenFn('$s')")
                    }, {
                        // A failed request still answers the page, with an empty result.
                        LogUtils.e(it.message)
                        agent.jsAccessEntrace.callJs("javascript:boxOpenFn('')")
                    })
        }
    }

    /**
     * Forwards all six values unchanged, as strings, to the score request. The result goes to
     * createScoreFn in the same way boxOpen answers boxOpenFn, with '' on failure.
     */
    @JavascriptInterface
    fun postGameScore(token: String, gameTime: String, gameSign: String, gameScore: String, gameLevel: String, boxType: String) {
        deliver.post {
            HttpManager.getInstance().postGameScore(token, gameTime, gameSign, gameScore, gameLevel, boxType)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe({
                        val s = RetrofitHelper.gson.toJson(it)
                        agent.jsAccessEntrace.callJs("javascript:createScoreFn('$s')")
                    }, {
                        LogUtils.e(it.message)
                        agent.jsAccessEntrace.callJs("javascript:createScoreFn('')")
                    })
        }
    }

    /**
     * Maps a numeric page code from 1 to 7 to an activity, and any other code is ignored. Code 5
     * opens the rank screen without the gameSign extra that callRank passes.
     */
    @JavascriptInterface
    fun callAndroidPage(pageCode: Int) {
        deliver.post {
            when (pageCode) {
                1 -> {  //充币到Boolwallet
                    ActivityUtils.startActivity(BoolToWalletActivity::class.java)
                }
                2 -> {  //Bool IN 宝箱
                    ActivityUtils.startActivity(BoolSafeActivity::class.java)
                }
                3 -> {  //领取奖励页面
                    ActivityUtils.startActivity(RewardActivity::class.java)
                }
                4 -> {  //我的宝箱
                    ActivityUtils.startActivity(MyBoxActivity::class.java)
                }
                5 -> {  //排名榜
                    ActivityUtils.startActivity(RankActivity::class.java)
                }
                6 -> {  //邀请好友
                    val bundle = Bundle()
                    // The invite list gets typeCode as the string "2", not as an int.
                    bundle.putString("typeCode", "2")
                    ActivityUtils.startActivity(bundle, GameInviteListActivity::class.java)
                }
                7 -> {  //奖励记录
                    val bundle = Bundle()
                    bundle.putBoolean("isBoxOpenRecord", false)
                    ActivityUtils.startActivity(bundle, RewardRecordActivity::class.java)
                }
            }
        }
    }

    /**
     * Runs on the bridge thread and returns the stored token directly. A value must be returned
     * synchronously to the JavaScript caller, and posting to deliver would lose the return.
     */
    @JavascriptInterface
    fun getToken(): String {
        return UserUtils.getToken()
    }

    @JavascriptInterface
    fun shareUrl(url: String, amount: String, coinName: String) {
        // Builds a share card off screen. The language picks the background pair, url becomes a
        // 110 dp QR code, and amount picks between a plain card and a prize card.
        deliver.post {
            val shareLayout = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.layout_share_bool, null)
            if (UserUtils.isChinese(activity)) {
                shareLayout.findViewById<RelativeLayout>(R.id.rootBg).setBackgroundResource(R.mipmap.bg_share_bool_zh)
                shareLayout.findViewById<RelativeLayout>(R.id.rlBg).setBackgroundResource(R.mipmap.bg2_share_bool_zh)
            } else {
                shareLayout.findViewById<RelativeLayout>(R.id.rootBg).setBackgroundResource(R.mipmap.bg_share_bool_en)
                shareLayout.findViewById<RelativeLayout>(R.id.rlBg).setBackgroundResource(R.mipmap.bg2_share_bool_en)
            }
            val qrCodeBitmap = ZXingCodeUtils.getInstance().createQRCode(url, ConvertUtils.dp2px(110f), ConvertUtils.dp2px(110f))
            shareLayout.findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(qrCodeBitmap)
            // The test is an exact string match, so "0" gives the plain card while "0.0" or "00"
            // shows the prize row with that text as the amount.
            if (amount == "0") {
                shareLayout.findViewById<TextView>(R.id.tvTitle).text = AppContext.getString_(R.string.t452)
                shareLayout.findViewById<ImageView>(R.id.ivIco).setImageResource(R.mipmap.ico_gold_share)
                shareLayout.findViewById<TextView>(R.id.text).visibility = View.VISIBLE
                shareLayout.findViewById<LinearLayout>(R.id.llPrize).visibility = View.GONE
            } else {
                shareLayout.findViewById<TextView>(R.id.tvTitle).text = AppContext.getString_(R.string.t453)
                shareLayout.findViewById<TextView>(R.id.text).visibility = View.GONE
                shareLayout.findViewById<LinearLayout>(R.id.llPrize).visibility = View.VISIBLE
                shareLayout.findViewById<TextView>(R.id.tvAmount).text = amount
                shareLayout.findViewById<TextView>(R.id.tvName).text = coinName
                // The match is case-sensitive, and unknown names fall back to the points icon, so
                // "trx" also gets the points icon.
                when (coinName) {
                    "Points" -> shareLayout.findViewById<ImageView>(R.id.ivIco).setImageResource(R.mipmap.ico_points)
                    "TRX" -> shareLayout.findViewById<ImageView>(R.id.ivIco).setImageResource(R.mipmap.ico_trx)
                    "BTT" -> shareLayout.findViewById<ImageView>(R.id.ivIco).setImageResource(R.mipmap.ico_btt)
                    "BTC" -> shareLayout.findViewById<ImageView>(R.id.ivIco).setImageResource(R.mipmap.ico_btc)
                    else -> shareLayout.findViewById<ImageView>(R.id.ivIco).setImageResource(R.mipmap.ico_points)
                }
            }
            // Rendering to a 375 x 667 dp bitmap runs on an io thread, and sharing runs back on
            // the main thread. A null bitmap makes !! throw, which Rx routes to the empty error
            // handler, so nothing is shared and nothing is shown.
            Observable.create<Bitmap> {
                val bitmap = CommonUtils.view2Bitmap(shareLayout, ConvertUtils.dp2px(375f), ConvertUtils.dp2px(667f))
                it.onNext(bitmap!!)
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The empty ValueCallback discards the share result.
                        CommonUtils.shareBitmap(it, ValueCallback {})
                    }, {})
        }
    }

    @JavascriptInterface
    fun shareInvite(type: String, typeCode: String) {
        // For type "2" the invite card is saved to the gallery, and for type "1" it is shared. Any
        // other type builds the card but does nothing with it.
        deliver.post {
            val inviteLayout = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.layout_share_invite, null)
            // Chinese keeps the layout's own background, and every other language swaps in the
            // English one.
            if (!UserUtils.isChinese(activity)) {
                inviteLayout.setBackgroundResource(R.mipmap.bg_invite_en)
            }
            val qrUrl = "${Constants.WEB_HOST}/download"
            // Unlike in shareUrl, the QR size 340 here and the 750 x 1200 render size below are
            // raw pixels, not converted from dp.
            val qrCodeBitmap = ZXingCodeUtils.getInstance().createQRCode(qrUrl, 340, 340)
            inviteLayout.findViewById<ImageView>(R.id.ivQr).setImageBitmap(qrCodeBitmap)
            if (type == "2") {
                Observable.create<File> {
                    val bitmap = CommonUtils.view2Bitmap(inviteLayout, 750, 1200)
                    val file = CommonUtils.saveImageToGallery(bitmap)
                    it.onNext(file)
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The saved file is announced to the system album on the main thread,
                            // then a toast confirms it. Any failure in rendering or saving goes
                            // silently to the empty error handler.
                            CommonUtils.updateToSystemAlbum(it)
                            ToastUtils.showLong(AppContext.getString_(R.string.t313))
                        }, {})
            } else if (type == "1") {
                Observable.create<Bitmap> {
                    val bitmap = CommonUtils.view2Bitmap(inviteLayout, 750, 1200)
                    it.onNext(bitmap!!)
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Shares the rendered bitmap together with the same download link that
                            // is encoded in the QR code.
                            CommonUtils.shareToInvite(it, qrUrl)
                        }, {

                        })
            }
        }
    }
}
