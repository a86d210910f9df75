/*
 * Drives the account flows end to end under Robolectric: sign-up and login by email or phone code,
 * resuming a saved session, logging out, and switching language and fiat unit. Each test launches
 * real activities, types and clicks through AppTestSupport, follows the activity each screen
 * starts, and checks toasts, views and the stub server's state. The server is shared across tests,
 * so every sign-up uses a fresh random email or phone number, and setUp clears the cached user and
 * recorded toasts before each test. serverAccount reads the account straight from the server with
 * the app's saved token, apart from the app's own HTTP layer.
 */
package com.evrarel.boolwallet.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evrarel.boolwallet.AppTestSupport
import com.evrarel.boolwallet.AppTestSupport.click
import com.evrarel.boolwallet.AppTestSupport.type
import com.evrarel.boolwallet.AppTestSupport.expectStarted
import com.evrarel.boolwallet.AppTestSupport.expectToast
import com.evrarel.boolwallet.AppTestSupport.follow
import com.evrarel.boolwallet.AppTestSupport.launch
import com.evrarel.boolwallet.AppTestSupport.screenTexts
import com.evrarel.boolwallet.AppTestSupport.server
import com.evrarel.boolwallet.AppTestSupport.texts
import com.evrarel.boolwallet.AppTestSupport.waitUntil
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.BindPwdActivity
import com.evrarel.boolwallet.ui.activity.LanguageActivity
import com.evrarel.boolwallet.ui.activity.LoginActivity
import com.evrarel.boolwallet.ui.activity.MainActivity
import com.evrarel.boolwallet.ui.activity.ProfileActivity
import com.evrarel.boolwallet.ui.activity.SplashActivity
import com.evrarel.boolwallet.ui.activity.UnitActivity
import com.evrarel.boolwallet.ui.activity.VerifityCodeActivity
import com.evrarel.boolwallet.ui.fragment.AssetsFragment
import com.evrarel.boolwallet.ui.fragment.MeFragment
import com.evrarel.boolwallet.utils.UserUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.NIMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.UUID

