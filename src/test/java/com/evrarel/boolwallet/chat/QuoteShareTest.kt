/*
 * Shares a market quote from a chat end to end. It seeds the stub server with BTC and USDT_ERC20
 * prices, signs in a fresh user whose legal unit is CNY, and waits until the wallet tab shows a
 * yuan total. It then opens a P2P chat with a second user, taps the Quotes action and picks the
 * BTC row in ImShareCardActivity. The pick's result is handed back to the chat by hand, and the
 * test checks that the card shows 43,000 as ¥305,300.00. AppTestSupport.begin and closeAll bracket
 * each test.
 */
package com.evrarel.boolwallet.chat

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrarel.boolwallet.AppTestSupport
import com.evrarel.boolwallet.AppTestSupport.expectStarted
import com.evrarel.boolwallet.AppTestSupport.follow
import com.evrarel.boolwallet.AppTestSupport.launch
import com.evrarel.boolwallet.AppTestSupport.screenTexts
import com.evrarel.boolwallet.AppTestSupport.server
import com.evrarel.boolwallet.AppTestSupport.texts
import com.evrarel.boolwallet.AppTestSupport.waitUntil
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.msg.ImShareCardActivity
import com.evrarel.boolwallet.nim.action.QuotesAction
import com.evrarel.boolwallet.ui.activity.MainActivity
import com.evrarel.boolwallet.ui.fragment.AssetsFragment
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.utils.UserUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.session.SessionCustomization
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nimlib.sdk.NIMClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sharing a market quote into a chat: the card shows the price converted into the user's legal unit. */
@RunWith(RobolectricTestRunner::class)
class QuoteShareTest {
    @Before
    fun setUp() = AppTestSupport.begin()

    @After
    fun tearDown() {
        AppTestSupport.closeAll()
        // The legal unit is stored by UserUtils, so the ToCNY set in the test would otherwise
        // carry into later tests.
        UserUtils.saveUnit("ToUSD")
    }

    private fun newUser(): UserInfoEntity {
        // nanoTime keeps each address new, so every call registers a separate account on the
        // server.
        val email = "quote${System.nanoTime()}@example.com"
        HttpManager.instance.sendEmail(email).blockingFirst()
        // login takes the code the stub server recorded for this email, and the !! fails at once
        // if sendEmail issued none. blockingFirst runs both requests on the test thread, with no
        // looper pumping.
        return HttpManager.instance.login(2, email, server.lastCode(email)!!, "", "", "").blockingFirst().data
    }

    @Test
    fun quoteSharedToAChatShowsItsPriceInTheLegalUnit() {
        // Both prices must be in place before MainActivity launches, because the wallet tab loads
        // them when it opens.
        server.state().price("BTC", "43000")
        server.state().price("USDT_ERC20", "1")
        // The first account only serves as the chat partner; the second one becomes the signed-in
        // user.
        val bob = newUser()
        UserUtils.saveUser(newUser())
        UserUtils.saveUnit("ToCNY")
        // The app opens on the wallet tab, which loads the prices.
        val main = launch(MainActivity::class.java, Intent().putExtra("isLogin", true))
        // The P2P session can only start after the IM client has logged in as the saved user's IM
        // account.
        waitUntil("IM login") { NIMClient.getCurrentAccount() == UserUtils.getUser()!!.IMAccID }
        // AssetsFragment may sit inside another fragment, so child managers are searched one level
        // deep. A total that starts with ¥ and has digits means the CNY rate has arrived.
        waitUntil("wallet priced") {
            main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<AssetsFragment>().any { f ->
                    f.requireView().findViewById<TextView>(R.id.tvAssets).text.let { it.startsWith("¥") && it.any(Char::isDigit) }
                }
        }

        // A chat whose action bar has the Quotes action, as the app's encrypted chat lists it.
        NimUIKit.setCommonP2PSessionCustomization(SessionCustomization().apply { actions = listOf(QuotesAction()) })
        // follow picks up the P2P chat activity this call starts.
        NimUIKit.startP2PSession(main, bob.IMAccID)
        val chat = follow(P2PMessageActivity::class.java)
        // The Quotes button is found by its label text, and single() fails if the action bar shows
        // it zero times or more than once.
        val quotes = ArrayList<View>().also { chat.window.decorView.findViewsWithText(it, chat.getString(R.string.nim_action_quotes), View.FIND_VIEWS_WITH_TEXT) }
        (quotes.single() as Button).performClick()
        val pick = expectStarted(ImShareCardActivity::class.java)
        val share = launch(ImShareCardActivity::class.java, pick)
        val rows = share.findViewById<RecyclerView>(R.id.recycleView)
        // The ticker list fills asynchronously, so rows may not exist right after launch.
        waitUntil("tickers") { rows.childCount > 0 }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "BTC" in texts(it) }.performClick()
        // Clicking a ticker sets the result and finishes the picker, so isFinishing marks the
        // moment the result is ready to read.
        waitUntil("quote picked") { share.isFinishing }
        // The result must be delivered against the same request intent for the chat to match it to
        // the Quotes action.
        shadowOf(chat).receiveResult(pick, shadowOf(share).resultCode, shadowOf(share).resultIntent)

        // 43,000 USDT at 7.1 CNY a USDT.
        waitUntil("quote card") { "¥305,300.00" in screenTexts(chat) }
        // The raw USDT amount also appears on the card, with a thousands separator.
        assertTrue(screenTexts(chat).contains("43,000"))
    }
}
