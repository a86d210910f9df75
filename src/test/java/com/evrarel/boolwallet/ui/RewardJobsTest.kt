/*
 * Drives the rewards, boxes, leaderboard, invite and game-page jobs through the app's activities
 * against the shared backend replacement. Each test signs in fresh accounts through JobAccounts
 * and seeds state with direct HttpManager calls or the server's state hooks before opening a
 * screen. AppTestSupport.begin, a cleared user and a reset toast record come before every test,
 * and AppTestSupport.closeAll runs after it. Game pages open in WebViewActivity, and tests drive
 * them through the JavaScript bridge the page registers. The bridge's replies are read back as the
 * last script the web view evaluated.
 */
package com.evrarel.boolwallet.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evrarel.boolwallet.AppTestSupport
import com.evrarel.boolwallet.AppTestSupport.click
import com.evrarel.boolwallet.AppTestSupport.expectToast
import com.evrarel.boolwallet.AppTestSupport.follow
import com.evrarel.boolwallet.AppTestSupport.launch
import com.evrarel.boolwallet.AppTestSupport.screenTexts
import com.evrarel.boolwallet.AppTestSupport.server
import com.evrarel.boolwallet.AppTestSupport.texts
import com.evrarel.boolwallet.AppTestSupport.waitUntil
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.Constants
import com.evrarel.boolwallet.http.Api
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.retrofit
import com.evrarel.boolwallet.others.AndroidInterface
import com.evrarel.boolwallet.ui.JobAccounts.text
import com.evrarel.boolwallet.ui.activity.GameInviteListActivity
import com.evrarel.boolwallet.ui.activity.LeagueInviteActivity
import com.evrarel.boolwallet.ui.activity.MainActivity
import com.evrarel.boolwallet.ui.activity.MyBoxActivity
import com.evrarel.boolwallet.ui.activity.RankActivity
import com.evrarel.boolwallet.ui.activity.RewardActivity
import com.evrarel.boolwallet.ui.activity.RewardRecordActivity
import com.evrarel.boolwallet.ui.activity.WebViewActivity
import com.evrarel.boolwallet.utils.UserUtils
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
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException

