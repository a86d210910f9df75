/*
 * Runs the wallet's user journeys under Robolectric on a phone-sized screen. Fresh accounts are
 * created through HttpManager, funded on the test server's chains, and then driven through
 * MainActivity and the transfer, receive, history, address-book, scan and guide screens. Private
 * helpers act as a user would: click checks that a view is shown before clicking it and idles the
 * main looper; row scrolls a list until the wanted row appears; settle waits out a loading dialog.
 * returnResult and scan hand a child activity's result back to its parent by hand, because the
 * child is launched on its own. Outcomes are checked on screen and against chain balances read
 * through the Mobile library.
 */
package com.evrarel.boolwallet.wallet

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SPUtils
import com.evrarel.boolwallet.AppTestSupport
import com.evrarel.boolwallet.AppTestSupport.expectStarted
import com.evrarel.boolwallet.AppTestSupport.expectToast
import com.evrarel.boolwallet.AppTestSupport.follow
import com.evrarel.boolwallet.AppTestSupport.launch
import com.evrarel.boolwallet.AppTestSupport.server
import com.evrarel.boolwallet.AppTestSupport.texts
import com.evrarel.boolwallet.AppTestSupport.type
import com.evrarel.boolwallet.AppTestSupport.waitUntil
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.qrcode.QRCodeActivity
import com.evrarel.boolwallet.ui.activity.*
import com.evrarel.boolwallet.ui.fragment.AddressListFragment
import com.evrarel.boolwallet.ui.fragment.AssetsFragment
import com.evrarel.boolwallet.ui.fragment.BTCTransListFragment
import com.evrarel.boolwallet.utils.NimManager
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.utils.UserUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.CreateTeamResult
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.warkiz.widget.IndicatorSeekBar
import mobile.Mobile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.Serializable
import java.math.BigDecimal
import java.util.UUID

