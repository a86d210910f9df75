/*
 * Runs the security, payment and own-profile flows end to end. Each test signs up through the
 * login screens and walks the activities with AppTestSupport's launch, follow, click and type
 * helpers, reading the codes the server issued through server.lastCode. Dialogs are found by a
 * view id they contain, and sendCode waits for a fresh code so that an earlier one is not typed.
 * Results are checked both on screen, through toasts and texts, and by asking the server directly
 * through HttpManager, where blockingFirst makes each call wait for its answer. setUp clears the
 * saved user and the toast record before each test, and tearDown calls closeAll.
 */
package com.evrarel.boolwallet.security

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrarel.boolwallet.AppTestSupport
import com.evrarel.boolwallet.AppTestSupport.click
import com.evrarel.boolwallet.AppTestSupport.type
import com.evrarel.boolwallet.AppTestSupport.expectStarted
import com.evrarel.boolwallet.AppTestSupport.expectToast
import com.evrarel.boolwallet.AppTestSupport.follow
import com.evrarel.boolwallet.AppTestSupport.launch
import com.evrarel.boolwallet.AppTestSupport.screenTexts
import com.evrarel.boolwallet.AppTestSupport.server
import com.evrarel.boolwallet.AppTestSupport.waitUntil
import com.blankj.utilcode.util.EncryptUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.ui.activity.BindEmailActivity
import com.evrarel.boolwallet.ui.activity.BindEmailStep2Activity
import com.evrarel.boolwallet.ui.activity.BindGoogleActivity
import com.evrarel.boolwallet.ui.activity.BindMobileActivity
import com.evrarel.boolwallet.ui.activity.BindMobileStep2Activity
import com.evrarel.boolwallet.ui.activity.BindPwdActivity
import com.evrarel.boolwallet.ui.activity.ChangePwdActivity
import com.evrarel.boolwallet.ui.activity.ChangePwdhintActivity
import com.evrarel.boolwallet.ui.activity.ClearPwdActivity
import com.evrarel.boolwallet.ui.activity.DownLoadGoogleActivity
import com.evrarel.boolwallet.ui.activity.LoginActivity
import com.evrarel.boolwallet.ui.activity.MainActivity
import com.evrarel.boolwallet.ui.activity.ModifyPwdActivity
import com.evrarel.boolwallet.ui.activity.NimMyProfile
import com.evrarel.boolwallet.ui.activity.PayPwdActivity
import com.evrarel.boolwallet.ui.activity.PwdhintEmptyActivity
import com.evrarel.boolwallet.ui.activity.SafeCenterActivity
import com.evrarel.boolwallet.ui.activity.SetGoogleActivity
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast
import mobile.Mobile
import stubs.server.Totp
import java.math.BigDecimal
import java.util.UUID

