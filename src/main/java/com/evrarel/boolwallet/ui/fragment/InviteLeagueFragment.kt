/*
 * Loads once per view creation: it shows a loading dialog, then calls getTopMonth. The reply
 * reaches onGetTop, which fills the days-left text, three podium slots and the list below them.
 * datas is shared with InviteTotalRankAdapter and is cleared on each reply before the ranks from
 * the fourth on are added.
 */
package com.evrarel.boolwallet.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.RecBean
import com.evrarel.boolwallet.http.model.response.TopMonthEntity
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.adapter.InviteTotalRankAdapter
import com.evrarel.boolwallet.ui.contract.InviteLeagueContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.InviteLeaguePresenter
import kotlinx.android.synthetic.main.ft_invite_league.*

/**
 * This month's inviter ranking (first tab of LeagueInviteActivity), with the days left in the
 * month; HallfameFragment shows the all-time one.
 */
class InviteLeagueFragment : BaseFragment<InviteLeaguePresenter>(), InviteLeagueContract.View {

    private lateinit var mAdapter: InviteTotalRankAdapter
    private val datas = mutableListOf<RecBean>()

    override fun getLayout() = R.layout.ft_invite_league

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initEventAndData() {
        recycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = InviteTotalRankAdapter(datas)
        recycleView.adapter = mAdapter
        showLoadingDialog()
        mPresenter.getTopMonth()
    }

    override fun onGetTop(data: TopMonthEntity) {
        dismisDialog()
        tvLeftDays.text = getString(R.string.league_left_days, data.TopMonthLeftDays)
        datas.clear()
        // A null results list is treated as an empty ranking.
        val results = data.results ?: emptyList()
        // As in HallfameFragment: the first three fill the podium, the list starts at rank 4.
        val podium = listOf(
            Triple(tvName1, tvRec1, ivAvator1),
            Triple(tvName2, tvRec2, ivAvator2),
            Triple(tvName3, tvRec3, ivAvator3)
        )
        podium.forEachIndexed { i, (tvName, tvRec, ivAvator) ->
            val bean = results.getOrNull(i)
            tvName.text = bean?.accountName ?: "--"
            tvRec.text = bean?.recCount ?: "0"
            if (bean != null) {
                // accountPhoto is appended to BASE_URL, so it is treated as a path on that server.
                GlideEngine.instance.loadImage(mContext, RetrofitHelper.BASE_URL + bean.accountPhoto, ivAvator)
            }
        }
        // For example, five results put ranks 4 and 5 in the list, while three or fewer leave it
        // empty.
        if (results.size > 3) datas.addAll(results.subList(3, results.size))
        // With one to three results the list is empty, but the empty view stays hidden because the
        // podium shows them.
        layout_empty.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
        mAdapter.notifyDataSetChanged()
    }
}
