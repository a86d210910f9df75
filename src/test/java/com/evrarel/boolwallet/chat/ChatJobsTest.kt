/*
 * Exercises chat through the app's screens with two accounts, Alice and Bob, made fresh on the
 * stub server for every test. openAs switches the app to one member by saving that user, launching
 * MainActivity and waiting until the in-process IM reports that account as current, so the order
 * of openAs calls decides whose view each step sees. Setup outside the screens under test, such as
 * making friends or a team, goes straight to ImServer or the NIM services. Helpers find lists in a
 * screen, rebuild their rows from the adapter and click or tap them, and results are handed back
 * to activities by hand because Robolectric only records the activities a screen starts.
 */
package com.evrarel.boolwallet.chat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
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
import com.evrarel.boolwallet.AppTestSupport.texts
import com.evrarel.boolwallet.AppTestSupport.waitUntil
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.msg.ChatSettingActivity
import com.evrarel.boolwallet.qrcode.QRCodeActivity
import com.evrarel.boolwallet.ui.activity.AddFriendActivity
import com.evrarel.boolwallet.ui.activity.BlackListActivity
import com.evrarel.boolwallet.ui.activity.ContactsActivity
import com.evrarel.boolwallet.ui.activity.FriendVertifyActivity
import com.evrarel.boolwallet.ui.activity.GroupListActivity
import com.evrarel.boolwallet.ui.activity.JoinGroupActivity
import com.evrarel.boolwallet.ui.activity.MainActivity
import com.evrarel.boolwallet.ui.activity.NimMarkActivity
import com.evrarel.boolwallet.ui.activity.NimUserProfileActivity
import com.evrarel.boolwallet.ui.activity.RequestFriendActivity
import com.evrarel.boolwallet.ui.fragment.ChatFragment
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.utils.UserUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity
import com.netease.nimlib.sdk.ImServer
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.VerifyType
import com.netease.nimlib.sdk.friend.model.AddFriendData
import com.netease.nimlib.sdk.msg.SystemMessageService
import com.netease.nimlib.sdk.msg.constant.SystemMessageType
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.CreateTeamResult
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/** The chat jobs, two accounts each, through the app's screens on the in-process IM. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    /**
     * A test account: its saved login, app ID and display name; im throws if the user has no IM
     * account ID.
     */
    private class Member(val user: UserInfoEntity, val boolId: String, val name: String) {
        val im get() = user.IMAccID!!
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Formats the string resource with the given arguments, as for t223 with Bob's ID.
     */
    private fun str(id: Int, vararg args: Any) = app.getString(id, *args)
    private lateinit var alice: Member
    private lateinit var bob: Member

    @Before
    fun setUp() {
        AppTestSupport.begin()
        ShadowToast.reset()
        // A six-character tag keeps names unique per test, e.g. "Alice3f9a1c".
        val tag = UUID.randomUUID().toString().substring(0, 6)
        alice = newAccount("Alice$tag")
        bob = newAccount("Bob$tag")
    }

    @After
    fun tearDown() = AppTestSupport.closeAll()

    /** An account made on the server by email code (the login screens have their own tests), with its name. */
    private fun newAccount(name: String): Member {
        // nanoTime makes each email new to the shared server.
        val email = "chat${System.nanoTime()}@example.com"
        HttpManager.instance.sendEmail(email).blockingFirst()
        val user = HttpManager.instance.login(2, email, server.lastCode(email)!!, "", "", "").blockingFirst().data
        // The user is saved before updateName and accountInfo so both calls act as this new
        // account; it stays saved until openAs replaces it.
        UserUtils.saveUser(user)
        HttpManager.instance.updateName(name).blockingFirst()
        return Member(user, HttpManager.instance.accountInfo.blockingFirst().data.boolID!!, name)
    }

    /** The app opened by [m] as after a login: MainActivity, which logs in to the IM. */
    private fun openAs(m: Member): MainActivity {
        // Clearing first drops the previous member's cached data before this one is saved.
        UserUtils.clearUser()
        UserUtils.saveUser(m.user)
        val main = launch(MainActivity::class.java, Intent().putExtra("isLogin", true))
        // The IM login runs in the background, so nothing goes on until this member is the current
        // IM account.
        waitUntil("IM login of ${m.name}") { NIMClient.getCurrentAccount() == m.im }
        return main
    }

    /**
     * Runs every task already queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** A finger's tap on the middle of [view], dispatched from the window's root as the screen gets it. */
    private fun tap(view: View) {
        // Idling first lets pending layout finish so the view's position and size are current.
        idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // The centre of the view in window coordinates: a 96×96 view at (600, 40) is tapped at
        // (648, 88).
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        // Both events go to the root view, so each parent on the way can handle or intercept the
        // touch as with a real finger; UP follows DOWN by 50 ms.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /**
     * The Chat tab is a top-level fragment of MainActivity; exactly one must exist.
     */
    private fun chatTab(main: MainActivity): ChatFragment =
        main.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()

    /** The Chat tab's "+" menu entry [id] (add friend, create group, scan). */
    private fun chatMenu(main: MainActivity, id: Int) {
        click(chatTab(main).requireView().findViewById<View>(R.id.iv_more))
        // The entry is looked up in the popup the "+" icon just opened, the latest one Robolectric
        // recorded.
        click(shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id))
    }

    /** Chat tab -> Add Friend -> the ID typed -> the profile that the app opens. */
    private fun profileById(main: MainActivity, boolId: String): NimUserProfileActivity {
        chatMenu(main, R.id.tv_add_friend)
        val add = follow(AddFriendActivity::class.java)
        type(add, R.id.etId, boolId)
        click(add, R.id.btnNext)
        val profile = follow(NimUserProfileActivity::class.java)
        // Polled until a name shows, since the profile fills it after opening.
        waitUntil("profile loaded") { text(profile, R.id.tvName).isNotEmpty() }
        return profile
    }

    private fun contacts(main: MainActivity): ContactsActivity {
        click(chatTab(main).requireView().findViewById<View>(R.id.iv_contacts))
        return follow(ContactsActivity::class.java)
    }

    /**
     * Each row is built anew from the adapter with no view to reuse, so rows can be read whether
     * or not the list is laid out; each row yields its list of texts.
     */
    private fun rowTexts(list: ListView) = (0 until list.adapter.count).map { texts(list.adapter.getView(it, null, list)) }

    /** Taps the row of [list] that shows [text]. */
    private fun tapRow(list: ListView, text: String) {
        // The first row with any text containing the given text is used; the failure message lists
        // every row when none matches.
        val position = rowTexts(list).indexOfFirst { row -> row.any { text in it } }
        assertTrue("no row with $text in ${rowTexts(list)}", position >= 0)
        // The click goes through the list's item listener with a freshly built row view and the
        // adapter's own item ID.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        idle()
    }

    /**
     * Depth-first search returning the first ListView, the view itself included, or null.
     */
    private fun findList(view: View): ListView? {
        if (view is ListView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * The third item of the bottom bar, the Chat tab when all four tabs show (Wallet, Finance,
     * Chat, Me), and its unread count view.
     */
    private fun chatBadge(main: MainActivity): TextView =
        main.findViewById<ViewGroup>(R.id.bottomLayout).getChildAt(2).findViewById(R.id.tv_unred_num)

    /**
     * Looked up on each use rather than held across account switches.
     */
    private val friends get() = NIMClient.getService(FriendService::class.java)

    @Test
    fun messageToAFriendShowsWithItsUnreadCountUntilOpened() {
        // Friendship is made directly on the IM server, so only messaging goes through the
        // screens.
        ImServer.makeFriends(alice.im, bob.im)
        val aliceMain = openAs(alice)
        val profile = profileById(aliceMain, bob.boolId)
        // For a friend the profile button reads t235 and opens the chat.
        assertEquals(str(R.string.t235), text(profile, R.id.tvBtn))
        click(profile, R.id.btnNext)
        val session = follow(P2PMessageActivity::class.java)
        val input = session.messageFragment.input
        input.setText("hello Bob")
        // The send button is taken as the view right after the input in its parent.
        click((input.parent as ViewGroup).getChildAt(1)) // Send

        // Switching to Bob logs the IM in as him, where the message waits unread.
        val bobMain = openAs(bob)
        waitUntil("Chat badge") { chatBadge(bobMain).visibility == View.VISIBLE }
        assertEquals("1", chatBadge(bobMain).text.toString())
        val recents = findList(chatTab(bobMain).requireView())!!
        // The row shows the unread count in parentheses after the name, e.g. "Alice3f9a1c
        // (1)\nhello Bob".
        assertTrue(rowTexts(recents).toString(), rowTexts(recents).any { it.single() == "${alice.name} (1)\nhello Bob" })
        tapRow(recents, alice.name)
        val opened = follow(P2PMessageActivity::class.java)
        assertTrue(screenTexts(opened).contains("hello Bob"))
        AppTestSupport.returnTo(bobMain)
        // Opening the chat clears the unread state: the badge hides and the row loses its count.
        assertEquals(View.GONE, chatBadge(bobMain).visibility)
        assertEquals(listOf(alice.name + "\nhello Bob"), rowTexts(recents).map { it.single() })
    }

    @Test
    fun contactsListFriendsAndGroupsOpenTheirScreens() {
        ImServer.makeFriends(alice.im, bob.im)
        // Bob creates the team while logged in, with Alice as its only invited member and no
        // approval needed for invites.
        openAs(bob)
        var teamId = ""
        val fields = mapOf(TeamFieldEnum.Name to "Hikers", TeamFieldEnum.BeInviteMode to TeamBeInviteModeEnum.NoAuth)
        NIMClient.getService(TeamService::class.java).createTeam(fields, TeamTypeEnum.Advanced, "", listOf(alice.im))
            .setCallback(object : RequestCallback<CreateTeamResult> {
            // teamId is filled only when the callback runs; an empty ID would fail the last
            // assertion.
            override fun onSuccess(result: CreateTeamResult?) { teamId = result!!.team.id }
            override fun onFailed(code: Int) = throw AssertionError("team not created: $code")
            override fun onException(e: Throwable?) = throw AssertionError(e)
        })

        // Opened as Alice, the contacts list must hold the verify, group and blacklist entries and
        // her friend Bob.
        val contacts = contacts(openAs(alice))
        val list = findList(contacts.window.decorView)!!
        val rows = rowTexts(list).flatten()
        assertTrue(rows.toString(), rows.containsAll(listOf(str(R.string.nim_func_verify), str(R.string.nim_func_team),
            str(R.string.nim_func_black_list), bob.name)))
        tapRow(list, bob.name)
        // The started profile is checked by its simple class name and by the imAccid extra it
        // carries.
        val profile = expectStarted(Activity::class.java, strict = true)
        assertEquals("NimUserProfileActivity", profile.component!!.className.substringAfterLast('.'))
        assertEquals(bob.im, profile.getStringExtra("imAccid"))

        tapRow(list, str(R.string.nim_func_team))
        val groups = follow(GroupListActivity::class.java)
        val groupList = groups.findViewById<ListView>(R.id.groupList)
        tapRow(groupList, "Hikers")
        assertEquals(teamId, expectStarted(TeamMessageActivity::class.java).getStringExtra("account"))
    }

    @Test
    fun friendRequestByIdReachesTheOtherAccount() {
        val main = openAs(alice)
        chatMenu(main, R.id.tv_add_friend)
        val add = follow(AddFriendActivity::class.java)
        // Camera permission is granted before the scan icon is tapped so the scanner screen can
        // start.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        tap(add.findViewById(R.id.iv_right)) // the scan icon in the title bar
        expectStarted(QRCodeActivity::class.java)
        // Her own ID is refused with t195; an ID with a 0 on each side is not Bob's and gets t196.
        type(add, R.id.etId, alice.boolId)
        click(add, R.id.btnNext)
        expectToast(str(R.string.t195))
        type(add, R.id.etId, "0" + bob.boolId + "0")
        click(add, R.id.btnNext)
        expectToast(str(R.string.t196))

        type(add, R.id.etId, bob.boolId)
        click(add, R.id.btnNext)
        val profile = follow(NimUserProfileActivity::class.java)
        waitUntil("profile loaded") { text(profile, R.id.tvName) == bob.name }
        // A stranger's profile: the formatted ID line, a t198 button and no remark row.
        assertEquals(str(R.string.t223, bob.boolId), text(profile, R.id.tvID))
        assertEquals(str(R.string.t198), text(profile, R.id.tvBtn))
        assertEquals(View.GONE, profile.findViewById<View>(R.id.rlMark).visibility)
        assertFalse(profile.findViewById<View>(R.id.switchButton).isShown) // a stranger can't be blocked here
        assertFalse(profile.findViewById<View>(R.id.tv_title_right).isShown) // nor deleted
        click(profile, R.id.btnNext)
        val request = follow(RequestFriendActivity::class.java)
        // Exactly one view on the request screen shows the t123 label.
        assertEquals(listOf(str(R.string.t123)), screenTexts(request).filter { it == str(R.string.t123) }) // one Send
        type(request, R.id.etMark, "Hi Bob, it's Alice")
        click(request, R.id.tvConfirm)
        expectToast(str(R.string.t233))
        // Sending only requests friendship, so Alice has no friend yet.
        assertFalse(friends.isMyFriend(bob.im))

        openAs(bob)
        // Bob's side holds exactly one system message: an add-friend request from Alice carrying
        // her note.
        val sent = NIMClient.getService(SystemMessageService::class.java).querySystemMessagesBlock(0, 10).single()
        assertEquals(SystemMessageType.AddFriend, sent.type)
        assertEquals(alice.im, sent.fromAccount)
        assertEquals("Hi Bob, it's Alice", sent.content)
    }

    @Test
    fun acceptingAFriendRequestMakesBothFriends() {
        openAs(alice)
        // Sent while Alice is the current IM account, asking for verification rather than adding
        // directly.
        friends.addFriend(AddFriendData(bob.im, VerifyType.VERIFY_REQUEST, "Hi Bob"))
        val bobMain = openAs(bob)
        // The pending request alone raises Bob's Chat badge to 1.
        waitUntil("Chat badge") { chatBadge(bobMain).visibility == View.VISIBLE }
        assertEquals("1", chatBadge(bobMain).text.toString())
        val contacts = contacts(bobMain)
        val list = findList(contacts.window.decorView)!!
        // The verify row shows the count "1" beside its title.
        assertTrue(rowTexts(list).toString(), rowTexts(list).contains(listOf(str(R.string.nim_func_verify), "1")))
        tapRow(list, str(R.string.nim_func_verify))
        val verify = follow(FriendVertifyActivity::class.java)
        assertEquals(alice.name, text(verify, R.id.tvName))
        // The request shows the nim_verify_add_friend text formatted with Alice's name, then her
        // note on a new line.
        assertEquals(str(R.string.nim_verify_add_friend, alice.name) + "\nHi Bob", text(verify, R.id.tvMark))
        click(verify, R.id.tvAccept)
        expectToast("添加成功")
        assertTrue(friends.isMyFriend(alice.im))
        // The rows are rebuilt from the adapter, so Alice now appears as a contact.
        AppTestSupport.returnTo(contacts)
        assertTrue(rowTexts(list).flatten().contains(alice.name))
        // Switching to Alice checks that the friendship holds on her side too.
        openAs(alice)
        assertTrue(friends.isMyFriend(bob.im))
    }

    @Test
    fun destroyingAChatBeforeAnyMessageTellsThePeer() {
        ImServer.makeFriends(alice.im, bob.im)
        openAs(alice)
        // The settings screen is launched directly with Bob's account as the chat peer.
        val settings = launch(ChatSettingActivity::class.java, Intent().putExtra("account", bob.im))
        click(settings, R.id.tvQuit)
        click(ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.tv_right))
        // Polled on Bob's IM account until a notification whose content contains "\"2\"" arrives.
        waitUntil("peer told") { ImServer.account(bob.im).notifications.any { it.content.contains("\"2\"") } }
    }

    @Test
    fun remarkSetOnAFriendsProfileIsKept() {
        ImServer.makeFriends(alice.im, bob.im)
        val profile = profileById(openAs(alice), bob.boolId)
        // For a friend the remark row is shown, unlike on a stranger's profile.
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.rlMark).visibility)
        click(profile, R.id.rlMark)
        // Robolectric only records the started activity, so the test launches NimMarkActivity with
        // the same intent and passes its result back to the profile by hand.
        val markIntent = expectStarted(NimMarkActivity::class.java)
        val mark = launch(NimMarkActivity::class.java, markIntent)
        // Leading and trailing spaces are expected to be trimmed, giving "Bobby".
        type(mark, R.id.et_mark, "  Bobby ")
        click(mark, R.id.btnNext)
        shadowOf(profile).receiveResult(markIntent, shadowOf(mark).resultCode, shadowOf(mark).resultIntent)
        idle()
        assertEquals("Bobby", text(profile, R.id.tvMark))
        // The alias is saved asynchronously and must reach the UIKit contact provider.
        waitUntil("alias saved") { NimUIKit.getContactProvider().getAlias(bob.im) == "Bobby" }
    }

    @Test
    fun blockingAndDeletingAFriendFromTheProfile() {
        ImServer.makeFriends(alice.im, bob.im)
        val profile = profileById(openAs(alice), bob.boolId)
        assertTrue(profile.findViewById<View>(R.id.switchButton).isShown)
        // Blocking asks first: the t309 dialog, confirmed with its right button.
        click(profile, R.id.switchButton)
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(str(R.string.t309), confirm.findViewById<TextView>(R.id.tv_title).text.toString())
        click(confirm.findViewById<View>(R.id.tv_right))
        waitUntil("blocked") { friends.isInBlackList(bob.im) }

        // The title's right action reads t234 and deletes the friend after a t306 confirmation.
        assertEquals(str(R.string.t234), text(profile, R.id.tv_title_right))
        click(profile, R.id.tv_title_right)
        val ask = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(str(R.string.t306), ask.findViewById<TextView>(R.id.tv_title).text.toString())
        click(ask.findViewById<View>(R.id.tv_right))
        expectToast(str(R.string.t232))
        // Deleting closes the profile and ends the friendship both in Alice's view and on the IM
        // server for Bob.
        assertTrue(profile.isFinishing)
        assertFalse(friends.isMyFriend(bob.im))
        assertFalse(ImServer.isFriend(bob.im, alice.im))
    }

    @Test
    fun blacklistShowsBlockedUsersAndUnblocksThem() {
        ImServer.makeFriends(alice.im, bob.im)
        openAs(alice)
        // Bob is blocked directly through the service; opening as Alice again rebuilds the screens
        // before the list is read.
        friends.addToBlackList(bob.im)
        val contacts = contacts(openAs(alice))
        tapRow(findList(contacts.window.decorView)!!, str(R.string.nim_func_black_list))
        val blacklist = follow(BlackListActivity::class.java)
        val rows = blacklist.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Laid out by hand so the RecyclerView creates its rows; the only row must show Bob's
        // name.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 720, rows.measuredHeight)
        assertEquals(listOf(bob.name), texts(rows))
        click(rows.getChildAt(0))
        val profile = follow(NimUserProfileActivity::class.java)
        waitUntil("profile loaded") { text(profile, R.id.tvName) == bob.name }
        // The blocked state shows as a checked switch on Bob's profile.
        assertTrue(profile.findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.switchButton).isChecked)
        click(profile, R.id.switchButton) // unblocking asks nothing
        assertFalse(friends.isInBlackList(bob.im))
        AppTestSupport.returnTo(blacklist)
        // Back on the list, the empty layout shows now that nobody is blocked.
        assertEquals(View.VISIBLE, blacklist.findViewById<View>(R.id.layout_empty).visibility)
    }

    @Test
    fun groupCreatedInChatIsJoinedByItsCode() {
        val aliceMain = openAs(alice)
        // The regular-team entry creates the team at once, shows t303 and opens the team chat with
        // the team ID in its account extra.
        chatMenu(aliceMain, R.id.tvRegularTeam)
        expectToast(str(R.string.t303))
        val teamId = expectStarted(TeamMessageActivity::class.java).getStringExtra("account")!!
        val team = NimUIKit.getTeamProvider().getTeamById(teamId)
        // The team is named by t299 formatted with Alice's name.
        assertEquals(str(R.string.t299, alice.name), team.name)

        val bobMain = openAs(bob)
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        chatMenu(bobMain, R.id.tvScan)
        val scan = expectStarted(QRCodeActivity::class.java)
        // The scan result is handed back by hand as the scanner would return it, with the team
        // link under "qr_result".
        shadowOf(bobMain).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("qr_result", "blw://team?id=$teamId"))
        val join = follow(JoinGroupActivity::class.java)
        waitUntil("team found") { text(join, R.id.tvName) == team.name }
        // The join screen shows a count of 1 member before Bob joins.
        assertEquals(str(R.string.t360, "1"), text(join, R.id.tvCount))
        click(join, R.id.btnNext)
        // Joining only sends a request (t361); Alice must accept it from her verify list.
        expectToast(str(R.string.t361))

        val contacts = contacts(openAs(alice))
        tapRow(findList(contacts.window.decorView)!!, str(R.string.nim_func_verify))
        val verify = follow(FriendVertifyActivity::class.java)
        click(verify, R.id.tvAccept)
        expectToast("添加成功")
        // Once Alice accepts, the team has both members and appears in her team list.
        assertTrue(NimUIKit.getTeamProvider().getTeamById(teamId).memberCount == 2)
        assertTrue(NIMClient.getService(TeamService::class.java).queryTeamListBlock().any { it.id == teamId })
    }
}
