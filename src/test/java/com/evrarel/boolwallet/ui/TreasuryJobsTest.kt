/*
 * Drives the treasury and market screens end to end under Robolectric. Each test creates a fresh
 * account through HttpManager and funds its chain address in the test server's state. It then
 * opens MainActivity on a tab, clicks through to a screen, and checks both what the screen shows
 * and what the backend reports afterwards. JobAccounts holds the shared steps and leaves the
 * signed-in user in UserUtils, so signIn must run before mainTab. setUp and tearDown reset the
 * stored user, toasts and AppTestSupport, so no test sees another test's account or screens.
 */
package com.evrarel.boolwallet.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.EncryptUtils
import com.evrarel.boolwallet.AppTestSupport
import com.evrarel.boolwallet.AppTestSupport.click
import com.evrarel.boolwallet.AppTestSupport.expectToast
import com.evrarel.boolwallet.AppTestSupport.follow
import com.evrarel.boolwallet.AppTestSupport.launch
import com.evrarel.boolwallet.AppTestSupport.server
import com.evrarel.boolwallet.AppTestSupport.texts
import com.evrarel.boolwallet.AppTestSupport.waitUntil
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.http.model.TreasuryBalanceEvent
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.ui.activity.AssetsRecordActivity
import com.evrarel.boolwallet.ui.activity.AssetsRecordDetailActivity
import com.evrarel.boolwallet.ui.activity.BoolToWalletActivity
import com.evrarel.boolwallet.ui.activity.MainActivity
import com.evrarel.boolwallet.ui.activity.MarketActivity
import com.evrarel.boolwallet.ui.activity.TreasuryDetailActivity
import com.evrarel.boolwallet.ui.fragment.FinanceFragment
import com.evrarel.boolwallet.ui.fragment.MeFragment
import com.evrarel.boolwallet.utils.UserUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.math.BigDecimal
import java.math.BigInteger

/** A new account signed in as the app keeps it after login: the user, a pay password, the account info. */
internal object JobAccounts {
    /**
     * The plain pay password that is typed into payment dialogs; the direct backend calls below
     * are given payMd5 instead.
     */
    const val PAY_PASSWORD = "Abcdefg1"
    /**
     * Recomputed on each read as lowercase hex MD5; bindPwd and transBtcToWallet receive this
     * form.
     */
    val payMd5: String get() = EncryptUtils.encryptMD5ToString(PAY_PASSWORD).lowercase()

    /**
     * Each step blocks on blockingFirst, so login, saving the user, binding the pay password and
     * fetching account info happen strictly in order. The email is unique per call through
     * nanoTime. If the server holds no code for the email, or the login has no token, the !!
     * throws. The returned value is the copy read back from UserUtils.
     */
    fun signIn(): AccountInfo {
        val email = "j${System.nanoTime()}@example.com"
        HttpManager.instance.sendEmail(email).blockingFirst()
        val user = HttpManager.instance.login(2, email, server.lastCode(email)!!, "", "", "").blockingFirst().data
        UserUtils.saveUser(user)
        HttpManager.instance.bindPwd("", user.token!!, payMd5, "").blockingFirst()
        UserUtils.saveAccountInfo(HttpManager.instance.accountInfo.blockingFirst().data)
        return UserUtils.getAccountInfo()!!
    }

    /**
     * Throws if [id] is not in the activity's layout.
     */
    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The shown dialog that holds [id]. */
    fun dialogWith(id: Int): Dialog {
        // Polls until a showing dialog contains [id]. The newest match is taken because shown
        // dialogs are listed in the order they appeared. The wait message uses the resource entry
        // name, so a timeout names the missing view.
        var found: Dialog? = null
        waitUntil("dialog with ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}") {
            found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
            found != null
        }
        return found!!
    }

    /** MainActivity as the app opens it after login, on tab [tab]; returns that tab's fragment. */
    fun <T : Fragment> mainTab(tab: Int, cls: Class<T>): T {
        // The isLogin extra opens MainActivity as after a login. Idling the main looper after
        // changing the page lets the ViewPager attach that page's fragment before the lookup.
        // single() fails if none or several fragments of [cls] are attached.
        val main = launch(MainActivity::class.java, Intent().putExtra("isLogin", true))
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = tab
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance(cls).single()
    }
}

