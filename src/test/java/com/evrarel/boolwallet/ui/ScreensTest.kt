/*
 * Checks that the app's screens work when opened the way their callers open them, with a signed-in
 * account against the shared backend replacement. setUp logs in two accounts with the code the
 * server issues for each email and then logs the second into the IM kit. screens() builds each
 * screen's extras from that state, including a team created with the first account as member.
 * Every test calls signedIn before building activities, because LoginActivity clears the saved
 * user. settle() advances the main looper in short simulated steps with real sleeps between them,
 * so replies from the server can arrive. The blank-control walk is shared by the per-screen test,
 * the MainActivity tabs and two dialogs.
 */
package com.evrarel.boolwallet.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrarel.boolwallet.myui.dialog.MultiCodeDialog
import com.evrarel.boolwallet.ui.fragment.AssetsFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.viewpager.widget.ViewPager
import com.evrarel.boolwallet.AppTestSupport
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.AddrListBean
import com.evrarel.boolwallet.http.model.response.BTCTransListBean
import com.evrarel.boolwallet.http.model.response.ColdTransListBean
import com.evrarel.boolwallet.http.model.response.LoginAuthEntity
import com.evrarel.boolwallet.msg.ChatSettingActivity
import com.evrarel.boolwallet.qrcode.QRCodeActivity
import com.evrarel.boolwallet.ui.activity.*
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.NimManager
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.utils.UserUtils
import com.google.gson.Gson
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.constant.SystemMessageType
import com.netease.nimlib.sdk.msg.model.SystemMessage
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.CreateTeamResult
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.xmlpull.v1.XmlPullParser
import stubs.server.StubServer
import java.io.Serializable
import java.time.Duration

