/*
 * Shows an invite ranking from the presenter's getTopTotal result. The first three entries fill
 * fixed podium views and any further entries go into a RecyclerView list. initEventAndData starts
 * the request behind a loading dialog, colors the opening word of a note string, and opens an
 * external page when the join view is tapped. onGetTop receives the result, closes the dialog and
 * calls fillRank for each podium slot it can fill.
 */
package com.evrarel.boolwallet.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import kotlinx.android.synthetic.main.ft_hall_fame.*

class HallfameFragment : BaseFragment<InviteLeaguePresenter>(),
    InviteLeagueContract.View {

    private lateinit var mAdapter: InviteTotalRankAdapter
    // Holds only the entries from rank four onward, because the top three go into separate views.
    private val datas = mutableListOf<RecBean>()

    override fun getLayout() = R.layout.ft_hall_fame

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initEventAndData() {
        recycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = InviteTotalRankAdapter(datas)
        recycleView.adapter = mAdapter
        showLoadingDialog()
        mPresenter.getTopTotal()

        val string = getString(R.string.t534)
        val builder = SpannableStringBuilder()
        builder.append(string)
        val span = ForegroundColorSpan(Color.parseColor("#3F86F1"))
        // When the text begins with "Note", the color covers the first five characters; otherwise
        // it covers only the first two. SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's
        // end also takes the color.
        if (string.startsWith("Note")) {
            builder.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            builder.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        tvNote.text = builder

        tvJoin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Sends an ACTION_VIEW intent for a fixed web address and lets the system choose
                // which app opens it.
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("https://t.me/sample_channel")
                startActivity(intent)
            }
        })
    }

    override fun onGetTop(data: TopMonthEntity) {
        dismisDialog()
        // Cleared first so that a repeated response does not duplicate rows. A null or empty
        // results list leaves the podium views as they were.
        datas.clear()
        if (data.results?.isNotEmpty() == true) {
            // Each slot is filled only when the list is long enough. For example, two results fill
            // slots 1 and 2 and leave slot 3 unchanged.
            if (data.results.size >= 1) {
                val recBean = data.results[0]
                fillRank(recBean, tvName1, tvRec1, ivAvator1)
            }

            if (data.results.size >= 2) {
                val recBean = data.results[1]
                fillRank(recBean, tvName2, tvRec2, ivAvator2)
            }

            if (data.results.size >= 3) {
                val recBean = data.results[2]
                fillRank(recBean, tvName3, tvRec3, ivAvator3)
            }

            if (data.results.size > 3) {
                // With 10 results, subList(3, 10) adds the seven entries ranked fourth to tenth.
                datas.addAll(data.results.subList(3, data.results.size))
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun fillRank(rankBean: RecBean, tvName: TextView, tvRecCoun: TextView, ivAvator: ImageView) {
        tvName.text = rankBean.accountName
        tvRecCoun.text = rankBean.recCount
        // The photo field is treated as a path under RetrofitHelper.BASE_URL and is joined to it
        // by plain string concatenation.
        GlideEngine.getInstance().loadImage(mContext, RetrofitHelper.BASE_URL + rankBean.accountPhoto, ivAvator);
    }

}
