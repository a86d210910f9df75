/*
 * Builds a points-earning screen from one presenter fetch and keeps it current through EventBus
 * events. initEventAndData starts the fetch, wires two horizontal lists to the games and bets
 * lists, and subscribes this fragment to the bus. onFetchData later fills the text, banner and
 * marquee, and refills both lists in place. Item taps open a web page built from the item's url,
 * or show a dialog when the url is empty. Account-info events update the avatar and name, and a
 * REFRESH_POINT message repeats the fetch until onDestroy unsubscribes.
 */
package com.evrarel.boolwallet.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.Constants
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.http.model.response.EarnCoinEntity
import com.evrarel.boolwallet.http.model.response.GameKind1Bean
import com.evrarel.boolwallet.http.model.response.GameKind2Bean
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.MyBoxActivity
import com.evrarel.boolwallet.ui.activity.RewardActivity
import com.evrarel.boolwallet.ui.activity.WebViewActivity
import com.evrarel.boolwallet.ui.adapter.BetListAdapter
import com.evrarel.boolwallet.ui.adapter.GameListAdapter
import com.evrarel.boolwallet.ui.adapter.MarqueeAdapter
import com.evrarel.boolwallet.ui.contract.EarnCoinContract
import com.evrarel.boolwallet.ui.dialog.CoinfreeDialog
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.EarnCoinPresenter
import com.evrarel.boolwallet.ui.view.WrapRecyclerView

import kotlinx.android.synthetic.main.ft_earn_coin.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The adapters keep references to games and bets, so those two lists are the single source of rows
 * and are only ever mutated in place.
 */
class EarnCoinFragment : BaseFragment<EarnCoinPresenter>(), EarnCoinContract.View {
    private var gameAdapter: GameListAdapter? = null
    private var betAdapter: BetListAdapter? = null
    private var games: MutableList<GameKind1Bean> = mutableListOf()
    private var bets: MutableList<GameKind2Bean> = mutableListOf()
    /**
     * Created lazily on the first tap that needs it, so the dialog is never built unless an item
     * without a url is tapped.
     */
    private val coinfreeDialog: CoinfreeDialog by lazy {
        CoinfreeDialog(mContext, getString(R.string.t543))
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onFetchData(result: EarnCoinEntity) {
        tvPts.text = result.pointsBalance
        // getOrNull(0) with the safe calls yields null instead of throwing when the banner list is
        // null or empty.
        val billbordImgUrl = result.indexBanner?.getOrNull(0)?.icon
        GlideEngine.instance.loadImage(
            mContext,
            RetrofitHelper.BASE_URL + billbordImgUrl,
            ivBanner, 0
        )
        marqueeView.setAdapter(MarqueeAdapter(mContext, result.awardNew))
        // Clearing and refilling the list, rather than assigning a new one, keeps the adapter
        // pointing at the data it displays. The safe calls on the adapters tolerate a result that
        // arrives before initEventAndData has created them. The lists are filled either way, and
        // the adapters wrap the same lists once they exist.
        games.clear()
        games.addAll(result.gameKind1)
        gameAdapter?.notifyDataSetChanged()
        bets.clear()
        bets.addAll(result.gameKind2)
        betAdapter?.notifyDataSetChanged()
        // Each fetch replaces the previous banner listener, so repeated refreshes do not stack
        // handlers.
        ivBanner.setOnClickListener {
            val intent = Intent();
            intent.action = Intent.ACTION_VIEW;
            intent.data = Uri.parse("https://games.example");//设置你要打开的网址
            context!!.startActivity(intent);
        }

    }

    override fun initEventAndData() {
        // The fetch is requested before the lists and adapters are set up. onFetchData copes with
        // that order through its in-place list updates and null-safe adapter calls.
        mPresenter.fetchData()

        gameRecyclerView.layoutManager = LinearLayoutManager(
            mContext,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        betRecyclerView.layoutManager = LinearLayoutManager(
            mContext,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        gameAdapter = GameListAdapter(games)
        betAdapter = BetListAdapter(bets)
        gameRecyclerView.adapter = gameAdapter
        betRecyclerView.adapter = betAdapter
        gameRecyclerView.setTransparentDivider(ConvertUtils.dp2px(10f))
        betRecyclerView.setTransparentDivider(ConvertUtils.dp2px(10f))
        gameRecyclerView.setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener{
            override fun onItemClick(parent: View?, position: Int) {
                // position indexes the same list the adapter shows, so it stays in range as long
                // as that list is changed only together with notifyDataSetChanged.
                val url = games[position].url
                // A null or empty url means the game has no page, so the dialog is shown instead
                // of opening a web view.
                if (url.isNullOrEmpty()) {
                    coinfreeDialog.show()
                } else {
                    val bundle = Bundle()
                    bundle.putString("url", Constants.WEB_HOST + url)
                    ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
                }
            }
        })

        betRecyclerView.setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener{
            override fun onItemClick(parent: View?, position: Int) {
                val url = bets[position].url
                if (url.isNullOrEmpty()) {
                    coinfreeDialog.show()
                } else {
                    val bundle = Bundle()
                    bundle.putString("url", Constants.WEB_HOST + url)
                    ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
                }
            }
        })

        // EventBus throws if an object registers twice, so registration is guarded in case this
        // setup runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @OnClick(
        R.id.ivTaskCenter, R.id.ivAddPts, R.id.ivBox,
        R.id.ivBoxShop
    )
    fun onClick(view: View) {
        when (view.id) {
            // Both the task-centre and the add-points icons lead to the same screen.
            R.id.ivTaskCenter, R.id.ivAddPts -> ActivityUtils.startActivity(RewardActivity::class.java)
            R.id.ivBox -> ActivityUtils.startActivity(MyBoxActivity::class.java)
            R.id.ivBoxShop -> {
                val bundle = Bundle()
                bundle.putString("url", Constants.WEB_HOST + "/boxShop")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
        }
    }

    /**
     * MAIN delivery lets the handler update views directly, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetAccountInfo(accountInfo: AccountInfo) {
        GlideEngine.instance.loadImage(
            mContext,
            RetrofitHelper.BASE_URL + accountInfo.photo,
            ivAvator
        )
        tvName.text = accountInfo.name
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            // Only REFRESH_POINT is handled. Any other code is ignored, and a match triggers a
            // full refetch that passes through onFetchData again.
            EventType.REFRESH_POINT -> mPresenter.fetchData()
        }
    }

    /**
     * Unregistering here ends event delivery for this fragment's lifetime. The guard avoids an
     * unregister call when registration never happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getLayout(): Int {
        return R.layout.ft_earn_coin
    }
}
