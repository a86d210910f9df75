/*
 * Hosts an address list for one chain, picked from the chain name passed in the launching intent.
 * initEventAndData maps that name to a position, hands it with an isFromTrans flag to an
 * AddressListFragment in the container, and initTitle puts the name into the title.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.ui.fragment.AddressListFragment
import kotlinx.android.synthetic.main.act_single_coinaddr.*

class SingleCoinAddrActivity : SimpleActivity() {
    var pos: Int = 0
    var chainName = ""

    override fun getLayout(): Int {
        return R.layout.act_single_coinaddr
    }

    override fun initEventAndData() {
        chainName = intent.extras?.getString("CHAIN_NAME") ?: ""
        // Only these three names set a position, so "Ethereum" gives 2 and any other name,
        // including a missing one, leaves pos at 0.
        when (chainName) {
            "Bitcoin" -> pos = 1
            "Ethereum" -> pos = 2
            "Tron" -> pos = 3
        }
        val fragment = AddressListFragment()
        val bundle = Bundle()
        bundle.putInt("pos", pos)
        // The fragment reads "pos" and "isFromTrans" from these arguments.
        bundle.putBoolean("isFromTrans", true)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                fragment
            ); commit(); show(fragment)
        }
        iv_back.setOnClickListener {
            finishActivity()
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t249, chainName)
    }
}
