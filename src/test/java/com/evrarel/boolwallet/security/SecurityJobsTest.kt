package com.evrarel.boolwallet.security

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evrarel.boolwallet.AppTestSupport
import com.evrarel.boolwallet.AppTestSupport.expectStarted
import com.evrarel.boolwallet.AppTestSupport.expectToast
import com.evrarel.boolwallet.AppTestSupport.follow
import com.evrarel.boolwallet.AppTestSupport.launch
import com.evrarel.boolwallet.AppTestSupport.screenTexts
import com.evrarel.boolwallet.AppTestSupport.server
import com.evrarel.boolwallet.AppTestSupport.waitUntil
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.ui.activity.BindMobileActivity
import com.evrarel.boolwallet.ui.activity.BindMobileStep2Activity
import com.evrarel.boolwallet.ui.activity.BindPwdActivity
import com.evrarel.boolwallet.ui.activity.LoginActivity
import com.evrarel.boolwallet.ui.activity.MainActivity
import com.evrarel.boolwallet.ui.activity.NimMyProfile
import com.evrarel.boolwallet.ui.activity.SafeCenterActivity
import com.evrarel.boolwallet.ui.activity.TransferActivity
import com.evrarel.boolwallet.ui.activity.VerifityCodeActivity
import com.evrarel.boolwallet.ui.fragment.MeFragment
import com.evrarel.boolwallet.utils.UserUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nim.uikit.common.ui.imageview.HeadImageView
import com.netease.nimlib.sdk.NIMClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import mobile.Mobile
import java.math.BigDecimal
import java.util.UUID

