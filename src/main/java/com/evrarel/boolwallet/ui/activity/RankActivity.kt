/*
 * Shows a game leaderboard with a countdown to the next reload. initEventAndData reads the game
 * sign, binds RankAdapter to the shared datas list and asks the presenter for page "1".
 * onGetRankList fills three top-rank cards, hands the remaining entries to the adapter, shows the
 * user's own high score and starts a CountDownTimer. When that timer finishes it requests the list
 * again, and the reply starts the next timer, so the cycle repeats. The timer is cancelled before
 * each restart and in onDestroy.
 */
package com.evrarel.boolwallet.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.TimeUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.RankBean
import com.evrarel.boolwallet.http.model.response.RankEntity
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.adapter.RankAdapter
import com.evrarel.boolwallet.ui.contract.RankContract
import com.evrarel.boolwallet.ui.presenter.RankPresenter
import com.evrarel.boolwallet.utils.CommonUtils
import com.evrarel.boolwallet.utils.UserUtils

import kotlinx.android.synthetic.main.act_rank_new.*

import java.util.ArrayList

class RankActivity : BaseActivity<RankPresenter>(), RankContract.View {
    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * The list is cleared and the adapter notified first, so a null or empty result leaves an
     * empty list. In that case the top cards, the score and the timer keep their earlier contents.
     */
    override fun onGetRankList(data: RankEntity) {
        dismisDialog()
        datas.clear()
        mAdapter.notifyDataSetChanged()
        val results = data.results
        if (results.isNullOrEmpty()) {
            return
        }
        // Example: with 5 results, cards 1 to 3 get indices 0 to 2 and the adapter receives
        // subList(3, 5), which is two rows.
        if (results!!.size >= 1) {
            fillRank(
                results!![0],
                tvName1,
                tvScore1,
                tvRankTime1,
                tvPrizeCount1,
                tvPrizeName1,
                ivAvator1
            )
        }
        if (results!!.size >= 2) {
            fillRank(
                results!![1],
                tvName2,
                tvScore2,
                tvRankTime2,
                tvPrizeCount2,
                tvPrizeName2,
                ivAvator2
            )
        }
        if (results!!.size >= 3) {
            fillRank(
                results!![2],
                tvName3,
                tvScore3,
                tvRankTime3,
                tvPrizeCount3,
                tvPrizeName3,
                ivAvator3
            )
        }
        if (results!!.size > 3) {
            datas.addAll(results!!.subList(3, results!!.size))
            mAdapter.notifyDataSetChanged()
        }

        val highScore = data.myHighScore
        tvTopin.text =
            if (highScore != null && highScore!!.isInTop) getString(R.string.t496) else getString(R.string.t495)


        //开始翻页倒计时
        countDownTimer?.cancel()
        // The duration is topLeftSeconds in milliseconds, with a tick every second. For example,
        // 90 gives 90000 ms. Cancelling the old timer just before this keeps repeated responses
        // from running several reload cycles at once.
        countDownTimer = object : CountDownTimer(data.topLeftSeconds * 1000L, 1000L) {
            override fun onFinish() {
                showLoadingDialog()
                mPresenter.getRankList(gameSign, "1")
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division gives whole seconds, so 59999 ms shows as 59.
                tvTimer.text =
                    CommonUtils.formatCountDownTime(millisUntilFinished / 1000)
            }
        }.start()

        //个人信息及游戏信息
        if (highScore != null) {
            tvHightScore.text = highScore!!.gameScore
            GlideEngine.getInstance().loadImage(
                mContext,
                RetrofitHelper.BASE_URL + highScore!!.accountPhoto,
                ivMyAvator
            )
        } else {
            // With no high-score record the score shows "0" and the avatar falls back to the
            // stored account photo.
            tvHightScore.text = "0"
            GlideEngine.getInstance().loadImage(
                mContext,
                RetrofitHelper.BASE_URL +
                        UserUtils.getAccountInfo()?.photo,
                ivMyAvator
            )
        }
    }

    /**
     * createTime is treated as seconds and multiplied by 1000 for millis2String. bonusText is
     * split on single spaces, and the count and name views are filled only when there are exactly
     * two parts. For example, "10 tokens" gives "10" and " tokens"; any other shape leaves those
     * two views unchanged.
     */
    private fun fillRank(
        rankBean: RankBean,
        tvName: TextView,
        tvScore: TextView,
        tvRankTime: TextView,
        tvPrizeCount: TextView,
        tvPrizeName: TextView,
        ivAvator: ImageView
    ) {
        tvName.text = rankBean.accountName
        tvScore.text = rankBean.gameScore
        tvRankTime.text =
            TimeUtils.millis2String(rankBean.createTime * 1000, "yyyy/MM/dd  HH:mm:ss")
        val split = rankBean.bonusText.split(" ")
        if (split.size == 2) {
            tvPrizeCount.text = split[0]
            tvPrizeName.text = " " + split[1]
        }
        GlideEngine.getInstance()
            .loadImage(mContext, RetrofitHelper.BASE_URL + rankBean.accountPhoto, ivAvator)
    }

    /**
     * Shared by reference with RankAdapter and changed in place by onGetRankList. Reassigning it
     * would cut it off from the adapter.
     */
    private var datas: MutableList<RankBean> = ArrayList<RankBean>()
    private var countDownTimer: CountDownTimer? = null
    private lateinit var mAdapter: RankAdapter
    /**
     * initTitle builds the title from this value, so the title shows the game only if
     * initEventAndData has set it first.
     */
    var gameSign = ""
    override fun initEventAndData() {
        // Falls back to "Game-Skyscraper" when the intent carries no gameSign extra.
        gameSign = intent.extras?.getString("gameSign") ?: "Game-Skyscraper"
        recycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = RankAdapter(datas, gameSign)
        recycleView.adapter = mAdapter


        showLoadingDialog()
        mPresenter.getRankList(gameSign, "1")

        val note = getString(R.string.t497)
        val builder = SpannableStringBuilder()
        builder.append(note)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#9E4EFA"))
        // If the note starts with "Note", the first five characters are coloured; otherwise only
        // the first two are.
        if (note.startsWith("Note")) {
            builder.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            builder.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        tvNote.text = builder
    }

    override fun initTitle() {
        super.initTitle()
        // The word "Game" is replaced by a space, so "Game-Skyscraper" adds " -Skyscraper" after
        // the title string.
        tv_title.text =
            getString(R.string.t441) + gameSign.replace("Game", " ")
        (iv_back as AppCompatImageView).setOnClickListener { finishActivity() }
    }

    override fun getLayout(): Int {
        return R.layout.act_rank_new
    }

    /**
     * Cancelling before super stops a pending onFinish from triggering a reload on a destroyed
     * screen.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }
}
