/*
 * Tests the older screens and the helpers they share. host() places a screen in a bare
 * AppCompatActivity, under the navigation bar and inside IndexPageFrameLayout, and tags it with
 * its class name so tests can find it with findFragmentByTag. signIn() writes one account into
 * both user stores, and row() lays out a RecyclerView so its rows exist. The tests cover the email
 * login through the code screen, the send screen's coin picker and QR scan from a picture, the
 * pay-password prompt, the three-market limit, the JSON, time and amount helpers,
 * NoticeListAdapter paging and the Column table.
 */
package com.evrarel.boolwallet.myui

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evrarel.boolwallet.AppTestSupport
import com.evrarel.boolwallet.AppTestSupport.click
import com.evrarel.boolwallet.AppTestSupport.follow
import com.evrarel.boolwallet.AppTestSupport.launch
import com.evrarel.boolwallet.AppTestSupport.server
import com.evrarel.boolwallet.AppTestSupport.waitUntil
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.LoginAuthEntity
import com.evrarel.boolwallet.inc.MyFunction
import com.evrarel.boolwallet.mode.Column
import com.evrarel.boolwallet.mode.DBCache
import com.evrarel.boolwallet.mode.User
import com.evrarel.boolwallet.msg.NoticeListAdapter
import com.evrarel.boolwallet.qrcode.ZXingCodeUtils
import com.evrarel.boolwallet.trade.SelectFollowCoin
import com.evrarel.boolwallet.ui.activity.BindPwdActivity
import com.evrarel.boolwallet.ui.activity.VerifityCodeActivity
import com.evrarel.boolwallet.user.UserLogin
import com.evrarel.boolwallet.utils.CoinUtil
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.utils.UserUtils
import com.evrarel.boolwallet.wallet.Scan
import com.evrarel.boolwallet.wallet.SelectCoin
import com.evrarel.boolwallet.wallet.Send
import com.evrarel.boolwallet.wallet.WalletIndex
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID

