/*
 * Loads the asset list, keeps only assets whose names appear in the caller's list, hands that list
 * to the view and can then fill in each asset's balance in the background. getAssetsList runs the
 * request through an Rx subscription. fillBalance starts one coroutine per asset on mainScope,
 * fetches the raw balance on the IO dispatcher, scales it by the asset's decimals and writes a
 * display string into the bean. The view already holds the same bean objects, so setting balance
 * and calling notifyDataSetChanged is how results reach the screen. Calling getAssetsList again
 * cancels any balance lookups still running.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.AssetsListEntity
import com.evrarel.boolwallet.ui.contract.SelectCoinContract
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mobile.Mobile
import java.math.BigDecimal
import javax.inject.Inject

class SelectColdCoinPresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<SelectCoinContract.View>(httpManager),
    SelectCoinContract.Presenter {

    /**
     * Reassigned because a cancelled scope cannot start new coroutines; fillBalance makes a fresh
     * one after getAssetsList has cancelled it.
     */
    var mainScope: CoroutineScope = MainScope()

    override fun getAssetsList(isShowBalance: Boolean, coinArr: ArrayList<String>) {
        //取消上一次尚未完成的余额查询
        if (mainScope.isActive) {
            mainScope.cancel()
        }
        addSubscribe(
            httpManager.getAssetsList("")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object :
                    CommonSubscriber<AssetsListEntity>(mView!!) {
                    override fun onSuccess(data: AssetsListEntity) {
                        var list = ArrayList<AssetsListBean>()
                        // Order follows the server results, not coinArr. Names in coinArr that the
                        // server does not return are simply absent, and an empty coinArr yields an
                        // empty list.
                        for (assetsListBean in data.results) {
                            if(coinArr.contains(assetsListBean.name)){
                                list.add(assetsListBean)
                            }
                        }
                        // The view gets the list before any balance is set, so rows first show
                        // whatever balance the beans arrived with.
                        mView?.onGetAssetsList(list)
                        if (isShowBalance) {
                            fillBalance(list)
                        }
                    }
                })
        )
    }

    private fun fillBalance(results: List<AssetsListBean>) {
        if (!mainScope.isActive) {
            mainScope = MainScope()
        }
        for (assetsListBean in results) {
            //异步获取每个币种的余额，完成后刷新列表
            mainScope.launch {
                // The blocking Mobile calls run on the IO dispatcher; awaiting them suspends this
                // main-thread coroutine without blocking the UI.
                val await = async(Dispatchers.IO) {
                    val balance =
                        when (assetsListBean.type) {
                            "Coin" -> when (assetsListBean.chainName) {
                                "Bitcoin" -> BigDecimal(Mobile.btcGetBalance(UserUtils.getAccountInfo()?.btcAddr).toString())
                                "Ethereum" -> BigDecimal(Mobile.ethGetBalance(UserUtils.getAccountInfo()?.ethAddr).toString())
                                "Tron" -> BigDecimal(Mobile.tronGetBalance(UserUtils.getAccountInfo()?.tronAddr).toString())
                                else -> {
                                    BigDecimal("0")
                                }
                            }

                            "ERC20" -> BigDecimal(
                                Mobile.ethGetBalanceERC20Token(
                                    assetsListBean.contractAddr, UserUtils.getAccountInfo()?.ethAddr
                                )
                            )

                            "TRC10" -> BigDecimal(
                                Mobile.tronGetBalanceTRC10FromTronScan(
                                    assetsListBean.tokenID, UserUtils.getAccountInfo()?.tronAddr
                                )
                            )

                            "TRC20" -> BigDecimal(
                                Mobile.tronGetBalanceTRC20FromTronScan(
                                    assetsListBean.contractAddr, UserUtils.getAccountInfo()?.tronAddr
                                )
                            )

                            else -> BigDecimal("0")
                        }
                    balance
                }
                var balance = await.await()
                await.cancel()
                // A raw result of -1 is shown as zero rather than being divided into a negative
                // balance.
                balance = if (BigDecimalUtil.compareTo(balance.toString(), "-1") == 0) {
                    BigDecimal("0")
                } else {
                    balance
                }
                // Scales the raw amount by the rate for the asset's decimals, keeping that many
                // decimal places.
                balance = BigDecimalUtil.div(
                    balance,
                    BigDecimal(CoinUtils.getRate(assetsListBean.decimals)),
                    assetsListBean.decimals
                )
                // Zero shows as "0.00". Any other value drops trailing zeros, so a scaled 1.500000
                // becomes "1.5", and toPlainString never uses exponent notation.
                assetsListBean.balance =
                    if (BigDecimalUtil.compareTo((balance.toString()), "0") == 0) {
                        "0.00"
                    } else {
                        balance.stripTrailingZeros().toPlainString()
                    }
                mView?.getAdapter()?.notifyDataSetChanged()
            }
        }
    }
}