/**
 * The wallet jobs, each through the app's own screens against the backend replacement:
 * accounts with a pay password, funded on the replacement's chains.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi") // a phone's screen: the wallet page's list below its header
class WalletJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Formats string resource [id] with [args].
     */
    private fun str(id: Int, vararg args: Any) = app.getString(id, *args)

    @Before
    fun setUp() {
        AppTestSupport.begin()
        UserUtils.clearUser()
        ShadowToast.reset()
        // Camera permission is granted up front so the scan screen can open.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        SPUtils.getInstance().put("walletShowGuide", "no") // the guides have their own test
    }

    @After
    fun tearDown() = AppTestSupport.closeAll()

    /**
     * The email is kept so tests can make accounts friends on the server by email.
     */
    private class Account(val user: UserInfoEntity, val info: AccountInfo, val email: String)

    /** A new account with the pay password PAY, signed in as login and BindPwd leave it. */
    private fun signIn(): Account {
        // A random eight-character part keeps each account's email unique within a run.
        val email = "w" + UUID.randomUUID().toString().substring(0, 8) + "@example.com"
        val http = HttpManager.instance
        http.sendEmail(email).blockingFirst()
        val login = http.login(2, email, server.lastCode(email)!!, "", "", "").blockingFirst().data
        // The token is passed explicitly, so the pay password is bound before the user is saved.
        // Account info is fetched after both steps.
        http.bindPwd("", login.token!!, md5(PAY), "hint").blockingFirst()
        UserUtils.saveUser(login)
        val info = http.accountInfo.blockingFirst().data
        UserUtils.saveAccountInfo(info)
        return Account(login, info, email)
    }

    private fun md5(s: String) = EncryptUtils.encryptMD5ToString(s).lowercase()

    /**
     * Converts a decimal amount to the chain's smallest unit, for example "0.01" with 8 decimals
     * becomes 1000000. toBigIntegerExact throws if the amount has more decimals than [decimals]
     * allows.
     */
    private fun fund(address: String?, asset: String, amount: String, decimals: Int) =
        server.state().fund(address, asset, BigDecimal(amount).movePointRight(decimals).toBigIntegerExact())

    private fun click(view: View) {
        // A view with no parent passes even though it is not shown; any other hidden view fails
        // the click as a user could not tap it.
        assertTrue("${view.javaClass.simpleName} not shown", view.isShown || view.parent == null)
        view.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))
    /**
     * Trimmed so that padding spaces in labels do not affect comparisons.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString().trim()

    private fun main(): MainActivity = launch(MainActivity::class.java, Intent().putExtra("isLogin", true))

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        // Walks depth first through child fragment managers, because the wallet pages sit inside
        // other fragments.
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return activity.supportFragmentManager.fragments.flatMap { all(it) }
    }

    /** Wallet page [pos]: 0 all assets, 1 Bitcoin, 2 Ethereum, 3 Tron. */
    private fun assets(main: MainActivity, pos: Int) = fragments(main).filterIsInstance<AssetsFragment>().first { it.getPagePosition() == pos }
    private fun page(main: MainActivity, pos: Int): View = assets(main, pos).requireView()

    /**
     * Only the rows currently laid out, not every item in the adapter.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** The row of [list] showing [what], scrolled to as a user would. */
    private fun row(list: RecyclerView, vararg what: String): View {
        var found: View? = null
        try {
            waitUntil("row ${what.toList()}") {
                found = rows(list).firstOrNull { r -> texts(r).let { t -> what.all { w -> t.any { it == w } } } }
                if (found == null) if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0)
                found != null
            }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; list ${list.width}x${list.height} of ${list.adapter?.itemCount} shows ${rows(list).map { texts(it) }}")
        }
        return found!!
    }

    /** Row [i] of [list], scrolled to. */
    private fun at(list: RecyclerView, i: Int): View {
        // The view holder is bound only after a layout pass, so the wait polls until it exists.
        list.scrollToPosition(i)
        waitUntil("row $i") { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** A moment of looking at [activity] once its loading dialog is gone, as a user waits for a screen to fill. */
    private fun settle(activity: Activity) {
        // A loading dialog counts only if it belongs to [activity]: its context is unwrapped
        // through the ContextWrapper base contexts until the activity is found. Afterwards a
        // further 500 ms of wall-clock time passes.
        val loading = str(R.string.t_loading)
        waitUntil("${activity.javaClass.simpleName} loaded") {
            ShadowDialog.getShownDialogs().none { d ->
                d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } && loading in texts(d.window!!.decorView)
            }
        }
        val until = System.currentTimeMillis() + 500
        waitUntil("a moment") { System.currentTimeMillis() > until }
    }

    /**
     * Keeps only digits and dots, for example "$1,605.00" becomes 1605.00.
     */
    private fun amount(s: CharSequence) = BigDecimal(s.toString().replace(Regex("[^0-9.]"), ""))

    /** Balance on the replacement's chain, in whole units, as the wallet library reads it. */
    private fun chainBalance(asset: String, address: String?): BigDecimal = when (asset) {
        "BTC" -> BigDecimal(Mobile.btcGetBalance(address)).movePointLeft(8)
        "ETH" -> BigDecimal(Mobile.ethGetBalance(address)).movePointLeft(18)
        "TRX" -> BigDecimal(Mobile.tronGetBalance(address)).movePointLeft(6)
        else -> BigDecimal(Mobile.tronGetBalanceTRC20FromTronScan(USDT_TRC20, address)).movePointLeft(6)
    }

    /** Hands [child]'s result back to [parent], which started it with [intent]. */
    private fun returnResult(parent: Activity, intent: Intent, child: Activity) {
        // The child must already be finishing. Its result code and intent are delivered to the
        // parent as a reply to [intent], then the looper is idled so the parent's result handling
        // runs.
        assertTrue(child.isFinishing)
        shadowOf(parent).receiveResult(intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The scan screen the app opened, given [code] as the scanned text, its result handed back. */
    private fun scan(from: Activity, code: String) {
        // Takes the intent the app started for scanning, launches the scan screen with it, types
        // [code] as if it had been scanned, confirms, and passes the result back.
        val intent = expectStarted(QRCodeActivity::class.java)
        val qr = launch(QRCodeActivity::class.java, intent)
        type(qr, R.id.etResult, code)
        click(qr, R.id.tvConfirm)
        returnResult(from, intent, qr)
    }

    /** The text of the QR code [image] shows; it holds only the code on white, so it is read as a bare code. */
    private fun qrText(image: ImageView): String {
        // Copies the bitmap's ARGB pixels for ZXing. The PURE_BARCODE hint decodes the image as a
        // bare code, without searching for it.
        val qr = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val bare = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))
        return QRCodeReader().decode(bare, mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /** The pay-password dialog the transfer asks for, answered. */
    private fun pay() {
        // Waits for the latest dialog to show the password field, since the dialog appears only
        // after the transfer is checked.
        waitUntil("pay dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.etPassWord)?.isShown == true }
        val d = dialog()
        d.findViewById<EditText>(R.id.etPassWord).setText(PAY)
        click(d.findViewById<View>(R.id.tvSure))
    }

    /** SelectCoinActivity opened from [transfer]: the row of [coin] ("USDT(TRC20)" for a token) picked. */
    private fun pickCoin(transfer: TransferActivity, coin: String) {
        // Picks the coin from the list, waits for the transfer screen to name it, then settles so
        // that any loading the choice started is over.
        click(transfer, R.id.rlSelectCoin)
        val select = follow(SelectCoinActivity::class.java)
        val list = select.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil("coin rows") { rows(list).size > 1 } // a row a coin, not a row a screen
        click(row(list, coin))
        assertTrue(select.isFinishing)
        waitUntil("coin chosen") { text(transfer, R.id.tvCoinName) == coin }
        settle(transfer)
    }

    @Test
    fun balances_totalInFiatPerAsset_hideAndShow_pullReloads() {
        val me = signIn()
        fund(me.user.BTCAddr, "BTC", "0.01", 8)        // $430
        fund(me.user.ETHAddr, "ETH", "0.5", 18)        // $1150
        fund(me.user.TRONAddr, "USDT_TRC20", "25", 6)  // $25
        val main = main()
        val all = page(main, 0)
        val total = all.findViewById<TextView>(R.id.tvAssets)
        // The total must carry the dollar sign as well as the summed amount.
        waitUntil("total in fiat") { total.text.startsWith("$") && amount(total.text).compareTo(BigDecimal("1605")) == 0 }
        val list = all.findViewById<RecyclerView>(R.id.mRecyclerView)
        val btc = row(list, "BTC")
        waitUntil("BTC row") { amount(btc.findViewById<TextView>(R.id.tvBalance).text).compareTo(BigDecimal("0.01")) == 0 }
        assertEquals(0, amount(btc.findViewById<TextView>(R.id.tvPrice).text).compareTo(BigDecimal("430")))

        click(all.findViewById(R.id.ivVisibi))
        assertEquals("********", total.text.toString())
        // Masking applies to the whole page: eight stars for the total and six for each row's
        // balance.
        assertEquals("******", btc.findViewById<TextView>(R.id.tvBalance).text.toString())
        // The hidden state is also stored in UserUtils.
        assertFalse(UserUtils.isAssetsVisibi())
        click(all.findViewById(R.id.ivVisibi))
        assertEquals(0, amount(total.text).compareTo(BigDecimal("1605")))
        // The BTC row is looked up afresh and must show no masked text.
        waitUntil("BTC shown") { texts(row(list, "BTC")).none { it == "******" } }

        fund(me.user.BTCAddr, "BTC", "0.01", 8) // arrives; a pull on the list reloads the page
        pull(all.findViewById(R.id.refreshLayout))
        waitUntil("new total") { amount(total.text).compareTo(BigDecimal("2035")) == 0 }
    }

    /** A finger dragging [view] down from its top. */
    private fun pull(view: View) {
        // A finger goes down at y 5 and makes 20 moves of 30 px, each followed by 16 ms of looper
        // time, then lifts at y 605, which is 600 px below where it started. All events share one
        // down time so they form a single gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) =
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, view.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 5f)
        for (step in 1..20) {
            touch(MotionEvent.ACTION_MOVE, 5f + step * 30)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        }
        touch(MotionEvent.ACTION_UP, 605f)
    }

    @Test
    fun assetVisibility_hiddenAssetLeavesTheWalletList() {
        signIn()
        val main = main()
        val all = page(main, 0)
        val list = all.findViewById<RecyclerView>(R.id.mRecyclerView)
        // TRX must be listed before it is hidden, so its disappearance below means something.
        row(list, "TRX")
        click(all.findViewById(R.id.rlAssetsSetting))
        val intent = expectStarted(AssetsVisibiActivity::class.java)
        val settings = launch(AssetsVisibiActivity::class.java, intent)
        val rowsView = settings.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil("asset rows") { rows(rowsView).size > 1 } // a row an asset, not a row a screen
        click(row(rowsView, "TRX").findViewById<View>(R.id.switchButton))
        settle(settings)
        // The switch is saved on the server: TRX's isDisplay is 0 there.
        assertEquals(0, HttpManager.instance.getAssetsList("").blockingFirst().data.results.first { it.name == "TRX" }.isDisplay)
        click(settings, R.id.iv_back)
        returnResult(main, intent, settings)
        // The page's data after the return: every asset except TRX, in this order, as name plus
        // type.
        waitUntil("TRX gone from the wallet") { assets(main, 0).getDatas().map { it.name + it.type } == listOf("BTCCoin", "ETHCoin", "USDTERC20", "USDTTRC20", "FTCTRC10") }
    }

    @Test
    fun receive_showsTheAddressAndQrOfTheChosenCoin() {
        val me = signIn()
        val main = main()
        // Page 2 is the Ethereum page, so the receive screen opens on ETH.
        click(page(main, 2).findViewById(R.id.rlReceive)) // the Ethereum page
        val receive = follow(ReceiveCoinActivity::class.java)
        waitUntil("ETH address") { text(receive, R.id.tvCoinName) == "ETH" }
        assertEquals(me.user.ETHAddr, text(receive, R.id.tvAddr))
        assertEquals(me.user.ETHAddr, qrText(receive.findViewById(R.id.ivQr)))

        waitUntil("coin choices") { // the list of coins may still be on its way
            click(receive, R.id.rlToken)
            ShadowDialog.getShownDialogs().any { it is AlertDialog }
        }
        val choices = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last().listView
        // Index of the TRC20 USDT entry among the dialog's choices.
        val usdt = (0 until choices.adapter.count).first { choices.adapter.getItem(it) == "USDT (TRC20)" }
        choices.performItemClick(choices.getChildAt(usdt), usdt, usdt.toLong())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Choosing the TRC20 token switches both the shown address and its QR code to the TRON
        // address.
        assertEquals("USDT", text(receive, R.id.tvCoinName))
        assertEquals(me.user.TRONAddr, text(receive, R.id.tvAddr))
        assertEquals(me.user.TRONAddr, qrText(receive.findViewById(R.id.ivQr)))
    }

    @Test
    fun sendToAddress_btcEthTrxAndToken_withFeeChoice_movesBalances() {
        val me = signIn()
        // The second signIn leaves the recipient saved, so the sender's user and account info are
        // saved again before the app starts.
        val to = signIn()
        UserUtils.saveUser(me.user); UserUtils.saveAccountInfo(me.info)
        fund(me.user.BTCAddr, "BTC", "0.005", 8)
        fund(me.user.ETHAddr, "ETH", "0.1", 18)
        fund(me.user.TRONAddr, "TRX", "500", 6)
        fund(me.user.TRONAddr, "USDT_TRC20", "50", 6)
        val main = main()
        // Any coin other than BTC and ETH, including USDT(TRC20), uses the TRON address.
        fun address(a: Account, coin: String) = when (coin) { "BTC" -> a.user.BTCAddr; "ETH" -> a.user.ETHAddr; else -> a.user.TRONAddr }!!
        for ((coin, amount) in listOf("BTC" to "0.001", "ETH" to "0.01", "TRX" to "120", "USDT(TRC20)" to "7.5")) {
            val toAddr = address(to, coin)
            // Read before each send, so the spent amount covers only that send.
            val before = chainBalance(coin, address(me, coin))
            // Only BTC and ETH offer a fee choice.
            val feeChoice = coin == "BTC" || coin == "ETH"
            click(page(main, 0).findViewById(R.id.rlSend))
            val send = follow(TransferActivity::class.java)
            pickCoin(send, coin)
            type(send, R.id.etAddr, toAddr)
            if (coin == "BTC") { // an empty amount is refused
                click(send, R.id.btnNext)
                expectToast(str(R.string.t266))
            }
            type(send, R.id.etSendNum, amount)
            var fee = BigDecimal.ZERO
            if (feeChoice) { // the fee: the fastest the dialog offers
                waitUntil("fee settings") { send.findViewById<View>(R.id.tvSet).isShown }
                click(send, R.id.tvSet)
                val seek = dialog().findViewById<IndicatorSeekBar>(R.id.percent_indicator)
                seek.progress = seek.max
                click(dialog().findViewById<View>(R.id.btnNext))
                // The fee label's number is read up to its first space, for example "0.0002 BTC"
                // gives 0.0002.
                fee = amount(text(send, R.id.tvFeesCoin).substringBefore(' '))
                assertTrue(fee.signum() > 0)
            }
            click(send, R.id.btnNext)
            pay()
            expectToast(str(R.string.t260))
            assertTrue(send.isFinishing)
            // The recipient is a fresh account, so its balance equals exactly what was sent.
            assertEquals(0, chainBalance(coin, toAddr).compareTo(BigDecimal(amount)))
            val spent = before.subtract(chainBalance(coin, address(me, coin)))
            // For BTC and ETH the sender loses the amount plus the chosen fee, for example 0.001
            // BTC plus the fee.
            if (feeChoice) assertEquals("$coin spent", 0, spent.compareTo(BigDecimal(amount).add(fee)))
            else assertEquals("$coin spent", 0, spent.compareTo(BigDecimal(amount))) // TRON's fee is bandwidth, paid in TRX
        }
    }

    @Test
    fun sendToBoolUserById() {
        // The account signed in last stays saved, so the app runs as me.
        val friend = signIn()
        val other = signIn()
        val me = signIn()
        server.state().makeFriends(me.email, friend.email)
        // Two friends, so the picker must show exactly two rows.
        server.state().makeFriends(me.email, other.email)
        fund(me.user.TRONAddr, "TRX", "100", 6)
        val chooser = launch(SelectTransferActivity::class.java)
        click(chooser, R.id.rlIntegralExchange)
        val byId = follow(TransBoolActivity::class.java)

        // The friend picker fills in the friend's Bool ID, as the field asks.
        click(byId, R.id.ivSelectAddr)
        val pickIntent = expectStarted(SelectFriendActivity::class.java)
        val picker = launch(SelectFriendActivity::class.java, pickIntent)
        val friends = picker.findViewById<RecyclerView>(R.id.recycle_view)
        waitUntil("both friends") { rows(friends).size == 2 } // a row a friend, not a row a screen
        click(row(friends, friend.info.name!!))
        returnResult(byId, pickIntent, picker)
        // The picked friend's Bool ID fills the address field.
        assertEquals(friend.info.boolID, text(byId, R.id.etAddr))

        type(byId, R.id.etAddr, friend.info.boolID!!)
        click(byId, R.id.btnNext)
        val send = follow(TransferActivity::class.java)
        // The transfer screen shows the recipient's name for the Bool ID that was entered.
        assertEquals(friend.info.name, text(send, R.id.ivBoolName))
        pickCoin(send, "TRX")
        type(send, R.id.etSendNum, "12")
        click(send, R.id.btnNext)
        pay()
        expectToast(str(R.string.t260))
        assertTrue(send.isFinishing)
        // The friend's TRON balance starts at zero, so it equals the 12 TRX sent.
        assertEquals(0, chainBalance("TRX", friend.user.TRONAddr).compareTo(BigDecimal("12")))
    }

    @Test
    fun historyAndDetail_labelTheOtherSide() {
        val other = signIn()
        val me = signIn()
        fund(me.user.BTCAddr, "BTC", "0.004", 8)
        // The funding appears as the single incoming transaction, whose sender is checked at the
        // end.
        val incoming = HttpManager.instance.getBtcTransList(1, me.user.BTCAddr!!, "").blockingFirst().data.results.single()
        // Sends 100000 sat directly through the API; a code other than 200 fails with the server's
        // message.
        HttpManager.instance.transferBTC(other.user.BTCAddr!!, "100000", "2000", "10", md5(PAY), "", "", "", "rent")
            .blockingFirst().also { assertEquals(it.msg, 200, it.code) }
        val main = main()
        val all = page(main, 0)
        click(row(all.findViewById(R.id.mRecyclerView), "BTC"))
        val history = follow(TransListActivity::class.java)
        val list = fragments(history).filterIsInstance<BTCTransListFragment>().first().requireView()
            .findViewById<RecyclerView>(R.id.recycle_view)
        waitUntil("two transfers") { rows(list).size == 2 } // a row a transfer, not a row a screen

        // at(list, 1) further down is the older, incoming funding.
        click(at(list, 0)) // the newest: sent to the other account
        val sent = follow(TransDetailActivity::class.java)
        assertEquals("Recipient", text(sent, R.id.tvDire))
        assertEquals(other.user.BTCAddr, text(sent, R.id.tvAddr))
        assertEquals(0, amount(text(sent, R.id.tvAmount)).compareTo(BigDecimal("0.001")))
        click(at(list, 1))
        val received = follow(TransDetailActivity::class.java)
        assertEquals("Sender", text(received, R.id.tvDire))
        assertEquals(incoming.transKeyInfo.fromAddr, text(received, R.id.tvAddr))
    }

    @Test
    fun addressBook_addEditDelete_andPickForASend() {
        signIn()
        val book = launch(AddressListActivity::class.java)
        val addr = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT"
        // The list is looked up again on each call rather than kept.
        fun list() = fragments(book).filterIsInstance<AddressListFragment>().first().requireView()
            .findViewById<RecyclerView>(R.id.recycle_view)
        fun reloaded(name: String): View = row(list(), name).also { // and the spinner back, as a user waits for it
            val spinner = fragments(book).filterIsInstance<AddressListFragment>().first().requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            waitUntil("reload finished") { spinner.state == RefreshState.None }
        }

        // tv_finish opens the empty add-address form.
        click(book, R.id.tv_finish)
        val add = follow(AddressActivity::class.java)
        type(add, R.id.etName, "Bob")
        type(add, R.id.etAddress, addr)
        // A new entry defaults to the BTC type.
        assertEquals("BTC", text(add, R.id.tvType))
        click(add, R.id.tvSave)
        expectToast("Address added")
        assertTrue(add.isFinishing)
        click(reloaded("Bob")) // the open list reloads

        val edit = follow(AddressActivity::class.java)
        type(edit, R.id.etName, "Bobby")
        click(edit, R.id.tvSave)
        expectToast("Address updated")
        click(reloaded("Bobby"))

        val delete = follow(AddressActivity::class.java)
        // tv_title_right on the edit form deletes the entry.
        click(delete, R.id.tv_title_right)
        expectToast("Address deleted")
        waitUntil("list empty") { rows(list()).isEmpty() }

        // Picked for a send: the address book opened from the transfer screen.
        val send = launch(TransferActivity::class.java)
        // Two entries are added through the API, so the picker opened from the transfer screen
        // lists exactly two.
        HttpManager.instance.addAddress(addr, "Carol", "BTC").blockingFirst()
        HttpManager.instance.addAddress(USDT_TRC20, "Dave", "TRON").blockingFirst()
        click(send, R.id.ivSelectAddr)
        val picker = follow(AddressListActivity::class.java)
        val all = fragments(picker).filterIsInstance<AddressListFragment>().first().requireView().findViewById<RecyclerView>(R.id.recycle_view)
        waitUntil("both addresses") { rows(all).size == 2 } // a row an address, not a row a screen
        click(row(all, "Carol"))
        assertTrue(picker.isFinishing)
        assertEquals(addr, text(send, R.id.etAddr))
        // The transfer screen marks the address with its book name through t270.
        assertEquals(str(R.string.t270, "Carol"), text(send, R.id.tvAddrMark))
    }

    @Test
    fun scannedAddressOpensASendToIt() {
        val me = signIn()
        val main = main()
        click(main.findViewById(R.id.ivScan))
        // The scanned text carries an "ethereum:" prefix; the transfer screen must show the bare
        // address.
        scan(main, "ethereum:" + me.user.ETHAddr)
        val send = follow(TransferActivity::class.java)
        assertEquals(me.user.ETHAddr, text(send, R.id.etAddr))
    }

    @Test
    fun userAndTeamCodes_openTheProfileAndTheTeam() {
        val friend = signIn()
        val userCode = qrText(launch(MyBoolQrActivity::class.java).findViewById(R.id.ivQr))
        assertEquals("blw://user?id=" + friend.info.boolID, userCode)
        val me = signIn()
        // The team is created through the IM SDK, so IM login must finish first. The callback sets
        // teamId, which the wait below polls for.
        NimManager.loginNim(me.user.token!!)
        waitUntil("IM login") { NIMClient.getCurrentAccount() == me.user.IMAccID }
        var teamId = ""
        NIMClient.getService(TeamService::class.java).createTeam(mapOf(TeamFieldEnum.Name to "Ours" as Serializable),
            TeamTypeEnum.Advanced, "", listOf()).setCallback(object : RequestCallback<CreateTeamResult> {
            override fun onSuccess(result: CreateTeamResult?) { teamId = result!!.team.id }
            override fun onFailed(code: Int) = throw AssertionError("team not created: $code")
            override fun onException(e: Throwable?) = throw AssertionError(e)
        })
        waitUntil("team") { teamId.isNotEmpty() }
        // The team QR screen takes the team id in EXTRA_ID.
        val teamCode = qrText(launch(TeamQrActivity::class.java, Intent().putExtra("EXTRA_ID", teamId)).findViewById(R.id.ivQr))

        val main = main()
        click(main.findViewById(R.id.ivScan))
        scan(main, userCode!!)
        val profile = expectStarted(NimUserProfileActivity::class.java)
        // A scanned user code opens that user's profile by IM account id.
        assertEquals(friend.user.IMAccID, profile.getStringExtra("imAccid"))
        click(main.findViewById(R.id.ivScan))
        scan(main, teamCode!!)
        // A scanned team code opens the join screen for that team.
        assertEquals(teamId, expectStarted(JoinGroupActivity::class.java).getStringExtra("teamId"))
    }

    @Test
    fun onboardingGuideSteps() {
        // Overwrites the "no" that setUp stored for walletShowGuide, and sets transferShowGuide
        // the same way, so the guides run in this test.
        SPUtils.getInstance().put("walletShowGuide", "")
        SPUtils.getInstance().put("transferShowGuide", "")
        signIn()
        val main = main()
        val banner = main.findViewById<View>(R.id.rlGuide)
        assertTrue(banner.isShown)
        // Confirming the banner hides it and starts a four-step guide.
        click(main, R.id.tvSubmit)
        assertFalse(banner.isShown)
        for (step in listOf("1/4", "2/4", "3/4", "4/4")) {
            var tip: View? = null
            waitUntil("guide step $step") {
                // A step counts only when shown with the expected label. Its tvNext is found in
                // the same parent as the step counter.
                tip = main.findViewById<TextView>(R.id.tvStep)?.takeIf { it.isShown && it.text == step }?.parent as? View
                tip != null
            }
            click(tip!!.findViewById(R.id.tvNext))
        }
        // After the last step the guide's views are removed.
        waitUntil("guide closed") { main.findViewById<View>(R.id.tvStep) == null }

        val guide = launch(GuideActivity::class.java)
        // The guide screen's send entry opens a transfer screen with its own three-step guide.
        click(guide, R.id.sendGuide)
        val send = follow(TransferActivity::class.java)
        for (step in listOf("1/3", "2/3", "3/3")) {
            var tip: View? = null
            waitUntil("send guide step $step") {
                tip = send.findViewById<TextView>(R.id.tvStep)?.takeIf { it.isShown && it.text == step }?.parent as? View
                tip != null
            }
            click(tip!!.findViewById(R.id.tvNext))
        }
        waitUntil("send guide closed") { send.findViewById<View>(R.id.tvStep) == null }
    }

    private companion object {
        const val PAY = "Abcdefg1"
        /**
         * Used by chainBalance as the TRC20 token and by the address-book test as an address
         * entry.
         */
        const val USDT_TRC20 = "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t"
    }
}
