/*
 * Lets the user choose a display currency from two parallel resource arrays of names and symbols
 * shown in a CurrencyAdapter list. Tapping a row saves "To" plus the currency name through
 * UserUtils, refreshes the list, posts a UNIT_CHANGE event on the default EventBus and closes the
 * screen.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.ui.adapter.CurrencyAdapter
import com.evrarel.boolwallet.ui.view.WrapRecyclerView
import com.evrarel.boolwallet.utils.UserUtils

import kotlinx.android.synthetic.main.act_unit.*

import org.greenrobot.eventbus.EventBus

/**
 * 货币单位设置
 */
class UnitActivity : SimpleActivity() {

    private lateinit var mAdapter:CurrencyAdapter

    /**
     * The two arrays are read as parallel, so index i in currencys must match index i in symbols
     * and the adapter's row i.
     */
    private lateinit var currencys:Array<String>
    private lateinit var symbols:Array<String>

    override fun getLayout(): Int {
        return R.layout.act_unit
    }

    /**
     * A raw integer id is bound to closing the screen.
     */
    @OnClick(2131296712)
    fun onClick(view: View){
        when(view.id){
            2131296712->finishActivity()
            else->{}
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text =getString(R.string.t147)
    }

    override fun initEventAndData() {

        currencys = resources.getStringArray(R.array.currency)
        symbols = resources.getStringArray(R.array.currency_symbol)

        recycleView.layoutManager =LinearLayoutManager(mContext!!)
        mAdapter = CurrencyAdapter(currencys,symbols)
        recycleView.adapter = mAdapter

        recycleView.setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val cname = currencys[position]
                // The saved value is the name prefixed with "To", so a name such as "EUR" is
                // stored as "ToEUR".
                UserUtils.saveUnit("To"+cname)
                mAdapter.notifyDataSetChanged()
                // Other screens subscribed to the default EventBus receive UNIT_CHANGE after the
                // new unit has already been saved.
                EventBus.getDefault().post(MessageEvent(EventType.UNIT_CHANGE))
                finish()
            }
        })
    }

}