/**
 * Each screen of the new app created under Robolectric from the intent its callers build, against the
 * backend replacement with a logged-in account: it reaches RESUMED and shows its own layout; the tab
 * fragments through MainActivity. On a phone's screen, every control a user can tap shows a word or art.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ScreensTest {
    /**
     * The shared stub server; its lastCode gives the code it issued for an email address.
     */
    private lateinit var server: StubServer
    /**
     * The account every screen runs as; it logs in last, so it is the saved user once setUp ends.
     */
    private lateinit var user: UserInfoEntity
    /**
     * A second account, used as the chat peer, team member, friend-request party and profile
     * target.
     */
    private lateinit var friend: UserInfoEntity

    @Before
    fun setUp() {
        server = StubServer.shared()
        UserUtils.clearUser()
        // friend logs in first and user second, because login saves each user and the last saved
        // one must be user.
        friend = login()
        user = login()
        // Logs user into the IM kit with its token; createTeam and the session starters in
        // screens() run after this.
        NimManager.loginNim(user.token!!)
    }

    /** The signed-in account as the app keeps it: the user from login, the account info as MePresenter saves it. */
    private fun signedIn() {
        UserUtils.saveUser(user)
        // The account info is read fresh from the backend on every call and saved after the user.
        UserUtils.saveAccountInfo(HttpManager.instance.accountInfo.blockingFirst().data)
    }

    /** Send code -> the code the server issued -> login, saved the way VerifityCodeActivity does. */
    private fun login(): UserInfoEntity {
        // nanoTime gives a new address on every call, so the two logins in setUp are for different
        // accounts.
        val email = "screens${System.nanoTime()}@example.com"
        HttpManager.instance.sendEmail(email).blockingFirst()
        // Uses the code the server recorded for that address; the !! fails the test if no code was
        // sent.
        val user = HttpManager.instance.login(2, email, server.lastCode(email)!!, "", "", "").blockingFirst().data
        UserUtils.saveUser(user)
        return user
    }

    /**
     * Parses a response bean from JSON with Gson, for extras that a caller would otherwise take
     * from a list it shows.
     */
    private inline fun <reified T> bean(json: String): T = Gson().fromJson(json, T::class.java)

    /** Every screen with the extras its callers put. */
    private fun screens(): List<Pair<Class<out Activity>, Bundle>> {
        // The BTC entry of the live asset list, passed as assetsBean or data to the transfer and
        // transaction screens; first throws if there is no BTC.
        val btc = HttpManager.instance.getAssetsList("").blockingFirst().data.results.first { it.name == "BTC" }
        // Set inside the createTeam success callback; the team screens below take whatever value
        // it holds when the list is built.
        var teamId = ""
        // Creates an advanced team with friend as member; a failure or exception in the callback
        // throws AssertionError.
        NIMClient.getService(TeamService::class.java).createTeam(mapOf(TeamFieldEnum.Name to "team" as Serializable),
            TeamTypeEnum.Advanced, "", listOf(friend.IMAccID)).setCallback(object : RequestCallback<CreateTeamResult> {
            override fun onSuccess(result: CreateTeamResult?) { teamId = result!!.team.id }
            override fun onFailed(code: Int) = throw AssertionError("team not created: $code")
            override fun onException(e: Throwable?) = throw AssertionError(e)
        })
        val addr = bean<AddrListBean>("""{"AccountID":"1","Addr":"1BoatSLRHtKNngkdXEeobR76b53LETtpyT","ChainType":"1","CreateTime":"0","ID":"1","Mark":"m","Mobile":"","Name":"Bob"}""")
        val cold = bean<ColdTransListBean>("""{"Amount":"1","ChainType":"1","CoinType":"BTC","CreateTime":1600000000,"Fee":"0","FromAddr":"a","ID":"1","Kind":1,"Status":1,"ToAddr":"b","TxID":"t"}""")
        val trans = bean<BTCTransListBean>("""{"hash":"ab","time":1600000000,"fees":"0.0001","TransKeyInfo":{"Direction":"in","Values":"1","FromAddr":"a","ToAddr":"b","Confirmations":3}}""")
        // Chooses the put method from each value's runtime type: String, Int and Boolean, then
        // ArrayList, Parcelable and Serializable; String and ArrayList come before Serializable,
        // so they use their own put, and a null or other value is skipped.
        fun b(vararg extras: Pair<String, Any?>) = Bundle().apply {
            extras.forEach { (k, v) ->
                when (v) {
                    is String -> putString(k, v); is Int -> putInt(k, v); is Boolean -> putBoolean(k, v)
                    is ArrayList<*> -> @Suppress("UNCHECKED_CAST") putStringArrayList(k, v as ArrayList<String>)
                    is android.os.Parcelable -> putParcelable(k, v); is Serializable -> putSerializable(k, v)
                }
            }
        }
        // Pairs each screen class with its extras; the IM kit's two session screens are added
        // after it, from the intents its starters record.
        return listOf(
            SplashActivity::class.java to b(), LoginActivity::class.java to b(),
            VerifityCodeActivity::class.java to b("data" to LoginAuthEntity(null, "a@example.com", 2, "", "", "", null, true, true)),
            BindPwdActivity::class.java to b("data" to user), MainActivity::class.java to b("isLogin" to true),
            AboutActivity::class.java to b(), AddFriendActivity::class.java to b(),
            AddressActivity::class.java to b("page_status" to 1, "data" to addr), AddressListActivity::class.java to b(),
            AssetsRecordActivity::class.java to b(), AssetsRecordDetailActivity::class.java to b("data" to cold),
            AssetsVisibiActivity::class.java to b(), BindEmailActivity::class.java to b(),
            BindEmailStep2Activity::class.java to b("email" to "b@example.com"),
            BindGoogleActivity::class.java to b("GoogleAuthSecret" to "JBFHX9CSUMMI2IFV"),
            BindMobileActivity::class.java to b(), BindMobileStep2Activity::class.java to b("countryCode" to "86", "mobile" to "13800000000"),
            BlackListActivity::class.java to b(), BoolSafeActivity::class.java to b(), BoolToWalletActivity::class.java to b(),
            ChangePwdActivity::class.java to b(), ChangePwdhintActivity::class.java to b(),
            ChatSettingActivity::class.java to b("account" to friend.IMAccID), ClearPwdActivity::class.java to b(),
            ContactsActivity::class.java to b(), DownLoadGoogleActivity::class.java to b("isPoint" to false),
            FriendVertifyActivity::class.java to b("data" to SystemMessage(1, SystemMessageType.AddFriend, user.IMAccID, friend.IMAccID, "hi", 0)),
            GameInviteListActivity::class.java to b("typeCode" to "2"), GroupListActivity::class.java to b(),
            GuideActivity::class.java to b(), ImageActivity::class.java to b("name" to "Bob", "avator" to ""),
            JoinGroupActivity::class.java to b("teamId" to teamId), KLineActivity::class.java to b("pair" to "BTC-USDT"),
            LanguageActivity::class.java to b(), LeagueInviteActivity::class.java to b(), MarketActivity::class.java to b(),
            ModifyPwdActivity::class.java to b("oldPwd" to "123456"), MyBoolQrActivity::class.java to b(),
            MyBoxActivity::class.java to b(), MyWalletActivity::class.java to b(), NickActivity::class.java to b(),
            NimMarkActivity::class.java to b("mark" to "Bob"), NimMyProfile::class.java to b(),
            NimUserProfileActivity::class.java to b("imAccid" to friend.IMAccID), PayPwdActivity::class.java to b(),
            ProfileActivity::class.java to b(), PwdhintEmptyActivity::class.java to b(),
            RankActivity::class.java to b("gameSign" to "Game-Skyscraper"), ReceiveCoinActivity::class.java to b("assets_name" to "BTCCoin"),
            RequestFriendActivity::class.java to b("imAccid" to friend.IMAccID), ResetPwdActivity::class.java to b(),
            RewardActivity::class.java to b(), RewardRecordActivity::class.java to b("isBoxOpenRecord" to true),
            SafeCenterActivity::class.java to b(), SelectCoinActivity::class.java to b(),
            SelectColdCoinActivity::class.java to b("coin_list" to arrayListOf("BTC", "USDT")),
            SelectFriendActivity::class.java to b(), SelectTransferActivity::class.java to b("assetsBean" to btc),
            SetGoogleActivity::class.java to b("isPoint" to false), SingleCoinAddrActivity::class.java to b("CHAIN_NAME" to "Bitcoin"),
            TeamAnnounceActivity::class.java to b("EXTRA_ID" to teamId), TeamQrActivity::class.java to b("EXTRA_ID" to teamId),
            TransBoolActivity::class.java to b(), TransDetailActivity::class.java to b("transBean" to trans, "assetsBean" to btc),
            TransListActivity::class.java to b("data" to btc), TransferActivity::class.java to b("assetsBean" to btc),
            TreasuryDetailActivity::class.java to b("balance" to "0"), UnitActivity::class.java to b(),
            WebViewActivity::class.java to b("url" to server.baseUrl(), "title" to "web"),
            QRCodeActivity::class.java to b(), MatisseActivity::class.java to b(),
        ) + listOf<(android.content.Context) -> Unit>(
            { NimUIKit.startP2PSession(it, friend.IMAccID) }, { NimUIKit.startTeamSession(it, teamId, null) },
        ).map { start ->
            // The IM kit's session screens, from the intents the kit's starters build.
            val app = RuntimeEnvironment.getApplication()
            // Runs the kit's starter against the Application; Robolectric records the intent
            // instead of starting the activity.
            start(app)
            // Taking the intent consumes it, so each starter's intent is read before the next
            // starter runs.
            val intent = shadowOf(app).nextStartedActivity
            // The class comes from the intent's component, and its extras, or an empty Bundle when
            // there are none, go with it.
            @Suppress("UNCHECKED_CAST")
            (Class.forName(intent.component!!.className) as Class<out Activity>) to (intent.extras ?: Bundle())
        }
    }

    /** Runs the main looper for [ms] of simulated time, with real pauses for answers from the server. */
    private fun settle(ms: Long = 2_000) {
        // ms / 100 steps of 100 ms simulated time, each followed by a 10 ms real sleep; the
        // default 2000 gives 20 steps and about 200 ms of real waiting.
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun everyScreenStartsFromItsIntentAndShowsItsLayout() {
        // Failures are collected so one broken screen doesn't hide the others; the last assert
        // lists them all.
        val failures = ArrayList<String>()
        val screens = screens()
        // Every new-generation (ui, qrcode), IM-kit and picker activity the manifest declares is in the list,
        // and the one chat-setting screen (msg/).
        val app = RuntimeEnvironment.getApplication()
        // Declared activities filtered by package prefix, plus ChatSettingActivity; because sorted
        // names are compared, a declared screen missing from screens(), or a listed one not
        // declared, fails here.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities
            .map { it.name }.filter { n -> listOf("com.evrarel.boolwallet.ui.", "com.evrarel.boolwallet.qrcode.", "com.netease.", "com.zhihu.").any { n.startsWith(it) } ||
                n == ChatSettingActivity::class.java.name }
        assertEquals(declared.sorted(), screens.map { it.first.name }.sorted())
        for ((cls, extras) in screens) {
            try {
                signedIn() // LoginActivity clears it, as a new login does
                val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras)
                // Robolectric's setup takes the activity through create, start, postCreate, resume
                // and visible.
                val controller = Robolectric.buildActivity(cls, intent).setup()
                settle()
                val activity = controller.get()
                // The stage comes from the androidx lifecycle monitor, so a screen that throws or
                // stops short of resume fails here.
                assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity))
                if (activity is SimpleActivity) {
                    // SimpleActivity's getLayout is not public, so it is called by reflection to
                    // learn the layout id the screen inflates.
                    val layout = SimpleActivity::class.java.getDeclaredMethod("getLayout").apply { isAccessible = true }.invoke(activity) as Int
                    shows(activity, layout)
                } else if (activity !is MatisseActivity) {
                    assertTrue("empty content", activity.findViewById<ViewGroup>(android.R.id.content).childCount > 0)
                }
                // Blank controls are recorded as a failure but don't stop the other checks for
                // this screen.
                blankControls(activity.window.decorView).takeIf { it.isNotEmpty() }?.let { failures += "${cls.simpleName}: blank controls $it" }
                // Fragments at every depth through all(), without the id-0 ones.
                val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().flatMap { all(it) }.filter { it.id != 0 } // not headless helpers
                fragments.forEach { assertTrue("${it.javaClass.simpleName} has no view", it.isAdded && it.view != null) }
                // Tears the activity down before the next screen is built.
                controller.pause().stop().destroy()
                println("screen ok: ${cls.simpleName} ${fragments.map { it.javaClass.simpleName }} toast=${ShadowToast.getTextOfLatestToast()}")
                ShadowToast.reset()
            } catch (e: Throwable) {
                // Reports the innermost cause with its first eight stack frames, along with the
                // outer throwable, which may only wrap it.
                val cause = generateSequence(e) { it.cause }.last()
                failures += "${cls.simpleName}: $e\n    " + (if (cause !== e) "cause: $cause\n    " else "") + cause.stackTrace.take(8).joinToString("\n    ")
            }
        }
        assertTrue("screens that fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    /** The activity's content is [layout]: its root type, and every view id the layout declares is in the tree. */
    private fun shows(activity: Activity, layout: Int) {
        // The first child of android.R.id.content is the root of the inflated layout.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val parser = activity.resources.getLayout(layout)
        var root: String? = null
        // Walks every start tag of the compiled layout; the first one is the root element.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            // Keeps the simple name of a qualified tag, e.g.
            // androidx.recyclerview.widget.RecyclerView becomes RecyclerView.
            if (root == null) root = parser.name.substringAfterLast('.')
            // The android:id resource of the tag, or 0 when it has none.
            val id = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0)
            if (id != 0) assertTrue("view ${activity.resources.getResourceEntryName(id)} missing", content.findViewById<View>(id) != null)
        }
        // A merge root adds no view of its own, so only the ids are checked; any other root must
        // match by simple name, or with an AppCompat prefix, since AppCompat inflation turns a
        // TextView tag into AppCompatTextView.
        if (root != "merge") assertTrue("root $root shown as ${content.javaClass.name}",
            root == content.javaClass.simpleName || "AppCompat$root" == content.javaClass.simpleName)
    }

    @Test
    fun mainTabsShowTheirFragments() {
        signedIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("isLogin", true)).setup().get()
        settle()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val count = pager.adapter!!.count
        assertEquals(4, count) // Wallet, Finance, Chat (IMStatus 1), Me
        for (i in 0 until count) {
            pager.currentItem = i
            // Each tab gets 500 ms of simulated time to load before it is checked.
            settle(500)
            val tab = (pager.adapter as FragmentPagerAdapter).getItem(i)
            all(tab).forEach { assertTrue("${it.javaClass.simpleName} has no view", it.isAdded && it.view != null) }
            assertEquals(Lifecycle.State.RESUMED, tab.lifecycle.currentState)
            assertEquals("tab $i", emptyList<String>(), blankControls(activity.window.decorView))
            println("tab ok: ${tab.javaClass.simpleName} " + all(tab).drop(1).map { it.javaClass.simpleName })
        }
    }

    @Test
    fun codeAndPhotoDialogsShowEveryControl() {
        signedIn()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Tapping the avatar opens a dialog, which is the latest dialog checked next.
        profile.findViewById<View>(R.id.iv_avator).performClick()
        settle(200)
        assertEquals(emptyList<String>(), blankControls(ShadowDialog.getLatestDialog().window!!.decorView))
        // Built directly, with the three code kinds in a slash-separated string and an empty
        // callback.
        MultiCodeDialog(profile, "GoogleAuth/SMSCode/EmailCode") {}.show()
        settle(200)
        assertEquals(emptyList<String>(), blankControls(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    /** Each Wallet page (All, BTC, ETH, TRON) shows Send, Receive and its asset rows on a phone's screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    fun walletPagesShowSendReceiveAndTheirAssets() {
        signedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("isLogin", true)).setup().get()
        settle()
        // AssetsFragment pages are found at any depth under MainActivity's fragments; the Wallet
        // tab must hold four of them.
        val pages = main.supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<AssetsFragment>()
        assertEquals(4, pages.size)
        // Their shared pager is the parent of a page's view.
        val pager = pages[0].requireView().parent as ViewPager
        // Sorted by each page's own position, so index i matches the pager item it selects.
        for ((i, page) in pages.sortedBy { it.getPagePosition() }.withIndex()) {
            pager.setCurrentItem(i, false)
            val view = page.requireView()
            val list = view.findViewById<RecyclerView>(R.id.mRecyclerView)
            AppTestSupport.waitUntil("page $i: asset rows") { list.childCount > 0 }
            // Send and Receive must both fit whole on the phone screen for every page.
            for (id in listOf(R.id.rlSend, R.id.rlReceive)) assertTrue("page $i: ${main.resources.getResourceEntryName(id)}", AppTestSupport.wholeOnScreen(view.findViewById(id)))
            assertTrue("page $i: no asset row shown", AppTestSupport.wholeOnScreen(list.getChildAt(0)))
        }
    }

    /** Visible views with a click listener that show no text, hint or image in themselves or their children (or have no room). */
    private fun blankControls(root: View): List<String> {
        // A view shows something when it is shown and has a size, and has non-blank text or hint,
        // a drawable, a button drawable, or a child that shows something; a zero width or height
        // counts as blank.
        fun shows(v: View): Boolean = v.isShown && v.width > 0 && v.height > 0 && when {
            v is TextView && (!v.text.isNullOrBlank() || !v.hint.isNullOrBlank()) -> true
            v is ImageView && v.drawable != null -> true
            v is CompoundButton && v.buttonDrawable != null -> true
            v is ViewGroup -> (0 until v.childCount).any { shows(v.getChildAt(it)) }
            else -> false
        }
        // The entry name of a positive id, or the id number if no resource matches; a view without
        // an id is named by its class.
        fun name(v: View) = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}") else v.javaClass.simpleName
        val out = ArrayList<String>()
        fun walk(v: View) {
            // Hidden subtrees are skipped as a whole.
            if (!v.isShown) return
            // A clickable view that shows nothing is named by a path of up to three levels, from
            // grandparent to parent to the view itself.
            if (v.hasOnClickListeners() && !shows(v)) out += generateSequence(v) { it.parent as? View }.take(3).toList().reversed().joinToString("/") { name(it) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * The fragment, followed by all of its child fragments, depth first.
     */
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
}
