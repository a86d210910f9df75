/*
 * Runs the app's HTTP stack against the in-process StubServer and checks how CommonSubscriber
 * handles its answers. FakeView records error messages. call() subscribes like a presenter and
 * pumps the main looper until an answer lands, and login() chains sendEmail, the server's issued
 * code and login into a saved account. The tests cover a normal login and asset listing, an
 * unknown token that shows a message and opens LoginActivity, the older APIRequest paths, and a
 * timeout that must not be re-sent. setUp must run before any request so RetrofitHelper already
 * points at the stub.
 */
package com.evrarel.boolwallet.http

import android.app.Application
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.os.Looper
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.http.model.base.Response
import com.evrarel.boolwallet.mode.APIRequest
import com.evrarel.boolwallet.ui.activity.LoginActivity
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.utils.UserUtils
import com.blankj.utilcode.util.Utils
import com.netease.nimlib.sdk.ImServer
import mobile30.Mobile30
import io.reactivex.Flowable
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import okhttp3.Request
import java.net.SocketTimeoutException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP layer (HttpManager -> RetrofitHelper's Retrofit/OkHttp -> signed bodies) against the
 * backend replacement, answers handled by CommonSubscriber on the main thread as the presenters do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpManagerTest {

    /** The presenter's view: records what CommonSubscriber shows. */
    private class FakeView : BaseView {
        /**
         * Every message CommonSubscriber passes to showErrorMsg. It must stay empty after the
         * successful calls and hold exactly the expiry message in the token test.
         */
        val errors = mutableListOf<String>()
        override fun showErrorMsg(msg: String) { errors += msg }
        override fun dismissDialog() {}
        override fun AFSTokenInvail() {}
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
    }

    private lateinit var server: StubServer
    /**
     * JUnit creates a new instance for each test, so every test starts with an empty error list.
     */
    private val view = FakeView()

    @Before
    fun setUp() {
        // Sets boolwallet.api before RetrofitHelper is first used in this class loader.
        server = StubServer.shared()
        // If RetrofitHelper had fixed its base URL before the stub set it, every call would go to
        // another host; this check fails early in that case.
        assertEquals(server.baseUrl(), RetrofitHelper.BASE_URL)
        Utils.init(RuntimeEnvironment.getApplication()) // what utilcode's manifest provider does on a device
        // Clearing the saved user keeps one test's token from being sent by the next.
        UserUtils.clearUser()
    }

    /** Subscribes like a presenter (io -> main thread) and idles the main looper until the answer is handled. */
    private fun <T> call(request: Flowable<Response<T>>): T? {
        // These locals are captured and written by the subscriber's callbacks and read back by the
        // polling loop below.
        var result: T? = null
        var done = false
        var failure: Throwable? = null
        // rxSchedulerHelper delivers on the main thread, which Robolectric only runs when its
        // looper is idled, so the loop below is what lets the callbacks fire.
        request.compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<T>(view) {
            override fun onSuccess(data: T) { result = data }
            override fun onComplete() { done = true }
            override fun onError(e: Throwable) { failure = e; done = true }
        })
        // The 15-second bound makes a lost answer fail the test instead of hanging it.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done && System.currentTimeMillis() < deadline) {
            // idle runs the callbacks already posted, and the short sleep gives the io thread time
            // to finish the request.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("no answer", done)
        // An error reaching onError is rethrown with its cause, so a failed request shows the
        // underlying exception.
        failure?.let { throw AssertionError("request failed", it) }
        // Null when onSuccess never ran, as in the unknown-token test.
        return result
    }

    /** Send code -> the code the server issued -> login: a token the server knows, saved as the app does. */
    private fun login(): UserInfoEntity {
        val email = "user${System.nanoTime()}@example.com"
        call(HttpManager.instance.sendEmail(email))
        // lastCode reads the verification code the stub server stored for this email when it
        // handled sendEmail.
        val code = server.lastCode(email)
        assertNotNull("server issued no code", code)
        val user = call(HttpManager.instance.login(2, email, code!!, "", "", ""))!!
        // The token must be the one the server recorded for this email, or later authenticated
        // calls would be rejected.
        assertEquals(server.state().tokenOf(email), user.token)
        // Saving puts the token where UserUtils.getToken reads it, which the next test step
        // checks.
        UserUtils.saveUser(user)
        return user
    }

    @Test
    fun loginWithIssuedCodeThenListAssets() {
        val user = login()
        assertEquals(user.token, UserUtils.getToken())
        // The account is known to the IM replacement with the key the chat encrypts to.
        val im = ImServer.userInfo(user.IMAccID)!!
        assertEquals(user.name, im.name)
        assertEquals(user.IMPubKey, im.extensionMap["PubKey"])
        // A non-empty ciphertext shows the public key stored with the IM account can actually be
        // used by the chat's encryption.
        assertTrue(Mobile30.eccEncrypt("hello", user.IMPubKey).isNotEmpty())

        val assets = call(HttpManager.instance.getAssetsList(""))!!
        assertTrue(assets.results.any { it.name == "BTC" && it.chainName == "Bitcoin" })
        // The whole list comes back in one page, so its size equals the page's totalCount.
        assertEquals(assets.results.size, assets.ResultPage.totalCount)
        assertTrue(call(HttpManager.instance.getCountryCode())!!.any { it.code == "86" })
        assertTrue(view.errors.isEmpty())
    }

    @Test
    fun unknownTokenShowsMessageAndGoesToLogin() {
        val app = RuntimeEnvironment.getApplication()
        // The test manifest may not list LoginActivity yet; the package manager must know it for ActivityUtils.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, LoginActivity::class.java))
        // The account is real, but its token is replaced by one the server never issued, so the
        // next authenticated request is refused.
        UserUtils.saveUser(login().copy(token = "0".repeat(48)))

        val assets = call(HttpManager.instance.getAssetsList(""))
        // call returned without throwing, so nothing reached onError; the refusal was handled
        // inside CommonSubscriber and no data reached onSuccess.
        assertEquals(null, assets)
        assertEquals(listOf("Login expired, please log in again"), view.errors)
        // LoginActivity was started by the subscriber's expiry handling, not by the test.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun olderScreensPathsAnswerFromTheSameState() {
        val answers = mutableMapOf<String, JSONObject>()
        // One count per request below; answers may come back in any order.
        val latch = CountDownLatch(3)
        val target = object {
            // answered is reached only by the name string passed to post, hence the unused-warning
            // suppression.
            @Suppress("unused")
            fun answered(request: ContentValues, text: String) {
                // Answers are keyed by the request's ScriptPath, so their arrival order does not
                // matter.
                answers[request.getAsString("ScriptPath")] = JSONObject(text)
                latch.countDown()
            }
        }
        val email = "old${System.nanoTime()}@example.com"
        // APIRequest delivers each answer by calling the named method on target with the request
        // and the response text.
        val api = APIRequest(RuntimeEnvironment.getApplication(), target)
        api.post(ContentValues().apply { put("ScriptPath", "email/send"); put("Email", email) }, "answered")
        api.post(ContentValues().apply { put("ScriptPath", "public/spot_instruments_ticker") }, "answered")
        api.post(ContentValues().apply {
            put("ScriptPath", "public/instrument_price_snapshot"); put("InstrumentID", "BTC-USDT")
        }, "answered")
        // await blocks the test thread until all three answers arrive, or fails after 15 seconds.
        assertTrue(latch.await(15, TimeUnit.SECONDS))

        assertEquals(200, answers["email/send"]!!.getInt("Code"))
        // The older path still issues a code through the same server state that login() reads.
        assertNotNull(server.lastCode(email))
        val prices = answers["public/instrument_price_snapshot"]!!.getJSONArray("Data")
        // The snapshot holds between 10 and 30 price points.
        assertTrue(prices.length() in 10..30)
        // Newest first: the price now, as the ticker shows it.
        val btc = answers["public/spot_instruments_ticker"]!!.getJSONArray("Data").getJSONObject(0)
        assertEquals("BTC-USDT", btc.getString("instrument_id"))
        // The newest snapshot price equals the ticker's last price, so both paths read one price
        // series.
        assertEquals(btc.getString("last"), prices.getJSONObject(0).getString("Price"))
    }

    @Test
    fun aRequestThatTimesOutIsSentOnce() {
        var sent = 0
        // newBuilder starts from the app client's own settings. The added interceptor counts each
        // pass and fails every one with a timeout.
        val client = RetrofitHelper.getClient().newBuilder()
            .addInterceptor { sent++; throw SocketTimeoutException("timeout") }
            .build()
        // runCatching captures the thrown timeout instead of failing the test.
        val failure = runCatching { client.newCall(Request.Builder().url(server.baseUrl()).build()).execute() }
        assertTrue(failure.exceptionOrNull() is SocketTimeoutException)
        // Exactly one pass means nothing in the client's chain before this interceptor repeated
        // the request after the timeout.
        assertEquals(1, sent)
    }
}
