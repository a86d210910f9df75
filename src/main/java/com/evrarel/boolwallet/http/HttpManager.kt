/*
 * Builds request bodies for the wallet's remote API and passes each one to the matching method of
 * the Api object obtained from RetrofitHelper. It returns that method's Flowable unchanged, except
 * in getAllPrice, which also caches the prices. Every call follows the same path: a ParamsBuilder
 * collects key/value pairs into a Gson JsonObject, and build() passes its JSON text through
 * Mobile.signV2 with a constant key. build() then parses the returned text back into an object,
 * which becomes the only argument to the Api method. Most calls read the session token from
 * UserUtils as the method runs. One shared HttpManager is reached through the lazy companion
 * instance, and the no-argument calls are also exposed as properties.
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
import com.evrarel.boolwallet.http.model.response.LoginAuthEntity
import com.evrarel.boolwallet.http.model.response.PointEntity
import com.evrarel.boolwallet.http.model.response.PriceEntity
import com.evrarel.boolwallet.http.model.response.RankEntity
import com.evrarel.boolwallet.http.model.response.TRONTransBean
import com.evrarel.boolwallet.http.model.response.TickerEntity
import com.evrarel.boolwallet.http.model.response.TopMonthEntity
import com.evrarel.boolwallet.http.model.response.TradeAccountEntity
import com.evrarel.boolwallet.http.model.response.TronTransListEntity
import com.evrarel.boolwallet.http.model.response.UpdateEntity
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.mode.DBCache
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.utils.UserUtils
import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.Flowable

import mobile.Mobile

import org.json.JSONObject

/**
 * Apart from mApi and mGson, which are set once during construction, the class keeps no state
 * between calls. Each method builds a new JsonObject and returns a new Flowable, so calls do not
 * share or change each other's parameters.
 */
class HttpManager {

    /**
     * Obtained once per HttpManager when it is constructed. Because callers normally go through
     * the singleton instance, the whole app shares this one Api object, although the public
     * constructor still allows separate HttpManager objects.
     */
    private var mApi: Api = RetrofitHelper.get()


