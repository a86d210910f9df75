/*
 * Declares the Retrofit service that HttpManager calls, and Retrofit supplies the implementation.
 * Each method returns a cold Flowable: subscribing sends one POST, emits the decoded body once and
 * completes, and each new subscription sends the request again. The body type is the app's
 * Response envelope, not retrofit2.Response, so a non-2xx HTTP status arrives as an error, while a
 * backend failure arrives as a normal emission whose Code is not 200. Gson fills Data by
 * reflection, so an absent field is left null or zero whatever its Kotlin type says.
 */
package com.evrarel.boolwallet.http

import com.evrarel.boolwallet.http.model.SuggestFeesBean
import com.evrarel.boolwallet.http.model.base.Response
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.http.model.response.AddrListEntity
import com.evrarel.boolwallet.http.model.response.ArticleEntity
import com.evrarel.boolwallet.http.model.response.AssetsExEntity
import com.evrarel.boolwallet.http.model.response.AssetsListEntity
import com.evrarel.boolwallet.http.model.response.AwardListEntity
import com.evrarel.boolwallet.http.model.response.AwardNewEntity
import com.evrarel.boolwallet.http.model.response.BTCTransBean
import com.evrarel.boolwallet.http.model.response.BTCTransListEntity
import com.evrarel.boolwallet.http.model.response.BoxCountEntity
import com.evrarel.boolwallet.http.model.response.BoxListEntity
import com.evrarel.boolwallet.http.model.response.BoxOpenEntity
import com.evrarel.boolwallet.http.model.response.CodeWalletBalanceEntity
import com.evrarel.boolwallet.http.model.response.ColdInfoEntity
import com.evrarel.boolwallet.http.model.response.ColdTransListEntity
import com.evrarel.boolwallet.http.model.response.CommonResponse
import com.evrarel.boolwallet.http.model.response.CountryCodeEntity
import com.evrarel.boolwallet.http.model.response.ETHTransBean
import com.evrarel.boolwallet.http.model.response.ETHTransListEntity
import com.evrarel.boolwallet.http.model.response.EarnCoinEntity
import com.evrarel.boolwallet.http.model.response.ExistsResponse
import com.evrarel.boolwallet.http.model.response.FreezeInfoEntity
import com.evrarel.boolwallet.http.model.response.FriendListBean
import com.evrarel.boolwallet.http.model.response.FriendListEntity
import com.evrarel.boolwallet.http.model.response.InviteListEntity
import com.evrarel.boolwallet.http.model.response.PointEntity
import com.evrarel.boolwallet.http.model.response.PriceEntity
import com.evrarel.boolwallet.http.model.response.RankEntity
import com.evrarel.boolwallet.http.model.response.TRONTransBean
import com.evrarel.boolwallet.http.model.response.TickerEntity
import com.evrarel.boolwallet.http.model.response.TopMonthEntity
import com.evrarel.boolwallet.http.model.response.TradeAccountEntity
import com.evrarel.boolwallet.http.model.response.TronTransListEntity
import com.evrarel.boolwallet.http.model.response.UpdateEntity
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.google.gson.JsonObject
import io.reactivex.Flowable
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's endpoints, one per HttpManager call. Every path sits in this file and follows one
 * rule: POST "api/<methodName>" relative to RetrofitHelper.BASE_URL, with the signed JSON body that
 * HttpManager.ParamsBuilder builds. The answer is the {"Code","Msg","Data"} envelope, except for
 * getTickerInfo, which posts no body and gets a bare list back.
 */
interface Api {

    @POST("api/getColdInfo")
    fun getColdInfo(@Body params: JsonObject): Flowable<Response<ColdInfoEntity>>

    /**
     * These three lists share AssetsExEntity, so a field that only one of them sends is absent,
     * and therefore null or zero, in the other two answers.
     */
    @POST("api/getFreezeProfitList")
    fun getFreezeProfitList(@Body params: JsonObject): Flowable<Response<AssetsExEntity>>

    @POST("api/getAirExList")
    fun getAirExList(@Body params: JsonObject): Flowable<Response<AssetsExEntity>>

    @POST("api/getFastExList")
    fun getFastExList(@Body params: JsonObject): Flowable<Response<AssetsExEntity>>

    @POST("api/getColdTransList")
    fun getColdTransList(@Body params: JsonObject): Flowable<Response<ColdTransListEntity>>

    @POST("api/getTickerInfo")
    fun getTickerInfo(): Flowable<List<TickerEntity>>

