/*
 * Manages saved addresses by adding, updating and deleting them on the server through HttpManager,
 * and checks a typed address on the device. Each server call uses the RxUtil scheduler transform
 * and addSubscribe. On a true reply it posts a REFRESH_ADDR_LIST event with the chain type on
 * EventBus, shows a confirmation string and then reports an action code to the view.
 */
package com.evrarel.boolwallet.ui.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.ui.contract.AddressContract
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.RxUtil

import javax.inject.Inject

import mobile.Mobile

import org.greenrobot.eventbus.EventBus

class AddressPresenter @Inject constructor(httpManager:HttpManager) : RxPresenter<AddressContract.View>(httpManager), AddressContract.Presenter {

    /**
     * After a true reply this reports action code 2 to the view. Delete reports 1 and add reports
     * 0, so one view callback can tell the three operations apart.
     */
    override fun updateAddr(contactID: String, address: String, name: String, chainType:String) {
        // Like delete and add, the success path below runs only when the server returns true.
        addSubscribe(httpManager.updateAddress(contactID, address, name).compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<Boolean>(mView!!) {
            override fun onSuccess(data: Boolean) {
                if (data) {
                    // notify listeners that the address list of this chain changed
                    EventBus.getDefault().post(MessageEvent(EventType.REFRESH_ADDR_LIST, chainType))
                    mView?.showErrorMsg(AppContext.getString_(com.evrarel.boolwallet.R.string.t295))
                    mView?.onSuccess(2)
                }
            }
        })
        )
    }

    override fun deleteAddr(id: String, chainType:String) {
        addSubscribe(httpManager.deleteAddress(id).compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<Boolean>(mView!!) {
            override fun onSuccess(data: Boolean) {
                if (data) {
                    // notify listeners that the address list of this chain changed
                    EventBus.getDefault().post(MessageEvent(EventType.REFRESH_ADDR_LIST, chainType))
                    mView?.showErrorMsg(AppContext.getString_(com.evrarel.boolwallet.R.string.t296))
                    mView?.onSuccess(1)
                }
            }
        })
        )
    }

    override fun addAddress(address: String, name: String, chainType:String) {
        addSubscribe(httpManager.addAddress(address, name, chainType).compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<Boolean>(mView!!) {
            override fun onSuccess(data: Boolean) {
                if (data) {
                    // notify listeners that the address list of this chain changed
                    EventBus.getDefault().post(MessageEvent(EventType.REFRESH_ADDR_LIST, chainType))
                    mView?.showErrorMsg(AppContext.getString_(com.evrarel.boolwallet.R.string.t297))
                    mView?.onSuccess(0)
                }
            }
        })
        )
    }

    /**
     * Normalises the address with CoinUtils.handleAddress. On a null or empty result it shows the
     * t298 string and leaves the field unchanged; otherwise it writes the result into the field.
     * The result is returned either way, so callers must check it for emptiness themselves.
     */
    override fun handleAddress(address: String, etAddrsss: EditText): String {
        val string = CoinUtils.handleAddress(address)
        if (string.isNullOrEmpty()) mView?.showErrorMsg(AppContext.getString_(com.evrarel.boolwallet.R.string.t298))
        else etAddrsss.setText(string.toString())
        return string
    }

    /**
     * Tests the address as BTC, then TRON, then ETH, and the first match sets the icon and label,
     * so that order decides any string that passes more than one test. The layout is shown first
     * and hidden only when nothing matches; then coin stays empty, the label is cleared and an
     * empty string is returned.
     */
    override fun caseAddressType(address: String, layout: ViewGroup, ivAddress: ImageView, tvAddress: TextView): String {
        var coin = ""
        layout.visibility = View.VISIBLE
        if (Mobile.btcIsAddress(address)) {
            coin = "BTC"
            ivAddress.setImageResource(R.mipmap.ico_btc)
        } else if (Mobile.tronIsAddress(address)) {
            coin = "TRON"
            ivAddress.setImageResource(R.mipmap.ico_trx)
        } else if (Mobile.ethIsAddress(address)) {
            coin = "ETH"
            ivAddress.setImageResource(R.mipmap.ico_eth)
        } else layout.visibility = View.GONE
        tvAddress.text = coin
        return coin
    }

}
