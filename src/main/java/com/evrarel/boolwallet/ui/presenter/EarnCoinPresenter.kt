/*
 * Loads the earn-coin index from the server for the view, and shows a two-step overlay that
 * highlights a game view and then a lottery view. fetchData runs the request through the shared
 * scheduler helper and passes the result to the view. showGuide builds both guide pages, then
 * shows them and stores the returned controller in guideController. The button listeners on each
 * page read that field only when clicked, after show has assigned it.
 */
package com.evrarel.boolwallet.ui.presenter

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.EarnCoinEntity
import com.evrarel.boolwallet.ui.contract.EarnCoinContract
import com.evrarel.boolwallet.utils.RxUtil
import javax.inject.Inject

class EarnCoinPresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<EarnCoinContract.View>(httpManager), EarnCoinContract.Presenter {

    /**
     * Null until a showGuide call gets through show without throwing. A later failed call keeps
     * the earlier controller, and while it is null the skip and next buttons do nothing.
     */
    private var guideController: Controller? = null

    override fun fetchData() {
        val disposable = httpManager.getEarnCoinIndex()
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<EarnCoinEntity>(mView!!) {
                override fun onSuccess(data: EarnCoinEntity) {
                    mView?.onFetchData(data)
                }
            })
        addSubscribe(disposable)
    }

    override fun showGuide(gameView: View, lotteryView: View, fragment: Fragment) {
        val options1 = HighlightOptions.Builder()
            .setRelativeGuide(object : RelativeGuide(R.layout.layout_guide_step_reverse, Gravity.TOP, 0) {
                override fun onLayoutInflated(view: View?, controller: Controller?) {
                    if (view != null) {
                        val animationView = view.findViewById<LottieAnimationView>(R.id.animation_view)
                        val tvGuide = view.findViewById<TextView>(R.id.tvGuide)
                        val tvStep = view.findViewById<TextView>(R.id.tvStep)
                        val tvNext = view.findViewById<TextView>(R.id.tvNext)
                        animationView.scale = 0.4f
                        // On the first step, skip closes the whole guide, so the second page is
                        // never shown.
                        view.findViewById<View>(R.id.tvSkip).setOnClickListener {
                            guideController?.remove()
                        }

                        tvNext.setOnClickListener {
                            // Index 1 is page2, the second page added below. If switching pages
                            // throws, the guide is removed so the overlay is not left on screen.
                            try {
                                guideController?.showPage(1)
                            } catch (e: Exception) {
                                guideController?.remove()
                            }
                        }

                        tvGuide.text = AppContext.getString_(R.string.t483)
                        // The step counter is fixed text and must match the two pages added to the
                        // guide.
                        tvStep.text = "1/2"
                    }
                }
            }).build()

        // Eight dp is converted to pixels for the screen density. Because the page is not
        // cancelable everywhere, a touch outside the buttons does not close it.
        val page1 = GuidePage.newInstance()
            .addHighLightWithOptions(gameView, ConvertUtils.dp2px(8f), options1)
            .setEverywhereCancelable(false)


        val options = HighlightOptions.Builder()
            .setRelativeGuide(object : RelativeGuide(R.layout.layout_guide_step_reverse, Gravity.TOP, 0) {
                override fun onLayoutInflated(view: View?, controller: Controller?) {
                    if (view != null) {
                        val animationView = view.findViewById<LottieAnimationView>(R.id.animation_view)
                        val tvGuide = view.findViewById<TextView>(R.id.tvGuide)
                        val tvStep = view.findViewById<TextView>(R.id.tvStep)
                        val tvNext = view.findViewById<TextView>(R.id.tvNext)
                        animationView.scale = 0.4f
                        val tvSkip = view.findViewById<View>(R.id.tvSkip)
                        // The last page hides skip and relabels next, which now closes the guide
                        // instead of moving on.
                        tvSkip.visibility = View.GONE
                        tvNext.text = AppContext.getString_(R.string.t476)
                        tvNext.setOnClickListener {
                            guideController?.remove()
                        }

                        tvGuide.text = AppContext.getString_(R.string.t484)
                        tvStep.text = "2/2"
                    }
                }

            }).build()

        val page2 = GuidePage.newInstance()
            .addHighLightWithOptions(lotteryView, ConvertUtils.dp2px(8f), options)
            .setEverywhereCancelable(false)

        try {
            // alwaysShow(true) shows the guide on every call instead of once per label. Any
            // exception from show is swallowed, so the screen carries on with no guide.
            guideController = NewbieGuide.with(fragment)
                .setLabel("earnCoin")
                .alwaysShow(true)
                .addGuidePage(page1)
                .addGuidePage(page2)
                .show()
        } catch (e: Exception) {
        }
    }

}