    @POST("api/getFreezeInfo")
    fun getFreezeInfo(@Body params: JsonObject): Flowable<Response<FreezeInfoEntity>>

    @POST("api/getTradeBalance")
    fun getTradeBalance(@Body params: JsonObject): Flowable<Response<TradeAccountEntity>>

    @POST("api/lotteryWatchAd")
    fun lotteryWatchAd(@Body params: JsonObject): Flowable<Response<JSONObject>>

    /**
     * Data here and in gameOverWatchAd is a bare Boolean. When the backend omits Data, Gson leaves
     * it null rather than false.
     */
    @POST("api/reviveGameWatchAd")
    fun reviveGameWatchAd(@Body params: JsonObject): Flowable<Response<Boolean>>

    @POST("api/gameOverWatchAd")
    fun gameOverWatchAd(@Body params: JsonObject): Flowable<Response<Boolean>>

    @POST("api/readArticle")
    fun readArticle(@Body params: JsonObject): Flowable<Response<JSONObject>>

    @POST("api/getArticleList")
    fun getArticleList(@Body params: JsonObject): Flowable<Response<ArticleEntity>>

    /**
     * The total and monthly tops decode into the same TopMonthEntity, so code that reads one can
     * read the other.
     */
    @POST("api/getTopTotal")
    fun getTopTotal(@Body params: JsonObject): Flowable<Response<TopMonthEntity>>

    @POST("api/getTopMonth")
    fun getTopMonth(@Body params: JsonObject): Flowable<Response<TopMonthEntity>>

    @POST("api/getEarnCoinIndex")
    fun getEarnCoinIndex(@Body params: JsonObject): Flowable<Response<EarnCoinEntity>>

    @POST("api/getLotteryAwardList")
    fun getLotteryAwardList(@Body params: JsonObject): Flowable<Response<AwardListEntity>>

    @POST("api/getSlotAwardList")
    fun getSlotAwardList(@Body params: JsonObject): Flowable<Response<AwardListEntity>>

    /**
     * Like watchAd, exPonit, pointsInGoogle, getPointStatus and pointSign, this answers with a
     * whole PointEntity, so the balance, sign-in streak and today's ad count can all be refreshed
     * from one reply.
     */
    @POST("api/getInvitePoint")
    fun getInvitePoint(@Body params: JsonObject): Flowable<Response<PointEntity>>

    @POST("api/boxOpen")
    fun boxOpen(@Body params: JsonObject): Flowable<Response<BoxOpenEntity>>

    /**
     * Each subscription posts the score again, so a retry on this stream submits it twice.
     */
    @POST("api/postGameScore")
    fun postGameScore(@Body params: JsonObject): Flowable<Response<Boolean>>

    @POST("api/getBoxCount")
    fun getBoxCount(@Body params: JsonObject): Flowable<Response<BoxCountEntity>>

    @POST("api/getAwardNew")
    fun getAwardNew(@Body params: JsonObject): Flowable<Response<AwardNewEntity>>

    /**
     * results and myHighScore may be null, but topLeftSeconds is a plain Long that Gson leaves at
     * 0 when absent, so a zero countdown can also mean the field was missing.
     */
    @POST("api/getRankList")
    fun getRankList(@Body params: JsonObject): Flowable<Response<RankEntity>>

    @POST("api/getAwardList")
    fun getAwardList(@Body params: JsonObject): Flowable<Response<AwardListEntity>>

    @POST("api/boxRecord")
    fun boxRecord(@Body params: JsonObject): Flowable<Response<BoxListEntity>>

    @POST("api/watchAd")
    fun watchAd(@Body params: JsonObject): Flowable<Response<PointEntity>>

    @POST("api/exPonit")
    fun exPonit(@Body params: JsonObject): Flowable<Response<PointEntity>>

    @POST("api/gameInviteList")
    fun gameInviteList(@Body params: JsonObject): Flowable<Response<InviteListEntity>>

    @POST("api/pointsInGoogle")
    fun pointsInGoogle(@Body params: JsonObject): Flowable<Response<PointEntity>>

    @POST("api/getPointStatus")
    fun getPointStatus(@Body params: JsonObject): Flowable<Response<PointEntity>>

    @POST("api/pointSign")
    fun pointSign(@Body params: JsonObject): Flowable<Response<PointEntity>>

    @POST("api/clearPaypwd")
    fun clearPaypwd(@Body params: JsonObject): Flowable<Response<JSONObject>>

