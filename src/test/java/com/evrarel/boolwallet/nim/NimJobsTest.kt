/*
 * Drives two randomly named users through the chat SDK in one process by switching the signed-in
 * account with signIn, so each test plays sender and then receiver in turn. One test sends a
 * TransCoinAttachment custom message, then checks the receiver has one unread and a separate
 * attachment object with the same fields. The other sends a verified friend request, accepts it as
 * the receiver and checks the friendship from both sides. The recorder callback writes each
 * asynchronous result into an int array that the asserts read right after the call, so those
 * asserts pass only if the callback has already fired.
 */
package com.evrarel.boolwallet.nim

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.evrarel.boolwallet.utils.NimManager
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.utils.UserUtils
import com.netease.nim.uikit.business.session.attach.TransCoinAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.VerifyType
import com.netease.nimlib.sdk.friend.model.AddFriendData
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.SystemMessageService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.constant.SystemMessageType
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/** Chat jobs through NimManager and the app's attachment classes, on the in-process IM. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NimJobsTest {
    /**
     * Random eight-character suffixes keep these accounts apart from ones made by other tests or
     * runs.
     */
    private val alice = "alice_" + UUID.randomUUID().toString().substring(0, 8)
    private val bob = "bob_" + UUID.randomUUID().toString().substring(0, 8)

    @Before
    fun setUp() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        NimManager.initChat()
    }

    /** Signs the app in as this user, then logs in to the IM the way MainActivity does. */
    private fun signIn(accid: String) {
        val token = "token-$accid"
        // The token given to loginNim is the same one stored in the saved user, and it is derived
        // from the accid so each account has its own.
        UserUtils.saveUser(UserInfoEntity(null, null, null, "1", false, false, true, null, accid, 1, null,
            token, null, null, null, 1, accid))
        NimManager.loginNim(token)
        assertEquals(accid, NIMClient.getCurrentAccount())
    }

    /**
     * Returns a callback paired with a one-slot array it writes to: 200 on success, the SDK's code
     * on failure, 1000 on exception, and -1 while nothing has arrived.
     */
    private fun <T> recorder(): Pair<RequestCallback<T>, IntArray> {
        val codes = intArrayOf(-1)
        return object : RequestCallback<T> {
            override fun onSuccess(param: T?) { codes[0] = 200 }
            override fun onFailed(code: Int) { codes[0] = code }
            override fun onException(exception: Throwable?) { codes[0] = 1000 }
        } to codes
    }

    @Test
    fun transferSentInChatArrivesAsTransferAttachment() {
        // Bob signs in once before Alice, and the last signIn decides who sends, here Alice.
        signIn(bob)
        signIn(alice)
        val sent = TransCoinAttachment().apply {
            amount = "0.25"; coinName = "BTC"; unit = "BTC"; hash = "ab12"; txId = "77"; coinType = "1"; chainName = "BTC"
        }
        val config = CustomMessageConfig().apply { enableHistory = false }
        val (callback, result) = recorder<Void>()
        NIMClient.getService(MsgService::class.java)
            .sendMessage(MessageBuilder.createCustomMessage(bob, SessionTypeEnum.P2P, "", sent, config), false)
            .setCallback(callback)
        assertEquals(200, result[0])

        // Switching to Bob makes the queries below read his side of the P2P session with Alice,
        // where the message should count as one unread.
        signIn(bob)
        val msgService = NIMClient.getService(MsgService::class.java)
        assertEquals(1, msgService.queryRecentContact(alice, SessionTypeEnum.P2P).unreadCount)
        val received = msgService.queryMessageHistoryBlock(alice, SessionTypeEnum.P2P).single()
        assertEquals(alice, received.fromAccount)
        val attachment = received.attachment as TransCoinAttachment
        // assertNotSame shows the receiver's attachment is a separate object rebuilt from the
        // message, not the instance that was sent.
        assertNotSame(sent, attachment)
        assertEquals("0.25", attachment.amount)
        assertEquals("ab12", attachment.hash)
        assertEquals("77", attachment.txId)
        assertEquals("BTC", attachment.chainName)
    }

    @Test
    fun acceptedFriendRequestShowsAsFriendOnBothSides() {
        signIn(bob)
        signIn(alice)
        val friends = NIMClient.getService(FriendService::class.java)
        val (callback, result) = recorder<Void>()
        friends.addFriend(AddFriendData(bob, VerifyType.VERIFY_REQUEST, "hi, it's Alice")).setCallback(callback)
        assertEquals(200, result[0])
        // VERIFY_REQUEST only asks, so Bob must not count as a friend until he acknowledges.
        assertFalse(friends.isMyFriend(bob))

        signIn(bob)
        // single() fails unless Bob's first ten system messages hold exactly one entry, the friend
        // request.
        val request = NIMClient.getService(SystemMessageService::class.java).querySystemMessagesBlock(0, 10).single()
        assertEquals(SystemMessageType.AddFriend, request.type)
        assertEquals(alice, request.fromAccount)
        assertEquals("hi, it's Alice", request.content)
        friends.ackAddFriendRequest(alice, true)
        assertTrue(friends.isMyFriend(alice))

        // Signing back in as Alice checks that the acceptance also shows on the requester's side.
        signIn(alice)
        assertTrue(friends.isMyFriend(bob))
    }
}