/** The security and payment jobs (issues 11, 12), through the app's screens against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SecurityJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private fun str(id: Int) = app.getString(id)

    @Before
    fun setUp() {
        AppTestSupport.begin()
        UserUtils.clearUser()
        ShadowToast.reset()
    }

    @After
    fun tearDown() = AppTestSupport.closeAll()

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun newEmail() = "s" + UUID.randomUUID().toString().substring(0, 8) + "@example.com"

    private fun newMobile() = "139" + (10_000_000 + (Math.random() * 89_999_999).toInt())

    /** Signs up by email through the screens (pay password Abcdefg1); MainActivity once the account info is cached. */
    private fun signUpByEmail(email: String): MainActivity {
        val login = launch(LoginActivity::class.java)
        click(login, R.id.tvLoginType)
        type(login, R.id.etEmail, email)
        click(login, R.id.tv_login)
        val verify = follow(VerifityCodeActivity::class.java)
        type(verify, R.id.etCode, server.lastCode(email))
        click(verify, R.id.tvBtn)
        val bind = follow(BindPwdActivity::class.java)
        type(bind, R.id.et_pwd, PAY_PASSWORD)
        type(bind, R.id.et_re_pwd, PAY_PASSWORD)
        click(bind, R.id.tv_next)
        val main = follow(MainActivity::class.java)
        waitUntil("account info cached") { UserUtils.accountInfo != null }
        return main
    }

    /** The showing dialog that holds view [id] (the newest such). */
    private fun dialogWith(id: Int): Dialog {
        var found: Dialog? = null
        waitUntil("dialog with ${app.resources.getResourceEntryName(id)}") {
            found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
            found != null
        }
        return found!!
    }

    private fun visible(dialog: Dialog, id: Int) = dialog.findViewById<View>(id).visibility == View.VISIBLE

    /** Sends the code [sendButton] asks for and waits until the server has issued a new one for [account]. */
    private fun sendCode(dialog: Dialog, sendButton: Int, account: String): String {
        val before = server.lastCode(account)
        click(dialog.findViewById<View>(sendButton))
        waitUntil("code for $account") { server.lastCode(account).let { it != null && it != before } }
        return server.lastCode(account)!!
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private inline fun <reified T : View> all(view: View): List<T> = views(view).filterIsInstance<T>()

    @Test
    fun ownAvatarInChatOpensOwnProfile() {
        // The other side of the chat, signed up straight at the server.
        val peerEmail = newEmail()
        HttpManager.instance.sendEmail(peerEmail).blockingFirst()
        val peer = HttpManager.instance.login(2, peerEmail, server.lastCode(peerEmail)!!, "", "", "").blockingFirst().data

        val main = signUpByEmail(newEmail())
        val me = UserUtils.accountInfo!!
        waitUntil("IM login") { NIMClient.getCurrentAccount() == me.iMAccID }
        NimUIKit.startP2PSession(main, peer.IMAccID)
        val chat = follow(P2PMessageActivity::class.java)
        val root = chat.window.decorView
        all<EditText>(root).single().setText("hello")
        click(all<Button>(root).first { it.text == "Send" })
        val list = all<RecyclerView>(root).single()
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)
        click(all<HeadImageView>(list).single())

        val next = expectStarted(Activity::class.java, strict = true)
        assertEquals(NimMyProfile::class.java.name, next.component!!.className)
        val profile = launch(NimMyProfile::class.java, next)
        val texts = screenTexts(profile)
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.t223, me.boolID)))
        assertTrue(texts.toString(), texts.contains(me.name))
    }

    @Test
    fun emailAccountBindsMobileWithTheEmailCodeTheDialogSent() {
        val email = newEmail()
        val main = signUpByEmail(email)
        val meTab = (main as FragmentActivity).supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<MeFragment>().single()
        click(meTab.requireView().findViewById<View>(R.id.rlSafe))
        val safe = follow(SafeCenterActivity::class.java)
        click(safe, R.id.rl_mobile)
        val bind = follow(BindMobileActivity::class.java)
        val mobile = newMobile()
        type(bind, R.id.etMobile, mobile)
        click(bind, R.id.layoutNext)
        val step2 = follow(BindMobileStep2Activity::class.java)
        type(step2, R.id.etSmsCode, server.lastCode("86$mobile")!!)

        // The account has an email, so the dialog asks for an email code, which it sends itself.
        val codes = dialogWith(R.id.etEmailCode)
        assertTrue(visible(codes, R.id.llEmail))
        val emailCode = sendCode(codes, R.id.btnSendEmail, email)
        click(codes.findViewById<View>(R.id.shadowLayout))
        expectToast(str(R.string.t132)) // nothing typed yet: the dialog stays
        codes.findViewById<EditText>(R.id.etEmailCode).setText(emailCode)
        click(codes.findViewById<View>(R.id.shadowLayout))
        expectToast(str(R.string.bind_success))

        val account = HttpManager.instance.accountInfo.blockingFirst().data
        assertEquals(mobile, account.mobile)
        assertTrue(account.isBindMobile)
        AppTestSupport.returnTo(safe)
        waitUntil("SafeCenter shows the mobile") { safe.findViewById<TextView>(R.id.tv_mobile).text.contains(mobile.takeLast(4)) }
    }

    @Test
    fun paymentAtTheEmailLevelAsksForSmsAndEmailCodesAndMovesTheCoin() {
        val email = newEmail()
        signUpByEmail(email)
        // A bound mobile (the SMS half of the level), set up at the server.
        val mobile = newMobile()
        HttpManager.instance.sendSmsCode("86", mobile).blockingFirst()
        HttpManager.instance.sendEmail(email).blockingFirst()
        assertEquals(200, HttpManager.instance.bindMobile("86", mobile, server.lastCode(email)!!, server.lastCode("86$mobile")!!).blockingFirst().code)
        UserUtils.saveAccountInfo(HttpManager.instance.accountInfo.blockingFirst().data)
        server.state().fund(UserUtils.getUser()!!.ETHAddr!!, "ETH", BigDecimal("20").movePointRight(18).toBigInteger())
        val eth = HttpManager.instance.getAssetsList("").blockingFirst().data.results.first { it.name == "ETH" }

        val transfer = launch(TransferActivity::class.java, Intent().putExtra("assetsBean", eth))
        val to = "0x" + UUID.randomUUID().toString().replace("-", "") + "0badcafe"
        type(transfer, R.id.etAddr, to)
        type(transfer, R.id.etSendNum, "10")
        click(transfer, R.id.btnNext)
        val pay = dialogWith(R.id.etPassWord)
        pay.findViewById<EditText>(R.id.etPassWord).setText(PAY_PASSWORD)
        click(pay.findViewById<View>(R.id.tvSure))

        // 10 ETH is above 0.5 BTC: SMS (no Google bound) and email, nothing else.
        val codes = dialogWith(R.id.etSmcCode)
        assertTrue(visible(codes, R.id.llSms))
        assertTrue(visible(codes, R.id.llEmail))
        assertTrue(!visible(codes, R.id.llGoogle))
        codes.findViewById<EditText>(R.id.etSmcCode).setText(sendCode(codes, R.id.btnSendSms, "86$mobile"))
        codes.findViewById<EditText>(R.id.etEmailCode).setText(sendCode(codes, R.id.btnSendEmail, email))
        click(codes.findViewById<View>(R.id.shadowLayout))
        expectToast(str(R.string.t260))

        assertEquals(BigDecimal("10").movePointRight(18).toBigInteger().toString(), Mobile.ethGetBalance(to))
    }

    companion object {
        const val PAY_PASSWORD = "Abcdefg1"
    }
}