    /**
     * The verifity* calls answer with a Boolean in Data, so accepting a code needs both Code 200
     * and a true value.
     */
    @POST("api/verifityGoogleCode")
    fun verifityGoogleCode(@Body params: JsonObject): Flowable<Response<Boolean>>

    @POST("api/bindMobileCheck")
    fun bindMobileCheck(@Body params: JsonObject): Flowable<Response<Boolean>>

    @POST("api/bindMobile")
    fun bindMobile(@Body params: JsonObject): Flowable<Response<JSONObject>>

    @POST("api/verifityEmailCode")
    fun verifityEmailCode(@Body params: JsonObject): Flowable<Response<Boolean>>

    @POST("api/verifitySmsCode")
    fun verifitySmsCode(@Body params: JsonObject): Flowable<Response<Boolean>>

    @POST("api/updateLang")
    fun updateLang(@Body params: JsonObject): Flowable<Response<JSONObject>>

    /**
     * Data is a JSON array, and Gson builds an ArrayList for it, so the caller can sort or filter
     * the codes in place.
     */
    @POST("api/getCountryCode")
    fun getCountryCode(@Body params: JsonObject): Flowable<Response<MutableList<CountryCodeEntity>>>

    @POST("api/getColdWalletBalance")
    fun getColdWalletBalance(@Body params: JsonObject): Flowable<Response<CodeWalletBalanceEntity>>

    @POST("api/checkUpdate")
    fun checkUpdate(@Body params: JsonObject): Flowable<Response<UpdateEntity>>

    /**
     * The six *ToWallet calls differ only by coin or token standard and all answer with an untyped
     * JSONObject. Resubscribing to any of them posts the request again.
     */
    @POST("api/transBtcToWallet")
    fun transBtcToWallet(@Body params: JsonObject): Flowable<Response<JSONObject>>

    @POST("api/transEthToWallet")
    fun transEthToWallet(@Body params: JsonObject): Flowable<Response<JSONObject>>

    @POST("api/transTrxToWallet")
    fun transTrxToWallet(@Body params: JsonObject): Flowable<Response<JSONObject>>

    @POST("api/transUsdtErc20ToWallet")
    fun transUsdtErc20ToWallet(@Body params: JsonObject): Flowable<Response<JSONObject>>

    @POST("api/transUsdtTrc20ToWallet")
    fun transUsdtTrc20ToWallet(@Body params: JsonObject): Flowable<Response<JSONObject>>

    @POST("api/transferFtcToWallet")
    fun transferFtcToWallet(@Body params: JsonObject): Flowable<Response<JSONObject>>

    @POST("api/getFriendList")
    fun getFriendList(@Body params: JsonObject): Flowable<Response<FriendListEntity>>

    @POST("api/searchUserByid")
    fun searchUserByid(@Body params: JsonObject): Flowable<Response<FriendListBean>>

    /**
     * TRC20, TRC10 and TRX transfers decode into TRONTransBean, ETH and ERC20 into ETHTransBean,
     * and BTC into BTCTransBean. Retrying one of these streams sends a second transfer request.
     */
    @POST("api/transferTRC20")
    fun transferTRC20(@Body params: JsonObject): Flowable<Response<TRONTransBean>>

    @POST("api/transferTRC10")
    fun transferTRC10(@Body params: JsonObject): Flowable<Response<TRONTransBean>>

    @POST("api/transferTRX")
    fun transferTRX(@Body params: JsonObject): Flowable<Response<TRONTransBean>>

    /**
     * In the ETHTransBean answer, transDecodeAndAdd.data fills only transEthNormal, and
     * transTronAll and transBTC come back null.
     */
    @POST("api/transferERC20")
    fun transferERC20(@Body params: JsonObject): Flowable<Response<ETHTransBean>>

    @POST("api/transferETH")
    fun transferETH(@Body params: JsonObject): Flowable<Response<ETHTransBean>>

    /**
     * The answer has the same shape as the ETH one, but the hash sits in
     * transDecodeAndAdd.data.transBTC.
     */
    @POST("api/transferBTC")
    fun transferBTC(@Body params: JsonObject): Flowable<Response<BTCTransBean>>

    @POST("api/getPaylevel")
    fun getPaylevel(@Body params: JsonObject): Flowable<Response<CommonResponse>>

    /**
     * Fees for both chains arrive in one reply as decimal strings, e.g. "12" sat/byte for BTC or
     * "35.5" GWei for ETH, and must be parsed before any arithmetic.
     */
    @POST("api/getSuggestFees")
    fun getSuggestFees(@Body params: JsonObject): Flowable<Response<SuggestFeesBean>>