/** The rewards and games jobs, each through the app's own screens against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class RewardJobsTest {
    /**
     * A getter, so each use reads the Application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppTestSupport.begin()
        // Clearing the saved user makes every test start signed out; JobAccounts.signIn then
        // provides the account the test runs as.
        UserUtils.clearUser()
        // Without the reset, a toast left from an earlier test could be the latest one seen here.
        ShadowToast.reset()
    }

    @After
    fun tearDown() = AppTestSupport.closeAll()

    /**
     * Blocks for the first response and returns the gold box count as the string the response
     * carries, which the tests compare with "0" and "1".
     */
    private fun goldBoxes() = HttpManager.instance.getBoxCount().blockingFirst().data.goldBoxCount

    /** A game score the way a game page posts it; [box] is the box it earned ("0" none, 1..3). */
    private fun score(game: String, score: String, box: String = "0") =
        HttpManager.instance.postGameScore(UserUtils.getToken(), "60", game, score, "1", box).blockingFirst()

    /** A game page as the earn-coin entries open it, and the bridge its script calls as window.boolwallet. */
    private fun gamePage(game: String): Pair<WebViewActivity, AndroidInterface> {
        // The URL is the web host, then /games/, then the game sign such as Game-Skyscraper,
        // Game-Slot or Game-Lottery.
        val page = launch(WebViewActivity::class.java, Intent().putExtra("url", Constants.WEB_HOST + "/games/" + game))
        // The bridge is read from the shadow web view's registered interfaces under the name
        // boolwallet and cast to AndroidInterface, so tests call its methods directly, as the page
        // script would.
        return page to shadowOf(page.mAgentWeb!!.webView).getJavascriptInterface("boolwallet") as AndroidInterface
    }

    /**
     * The last script the app evaluated in the page, or an empty string before any, so waitUntil
     * conditions can call startsWith or compare without a null check.
     */
    private fun lastJs(page: WebViewActivity) = shadowOf(page.mAgentWeb!!.webView).lastEvaluatedJavascript ?: ""

    /**
     * One text list per laid-out row, in child order; unlike shownRows it keeps rows that are only
     * partly on screen.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    /** The texts of [list]'s rows that show whole on the screen. */
    private fun shownRows(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it) }.filter { AppTestSupport.wholeOnScreen(it) }.map { texts(it) }

    @Test
    fun taskCentre_redeemsAPointsCode() {
        JobAccounts.signIn()
        // The code is issued on the server before the screen opens; its value of 30 is what the
        // points balance must show at the end.
        val code = server.state().issueExchangeCode(30)
        val reward = launch(RewardActivity::class.java)
        // Waits for the sign-in status from the server to show string t409, then checks that this
        // string reads Sign In in English.
        waitUntil("sign-in status") { text(reward, R.id.tvSign) == app.getString(R.string.t409) }
        assertEquals("Sign In", text(reward, R.id.tvSign))

        click(reward.findViewById(R.id.tvEx))
        val dialog = JobAccounts.dialogWith(R.id.etInput)
        click(dialog.findViewById(R.id.tvOk))
        // An empty field is rejected before any request, with its own toast.
        expectToast("Please enter the exchange code")
        dialog.findViewById<EditText>(R.id.etInput).setText("NOSUCHCODE")
        click(dialog.findViewById(R.id.tvOk))
        expectToast("Invalid exchange code")
        // The valid code is padded with spaces; the success toast and the closed dialog after it
        // show that surrounding whitespace is accepted.
        dialog.findViewById<EditText>(R.id.etInput).setText(" $code ")
        click(dialog.findViewById(R.id.tvOk))
        expectToast(app.getString(R.string.t426))
        assertFalse(dialog.isShowing)
        // The redemption is checked on the backend's point balance as well as by the toast.
        assertEquals("30", HttpManager.instance.pointStatus.blockingFirst().data.pointsBalance)
    }

    @Test
    fun openingABox_runsTheAnimationAndShowsThePrize() {
        JobAccounts.signIn()
        // A score posted with box 3 earns one gold box, which the box screen shows as × 1.
        score("Game-Skyscraper", "50", box = "3")
        val boxes = launch(MyBoxActivity::class.java)
        waitUntil("box counts") { text(boxes, R.id.tvGoldCount) == "× 1" }

        click(boxes.findViewById(R.id.tvOpenGold))
        val prize = JobAccounts.dialogWith(R.id.tvPrize)
        assertTrue(prize.findViewById<TextView>(R.id.tvPrize).text.startsWith("+ "))
        // Opening takes the box away both on screen and on the server.
        assertEquals("× 0", text(boxes, R.id.tvGoldCount))
        assertEquals("0", goldBoxes())
        // The open button stays disabled while the prize dialog is up; closing the dialog enables
        // it again.
        assertFalse(boxes.findViewById<View>(R.id.tvOpenGold).isEnabled)
        click(prize.findViewById(R.id.ivClose))
        assertTrue(boxes.findViewById<View>(R.id.tvOpenGold).isEnabled)

        // Its prize record names the box; the game prizes (slot, lottery) stay on the game award screen.
        score("Game-Slot", "300")
        HttpManager.instance.lotteryWatchAd().blockingFirst()
        // The title bar's right-hand action opens the prize records.
        click(boxes.findViewById(R.id.tv_title_right))
        val records = follow(RewardRecordActivity::class.java)
        // Selects the pager's second tab, the prize records.
        records.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // Fragments with id 0 are dropped, which leaves the pager's tab fragments in order; index
        // 1 is the tab just selected.
        val prizes = records.supportFragmentManager.fragments.filter { it.id != 0 }[1].requireView().findViewById<RecyclerView>(R.id.recycle_view)
        waitUntil("prize record") { prizes.childCount > 0 }
        // Exactly one row, the box prize; the slot and lottery prizes seeded just above must not
        // appear in this list.
        assertEquals(1, prizes.childCount)
        assertTrue(rows(prizes)[0].toString(), rows(prizes)[0].any { it.contains(app.getString(R.string.t438)) })
        assertEquals("Gold Box", app.getString(R.string.t438))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi") // a phone's screen: the list below the podium
    fun leaderboard_ranksTheDaysBestScores() {
        // Each signIn switches the saved token to a new account, so every score call below posts
        // for the account signed in last.
        val rival = JobAccounts.signIn()
        score("Game-Tower", "9000")
        // Three more accounts score 7500, 6000 and 5000; below[i] is the account for the i-th of
        // these scores.
        val below = listOf("7500", "6000", "5000").map { JobAccounts.signIn().also { _ -> score("Game-Tower", it) } }
        val me = JobAccounts.signIn()
        // The last account scores 7000 and then 8000; only its best counts, which puts it second,
        // behind 9000 and ahead of 7500.
        score("Game-Tower", "7000")
        score("Game-Tower", "8000")
        val rank = launch(RankActivity::class.java, Intent().putExtra("gameSign", "Game-Tower"))
        waitUntil("podium") { text(rank, R.id.tvName1) == rival.name }
        assertEquals("9000", text(rank, R.id.tvScore1))
        assertEquals(me.name, text(rank, R.id.tvName2))
        assertEquals("8000", text(rank, R.id.tvScore2))
        assertEquals("8000", text(rank, R.id.tvHightScore))
        assertEquals(app.getString(R.string.t496), text(rank, R.id.tvTopin))
        // The first place on the podium shows a prize count of 300.
        assertEquals("300", text(rank, R.id.tvPrizeCount1))
        val list = rank.findViewById<RecyclerView>(R.id.recycleView)
        // Ranks 1 to 3 are on the podium (9000, 8000, 7500), so exactly two rows, ranks 4 and 5,
        // show whole on the phone screen.
        waitUntil("rows below the podium") { shownRows(list).size == 2 }
        // containsAll leaves the order of texts within the row open: rank 4 is the 6000 account
        // and rank 5 is the 5000 one.
        assertTrue(shownRows(list)[0].containsAll(listOf("4", below[1].name, "6000")))
        assertTrue(shownRows(list)[1].containsAll(listOf("5", below[2].name, "5000")))
    }

    @Test
    fun gameBridge_postsAScore_reportsAWatchedAd_opensABox() {
        JobAccounts.signIn()
        launch(MainActivity::class.java, Intent().putExtra("isLogin", true)) // loads the rewarded ad
        val (page, bridge) = gamePage("Game-Skyscraper")

        // The arguments follow the app's postGameScore order, ending with box 3; once the page
        // gets its createScoreFn callback, the server shows one gold box.
        bridge.postGameScore(bridge.getToken(), "60", "Game-Skyscraper", "120", "2", "3")
        waitUntil("createScoreFn") { lastJs(page).startsWith("createScoreFn(") }
        assertEquals("1", goldBoxes())

        bridge.showAd()
        // The watched ad must be answered with exactly this call and argument.
        waitUntil("watchVideoAndriod") { lastJs(page) == "watchVideoAndriod(\"1\")" }

        // Opening box 3 through the bridge answers the page with a reply that carries PrizeName,
        // and the server's gold count drops back to 0.
        bridge.boxOpen(3)
        waitUntil("boxOpenFn") { lastJs(page).startsWith("boxOpenFn(") }
        assertTrue(lastJs(page), lastJs(page).contains("PrizeName"))
        assertEquals("0", goldBoxes())
    }

    @Test
    fun gameBridge_answersThePageWhenTheBoxRequestFails() {
        JobAccounts.signIn()
        val (page, bridge) = gamePage("Game-Skyscraper")
        // The request never reaches the server, as when the phone is offline.
        val apiField = HttpManager::class.java.getDeclaredField("mApi").apply { isAccessible = true }
        // Keeps the real Api so the finally block can restore it; otherwise later tests that use
        // the same HttpManager instance would stay offline.
        val api = apiField.get(HttpManager.instance)
        // Copies the app's client and adds an interceptor that throws IOException on every call.
        val offline = RetrofitHelper.getClient().newBuilder().addInterceptor { throw IOException("offline") }.build()
        // Builds an Api from the same Retrofit setup with the failing client, and swaps it into
        // HttpManager's private mApi field by reflection.
        apiField.set(HttpManager.instance, retrofit.newBuilder().client(offline).build().create(Api::class.java))
        try {
            bridge.boxOpen(3)
            waitUntil("boxOpenFn") { lastJs(page).startsWith("boxOpenFn(") }
            // The page is still answered when the request fails, with an empty string as the
            // argument.
            assertEquals("boxOpenFn('')", lastJs(page))
        } finally {
            apiField.set(HttpManager.instance, api)
        }
    }

    @Test
    fun gameAwardRecords_slotAndLotteryTabs() {
        JobAccounts.signIn()
        score("Game-Slot", "300")
        HttpManager.instance.lotteryWatchAd().blockingFirst()
        val (_, bridge) = gamePage("Game-Slot")
        // Page code 7 on the slot game's bridge opens the reward records screen.
        bridge.callAndroidPage(7)
        val records = follow(RewardRecordActivity::class.java)
        assertTrue(screenTexts(records).containsAll(listOf("Slot", "Lottery")))
        // One recycle_view per tab fragment, in pager order; fragments with id 0 are skipped.
        val lists = records.supportFragmentManager.fragments.filter { it.id != 0 }.map { it.requireView().findViewById<RecyclerView>(R.id.recycle_view) }
        waitUntil("slot award") { lists[0].childCount == 1 }
        // The first text of the only row names the award kind of that tab.
        assertEquals(app.getString(R.string.slot_award), rows(lists[0])[0][0])
        records.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        waitUntil("lottery award") { lists[1].childCount == 1 }
        assertEquals(app.getString(R.string.lottery_award), rows(lists[1])[0][0])
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi") // a phone's screen: the lists below the podiums
    fun invitesAndRankings() {
        val invitee = JobAccounts.signIn()
        // Three other accounts each record two invites of the invitee, so each of them ranks with
        // 2.
        repeat(3) { JobAccounts.signIn().also { repeat(2) { _ -> server.state().recordInvite(it.boolID, invitee.boolID) } } }
        val inviter = JobAccounts.signIn()
        server.state().recordInvite(inviter.boolID, invitee.boolID)
        val invites = launch(GameInviteListActivity::class.java, Intent().putExtra("typeCode", "3"))
        // The inviter, signed in last, has invited one account, the invitee, whose name appears in
        // the list.
        waitUntil("invited") { text(invites, R.id.tvCount) == "1" }
        assertTrue(screenTexts(invites).contains(invitee.name))

        click(invites.findViewById(R.id.tvLeague))
        val league = follow(LeagueInviteActivity::class.java)
        val tabs = league.supportFragmentManager.fragments.filter { it.id != 0 }.map { it.requireView() }
        // Every ranking tab must list the inviter before the Hall of Fame is checked.
        for (tab in tabs) waitUntil("ranking") { texts(tab).contains(inviter.name) }
        league.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1, false) // Hall of Fame (no frames drawn here to scroll it smoothly)
        val hallOfFame = tabs[1].findViewById<RecyclerView>(R.id.recycleView)
        waitUntil("rows below the podium") { shownRows(hallOfFame).isNotEmpty() }
        // The three accounts with 2 invites fill the podium, so the inviter, with 1, is rank 4:
        // the first row below it.
        assertTrue(shownRows(hallOfFame)[0].containsAll(listOf("4", inviter.name, "1")))
    }

    @Test
    fun invitePoster_savedToTheAlbum() {
        JobAccounts.signIn()
        val (_, bridge) = gamePage("Game-Lottery")
        bridge.shareInvite("2", "3")
        // Toast t313 follows the save.
        expectToast(app.getString(R.string.t313))
        // The last path handed to the media scanner is the poster; it must be an existing,
        // non-empty PNG file.
        val saved = File(ShadowMediaScannerConnection.getSavedPaths().last())
        assertTrue(saved.path, saved.isFile && saved.length() > 0 && saved.name.endsWith(".png"))
    }
}
