/*
 * A menu of guide entries. The wallet entry posts PagePosEvent(0) on EventBus and closes the menu.
 * The receive and send entries first write two SPUtils preference values each. They then open
 * ReceiveCoinActivity, with asset "BTCCoin", or TransferActivity, leaving the guide menu in the
 * back stack.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.PagePosEvent
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity

import kotlinx.android.synthetic.main.act_guide.*

import org.greenrobot.eventbus.EventBus

class GuideActivity : SimpleActivity() {

    @OnClick(R.id.walletGuide, R.id.receiveGuide, R.id.sendGuide, R.id.iv_left)
    fun onClick(view: View) {
        when (view.id) {
            R.id.walletGuide -> {
                // Subscribers to PagePosEvent receive position 0 before this activity finishes.
                EventBus.getDefault().post(PagePosEvent(0))
                finish()
            }
            R.id.receiveGuide -> {
                // The send branch makes the same pair of writes, except that its second key is
                // "transferShowGuide".
                SPUtils.getInstance().put("walletShowGuide", "yes")
                SPUtils.getInstance().put("receiveShowGuide", "")
                val bundle = Bundle()
                bundle.putString("assets_name", "BTCCoin")
                ActivityUtils.startActivity(bundle, ReceiveCoinActivity::class.java)
            }
            R.id.sendGuide -> {
                SPUtils.getInstance().put("walletShowGuide", "yes")
                SPUtils.getInstance().put("transferShowGuide", "")
                ActivityUtils.startActivity(TransferActivity::class.java)
            }

            R.id.iv_left -> finishActivity()
        }
    }

    /**
     * Nothing is loaded up front; all behaviour lives in onClick.
     */
    override fun initEventAndData() {
    }

    override fun getLayout(): Int {
        return R.layout.act_guide
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t490)
    }
}