    /**
     * The three list calls stamp rows in different units. TronTransListBean.date_created is in
     * milliseconds, while ETH timeStamp and BTC time are in seconds, so 1,600,000,000 in a BTC row
     * matches 1,600,000,000,000 in a Tron row.
     */
    @POST("api/getTronTransList")
    fun getTronTransList(@Body params: JsonObject): Flowable<Response<TronTransListEntity>>

    /**
     * ERC20 and plain ETH history share ETHTransListEntity, so only the endpoint called tells the
     * two apart.
     */
    @POST("api/getERC20TransList")
    fun getERC20TransList(@Body params: JsonObject): Flowable<Response<ETHTransListEntity>>

    @POST("api/getETHTransList")
    fun getETHTransList(@Body params: JsonObject): Flowable<Response<ETHTransListEntity>>

    @POST("api/getBtcTransList")
    fun getBtcTransList(@Body params: JsonObject): Flowable<Response<BTCTransListEntity>>

    @POST("api/setAssetsVisibi")
    fun setAssetsVisibi(@Body params: JsonObject): Flowable<Response<Boolean>>

    /**
     * Prices for every coin come back in one list rather than a map, so finding a coin means
     * scanning for the entry with its name.
     */
    @POST("api/getAllPrice")
    fun getAllPrice(@Body params: JsonObject): Flowable<Response<MutableList<PriceEntity>>>

    @POST("api/getAssetsList")
    fun getAssetsList(@Body params: JsonObject): Flowable<Response<AssetsListEntity>>

    @POST("api/unbindGooGleAuth")
    fun unbindGooGleAuth(@Body params: JsonObject): Flowable<Response<JSONObject>>

    @POST("api/bindGooGleAuth")
    fun bindGooGleAuth(@Body params: JsonObject): Flowable<Response<JSONObject>>

    @POST("api/updatePasswordHint")
    fun updatePasswordHint(@Body params: JsonObject): Flowable<Response<JSONObject>>

    @POST("api/bindEmail")
    fun bindEmail(@Body params: JsonObject): Flowable<Response<JSONObject>>

    @POST("api/sendEmail")
    fun sendEmail(@Body params: JsonObject): Flowable<Response<JSONObject>>

    /**
     * Address-book writes (update, delete, add) answer with a Boolean only, so the new list must
     * be fetched again through getAddrList.
     */
    @POST("api/updateAddress")
    fun updateAddress(@Body params: JsonObject): Flowable<Response<Boolean>>

    @POST("api/deleteAddress")
    fun deleteAddress(@Body params: JsonObject): Flowable<Response<Boolean>>

    @POST("api/getAddrList")
    fun getAddrList(@Body params: JsonObject): Flowable<Response<AddrListEntity>>

    @POST("api/addAddress")
    fun addAddress(@Body params: JsonObject): Flowable<Response<Boolean>>

    /**
     * This returns the whole AccountInfo rather than just the new photo, so the cached account can
     * be replaced in one step.
     */
    @POST("api/uploadPhoto")
    fun uploadPhoto(@Body params: JsonObject): Flowable<Response<AccountInfo>>

    /**
     * updatePayPwd, checkPayPwd, updateName, bindPwd and login answer with a UserInfoEntity, while
     * getAccountInfo and uploadPhoto answer with an AccountInfo.
     */
    @POST("api/updatePayPwd")
    fun updatePayPwd(@Body params: JsonObject): Flowable<Response<UserInfoEntity>>

    @POST("api/checkPayPwd")
    fun checkPayPwd(@Body params: JsonObject): Flowable<Response<UserInfoEntity>>

    @POST("api/updateName")
    fun updateName(@Body params: JsonObject): Flowable<Response<UserInfoEntity>>

    @POST("api/getAccountInfo")
    fun getAccountInfo(@Body params: JsonObject): Flowable<Response<AccountInfo>>

    @POST("api/bindPwd")
    fun bindPwd(@Body params: JsonObject): Flowable<Response<UserInfoEntity>>

    @POST("api/login")
    fun login(@Body params: JsonObject): Flowable<Response<UserInfoEntity>>

    @POST("api/sendSms")
    fun sendSms(@Body params: JsonObject): Flowable<Response<CommonResponse>>

    /**
     * The Exists and IsBindPayPassword flags end up in LoginAuthEntity for the code screen, so a
     * change to this reply has to be mirrored there.
     */
    @POST("api/checkUserExists")
    fun checkUserExists(@Body params: JsonObject): Flowable<Response<ExistsResponse>>
}
