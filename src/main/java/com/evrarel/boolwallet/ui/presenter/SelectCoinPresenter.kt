/*
 * Loads the asset list for the view and, when asked, fills in each asset's balance. getAssetsList
 * fetches the list through Rx, hands it to the view, then passes the same beans to fillBalance.
 * fillBalance starts one coroutine per asset on the shared mainScope, looks the balance up on the
 * IO dispatcher by asset type, scales and formats it, writes it into the bean and refreshes the
 * adapter. A new request cancels mainScope, and fillBalance replaces the cancelled scope before
 * launching again.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.AssetsListEntity
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.ui.contract.SelectCoinContract
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mobile.Mobile

class SelectCoinPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<SelectCoinContract.View>
    (httpManager), SelectCoinContract.Presenter {

    /**
     * Shared by both methods; it is reassigned because coroutines launched in a cancelled scope
     * are cancelled at once.
     */
    var mainScope : CoroutineScope = MainScope()

    override fun getAssetsList(isShowBalance: Boolean, coinArr: ArrayList<String>) {
        // stop balance lookups still running from an earlier request
        if(mainScope.isActive){
            mainScope.cancel()
        }
        addSubscribe(httpManager.getAssetsList("")
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<AssetsListEntity>(mView!!){
                override fun onSuccess(data: AssetsListEntity) {
                    // The list is shown first, so rows appear with no balance until each lookup
                    // finishes.
                    mView?.onGetAssetsList(data.getResults())
                    if(isShowBalance){
                        fillBalance(data.getResults())
                    }
                }
            })
        )
    }

    private fun fillBalance(results: List<AssetsListBean>) {
        // After the cancel in getAssetsList the old scope is inactive, so this gives the new
        // lookups a fresh scope.
        if(!mainScope.isActive){
            mainScope = MainScope()
        }
        for(assetsListBean in results){
            // One coroutine per asset, so balances arrive and the adapter refreshes in whatever
            // order the lookups finish.
            mainScope.launch {
                val deferred = async(Dispatchers.IO) {
                    // Any type or chain name not matched here yields zero rather than an error.
                    return@async when (assetsListBean.getType()) {
                        "Coin" -> {
                            when (assetsListBean.getChainName()) {
                                "Bitcoin" -> {
                                    BigDecimal(Mobile.btcGetBalance(UserUtils.getAccountInfo()?.btcAddr).toString())
                                }
                                "Ethereum" -> {
                                    BigDecimal(Mobile.ethGetBalance(UserUtils.getAccountInfo()?.ethAddr).toString())
                                }
                                "Tron" -> {
                                    BigDecimal(Mobile.tronGetBalance(UserUtils.getAccountInfo()?.tronAddr).toString())
                                }
                                else -> BigDecimal("0")
                            }
                        }
                        "ERC20" -> {
                            BigDecimal(Mobile.ethGetBalanceERC20Token(
                                assetsListBean.getContractAddr(), UserUtils.getAccountInfo()?.ethAddr))
                        }
                        "TRC20" -> {
                            BigDecimal(Mobile.tronGetBalanceTRC20FromTronScan(
                                assetsListBean.getContractAddr(), UserUtils.getAccountInfo()?.tronAddr))
                        }
                        "TRC10" -> {
                            BigDecimal(Mobile.tronGetBalanceTRC10FromTronScan(
                                assetsListBean.getTokenID(), UserUtils.getAccountInfo()?.tronAddr))
                        }
                        else -> BigDecimal("0")
                    }
                }
                var balance = deferred.await()
                deferred.cancel()

                // a balance of -1 is shown as zero
                if (BigDecimalUtil.compareTo(balance.toString(), "-1") == 0) {
                    balance = BigDecimal("0")
                }
                // The raw balance is divided by the rate from CoinUtils, keeping getDecimals()
                // places.
                balance = BigDecimalUtil.div(balance, BigDecimal(CoinUtils.getRate(assetsListBean.getDecimals())), assetsListBean.getDecimals())
                // An exact zero shows as "0.00"; any other value drops trailing zeros, so 1.2300
                // shows as "1.23".
                val tempBalance = if (BigDecimalUtil.compareTo(balance.toString(), "0") == 0) {
                    "0.00"
                } else {
                    balance.stripTrailingZeros().toPlainString()
                }
                // The balance is written into the same bean given to onGetAssetsList, then the
                // adapter is told to redraw.
                assetsListBean.setBalance(tempBalance)
                mView?.getAdapter()?.notifyDataSetChanged()
            }
        }
    }

}