/** The treasury and market jobs, each through the app's own screens against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class TreasuryJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // AppTestSupport starts first, then the stored user and toasts are cleared, so signIn in
        // each test starts from no user.
        AppTestSupport.begin()
        UserUtils.clearUser()
        ShadowToast.reset()
    }

    @After
    fun tearDown() = AppTestSupport.closeAll()

    class BalanceEvents {
        var count = 0
        @Subscribe fun on(event: TreasuryBalanceEvent) { count++ }
    }

    /**
     * Reads the treasury's BTC balance from the backend rather than the screen; the deposit test
     * compares it with the satoshi amount it sent.
     */
    private fun treasuryBtcSat() = HttpManager.instance.tradeBalance.blockingFirst().data.balanceBTC.balance.toLong()

    /** Pays in the PaymentDialog the screen opened, with the account's pay password. */
    private fun pay() {
        // Finds the payment dialog by its password field, types the plain password and confirms it
        // through tvSure.
        val dialog = JobAccounts.dialogWith(R.id.etPassWord)
        dialog.findViewById<EditText>(R.id.etPassWord).setText(JobAccounts.PAY_PASSWORD)
        click(dialog.findViewById(R.id.tvSure))
    }

    @Test
    fun depositToTreasury_movesTheAmount_andRefusesMoreThanTheBalance() {
        val info = JobAccounts.signIn()
        // 300000 sat is 0.003 BTC, which is why the wallet balance is awaited as text ending in
        // "0.003".
        server.state().fund(info.btcAddr, "BTC", BigInteger.valueOf(300_000))
        val finance = JobAccounts.mainTab(1, FinanceFragment::class.java)
        click(finance.requireView().findViewById(R.id.ivWallet))
        val deposit = follow(BoolToWalletActivity::class.java)
        waitUntil("wallet balance") { JobAccounts.text(deposit, R.id.tvBalance).endsWith("0.003") }

        // 0.01 BTC is more than the 0.003 balance, so Next must be refused with the t468 toast.
        deposit.findViewById<EditText>(R.id.etSendNum).setText("0.01")
        click(deposit.findViewById(R.id.btnNext))
        expectToast(app.getString(R.string.t468))

        // "All": the balance less the fee; a fee confirmed in SetFeeDialog keeps the sum at the balance.
        fun amount() = JobAccounts.text(deposit, R.id.etSendNum)
        fun fee() = BigDecimal(JobAccounts.text(deposit, R.id.tvFeesCoin).removeSuffix(" BTC"))
        // tvAll is clicked again on each poll until the field leaves "0.00", because the fee of
        // the whole balance arrives asynchronously.
        waitUntil("fee of the whole balance") { click(deposit.findViewById(R.id.tvAll)); amount() != "0.00" }
        // compareTo ignores scale, so for example 0.00298 plus a 0.00002 fee equals 0.003 whatever
        // the digits shown.
        assertEquals(0, (BigDecimal(amount()) + fee()).compareTo(BigDecimal("0.003")))
        click(deposit.findViewById(R.id.tvSet))
        // Confirming SetFeeDialog may change the fee; the two checks below show the amount was
        // recomputed to stay positive and keep the sum at the balance.
        click(JobAccounts.dialogWith(R.id.tvSatB).findViewById(R.id.btnNext))
        assertTrue(amount(), BigDecimal(amount()).signum() > 0)
        assertEquals(0, (BigDecimal(amount()) + fee()).compareTo(BigDecimal("0.003")))

        // Converted to satoshi, for example 0.00298 becomes 298000, to compare with the treasury's
        // balance.
        val sent = BigDecimal(amount()).movePointRight(8).toLong()
        click(deposit.findViewById(R.id.btnNext))
        pay()
        expectToast(app.getString(R.string.t215))
        assertTrue(deposit.isFinishing)
        assertEquals(sent, treasuryBtcSat())
        // The whole wallet balance went in, so the BTC asset now shows "0.00".
        val btc = HttpManager.instance.getAssetsList("").blockingFirst().data.results.first { it.name == "BTC" }
        assertEquals("0.00", btc.balance)
    }

    @Test
    fun treasuryBalances_onFinanceTab_hiddenStaysHidden_andInDetail() {
        val info = JobAccounts.signIn()
        server.state().fund(info.btcAddr, "BTC", BigInteger.valueOf(200_000))
        // Moves 100000 sat (0.001 BTC) of the 200000 funded into the treasury directly, without
        // the deposit screen.
        HttpManager.instance.transBtcToWallet("100000", "2000", JobAccounts.payMd5).blockingFirst()
        val finance = JobAccounts.mainTab(1, FinanceFragment::class.java)
        val view = finance.requireView()
        fun shown() = view.findViewById<TextView>(R.id.tvBalance).text.toString()
        // 0.001 BTC at the replacement's 43000 USD
        waitUntil("treasury balance") { shown() == "43" || shown() == "43.00" }

        // The first click masks the balance; the refresh below checks that a fresh balance does
        // not unmask it.
        click(view.findViewById(R.id.ivVisibi))
        assertEquals("********", shown())
        val balances = BalanceEvents().also { EventBus.getDefault().register(it) }
        // What the tab's pull-to-refresh posts (ft_finance has no refresh header to drag here):
        // the wallet's pages fetch the treasury balance again and send it to this tab.
        EventBus.getDefault().post(MessageEvent(32))
        waitUntil("balance sent again") { balances.count > 0 }
        // Unregistered before the assertions so the counter does not outlive the test.
        EventBus.getDefault().unregister(balances)
        assertEquals("********", shown())
        click(view.findViewById(R.id.ivVisibi))
        // Either formatting of 43 is accepted, as in the wait above.
        assertTrue(shown(), shown().startsWith("43"))

        click(view.findViewById(R.id.ivDetail))
        val detail = follow(TreasuryDetailActivity::class.java)
        waitUntil("treasury BTC") { JobAccounts.text(detail, R.id.tvBtcBalance) == "0.001" }
    }

    @Test
    fun treasuryRecords_showCompletedDeposit_andItsDetail() {
        val info = JobAccounts.signIn()
        server.state().fund(info.btcAddr, "BTC", BigInteger.valueOf(200_000))
        HttpManager.instance.transBtcToWallet("100000", "2000", JobAccounts.payMd5).blockingFirst()
        // Tab 3 holds MeFragment, from which the records screen opens.
        val me = JobAccounts.mainTab(3, MeFragment::class.java)
        click(me.requireView().findViewById(R.id.rlAssetsRecord))
        val records = follow(AssetsRecordActivity::class.java)
        lateinit var row: View
        waitUntil("deposit row") {
            // Fragments in a container have a non-zero id, so this skips any fragment added
            // without one. The list is looked up again on each poll, and the first laid-out row is
            // kept.
            val list = records.supportFragmentManager.fragments.first { it.id != 0 }.requireView().findViewById<RecyclerView>(R.id.recycle_view)
            list.getChildAt(0)?.also { row = it } != null
        }
        val shown = texts(row)
        // shown.toString() is the failure message, so a mismatch prints every text of the row.
        assertTrue(shown.toString(), shown.contains("+ 0.001 BTC"))
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.t594))) // Completed
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.t597))) // In

        click(row)
        val detail = follow(AssetsRecordDetailActivity::class.java)
        assertEquals(app.getString(R.string.t594), JobAccounts.text(detail, R.id.tvStatus))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi") // a phone's screen
    fun marketQuotesAndTreasuryRecords_showSeveralRowsAtOnce() {
        val info = JobAccounts.signIn()
        server.state().fund(info.btcAddr, "BTC", BigInteger.valueOf(1_000_000))
        // Three 0.001 BTC deposits out of 0.01 BTC, so the records list has at least three rows to
        // show at once.
        repeat(3) { HttpManager.instance.transBtcToWallet("100000", "2000", JobAccounts.payMd5).blockingFirst() }
        val finance = JobAccounts.mainTab(1, FinanceFragment::class.java)
        click(finance.requireView().findViewById(R.id.tvMore))
        val quotes = follow(MarketActivity::class.java).findViewById<RecyclerView>(R.id.recycle_view)
        waitUntil("quote rows") { quotes.childCount > 1 } // a row a quote, not a row a screen

        val main = finance.requireActivity()
        // Switches the already open MainActivity to tab 3 instead of launching it again.
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = 3
        click(main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single().requireView().findViewById(R.id.rlAssetsRecord))
        val records = follow(AssetsRecordActivity::class.java)
        val deposits = records.supportFragmentManager.fragments.first { it.id != 0 }.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        waitUntil("deposit rows") { deposits.childCount > 1 } // a row a record, not a row a screen
    }

    @Test
    fun quotes_aPriceChangeOnTheServerShowsAfterThePoll() {
        JobAccounts.signIn()
        val view = JobAccounts.mainTab(1, FinanceFragment::class.java).requireView()
        fun last() = view.findViewById<TextView>(R.id.tvTrxLast).text.toString()
        // The quote starts at 0.105. The finally block puts that price back so that later tests
        // sharing the server state see it again.
        waitUntil("TRX quote") { last() == "0.105" }
        try {
            server.state().price("TRX", "0.126")
            waitUntil("polled TRX quote") { last() == "0.126" }
            // 0.126 is above 0.105, so the change is shown with a leading plus.
            assertTrue(view.findViewById<TextView>(R.id.tvTrxRate).text.startsWith("+"))
        } finally {
            server.state().price("TRX", "0.105")
        }
    }
}