/** The account jobs, each through the app's own screens against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * A getter, so each access returns the application of the test now running rather than one
     * captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private fun str(id: Int) = app.getString(id)

    @Before
    fun setUp() {
        AppTestSupport.begin()
        UserUtils.clearUser() // the cache's memory layer outlives a test
        // Clears toasts recorded by earlier tests so expectToast only matches toasts raised in
        // this one.
        ShadowToast.reset()
    }

    @After
    fun tearDown() = AppTestSupport.closeAll()

    private fun newEmail() = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com"

    /** LoginActivity (email) -> VerifityCodeActivity with the code the server sent; returns the code screen. */
    private fun requestEmailCode(login: LoginActivity, email: String): VerifityCodeActivity {
        // Callers switch the login screen to email mode first, as both callers do by clicking
        // tvLoginType, since etEmail is the field typed into.
        type(login, R.id.etEmail, email)
        click(login, R.id.tv_login)
        return follow(VerifityCodeActivity::class.java)
    }

    /** Signs up a new account by email through the screens and returns the MainActivity it reaches. */
    private fun signUpByEmail(email: String = newEmail()): MainActivity {
        val login = launch(LoginActivity::class.java)
        click(login, R.id.tvLoginType)
        val verify = requestEmailCode(login, email)
        // server.lastCode(email) reads the code the stub server issued for this address, so no
        // message has to be read.
        type(verify, R.id.etCode, server.lastCode(email))
        click(verify, R.id.tvBtn)
        val bind = follow(BindPwdActivity::class.java)
        // "Abcdefg1" meets every rule the first test checks: a lowercase letter, a capital, a
        // digit and a length of 8.
        type(bind, R.id.et_pwd, "Abcdefg1")
        type(bind, R.id.et_re_pwd, "Abcdefg1")
        click(bind, R.id.tv_next)
        return follow(MainActivity::class.java)
    }

    /**
     * Walks depth-first, adding each fragment before its children, so fragments hosted inside
     * other fragments are found too; a host with two children gives [host, child1, child2].
     */
    private fun fragments(activity: FragmentActivity): List<Fragment> {
        val out = ArrayList<Fragment>()
        fun walk(list: List<Fragment>) {
            list.forEach { out += it; walk(it.childFragmentManager.fragments) }
        }
        walk(activity.supportFragmentManager.fragments)
        return out
    }

    /**
     * The texts under the bottom bar in view order, which the tests read as the tab titles.
     */
    private fun tabTitles(main: MainActivity) = texts(main.findViewById<View>(R.id.bottomLayout))

    /** The server's own view of the signed-in account (getAccountInfo with the app's token). */
    private fun serverAccount(): JsonObject {
        // The body carries the app's saved token, so the answer describes whichever account the
        // app is signed in as at the moment of the call.
        val body = JsonObject().apply { addProperty("Token", UserUtils.getToken()) }
        val conn = URL(server.baseUrl() + "api/getAccountInfo").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(StubServer.signed(body, server.signKey()).toString().toByteArray()) }
        val reply = conn.inputStream.use { JsonParser.parseReader(it.reader()).asJsonObject }
        // The whole reply is the failure message, so any code other than 200 fails here and shows
        // what the server said instead of returning partial data.
        assertEquals(reply.toString(), 200, reply["Code"].asInt)
        return reply["Data"].asJsonObject
    }

    @Test
    fun emailLoginByCode_newAccountSetsPayPassword_existingGoesStraightToMain() {
        // setUp cleared the user, so the splash screen is expected to hand over to LoginActivity.
        launch(SplashActivity::class.java)
        val login = follow(LoginActivity::class.java)
        click(login, R.id.tvLoginType)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.etEmail).visibility)
        // With the email field empty the request is refused with the t16 toast; a malformed
        // address then gets t207, and neither opens the code screen.
        click(login, R.id.tv_login)
        expectToast(str(R.string.t16))
        type(login, R.id.etEmail, "not-an-email")
        click(login, R.id.tv_login)
        expectToast(str(R.string.t207))

        val email = newEmail()
        val verify = requestEmailCode(login, email)
        val code = server.lastCode(email)
        assertNotNull(code)
        // The code screen must show the address the code went to somewhere in its texts.
        assertTrue(screenTexts(verify).any { email in it })
        // Types a code that is certainly wrong: "111111" when the real code is "000000", otherwise
        // "000000"; a real code "482913" gets "000000" typed.
        type(verify, R.id.etCode, if (code == "000000") "111111" else "000000")
        click(verify, R.id.tvBtn)
        expectToast("Wrong or expired Email code")
        type(verify, R.id.etCode, code)
        click(verify, R.id.tvBtn)

        val bind = follow(BindPwdActivity::class.java)
        // "abcdefgh" is lowercase and 8 long but has no capital or digit, so exactly the lowercase
        // and length indicators are selected.
        type(bind, R.id.et_pwd, "abcdefgh")
        type(bind, R.id.et_re_pwd, "abcdefgh")
        assertTrue(bind.findViewById<View>(R.id.text_lowercase).isSelected)
        assertFalse(bind.findViewById<View>(R.id.text_up_case).isSelected)
        assertFalse(bind.findViewById<View>(R.id.text_num_case).isSelected)
        assertTrue(bind.findViewById<View>(R.id.text_len_case).isSelected)
        // A password failing any rule is refused with t546.
        click(bind, R.id.tv_next)
        expectToast(str(R.string.t546))
        // Only the first field changes, so the two fields now differ and the t213 toast follows;
        // matching the second field then lets the flow go on.
        type(bind, R.id.et_pwd, "Abcdefg1")
        click(bind, R.id.tv_next)
        expectToast(str(R.string.t213))
        type(bind, R.id.et_re_pwd, "Abcdefg1")
        click(bind, R.id.tv_next)
        follow(MainActivity::class.java)
        // The saved user and the server's own record must both reflect the sign-up: the same email
        // and a bound pay password.
        assertEquals(email, UserUtils.getUser()!!.Email)
        assertTrue(serverAccount()["IsBindPayPassword"].asBoolean)

        // The same account again: it has a pay password, so the code leads straight to MainActivity.
        val again = launch(LoginActivity::class.java)
        // Launching LoginActivity drops the saved user, so the second login starts from nothing.
        assertNull(UserUtils.getUser())
        click(again, R.id.tvLoginType)
        val verify2 = requestEmailCode(again, email)
        type(verify2, R.id.etCode, server.lastCode(email))
        click(verify2, R.id.tvBtn)
        // strict takes the very next started activity, so the loop below can step past stray
        // LoginActivity starts one at a time.
        var next = expectStarted(android.app.Activity::class.java, strict = true)
        // A call the first MainActivity still had running answers 202 for the cleared token and opens LoginActivity.
        while (next.component!!.className == LoginActivity::class.java.name) next = expectStarted(android.app.Activity::class.java, strict = true)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun phoneLoginWithCountryCodeAndSmsCode() {
        val login = launch(LoginActivity::class.java)
        // The login screen opens in phone mode, so an empty number is refused with t228.
        click(login, R.id.tv_login)
        expectToast(str(R.string.t228))

        // The country-code list comes from the server; the popup offers it.
        waitUntil("country codes") {
            click(login, R.id.tvCountryCode)
            shadowOf(app).latestPopupWindow?.isShowing == true
        }
        val list = shadowOf(app).latestPopupWindow.contentView
        // The popup content is measured 720 px wide and up to 1280 px tall and laid out by hand so
        // the RecyclerView inside creates its row views; without a layout it has no children to
        // search.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)
        val rows = findRecycler(list)!!
        // Picks the first row whose texts contain "44"; after the click the field must read "+44".
        val uk = (0 until rows.childCount).map { rows.getChildAt(it) }.first { row -> texts(row).any { "44" in it } }
        click(uk)
        assertEquals("+44", login.findViewById<TextView>(R.id.tvCountryCode).text.toString())

        type(login, R.id.et_mobile, "12")
        click(login, R.id.tv_login)
        expectToast("Invalid mobile number")

        // Math.random() * 89999 truncates to 0..89998, so the suffix is 10000..99998 and the
        // number always has ten digits; 0.5 gives 44999 + 10000, i.e. "7700954999".
        val phone = "77009" + (10000 + (Math.random() * 89999).toInt())
        type(login, R.id.et_mobile, phone)
        click(login, R.id.tv_login)
        val verify = follow(VerifityCodeActivity::class.java)
        // The code is looked up under the number with the "44" prefix first, and under the bare
        // number if none is stored there.
        type(verify, R.id.etCode, server.lastCode("44$phone") ?: server.lastCode(phone))
        click(verify, R.id.tvBtn)
        val bind = follow(BindPwdActivity::class.java)
        type(bind, R.id.et_pwd, "Abcdefg1")
        type(bind, R.id.et_re_pwd, "Abcdefg1")
        click(bind, R.id.tv_next)
        follow(MainActivity::class.java)
        // The saved user keeps the number without its country code, which is stored apart as "44".
        assertEquals(phone, UserUtils.getUser()!!.mobile)
        assertEquals("44", UserUtils.getUser()!!.countryCode)
    }

    /**
     * Depth-first search returning the first RecyclerView, the view itself included, or null if
     * the tree has none.
     */
    private fun findRecycler(v: View): RecyclerView? {
        if (v is RecyclerView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRecycler(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun resumeWithCachedAccount_andUnknownTokenGoesBackToLogin() {
        // Waiting for the account info makes sure the cache is filled before the app is started
        // again.
        signUpByEmail()
        waitUntil("account info cached") { UserUtils.accountInfo != null }

        // With a saved user the splash screen goes straight to MainActivity, skipping the login
        // screens.
        launch(SplashActivity::class.java)
        val main = follow(MainActivity::class.java)
        // Four tab titles and four pager pages: the bottom bar and the pager must agree.
        assertEquals(listOf("Wallet", "Finance", "Chat", "Me"), tabTitles(main))
        assertEquals(4, main.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)

        // An account whose chat is off (IMStatus 2) gets no Chat tab.
        UserUtils.saveUser(UserUtils.getUser()!!.copy(IMStatus = 2))
        // A fresh MainActivity is launched so its tabs are built again from the changed user.
        val noChat = launch(MainActivity::class.java, Intent().putExtra("isLogin", true))
        assertEquals(listOf("Wallet", "Finance", "Me"), tabTitles(noChat))
        assertEquals(3, noChat.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)

        // A token the server doesn't know (code 202): back to login, with the server's message.
        UserUtils.saveUser(UserUtils.getUser()!!.copy(token = "expired" + UUID.randomUUID()))
        // Drops earlier toasts so only the expiry message can satisfy expectToast below.
        ShadowToast.reset()
        launch(SplashActivity::class.java)
        // The saved user still sends the splash screen to MainActivity first; only the server's
        // 202 answer then opens LoginActivity.
        follow(MainActivity::class.java)
        follow(LoginActivity::class.java)
        expectToast("Login expired, please log in again")
    }

    @Test
    fun logOutFromProfile() {
        val main = signUpByEmail()
        val user = UserUtils.getUser()!!
        // The IM account must be this user's before logout, so the last assertion shows logout
        // changed it.
        waitUntil("IM login") { NIMClient.getCurrentAccount() == user.IMAccID }
        waitUntil("account info cached") { UserUtils.accountInfo != null }
        // Searches all fragments, nested ones included, and requires exactly one MeFragment.
        val me = fragments(main).filterIsInstance<MeFragment>().single()
        click(me.requireView().findViewById<View>(R.id.llHeader))
        val profile = follow(ProfileActivity::class.java)
        click(profile, R.id.btnLogout)
        follow(LoginActivity::class.java)
        // Logout must clear the saved user, the cached account info and the IM session.
        assertNull(UserUtils.getUser())
        assertNull(UserUtils.accountInfo)
        assertNotEquals(user.IMAccID, NIMClient.getCurrentAccount())
    }

    @Test
    fun switchLanguageAndFiatUnit() {
        // The login screen's toggle: Chinese, and the app starts again in it.
        val login = launch(LoginActivity::class.java)
        // The label starts as "EN"; opening the menu and picking its second entry switches to
        // Chinese.
        assertEquals("EN", login.findViewById<TextView>(R.id.tvLang1).text.toString())
        click(login, R.id.llLang)
        click(login, R.id.tvLang2)
        assertTrue(UserUtils.isChinese(app))
        // The switch restarts the app through SplashActivity, which is followed to a new
        // LoginActivity in Chinese.
        follow(SplashActivity::class.java)
        val zhLogin = follow(LoginActivity::class.java)
        assertEquals("中文", zhLogin.findViewById<TextView>(R.id.tvLang1).text.toString())
        click(zhLogin, R.id.tvLoginType)
        assertEquals(app.resources.getString(R.string.t366), zhLogin.findViewById<TextView>(R.id.tvLoginType).text.toString())
        // At least one character of the label lies above code point 0x2e80, so it is not plain
        // ASCII.
        assertTrue(zhLogin.findViewById<TextView>(R.id.tvLoginType).text.any { it.code > 0x2e80 })
        // The same menu entry switches back, leaving English for the rest of the test.
        click(zhLogin, R.id.llLang)
        click(zhLogin, R.id.tvLang2)
        assertFalse(UserUtils.isChinese(app))

        // LanguageActivity: the locale changes and the server is told (updateLang).
        val main = signUpByEmail()
        val language = launch(LanguageActivity::class.java)
        click(language, R.id.rlUsd) // the Chinese row
        assertTrue(UserUtils.isChinese(app))
        // The JVM default locale changes along with the app setting.
        assertEquals("zh", Locale.getDefault().language)
        // Polled because the change reaches the server asynchronously; serverAccount reads it back
        // with the saved token.
        waitUntil("updateLang ZH") { serverAccount()["Lang"]?.asString == "ZH" }
        // A newly launched LanguageActivity must already show its title in Chinese.
        assertEquals("语言", launch(LanguageActivity::class.java).findViewById<TextView>(R.id.tv_title).text.toString())
        click(language, R.id.rlCny) // the English row
        waitUntil("updateLang EN") { serverAccount()["Lang"]?.asString == "EN" }
        assertFalse(UserUtils.isChinese(app))

        // UnitActivity: back leaves it; a row sets the unit, and amounts show in it.
        val unitBack = launch(UnitActivity::class.java)
        // The back icon finishes the screen without choosing a unit.
        click(unitBack, R.id.iv_back)
        assertTrue(unitBack.isFinishing)
        val unit = launch(UnitActivity::class.java)
        // Laid out by hand, as with the country-code popup, so the list has row views to click.
        val rows = unit.findViewById<RecyclerView>(R.id.recycleView)
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 720, rows.measuredHeight)
        // Clicks the first row whose text starts with "CNY"; the choice is stored as "ToCNY" and
        // closes the screen.
        click((0 until rows.childCount).map { rows.getChildAt(it) }.first { row -> texts(row).any { it.startsWith("CNY") } })
        assertEquals("ToCNY", UserUtils.getUnit())
        assertTrue(unit.isFinishing)
        // symbols[1] is the symbol the assets screens must show once the unit is CNY.
        val symbols = app.resources.getStringArray(R.array.currency_symbol)
        val assets = fragments(main).filterIsInstance<AssetsFragment>()
        assertTrue(assets.isNotEmpty())
        // True when the amount starts with that symbol, has something after it and does not end in
        // "--".
        fun TextView.inCny() = text.startsWith(symbols[1]) && text.length > 1 && !text.endsWith("--")
        // Every assets fragment must show the CNY symbol as its unit, and at least one must show
        // an amount in it.
        waitUntil("amounts in CNY") {
            assets.all { it.requireView().findViewById<TextView>(R.id.tv_unix).text.toString() == symbols[1] } &&
                assets.any { it.requireView().findViewById<TextView>(R.id.tvAssets).inCny() }
        }
        // Brings MainActivity back to the front before the Me tab is read.
        AppTestSupport.returnTo(main)
        val me = fragments(main).filterIsInstance<MeFragment>().single()
        assertEquals("CNY", me.requireView().findViewById<TextView>(R.id.tvUnit).text.toString())
    }
}