/** The security, payment and own-profile jobs, through the app's screens against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SecurityJobsTest {

    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private fun str(id: Int) = app.getString(id)

    @Before
    fun setUp() {
        AppTestSupport.begin()
        // Clearing the saved user makes each test start signed out, and resetting ShadowToast
        // drops toasts shown by an earlier test.
        UserUtils.clearUser()
        ShadowToast.reset()
    }

    @After
    fun tearDown() = AppTestSupport.closeAll()

    /**
     * A random eight-character suffix gives each sign-up an email of its own.
     */
    private fun newEmail() = "s" + UUID.randomUUID().toString().substring(0, 8) + "@example.com"

    /**
     * Gives 139 followed by an eight-digit number from 10,000,000 to 99,999,998, so the result
     * always has eleven digits. For example, a random value of 0.5 gives 10,000,000 + 44,999,999 =
     * 54,999,999.
     */
    private fun newMobile() = "139" + (10_000_000 + (Math.random() * 89_999_999).toInt())

    /** Signs up by email through the screens (pay password Abcdefg1); MainActivity once the account info is cached. */
    private fun signUpByEmail(email: String): MainActivity {
        val login = launch(LoginActivity::class.java)
        click(login, R.id.tvLoginType)
        type(login, R.id.etEmail, email)
        click(login, R.id.tv_login)
        return enterWithCode(email)
    }

    /** Types the code the server sent [account] on the code screen, sets the pay password; MainActivity once the tabs' account answers have landed. */
    private fun enterWithCode(account: String): MainActivity {
        val verify = follow(VerifityCodeActivity::class.java)
        // Reads the code the server issued for this account during login, and the !! fails the
        // test if none was issued.
        type(verify, R.id.etCode, server.lastCode(account)!!)
        click(verify, R.id.tvBtn)
        val bind = follow(BindPwdActivity::class.java)
        type(bind, R.id.et_pwd, PAY_PASSWORD)
        type(bind, R.id.et_re_pwd, PAY_PASSWORD)
        click(bind, R.id.tv_next)
        val main = follow(MainActivity::class.java)
        waitUntil("account info cached") { UserUtils.accountInfo != null }
        // The Me and Wallet tabs each fetch the account: let both answers land before a test changes it.
        val settled = System.currentTimeMillis() + 1000
        waitUntil("the tabs' account answers") { System.currentTimeMillis() > settled }
        return main
    }

    /** The showing dialog that holds view [id] (the newest such). */
    private fun dialogWith(id: Int): Dialog {
        // Assigned inside the waitUntil predicate, so once the wait ends it holds the match from
        // the last poll.
        var found: Dialog? = null
        waitUntil("dialog with ${app.resources.getResourceEntryName(id)}") {
            // Only dialogs that are still showing count, so a closed dialog with the same layout
            // is passed over.
            found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
            found != null
        }
        return found!!
    }

    private fun visible(dialog: Dialog, id: Int) = dialog.findViewById<View>(id).visibility == View.VISIBLE

    /** Sends the code [sendButton] asks for and waits until the server has issued a new one for [account]. */
    private fun sendCode(dialog: Dialog, sendButton: Int, account: String): String {
        // Remembering the code from before the click lets the wait below tell a newly issued code
        // apart from an earlier one.
        val before = server.lastCode(account)
        click(dialog.findViewById<View>(sendButton))
        waitUntil("code for $account") { server.lastCode(account).let { it != null && it != before } }
        return server.lastCode(account)!!
    }

    /**
     * Lists the view and all its descendants depth first, each parent before its children. For
     * example, a layout holding two buttons yields [layout, button1, button2].
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * reified lets filterIsInstance keep only views of type T, as in all<EditText>(root).
     */
    private inline fun <reified T : View> all(view: View): List<T> = views(view).filterIsInstance<T>()

    @Test
    fun ownAvatarInChatOpensOwnProfile() {
        // The other side of the chat, signed up straight at the server.
        val peerEmail = newEmail()
        // The peer asks HttpManager for an email code, then logs in with it, and the data in the
        // login answer carries the peer's IM account id.
        HttpManager.instance.sendEmail(peerEmail).blockingFirst()
        val peer = HttpManager.instance.login(2, peerEmail, server.lastCode(peerEmail)!!, "", "", "").blockingFirst().data

        val main = signUpByEmail(newEmail())
        val me = UserUtils.accountInfo!!
        // Waits until the IM session belongs to the cached account before a chat is started from
        // it.
        waitUntil("IM login") { NIMClient.getCurrentAccount() == me.iMAccID }
        NimUIKit.startP2PSession(main, peer.IMAccID)
        val chat = follow(P2PMessageActivity::class.java)
        val root = chat.window.decorView
        // The chat screen is searched by view type and must hold exactly one text box, plus a
        // button labelled Send.
        all<EditText>(root).single().setText("hello")
        click(all<Button>(root).first { it.text == "Send" })
        val list = all<RecyclerView>(root).single()
        // A RecyclerView creates its rows only during layout, so measuring it at 720 px wide and
        // laying it out by hand makes the avatar of the sent message exist to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)
        // single() expects exactly one avatar, the one on the message this user just sent.
        click(all<HeadImageView>(list).single())

        // The avatar click is checked through the started intent, and that same intent then
        // launches NimMyProfile by hand.
        val next = expectStarted(Activity::class.java, strict = true)
        assertEquals(NimMyProfile::class.java.name, next.component!!.className)
        val profile = launch(NimMyProfile::class.java, next)
        val texts = screenTexts(profile)
        // t223 is formatted with the user's boolID, so the profile must show that id inside that
        // exact string.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.t223, me.boolID)))
        assertTrue(texts.toString(), texts.contains(me.name))
    }

    /** Me -> SafeCenterActivity, as the user opens it. */
    private fun safeCenter(main: MainActivity): SafeCenterActivity {
        // MeFragment may sit directly under the activity or one level down in a child fragment
        // manager, so both levels are searched. single() fails if it is missing or appears twice.
        val meTab = main.supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<MeFragment>().single()
        click(meTab.requireView().findViewById<View>(R.id.rlSafe))
        return follow(SafeCenterActivity::class.java)
    }

    /** Binds a new mobile to the signed-in email account straight at the server and refreshes the cached account. */
    private fun bindMobileAtServer(email: String): String {
        val mobile = newMobile()
        HttpManager.instance.sendSmsCode("86", mobile).blockingFirst()
        HttpManager.instance.sendEmail(email).blockingFirst()
        // Binding passes the email code and the SMS code. SMS codes are looked up by country code
        // and number joined, e.g. "86" + "13912345678".
        assertEquals(200, HttpManager.instance.bindMobile("86", mobile, server.lastCode(email)!!, server.lastCode("86$mobile")!!).blockingFirst().code)
        // Refreshing the cached account afterwards lets screens opened later see the bound mobile.
        UserUtils.saveAccountInfo(HttpManager.instance.accountInfo.blockingFirst().data)
        return mobile
    }

    /** Puts [eth] ETH on the signed-in account and opens TransferActivity for it (as TransListActivity does) with [amount] to a new address. */
    private fun transferEth(eth: String, amount: String): Pair<TransferActivity, String> {
        // Funds the account's ETH address at the server in wei: moving the point 18 places turns 1
        // ETH into 1000000000000000000.
        server.state().fund(UserUtils.getUser()!!.ETHAddr!!, "ETH", BigDecimal(eth).movePointRight(18).toBigInteger())
        // first throws if the server lists no ETH asset.
        val bean = HttpManager.instance.getAssetsList("").blockingFirst().data.results.first { it.name == "ETH" }
        val transfer = launch(TransferActivity::class.java, Intent().putExtra("assetsBean", bean))
        // "0x" plus the 32 hex digits of a UUID plus "0badcafe" makes 40 hex digits, the length of
        // an Ethereum address, and gives a new address on each call.
        val to = "0x" + UUID.randomUUID().toString().replace("-", "") + "0badcafe"
        type(transfer, R.id.etAddr, to)
        type(transfer, R.id.etSendNum, amount)
        click(transfer, R.id.btnNext)
        return transfer to to
    }

    /**
     * For example, "0.001" gives "1000000000000000", the form that ethGetBalance's answer is
     * compared against.
     */
    private fun wei(eth: String) = BigDecimal(eth).movePointRight(18).toBigInteger().toString()

    /**
     * Lower-cased hex MD5 of the password, the form checkPayPassword is called with.
     */
    private fun md5(password: String) = EncryptUtils.encryptMD5ToString(password).lowercase()

    /**
     * Asks the server directly whether the password matches, with code 200 meaning it does.
     */
    private fun serverAccepts(password: String) = HttpManager.instance.checkPayPassword(md5(password)).blockingFirst().code == 200

    @Test
    fun emailAccountBindsMobileWithTheEmailCodeTheDialogSent() {
        val email = newEmail()
        val safe = safeCenter(signUpByEmail(email))
        // t316 is expected in the same label once the mobile is bound below.
        assertEquals(str(R.string.t317), safe.findViewById<TextView>(R.id.tv_level).text.toString()) // email only: low
        click(safe, R.id.rl_mobile)
        val bind = follow(BindMobileActivity::class.java)
        val mobile = newMobile()
        type(bind, R.id.etMobile, mobile)
        click(bind, R.id.layoutNext)
        val step2 = follow(BindMobileStep2Activity::class.java)
        val smsCode = server.lastCode("86$mobile")!!
        // Types a code that differs from the real one, using 111111 in case the server happened to
        // issue 000000.
        type(step2, R.id.etSmsCode, if (smsCode == "000000") "111111" else "000000")
        // Nothing is clicked here, so the step checks the SMS code as it is typed.
        expectToast("Wrong or expired SMS code") // refused at this step, before any email code
        type(step2, R.id.etSmsCode, smsCode)

        // The account has an email, so the dialog asks for an email code only, which it sends itself.
        val codes = dialogWith(R.id.etEmailCode)
        assertTrue(visible(codes, R.id.llEmail) && !visible(codes, R.id.llSms) && !visible(codes, R.id.llGoogle))
        val emailCode = sendCode(codes, R.id.btnSendEmail, email)
        click(codes.findViewById<View>(R.id.shadowLayout))
        expectToast(str(R.string.t132)) // nothing typed yet: the dialog stays
        // The same shadowLayout click now submits the code that sendCode waited for.
        codes.findViewById<EditText>(R.id.etEmailCode).setText(emailCode)
        click(codes.findViewById<View>(R.id.shadowLayout))
        expectToast(str(R.string.bind_success))

        // Checks the result at the server instead of relying on the toast.
        val account = HttpManager.instance.accountInfo.blockingFirst().data
        assertEquals(mobile, account.mobile)
        assertTrue(account.isBindMobile)
        // The wait gives SafeCenter time to update both labels after it comes back to the front.
        AppTestSupport.returnTo(safe)
        waitUntil("SafeCenter shows the mobile and a high level") {
            safe.findViewById<TextView>(R.id.tv_mobile).text.toString() == mobile &&
                safe.findViewById<TextView>(R.id.tv_level).text.toString() == str(R.string.t316)
        }
    }

    @Test
    fun phoneAccountBindsEmailConfirmedBySms() {
        val login = launch(LoginActivity::class.java)
        val mobile = newMobile()
        type(login, R.id.et_mobile, mobile)
        click(login, R.id.tv_login)
        // The code is looked up under country code plus number, the account that the phone login
        // used.
        val main = enterWithCode("86$mobile")

        click(safeCenter(main), R.id.rl_email)
        val bind = follow(BindEmailActivity::class.java)
        val email = newEmail()
        type(bind, R.id.et_email, email)
        click(bind, R.id.tv_next)
        val step2 = follow(BindEmailStep2Activity::class.java)
        val code = server.lastCode(email)!!
        type(step2, R.id.etEmailCode, if (code == "000000") "111111" else "000000")
        click(step2, R.id.tvBtn)
        expectToast("Wrong or expired Email code") // the step stays; no SMS dialog yet
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.etSmcCode) != null })
        type(step2, R.id.etEmailCode, code)
        click(step2, R.id.tvBtn)

        // The dialog appears only after the right email code, and for a phone account it asks for
        // an SMS code alone.
        val codes = dialogWith(R.id.etSmcCode)
        assertTrue(visible(codes, R.id.llSms) && !visible(codes, R.id.llEmail) && !visible(codes, R.id.llGoogle))
        codes.findViewById<EditText>(R.id.etSmcCode).setText(sendCode(codes, R.id.btnSendSms, "86$mobile"))
        click(codes.findViewById<View>(R.id.shadowLayout))
        expectToast(str(R.string.bind_success))
        assertEquals(email, HttpManager.instance.accountInfo.blockingFirst().data.email)
    }

    @Test
    fun bindAndUnbindGoogleAuthenticatorWithItsCodes() {
        val email = newEmail()
        val safe = safeCenter(signUpByEmail(email))
        click(safe, R.id.rlGoogle)
        click(follow(DownLoadGoogleActivity::class.java), R.id.btnNext)
        val set = follow(SetGoogleActivity::class.java)
        // The secret is read off the screen, and Totp.code turns it into the codes an
        // authenticator would show.
        val secret = set.findViewById<TextView>(R.id.tvGoogleCode).text.toString()
        click(set, R.id.btnNext)
        val bind = follow(BindGoogleActivity::class.java)
        // 600,000 ms is ten minutes back, far outside the current TOTP time step.
        type(bind, R.id.etGoogleCode, Totp.code(secret, System.currentTimeMillis() - 600_000)) // an old code
        click(bind, R.id.btnNext)
        expectToast("Wrong Google Authenticator code")
        type(bind, R.id.etGoogleCode, Totp.code(secret, System.currentTimeMillis()))
        click(bind, R.id.btnNext)
        val codes = dialogWith(R.id.etEmailCode)
        // Binding Google still requires the email code that the dialog sends.
        codes.findViewById<EditText>(R.id.etEmailCode).setText(sendCode(codes, R.id.btnSendEmail, email))
        click(codes.findViewById<View>(R.id.shadowLayout))
        expectToast(str(R.string.bind_success))
        assertTrue(HttpManager.instance.accountInfo.blockingFirst().data.isBindGoogleAuth)

        AppTestSupport.returnTo(safe)
        // t243 is the label SafeCenter shows in tv_google once Google is bound.
        waitUntil("SafeCenter shows Google bound") { safe.findViewById<TextView>(R.id.tv_google).text.toString() == str(R.string.t243) }
        click(safe, R.id.rlGoogle)
        val unbind = dialogWith(R.id.etInput)
        // Unbinding takes only a current Google code, typed into a different dialog that is found
        // by etInput.
        unbind.findViewById<EditText>(R.id.etInput).setText(Totp.code(secret, System.currentTimeMillis()))
        click(unbind.findViewById<View>(R.id.tvOk))
        expectToast(str(R.string.t315))
        // The server's account, not the cached one, must show Google as unbound.
        assertTrue(!HttpManager.instance.accountInfo.blockingFirst().data.isBindGoogleAuth)
    }

    @Test
    fun changePayPasswordAfterTheOldOneChecks() {
        val safe = safeCenter(signUpByEmail(newEmail()))
        click(safe, R.id.rl_pay_pwd)
        click(follow(PayPwdActivity::class.java), R.id.rl_md_pay)
        val change = follow(ChangePwdActivity::class.java)
        // A wrong old password keeps the flow on this screen, with a toast.
        type(change, R.id.et_pwd, "Wrong0000")
        click(change, R.id.tv_next)
        expectToast("Wrong pay password")
        type(change, R.id.et_pwd, PAY_PASSWORD)
        click(change, R.id.tv_next)
        val modify = follow(ModifyPwdActivity::class.java)
        assertEquals(View.GONE, modify.findViewById<View>(R.id.rlPrompt).visibility) // no hint field when changing
        type(modify, R.id.et_pwd, "Newpass12")
        type(modify, R.id.et_re_pwd, "Newpass12")
        click(modify, R.id.tv_next)
        // Polls the server until the new password is accepted, and only then checks that the old
        // one is refused.
        waitUntil("new pay password at the server") { serverAccepts("Newpass12") }
        assertTrue(!serverAccepts(PAY_PASSWORD))
    }

    @Test
    fun resetForgottenPayPasswordWithEmailAndSmsCodes() {
        val email = newEmail()
        val main = signUpByEmail(email)
        val mobile = bindMobileAtServer(email)
        val center = safeCenter(main)
        // Its own account answer, newer than any the main tabs still had on the way, holds the mobile.
        waitUntil("safe center shows the mobile") { center.findViewById<TextView>(R.id.tv_mobile).text.toString() == mobile }
        click(center, R.id.rl_pay_pwd)
        click(follow(PayPwdActivity::class.java), R.id.rl_reset_pay)
        // Resetting first shows a confirm dialog containing t393, and its tv_right button
        // continues the reset.
        val confirm = dialogWith(R.id.tv_right)
        assertTrue(AppTestSupport.texts(confirm.window!!.decorView).contains(str(R.string.t393)))
        click(confirm.findViewById<View>(R.id.tv_right))
        val clear = follow(ClearPwdActivity::class.java)
        waitUntil("email code sent") { server.lastCode(email) != null }
        val code = server.lastCode(email)!!
        type(clear, R.id.etEmailCode, if (code == "000000") "111111" else "000000")
        click(clear, R.id.tvBtn)
        expectToast("Wrong or expired Email code")
        type(clear, R.id.etEmailCode, code)
        click(clear, R.id.tvBtn)
        // Passing the email step opens a dialog asking for the SMS code of the mobile bound above.
        val codes = dialogWith(R.id.etSmcCode)
        codes.findViewById<EditText>(R.id.etSmcCode).setText(sendCode(codes, R.id.btnSendSms, "86$mobile"))
        click(codes.findViewById<View>(R.id.shadowLayout))

        val modify = follow(ModifyPwdActivity::class.java)
        // Unlike the change flow, the reset screen shows the hint field, and the hint typed there
        // must reach the server.
        assertEquals(View.VISIBLE, modify.findViewById<View>(R.id.rlPrompt).visibility)
        type(modify, R.id.et_pwd, "Renewed12")
        type(modify, R.id.et_re_pwd, "Renewed12")
        type(modify, R.id.et_pwd_tip, "renewed")
        click(modify, R.id.tv_next)
        waitUntil("reset pay password at the server") { serverAccepts("Renewed12") }
        assertEquals("renewed", HttpManager.instance.accountInfo.blockingFirst().data.payPasswordHint)
    }

    @Test
    fun setPayPasswordHintAndShowItInThePaymentDialog() {
        val safe = safeCenter(signUpByEmail(newEmail()))
        click(safe, R.id.rl_pay_pwd)
        click(follow(PayPwdActivity::class.java), R.id.rl_pwd_tip)
        // The hint is set through two screens, then the test waits until the cached account
        // carries it.
        click(follow(PwdhintEmptyActivity::class.java), R.id.tv_modify)
        val hint = follow(ChangePwdhintActivity::class.java)
        type(hint, R.id.et_pwd_hint, "my dog")
        click(hint, R.id.btnNext)
        waitUntil("hint cached") { UserUtils.accountInfo?.payPasswordHint == "my dog" }

        // A small transfer opens the pay dialog, which is where the hint can be shown.
        transferEth("1", "0.001")
        val pay = dialogWith(R.id.etPassWord)
        val button = pay.findViewById<TextView>(R.id.BtnPwdTip)
        val tip = pay.findViewById<TextView>(R.id.tvPwdTip)
        // BtnPwdTip toggles tvPwdTip: hidden at first, shown with the hint after one click, hidden
        // again after the next.
        assertEquals(str(R.string.t289), button.text.toString())
        assertTrue(tip.visibility != View.VISIBLE)
        click(button)
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals("my dog", tip.text.toString())
        click(button)
        assertTrue(tip.visibility != View.VISIBLE)
    }

    @Test
    fun fingerprintPaymentTurnedOnInSafeCenterSendsTheCoin() {
        // The fingerprint shadow reports hardware and one enrolled fingerprint before the switch
        // is turned on.
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        val safe = safeCenter(signUpByEmail(newEmail()))
        click(safe, R.id.switchButton)
        val password = dialogWith(R.id.etPassWord)
        // "short" is refused with t288, and the dialog stays open for a retry.
        password.findViewById<EditText>(R.id.etPassWord).setText("short")
        click(password.findViewById<View>(R.id.tvSure))
        expectToast(str(R.string.t288))
        password.findViewById<EditText>(R.id.etPassWord).setText(PAY_PASSWORD)
        click(password.findViewById<View>(R.id.tvSure))
        dialogWith(R.id.tvTip) // the fingerprint prompt
        // Makes the shadow report a successful scan to the callback of the prompt that is showing.
        fingerprints.authenticationSucceeds()
        expectToast(str(R.string.t328))
        assertTrue(UserUtils.isFingerOpen)

        val (_, to) = transferEth("1", "0.001") // below 0.01 BTC: the pay password alone
        dialogWith(R.id.tvTip) // fingerprint, not the password dialog
        fingerprints.authenticationSucceeds()
        expectToast(str(R.string.t260))
        // The new address must hold exactly the 0.001 ETH sent, counted in wei.
        assertEquals(wei("0.001"), Mobile.ethGetBalance(to))
        assertTrue(UserUtils.isFingerOpen)
    }

    @Test
    fun paymentAtTheEmailLevelAsksForSmsAndEmailCodesAndMovesTheCoin() {
        val email = newEmail()
        signUpByEmail(email)
        val mobile = bindMobileAtServer(email) // the SMS half of the level
        // 20 ETH is funded, so the 10 sent fits within the balance.
        val (_, to) = transferEth("20", "10")
        val pay = dialogWith(R.id.etPassWord)
        pay.findViewById<EditText>(R.id.etPassWord).setText("Wrong0000")
        click(pay.findViewById<View>(R.id.tvSure))
        expectToast("Wrong pay password")
        pay.findViewById<EditText>(R.id.etPassWord).setText(PAY_PASSWORD)
        click(pay.findViewById<View>(R.id.tvSure))

        // 10 ETH is above 0.5 BTC: SMS (no Google bound) and email, nothing else.
        val codes = dialogWith(R.id.etSmcCode)
        assertTrue(visible(codes, R.id.llSms) && visible(codes, R.id.llEmail) && !visible(codes, R.id.llGoogle))
        // Each code is sent and typed in turn, with sendCode waiting for that account's fresh
        // code.
        codes.findViewById<EditText>(R.id.etSmcCode).setText(sendCode(codes, R.id.btnSendSms, "86$mobile"))
        codes.findViewById<EditText>(R.id.etEmailCode).setText(sendCode(codes, R.id.btnSendEmail, email))
        click(codes.findViewById<View>(R.id.shadowLayout))
        expectToast(str(R.string.t260))
        // The balance at the new address shows the coin actually moved, beyond the success toast.
        assertEquals(wei("10"), Mobile.ethGetBalance(to))
    }

    companion object {
        /**
         * The pay password set at sign-up, which every test that pays or checks the password
         * relies on.
         */
        const val PAY_PASSWORD = "Abcdefg1"
    }
}