    /**
     * Sends only the token. As in every method that calls UserUtils.getToken(), the token is read
     * when this method runs, not when the Flowable is subscribed. Subscribing to the same Flowable
     * again later therefore resends the same token, even if the user has logged in again since.
     */
    fun getColdInfo(): Flowable<Response<ColdInfoEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.getColdInfo(params)
    }

    /**
     * Only page varies; InfoType 105, RelatedType 4 and CoinName USDT are fixed. The filters are
     * appended as strings, while Page and PageSize use the Int overload, so the JSON holds "105"
     * as a string but 20 as a number.
     */
    fun getFreezeProfitList(page: Int): Flowable<Response<AssetsExEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("InfoType",  "105")
                .append("RelatedType", "4")
                .append("CoinName", "USDT")
                .build()
        return mApi.getFreezeProfitList(params)
    }

    /**
     * Uses the same paging as getFreezeProfitList but only one filter, InfoType, fixed to the
     * string 2.
     */
    fun getAirExList(page: Int): Flowable<Response<AssetsExEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("InfoType",  "2")
                .build()
        return mApi.getAirExList(params)
    }

    /**
     * Sends no filter keys at all, only the token, Page and a fixed PageSize of 20.
     */
    fun getFastExList(page: Int): Flowable<Response<AssetsExEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .build()
        return mApi.getFastExList(params)
    }

    /**
     * The value of i is sent unchecked as the number Kind, so any Int reaches the server as given.
     */
    fun getColdTransList(page: Int, i: Int): Flowable<Response<ColdTransListEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("Kind",  i)
                .build()
        return mApi.getColdTransList(params)
    }

    /**
     * Sends no body and returns a plain list that is not wrapped in Response. Callers get no code
     * field to check here, unlike every other call in this class.
     */
    fun getTickerInfo(): Flowable<List<TickerEntity>> {
        return mApi.getTickerInfo()
    }

    fun getFreezeInfo(): Flowable<Response<FreezeInfoEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.getFreezeInfo(params)
    }

    fun getTradeBalance(): Flowable<Response<TradeAccountEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.getTradeBalance(params)
    }

    /**
     * The reply is typed as a JSONObject inside Response rather than as a model class, so callers
     * read its fields by name.
     */
    fun lotteryWatchAd(): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.lotteryWatchAd(params)
    }

    /**
     * reviveGameWatchAd and gameOverWatchAd build identical bodies (Token and GameSign) and differ
     * only in which Api method receives them.
     */
    fun reviveGameWatchAd(gameSign: String): Flowable<Response<Boolean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("GameSign", gameSign)
                .build()
        return mApi.reviveGameWatchAd(params)
    }

    fun gameOverWatchAd(gameSign: String): Flowable<Response<Boolean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("GameSign", gameSign)
                .build()
        return mApi.gameOverWatchAd(params)
    }

    /**
     * The URL is sent exactly as given; the only change is the JSON string escaping that Gson
     * applies when build() turns the object into text.
     */
    fun readArticle(url: String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Url", url)
                .build()
        return mApi.readArticle(params)
    }

    fun getArticleList(): Flowable<Response<ArticleEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.getArticleList(params)
    }

    fun getTopTotal(): Flowable<Response<TopMonthEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.getTopTotal(params)
    }

    fun getTopMonth(): Flowable<Response<TopMonthEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.getTopMonth(params)
    }

    fun getEarnCoinIndex(): Flowable<Response<EarnCoinEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.getEarnCoinIndex(params)
    }

    /**
     * Status is fixed to the string 1. getSlotAwardList builds the same body, so the two differ
     * only in the Api method they call.
     */
    fun getLotteryAwardList(page: Int): Flowable<Response<AwardListEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("Status",  "1")
                .build()
        return mApi.getLotteryAwardList(params)
    }

    fun getSlotAwardList(page: Int): Flowable<Response<AwardListEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("Status",  "1")
                .build()
        return mApi.getSlotAwardList(params)
    }

    /**
     * The BoolID is sent together with the caller's own token, so the request carries both the
     * current user and the target id.
     */
    fun getInvitePoint(boolId: String): Flowable<Response<PointEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("BoolID", boolId)
                .build()
        return mApi.getInvitePoint(params)
    }

    /**
     * BoxType goes through the Int overload here and becomes a JSON number. postGameScore sends
     * BoxType as a string instead, because its parameter is a String.
     */
    fun openBox(i: Int): Flowable<Response<BoxOpenEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("BoxType", i)
                .build()
        return mApi.boxOpen(params)
    }

    /**
     * Unlike most calls, the token comes from the caller rather than UserUtils. Every score field
     * is a String, so a score of 1500 goes out as "1500", not as the number 1500.
     */
    fun postGameScore(
            token: String,
            gameTime: String,
            gameSign: String,
            gameScore: String,
            gameLevel: String,
            boxType: String
    ): Flowable<Response<Boolean>> {
        val params = ParamsBuilder.create()
                .append("Token", token)
                .append("GameTime", gameTime)
                .append("GameSign", gameSign)
                .append("GameScore",  gameScore)
                .append("GameLevel",  gameLevel)
                .append("BoxType",  boxType)
                .build()
        return mApi.postGameScore(params)
    }

    fun getBoxCount(): Flowable<Response<BoxCountEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.getBoxCount(params)
    }

    /**
     * Sends PageSize 10 with no Page key, so the body never names a page.
     */
    fun getAwardNew(): Flowable<Response<AwardNewEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PageSize", 10)
                .build()
        return mApi.getAwardNew(params)
    }

    /**
     * TopSize is fixed to the string 10, while gameSign and topKind are forwarded unchanged.
     */
    fun getRankList(gameSign: String, topKind: String): Flowable<Response<RankEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("GameSign", gameSign)
                .append("TopKind",  topKind)
                .append("TopSize",  "10")
                .build()
        return mApi.getRankList(params)
    }

    /**
     * BoxType 0 is sent as a number. getBoxRecord sends the same value and also adds RelatedType
     * 0.
     */
    fun getAwardList(page: Int): Flowable<Response<AwardListEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("BoxType", 0)
                .build()
        return mApi.getAwardList(params)
    }

    /**
     * Both fixed filters, BoxType and RelatedType, are Ints and so appear as JSON numbers next to
     * the paging keys.
     */
    fun getBoxRecord(page: Int): Flowable<Response<BoxListEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("BoxType", 0)
                .append("RelatedType",  0)
                .build()
        return mApi.boxRecord(params)
    }

    fun watchAd(): Flowable<Response<PointEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.watchAd(params)
    }

    /**
     * The exchange code is forwarded unchanged; no trimming or case change happens here.
     */
    fun exPonit(exchangeCode: String): Flowable<Response<PointEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ExchangeCode", exchangeCode)
                .build()
        return mApi.exPonit(params)
    }

    //游戏邀请记录
    fun gameInviteList(page: Int): Flowable<Response<InviteListEntity>> {
        // RecRewardType "-1" and InRecRewardStatus "1,2" are each sent as a single string. The
        // comma list is not split into an array by this builder.
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("RecRewardType", "-1")
                .append("InRecRewardStatus", "1,2")
                .build()
        return mApi.gameInviteList(params)
    }

    //未兑换积分记录
    fun ungetPonitsInviteList(page: Int): Flowable<Response<InviteListEntity>> {
        // Calls mApi.gameInviteList, the same Api method as gameInviteList, and differs only in
        // filters. It sends RecRewardType 2 and uses the key RecRewardStatus with 1, where
        // gameInviteList uses InRecRewardStatus.
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("RecRewardType", "2")
                .append("RecRewardStatus", "1")
                .build()
        return mApi.gameInviteList(params)
    }

    fun pointsInGoogle(): Flowable<Response<PointEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.pointsInGoogle(params)
    }

    fun getPointStatus(): Flowable<Response<PointEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.getPointStatus(params)
    }

    /**
     * The value of isWatchAd is sent as the number IsWatchAD. Nothing here limits it to particular
     * values.
     */
    fun pointSign(isWatchAd: Int): Flowable<Response<PointEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("IsWatchAD", isWatchAd)
                .build()
        return mApi.pointSign(params)
    }

    /**
     * All three verification codes are always appended. An empty string from the caller is still
     * sent as an empty JSON string, not left out.
     */
    fun clearPaypwd(smsCode: String, googleAuthCode: String, emailCode: String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .build()
        return mApi.clearPaypwd(params)
    }

    /**
     * Sends both the secret and a code computed from it, together with the token, so the check is
     * tied to the logged-in account.
     */
    fun verifityGoogleCode(googleAuthSecret: String, googleAuthCode: String): Flowable<Response<Boolean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("GoogleAuthSecret", googleAuthSecret)
                .append("GoogleAuthCode", googleAuthCode)
                .build()
        return mApi.verifityGoogleCode(params)
    }

    /**
     * Sends only the number and country code with the token. bindMobile takes the same two fields
     * plus the email and SMS codes.
     */
    fun bindMobileCheck(countryCode: String, mobile: String): Flowable<Response<Boolean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("CountryCode", countryCode)
                .append("Mobile", mobile)
                .build()
        return mApi.bindMobileCheck(params)
    }

    fun bindMobile(countryCode: String, mobile: String, emailCode: String, smsCode: String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("CountryCode", countryCode)
                .append("Mobile", mobile)
                .append("EmailCode", emailCode)
                .append("SMSCode", smsCode)
                .build()
        return mApi.bindMobile(params)
    }

    /**
     * Sends no Token, unlike the calls tied to a bound account, so the body contains only the
     * address and its code.
     */
    fun verifityEmailCode(email: String, emailCode: String): Flowable<Response<Boolean>> {
        val params = ParamsBuilder.create()
                .append("Email", email)
                .append("EmailCode", emailCode)
                .build()
        return mApi.verifityEmailCode(params)
    }

    /**
     * Also sends no Token; the country code and mobile together identify the number whose SMS code
     * is being checked.
     */
    fun verifitySmsCode(countryCode: String, mobile: String, smsCode: String): Flowable<Response<Boolean>> {
        val params = ParamsBuilder.create()
                .append("CountryCode", countryCode)
                .append("Mobile", mobile)
                .append("SMSCode", smsCode)
                .build()
        return mApi.verifitySmsCode(params)
    }

    fun updateLang(lang: String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Lang", lang)
                .build()
        return mApi.updateLang(params)
    }

    /**
     * Appends nothing, so the body is whatever build() produces when it signs an empty object.
     */
    fun getCountryCode(): Flowable<Response<MutableList<CountryCodeEntity>>> {
        val params = ParamsBuilder.create()
                .build()
        return mApi.getCountryCode(params)
    }

    fun getColdBalance(): Flowable<Response<CodeWalletBalanceEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.getColdWalletBalance(params)
    }

    /**
     * Also sends an empty signed object, with no token, so the result does not depend on who is
     * logged in.
     */
    fun checkUpdate(): Flowable<Response<UpdateEntity>> {
        val params = ParamsBuilder.create()
                .build()
        return mApi.checkUpdate(params)
    }

    /**
     * Mark is always an empty string. The amounts are passed through as strings, and this class
     * does no unit conversion or validation.
     */
    fun transBtcToWallet(amountSat: String, amountFeeSat: String, payPassword: String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("AmountSat", amountSat)
                .append("AmountFeeSat", amountFeeSat)
                .append("PayPassword", payPassword)
                .append("Mark", "")
                .build()
        return mApi.transBtcToWallet(params)
    }

    /**
     * The amount, gas limit and gas price are forwarded as the caller's strings, with no
     * arithmetic or range check here.
     */
    fun transEthToWallet(amountWei: String, gasLimit: String, gasPriceGWei: String, payPassword: String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("AmountWei", amountWei)
                .append("GasLimit", gasLimit)
                .append("GasPriceGWei", gasPriceGWei)
                .append("PayPassword", payPassword)
                .build()
        return mApi.transEthToWallet(params)
    }

    /**
     * Sends only the amount and pay password with the token; there are no fee fields in this body.
     */
    fun transTrxToWallet(amountSun: String, payPassword: String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("AmountSun", amountSun)
                .append("PayPassword", payPassword)
                .build()
        return mApi.transTrxToWallet(params)
    }

    /**
     * Takes the same fields as transEthToWallet, but the amount key is AmountMin instead of
     * AmountWei.
     */
    fun transUsdtErc20ToWallet(amountMin: String, gasLimit: String, gasPriceGWei: String, payPassword: String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("AmountMin", amountMin)
                .append("GasLimit", gasLimit)
                .append("GasPriceGWei", gasPriceGWei)
                .append("PayPassword", payPassword)
                .build()
        return mApi.transUsdtErc20ToWallet(params)
    }

    fun transUsdtTrc20ToWallet(amountMin: String, payPassword: String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("AmountMin", amountMin)
                .append("PayPassword", payPassword)
                .build()
        return mApi.transUsdtTrc20ToWallet(params)
    }

    fun transferFtcToWallet(amountMin: String, payPassword: String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("AmountMin", amountMin)
                .append("PayPassword", payPassword)
                .build()
        return mApi.transferFtcToWallet(params)
    }

    fun getFriendList(): Flowable<Response<FriendListEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.getFriendList(params)
    }

    /**
     * Both ids default to empty strings. An explicit null goes through the String? overload and is
     * stored as JSON null, not omitted.
     */
    fun searchUserByid( imAccID:String? = "",  boolId:String? = ""): Flowable<Response<FriendListBean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("IMAccID", imAccID)
                .append("BoolID", boolId)
                .build()
        return mApi.searchUserByid(params)
    }

    /**
     * Builds the same body as transferTRC10 and differs only in the Api method. Gson keeps keys in
     * insertion order, so this append order fixes the JSON text that signV2 receives.
     */
    fun transferTRC20(
            coinType: String, toAddr: String, amountMin: String, payPassword: String, smsCode: String, googleAuthCode: String
            , emailCode: String, mark: String
    ): Flowable<Response<TRONTransBean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PayPassword", payPassword)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .append("Mark", mark)
                .append("ToAddr", toAddr)
                .append("AmountMin", amountMin)
                .append("CoinType", coinType)
                .build()
        return mApi.transferTRC20(params)
    }

    fun transferTRC10(
            coinType: String, toAddr: String, amountMin: String, payPassword: String, smsCode: String, googleAuthCode: String
            , emailCode: String, mark: String
    ): Flowable<Response<TRONTransBean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PayPassword", payPassword)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .append("Mark", mark)
                .append("ToAddr", toAddr)
                .append("AmountMin", amountMin)
                .append("CoinType", coinType)
                .build()
        return mApi.transferTRC10(params)
    }

    /**
     * Sends AmountSun and no CoinType; otherwise it carries the same verification fields as the
     * token transfers.
     */
    fun transferTRX(
            toAddr: String, amountSun: String, payPassword: String, smsCode: String, googleAuthCode: String
            , emailCode: String, mark: String
    ): Flowable<Response<TRONTransBean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PayPassword", payPassword)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .append("Mark", mark)
                .append("ToAddr", toAddr)
                .append("AmountSun", amountSun)
                .build()
        return mApi.transferTRX(params)
    }

    /**
     * The order of these appends sets the key order in the JSON text handed to Mobile.signV2.
     * Moving a line changes that text even though the keys and values stay the same.
     */
    fun transferERC20(
            coinType: String, toAddr: String, amountMin: String,gasLimit: String, gasPriceGWei: String, payPassword: String, smsCode: String, googleAuthCode: String
            , emailCode: String, mark: String
    ): Flowable<Response<ETHTransBean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ToAddr", toAddr)
                .append("AmountMin", amountMin)
                .append("CoinType", coinType)
                .append("GasLimit", gasLimit)
                .append("GasPriceGWei", gasPriceGWei)
                .append("PayPassword", payPassword)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .append("Mark", mark)
                .build()
        return mApi.transferERC20(params)
    }

    /**
     * Same layout as transferERC20, except that the amount key is AmountWei and no CoinType is
     * sent.
     */
    fun transferETH(
            toAddr: String, amountWei: String,gasLimit: String, gasPriceGWei: String, payPassword: String, smsCode: String, googleAuthCode: String
            , emailCode: String, mark: String
    ): Flowable<Response<ETHTransBean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ToAddr", toAddr)
                .append("AmountWei", amountWei)
                .append("GasLimit", gasLimit)
                .append("GasPriceGWei", gasPriceGWei)
                .append("PayPassword", payPassword)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .append("Mark", mark)
                .build()
        return mApi.transferETH(params)
    }

    /**
     * Carries three amount fields, AmountSat, AmountFeeSat and AmountFeePriceSat, all passed
     * through as strings without checking that they agree.
     */
    fun transferBTC(
            toAddr: String, amountSat: String,amountFeeSat: String, amountFeePriceSat: String, payPassword: String, smsCode: String, googleAuthCode: String
            , emailCode: String, mark: String
    ): Flowable<Response<BTCTransBean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ToAddr", toAddr)
                .append("AmountSat", amountSat)
                .append("AmountFeeSat", amountFeeSat)
                .append("AmountFeePriceSat", amountFeePriceSat)
                .append("PayPassword", payPassword)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .append("Mark", mark)
                .build()
        return mApi.transferBTC(params)
    }

    /**
     * PayType is fixed to Transfer and DAppAddr to an empty string, while coinType, amount and fee
     * come from the caller.
     */
    fun getPaylevel(coinType: String, amountMin: String,amountFeeMin: String): Flowable<Response<CommonResponse>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PayType", "Transfer")
                .append("CoinType",coinType)
                .append("AmountMin", amountMin)
                .append("AmountFeeMin", amountFeeMin)
                .append("DAppAddr", "")
                .build()
        return mApi.getPaylevel(params)
    }

    /**
     * Sends no token, so any caller can ask for fee suggestions before logging in.
     */
    fun getSuggestFees(): Flowable<Response<SuggestFeesBean>> {
        val params = ParamsBuilder.create()
                .build()
        return mApi.getSuggestFees(params)
    }

    /**
     * AccountID is read from UserUtils when the request is built; if no account info is stored,
     * the ?. call yields null. That null, or a null hash, is stored as JSON null. A hash left at
     * its default is sent as an empty string instead.
     */
    fun getTronTransList(page: Int, addr: String, contractAddr: String, tokenId: String, direction: String, hash: String? = ""): Flowable<Response<TronTransListEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("Addr", addr)
                .append("Direction", direction)
                .append("AccountID", UserUtils.getAccountInfo()?.ID)
                .append("ContractAddr", contractAddr)
                .append("TokenID", tokenId)
                .append("Hash", hash)
                .build()
        return mApi.getTronTransList(params)
    }

    /**
     * Has the same shape as getTronTransList but with no TokenID or Hash key.
     */
    fun getERC20TransList(page: Int, addr: String, contractAddr: String, direction: String): Flowable<Response<ETHTransListEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("Addr", addr)
                .append("Direction", direction)
                .append("AccountID", UserUtils.getAccountInfo()?.ID)
                .append("ContractAddr", contractAddr)
                .build()
        return mApi.getERC20TransList(params)
    }

    /**
     * WithEther 1 replaces ContractAddr, which is otherwise the only difference from
     * getERC20TransList.
     */
    fun getETHTransList(page: Int, addr: String, direction: String): Flowable<Response<ETHTransListEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("Addr", addr)
                .append("Direction", direction)
                .append("AccountID", UserUtils.getAccountInfo()?.ID)
                .append("WithEther", 1)
                .build()
        return mApi.getETHTransList(params)
    }

    /**
     * The hash defaults to an empty string, and AccountID follows the same null rule as
     * getTronTransList.
     */
    fun getBtcTransList(page: Int, addr: String, direction: String,hash: String? = ""): Flowable<Response<BTCTransListEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("Addr", addr)
                .append("Direction", direction)
                .append("AccountID", UserUtils.getAccountInfo()?.ID)
                .append("Hash", hash)
                .build()
        return mApi.getBtcTransList(params)
    }

    /**
     * Both ids are Ints, so AssetsID and IsDisplay become JSON numbers.
     */
    fun setAssetsVisibi(assetsId: Int, isVisibi: Int): Flowable<Response<Boolean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("AssetsID", assetsId)
                .append("IsDisplay", isVisibi)
                .build()
        return mApi.setAssetsVisibi(params)
    }

    /**
     * doOnNext runs for each response before subscribers receive it, and only a response with code
     * 200 overwrites the cached entry. An error reply or a failed request therefore leaves the
     * previous PriceAll value as it was. Each successful emission creates a new DBCache and writes
     * the list serialized by mGson.
     */
    fun getAllPrice(): Flowable<Response<MutableList<PriceEntity>>> {
        val params = ParamsBuilder.create()
                .build()
        // Kept as "PriceAll" too, where mode/User reads prices to convert coin amounts (chat quotes).
        return mApi.getAllPrice(params).doOnNext { if (it.code == 200) DBCache(AppContext.getContext()).set("PriceAll", mGson.toJson(it.data)) }
    }

    /**
     * Always asks for page 1 with PageSize 100, so this method never requests assets beyond the
     * first 100.
     */
    fun getAssetsList(chainName: String): Flowable<Response<AssetsListEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", 1)
                .append("PageSize", 100)
                .append("ChainName", chainName)
                .build()
        return mApi.getAssetsList(params)
    }

    /**
     * Sends only the current Google code with the token; no SMS or email code is part of this
     * body.
     */
    fun unBindGoogle(code:String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("GoogleAuthCode", code)
                .build()
        return mApi.unbindGooGleAuth(params)
    }

    /**
     * Sends the new secret and its first code together with the SMS and email codes in one
     * request.
     */
    fun bindGooGleAuth(smsCode:String, emailCode:String,googleAuthSecret:String,googleAuthCode:String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("SMSCode", smsCode)
                .append("EmailCode", emailCode)
                .append("GoogleAuthSecret", googleAuthSecret)
                .append("GoogleAuthCode", googleAuthCode)
                .build()
        return mApi.bindGooGleAuth(params)
    }

    /**
     * The hint is sent unchanged under PayPasswordHint.
     */
    fun updatePasswordHint(hint:String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PayPasswordHint", hint)
                .build()
        return mApi.updatePasswordHint(params)
    }

    /**
     * Sends the SMS and Google codes along with the new email and its code, all in one body.
     */
    fun bindEmail(email:String, emailCode:String,smsCode:String,googleAuthCode:String): Flowable<Response<JSONObject>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Email", email)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .build()
        return mApi.bindEmail(params)
    }

    /**
     * 发送邮件验证码，email 为空时使用当前账户的邮箱
     * @param email String?
     * @return Flowable<Response<JSONObject>>
     */
    fun sendEmail(email:String? = ""): Flowable<Response<JSONObject>> {
        // For example, sendEmail() and sendEmail("") both send the stored account email. If
        // UserUtils returns no account info, Email becomes null and is stored as JSON null.
        // SendType is always an empty string.
        val params = ParamsBuilder.create()
                .append("Email", if(email.isNullOrEmpty()) {UserUtils.getAccountInfo()?.email} else {email})
                .append("SendType", "")
                .build()
        return mApi.sendEmail(params)
    }

    /**
     * ContactID picks the entry to change, and Mark is always reset to an empty string.
     */
    fun updateAddress(contactID:String, address:String, name:String): Flowable<Response<Boolean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ContactID", contactID)
                .append("Name", name)
                .append("Addr", address)
                .append("Mark", "")
                .build()
        return mApi.updateAddress(params)
    }

    fun deleteAddress(contactID:String): Flowable<Response<Boolean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ContactID", contactID)
                .build()
        return mApi.deleteAddress(params)
    }

    /**
     * The chain type filters the list, and the page size is fixed at 20.
     */
    fun getAddrList(page: Int,chainType:String): Flowable<Response<AddrListEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("ChainType",chainType)
                .build()
        return mApi.getAddrList(params)
    }

    /**
     * Has the same body shape as updateAddress, but ChainType takes the place of ContactID.
     */
    fun addAddress(address: String, name: String,chainType:String): Flowable<Response<Boolean>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ChainType",chainType)
                .append("Name", name)
                .append("Addr", address)
                .append("Mark", "")
                .build()
        return mApi.addAddress(params)
    }

    /**
     * The photo travels inline as a JSON string inside the signed body, so its size adds directly
     * to the text passed to signV2.
     */
    fun uploadPhoto(photo:String): Flowable<Response<AccountInfo>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Photo", photo)
                .build()
        return mApi.uploadPhoto(params)
    }

    /**
     * The old and new passwords are forwarded as given; nothing here compares them or checks their
     * format.
     */
    fun updatePayPassword(oldPassword:String,newPassword:String): Flowable<Response<UserInfoEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("OldPayPassword", oldPassword)
                .append("NewPayPassword", newPassword)
                .build()
        return mApi.updatePayPwd(params)
    }

    /**
     * The reply is typed as UserInfoEntity, like updatePayPassword, rather than as a plain
     * Boolean.
     */
    fun checkPayPassword(payPassword:String): Flowable<Response<UserInfoEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PayPassword", payPassword)
                .build()
        return mApi.checkPayPwd(params)
    }

    fun updateName(name:String): Flowable<Response<UserInfoEntity>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Name", name)
                .build()
        return mApi.updateName(params)
    }

    fun getAccountInfo(): Flowable<Response<AccountInfo>> {
        val params = ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        return mApi.getAccountInfo(params)
    }

    /**
     * 绑定支付密码
     * @param mobile String
     * @param token String
     * @param payPassword String
     * @param payPasswordHint String
     * @return Flowable<Response<UserInfoEntity>>
     */
    fun bindPwd(mobile: String, token:String, payPassword: String, payPasswordHint: String): Flowable<Response<UserInfoEntity>> {
        // Uses the token the caller passes in rather than UserUtils, so the token does not need to
        // be stored before this request.
        val params = ParamsBuilder.create()
                .append("Token", token)
                .append("PayPassword", payPassword)
                .append("PayPasswordHint", payPasswordHint)
                .build()
        return mApi.bindPwd(params)
    }

    /**
     * 登录
     * @param loginType Int
     * @param email String
     * @param emailCode String
     * @param mobile String
     * @param smsCode String
     * @param countryCode String
     * @return Flowable<Response<UserInfoEntity>>
     */
    fun login(
            loginType: Int,
            email: String,
            emailCode: String,
            mobile: String,
            smsCode: String,
            countryCode: String
    ): Flowable<Response<UserInfoEntity>> {
        // For example, loginType 1 sends LoginType, Mobile, SMSCode and CountryCode. Any other
        // value, such as 2, sends LoginType, Email and EmailCode, and the other arguments are left
        // out of the body.
        val params = ParamsBuilder.create()
                .append("LoginType", loginType)
                .apply {
                    // apply runs on the builder itself, so these appends need no chaining, and the
                    // build() call below still sees them.
                    if (loginType == 1) {
                        append("Mobile", mobile)
                        append("SMSCode", smsCode)
                        append("CountryCode", countryCode)
                    } else {
                        append("Email", email)
                        append("EmailCode", emailCode)
                    }
                }
                .build()
        return mApi.login(params)
    }


    /**
     * 发送邮箱验证码
     * @param data LoginAuthEntity
     * @return Flowable<Response<JSONObject>>
     */
    fun sendEmail(data: LoginAuthEntity): Flowable<Response<JSONObject>> {
        // Sends data.email as it is, with no fallback to the stored account email, and sends no
        // token.
        val params = ParamsBuilder.create()
                .append("Email", data.email)
                .append("SendType", "")
                .build()
        return mApi.sendEmail(params)
    }

    /**
     * 发送短信验证码
     * @param data LoginAuthEntity
     * @return Flowable<Response<CommonResponse>>
     */
    fun sendSmsCode(data: LoginAuthEntity): Flowable<Response<CommonResponse>> {
        // Sends no Token and has no fallback for empty fields, unlike the overload below.
        val params = ParamsBuilder.create()
                .append("Mobile", data.mobile)
                .append("CountryCode", data.countryCode)
                .build()
        return mApi.sendSms(params)
    }

    /**
     * 已登录后发送短信验证码
     * @return Flowable<Response<CommonResponse>>
     */
    fun sendSmsCode(countryCode:String? = "", mobile:String? = ""): Flowable<Response<CommonResponse>> {
        // Each field falls back on its own. For example, sendSmsCode(mobile = "123") keeps the
        // stored country code but sends 123 as Mobile. Only this overload adds the Token.
        val params = ParamsBuilder.create()
                .append("CountryCode", if(countryCode.isNullOrEmpty()){ UserUtils.getCountryCode()}else{countryCode})
                .append("Token", UserUtils.getToken())
                .append("Mobile", if(mobile.isNullOrEmpty()){UserUtils.getMobile()}else{mobile})
                .build()
        return mApi.sendSms(params)
    }

    /**
     * 检查用户是否已注册
     * @param loginType Int
     * @param email String
     * @param mobile String
     * @param countryCode String
     * @return Flowable<Response<ExistsResponse>>
     */
    fun checkUserExists(
            loginType: Int,
            email: String,
            mobile: String,
            countryCode: String
    ): Flowable<Response<ExistsResponse>> {
        // All four fields are always sent, whatever loginType is, unlike login, which picks either
        // the mobile fields or the email fields.
        val params = ParamsBuilder.create()
                .append("Mobile", mobile)
                .append("CountryCode", countryCode)
                .append("LoginType", loginType)
                .append("Email", email)
                .build()
        return mApi.checkUserExists(params)
    }

    /**
     * Only create() can make a builder. Each builder wraps its own mutable JsonObject, so one
     * builder serves one request. Appending the same key twice keeps only the last value, because
     * JsonObject stores properties by name.
     */
    class ParamsBuilder private constructor() {
        /**
         * Keys keep their insertion order, which becomes their order in the JSON text handed to
         * signV2.
         */
        private val jsonObject = JsonObject()

        companion object {
            fun create(): ParamsBuilder {
                return ParamsBuilder()
            }

        }

        /**
         * Int and Long values become JSON numbers, while String values become JSON strings, so the
         * number 20 and the string "20" are different in the body.
         */
        fun append(key: String, value: Int): ParamsBuilder {
            jsonObject.addProperty(key, value)
            return this
        }

        fun append(key: String, value: Long): ParamsBuilder {
            jsonObject.addProperty(key, value)
            return this
        }

        /**
         * A null value is stored as JSON null by Gson, not skipped, so the key is still present in
         * the object.
         */
        fun append(key: String, value: String?): ParamsBuilder {
            jsonObject.addProperty(key, value)
            return this
        }

        /**
         * Like the String? overload, a null Boolean is stored as JSON null.
         */
        fun append(key: String, value: Boolean?): ParamsBuilder {
            jsonObject.addProperty(key, value)
            return this
        }


        /**
         * Turns the pairs into JSON text, passes it with a constant key to Mobile.signV2, and
         * parses the returned text into a new JsonObject with the shared Gson. The Api receives
         * this parsed object, not jsonObject itself. If the returned text is malformed, fromJson
         * throws here, inside the calling method, before any Flowable exists.
         */
        fun build(): JsonObject {
            val signed = Mobile.signV2(jsonObject.toString(), "YOUR_SIGN_KEY")
            return RetrofitHelper.getGson().fromJson(signed, JsonObject::class.java)
        }

    }

    /**
     * Creates one HttpManager under a lock on first access, and every later read returns that same
     * object.
     */
    companion object {
        /**
         * JvmName makes Java see this getter as instance(), leaving the name getInstance() free
         * for the static method below; both return the same object.
         */
        @get:JvmName("instance")
        val instance: HttpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpManager() }
        @JvmStatic fun getInstance(): HttpManager = instance
    }

    // The no-argument calls read as properties, the way the presenters use them.
    @get:JvmName("accountInfo") val accountInfo get() = getAccountInfo()
    /**
     * Each read calls the method again, so every access builds a new signed body and returns a new
     * Flowable. For allPrice, that includes its own cache write on success; nothing is stored in
     * the property itself.
     */
    @get:JvmName("allPrice") val allPrice get() = getAllPrice()
    @get:JvmName("articleList") val articleList get() = getArticleList()
    @get:JvmName("coldInfo") val coldInfo get() = getColdInfo()
    @get:JvmName("countryCode") val countryCode get() = getCountryCode()
    @get:JvmName("pointStatus") val pointStatus get() = getPointStatus()
    @get:JvmName("suggestFees") val suggestFees get() = getSuggestFees()
    @get:JvmName("tickerInfo") val tickerInfo get() = getTickerInfo()
    @get:JvmName("tradeBalance") val tradeBalance get() = getTradeBalance()

    /**
     * getAllPrice uses this to serialize prices for the cache. It is set during construction, so
     * it is ready before any method or property can run.
     */
    private var mGson: Gson = RetrofitHelper.getGson()
}