/**
 * The older generation's screens (myui.MyFragment) and the helpers they share. They have no place
 * in the running app, so a test hosts a screen the way their home screen did: the navigation bar
 * above the IndexPageFrameLayout container.
 */
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppTestSupport.begin()
        UserUtils.clearUser()
        MyFunction.userDic.clear() // mode.User's cache of the signed-in account outlives a test
    }

    /** A signed-in account in both stores the older screens may read it from. */
    private fun signIn() {
        // One JSON text feeds both stores, so mode.User and UserUtils agree on the account's id,
        // name, email and token.
        val account = """{"ID":"7","Name":"Old","Email":"old@example.com","Mobile":"","CountryCode":"","Token":"t-old"}"""
        User(app).writeUserDic(JSONObject(account))
        UserUtils.saveUser(Gson().fromJson(account, UserInfoEntity::class.java))
    }

    @After
    fun tearDown() = AppTestSupport.closeAll()

    private fun host(screen: Fragment): AppCompatActivity {
        val activity = launch(AppCompatActivity::class.java)
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // attachToRoot is true, so the bar becomes the first child of the vertical layout, above
        // the container.
        LayoutInflater.from(activity).inflate(R.layout.public_navigationbar, root, true)
        root.addView(FrameLayout(activity).apply { id = R.id.IndexPageFrameLayout })
        activity.setContentView(root)
        // commitNow runs the transaction synchronously, so the screen's views exist when host
        // returns. The class-name tag is what the tests pass to findFragmentByTag.
        activity.supportFragmentManager.beginTransaction().add(R.id.IndexPageFrameLayout, screen, screen.javaClass.name).commitNow()
        // Runs any work the screen posted to the main looper while it was created and resumed.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The row of the list whose texts include [text], after laying the list out. */
    private fun row(list: RecyclerView, text: String): View {
        // A RecyclerView creates row views only after measure and layout. It is 720 wide and at
        // most 1280 tall, so rows beyond that height are never created.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)
        // first throws NoSuchElementException if no laid-out row contains the text.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in AppTestSupport.texts(it) }
    }

    @Test
    fun olderLoginScreen_asksForTheEmailThenSignsInThroughTheCodeScreen() {
        val activity = host(UserLogin())
        // The country-code list loads asynchronously, and the screen is only usable once it has
        // entries.
        waitUntil("country codes") { activity.findViewById<ListView>(R.id.ListView).adapter.count > 0 }

        // Switches the screen to email login, which makes the email field visible.
        click(activity, R.id.LoginTypeBtn)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.EmailET).visibility)
        // With the email field still empty, login is refused and the drop-down HUD shows the email
        // hint.
        click(activity, R.id.LoginButton)
        val hud = activity.findViewById<View>(R.id.DropHUD)
        assertEquals(View.VISIBLE, hud.visibility)
        assertEquals(app.getString(R.string.login_email_hint), activity.findViewById<TextView>(R.id.DropHUDTitle).text.toString())

        val email = "old" + UUID.randomUUID().toString().substring(0, 8) + "@example.com"
        activity.findViewById<EditText>(R.id.EmailET).setText(email)
        click(activity, R.id.LoginButton)
        // A valid email opens the code screen, and the email travels in the LoginAuthEntity passed
        // as the "data" extra.
        val verify = follow(VerifityCodeActivity::class.java)
        assertEquals(email, (verify.intent.getSerializableExtra("data") as LoginAuthEntity).email)
        // The loading animation is hidden again once the code screen has started.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.LoadingAnimationView).visibility)

        // The code comes from what the stub server issued for this email.
        verify.findViewById<EditText>(R.id.etCode).setText(server.lastCode(email))
        verify.findViewById<View>(R.id.tvBtn).performClick()
        // A correct code moves on to BindPwdActivity and saves the account, which the next line
        // checks through UserUtils.
        follow(BindPwdActivity::class.java)
        assertEquals(email, UserUtils.getUser()!!.Email)
    }

    @Test
    fun sendScreen_takesTheCoinFromThePickerAndTheAddressFromAScannedPicture() {
        signIn()
        val activity = host(Send())
        // The send screen starts with USDT selected.
        assertEquals("USDT", activity.findViewById<TextView>(R.id.CoinTV).text.toString())
        click(activity, R.id.CoinLay)
        // Picking BTC in the coin picker updates the send screen and removes the picker fragment.
        click(row(activity.findViewById(R.id.AddrRecyclerView), "BTC"))
        assertEquals("BTC", activity.findViewById<TextView>(R.id.CoinTV).text.toString())
        assertNull("the picker closed", activity.supportFragmentManager.findFragmentByTag(SelectCoin::class.java.name))

        click(activity, R.id.ivScan)
        click(activity, R.id.PageRightBtn) // the album
        val address = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT"
        val picture = File(app.cacheDir, "address.png")
        // The QR picture must exist before the result arrives. The code is drawn 300 by 300 and
        // written as PNG, whose encoder ignores the quality value.
        picture.outputStream().use { ZXingCodeUtils.getInstance().createQRCode(address, 300, 300)!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The album button asked for a picture with ACTION_GET_CONTENT.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // The file Uri is returned as if picked from a gallery. The scanner decodes it, fills the
        // address field and closes.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(address, activity.findViewById<EditText>(R.id.etAddress).text.toString())
        assertNull("the scanner closed", activity.supportFragmentManager.findFragmentByTag(Scan::class.java.name))
    }

    @Test
    fun walletHome_asksForAPayPasswordOnlyWhenNoneIsSet() {
        signIn()
        // Without IsBindPayPassword, the wallet home adds a fragment tagged BindPayPassword to ask
        // for one.
        assertTrue(host(WalletIndex()).supportFragmentManager.findFragmentByTag("BindPayPassword") != null)
        // The first host is closed so the second check starts from a fresh activity.
        AppTestSupport.closeAll()
        // copy changes only the pay-password flag and keeps the rest of the saved account.
        UserUtils.saveUser(UserUtils.getUser()!!.copy(IsBindPayPassword = true))
        assertNull(host(WalletIndex()).supportFragmentManager.findFragmentByTag("BindPayPassword"))
    }

    @Test
    fun followedMarkets_atMostThreeAreKept() {
        // Starts with no followed markets stored.
        DBCache(app).set("TradeIndex_Market", "[]")
        val tickers = arrayOf("BTC-USDT", "ETH-USDT", "TRX-USDT", "FTC-USDT")
        var closed = false
        val screen = SelectFollowCoin().apply { arguments = Bundle().apply { putStringArray("TickerList", tickers) } }
        // The listener records that the screen reported back and closed.
        screen.setOnFragmentCallbackListener { _, _ -> closed = true }
        val activity = host(screen)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Rows show each pair with a slash. Four checkboxes are clicked in order, and only the
        // fourth is refused.
        tickers.forEach { click(row(list, it.replace("-", "/")).findViewById<View>(R.id.checkbox)) }
        assertFalse(row(list, "FTC/USDT").findViewById<CheckBox>(R.id.checkbox).isChecked)
        // Refusing the fourth shows the favorites tip in the HUD.
        assertEquals(app.getString(R.string.trade_favorite_tips), activity.findViewById<TextView>(R.id.DropHUDTitle).text.toString())

        click(activity, R.id.PageRightBtn)
        // Saving stores the three accepted pairs, in click order, as a JSON array under the same
        // key.
        assertEquals("""["BTC-USDT","ETH-USDT","TRX-USDT"]""", DBCache(app).get("TradeIndex_Market"))
        assertTrue(closed)
    }

    @Test
    fun jsonRowsTimesAndAmounts() {
        val f = MyFunction()
        // A nested object becomes its JSON text, while plain numbers stay numbers.
        val row = f.jsonObjectToContentValues(JSONObject("""{"ID":7,"Status":1,"Title":"Hi","Page":{"Page":2}}"""))
        assertEquals(1, row.getAsInteger("Status").toInt())
        assertEquals("""{"Page":2}""", row.getAsString("Page"))
        // A row handed to another screen as JSON text comes back the same.
        assertEquals(row, f.jsonObjectToContentValues(f.contentValuesToJSONObject(row).toString()))
        // Text that is not JSON gives an empty ContentValues instead of throwing.
        assertEquals(0, f.jsonObjectToContentValues("not json").size())
        // The Full variant keeps a JSON boolean as a Boolean.
        assertEquals(true, MyFunction.jsonObjectToContentValuesFull("""{"a":true,"n":3}""").get("a"))
        // getJsonObject parses a field whose value is JSON text into an object.
        assertEquals("""{"x":1}""", f.getJsonObject(JSONObject("""{"Data":"{\"x\":1}"}"""), "Data").toString())

        val day = 86_400L
        val t = 1_631_275_200L // 2021-09-10 12:00 UTC, the same date in every time zone but the far ones
        assertEquals("2021-09-10", f.timeStampToDate(t))
        // The gap is 2 days and 1 second. With the flag true the result is 3, with it false 2, so
        // true counts the extra second as a further day.
        assertEquals(3, f.getDateDays(t + 2 * day + 1, t, true))
        assertEquals(2, f.getDateDays(t + 2 * day + 1, t, false))
        // The result is trimmed to "0.1", with no trailing zeros.
        assertEquals("0.1", f.removeMoneyZero(0.001 * 100))
        // A whole amount loses its ".0".
        assertEquals("10", f.removeMoneyZero(10.0))
        assertEquals(listOf("BTC-USDT", "ETH-USDT"), f.jsonArrToList(f.listToJSONArr(listOf("BTC-USDT", "ETH-USDT"))))
        // Coin amounts convert between units without losing digits, as an 18-decimal ETH amount needs.
        assertEquals("1234567890123456789", CoinUtil.toAmountMinByCoin("1.234567890123456789", "ETH"))
        assertEquals("1.234567890123456789", CoinUtil.toAmountMaxByCoin("1234567890123456789", "ETH"))
    }

    @Test
    fun listAdapterPagesMergesAndShowsTheEmptyCell() {
        val rows = ArrayList<ContentValues>()
        val adapter = NoticeListAdapter(app, rows)
        // No page info has been set yet, so the adapter shows nothing.
        assertEquals("nothing before the first page", 0, adapter.count)

        adapter.pageArr = MyFunction().jsonObjectToContentValues("""{"Page":1,"PageSize":10,"TotalCount":0,"TotalPage":0}""")
        // TotalCount 0 gives a single empty cell. It has no item, cannot be selected and shows the
        // tips image.
        assertEquals(1, adapter.count)
        assertNull(adapter.getItem(0))
        assertFalse(adapter.isEnabled(0))
        assertTrue(adapter.getView(0, null, FrameLayout(app)).findViewById<View>(R.id.CellTipsImgV) != null)

        adapter.pageArr = MyFunction().jsonObjectToContentValues("""{"Page":1,"PageSize":2,"TotalCount":3,"TotalPage":2}""")
        fun notice(id: Int, title: String) = ContentValues().apply { put("ID", id.toString()); put("Title", title) }
        rows += notice(1, "a"); rows += notice(2, "b")
        // Page 1 of 2 has a next page, and nextPage is 2.
        assertTrue(adapter.hasNextPage())
        assertEquals(2, adapter.nextPage)
        // A row with an existing ID replaces it in place, so "b" becomes "b2", while a new ID is
        // appended.
        adapter.checkAndWriteToArr(rows, notice(2, "b2"))
        adapter.checkAndWriteToArr(rows, notice(3, "c"))
        assertEquals(listOf("a", "b2", "c"), rows.map { it.getAsString("Title") })
        adapter.pageArr = MyFunction().jsonObjectToContentValues("""{"Page":2,"PageSize":2,"TotalCount":3,"TotalPage":2}""")
        assertFalse(adapter.hasNextPage())
        // Once rows exist and the last page is reached, count equals the number of rows.
        assertEquals(3, adapter.count)
        assertEquals("c", adapter.getItem(2)!!.getAsString("Title"))
    }

    @Test
    fun localTableRowsArePagedInOrder() {
        val column = Column(app)
        // The table outlives a test, so clearing it first keeps older rows out of the paging
        // checks.
        column.delAll()
        // Rows are inserted out of order to show that pageList sorts them.
        listOf(3, 1, 2).forEach { order -> column.add(ContentValues().apply { put("OrderID", order) }) }
        val first = column.pageList(1, 2, ContentValues())
        // Pages follow ascending OrderID: page 1 of size 2 holds 1 and 2, and page 2 holds 3.
        assertEquals(listOf(1, 2), first.map { it.getAsInteger("OrderID") })
        assertEquals(listOf(3), column.pageList(2, 2, ContentValues()).map { it.getAsInteger("OrderID") })
        // ID is the key the table assigned on insert, and detail looks a row up by it.
        val id = first[0].getAsInteger("ID")
        assertEquals(1, column.detail(id).getAsInteger("OrderID").toInt())
        // delAll reports success with true, and afterwards a page of any size is empty.
        assertTrue(column.delAll())
        assertEquals(0, column.pageList(1, 10, ContentValues()).size)
    }
}
