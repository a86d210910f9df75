/*
 * Shows a list of spot tickers and, when one is tapped, builds a quote card for it and returns
 * that card to the caller. initEventAndData sets up the list and starts autoRun, which keeps
 * reloading tickers through loadData and loadDataCall until onDestroy clears myHandler. A tap goes
 * through loadSnapshot, which posts the tapped row's values, and loadSnapshotCall, which turns the
 * reply into a QuotesLineAttachment, returns it as the RESULT_OK extra "attachment" and finishes.
 * Both replies are handled inside myHandler.post, and arr is shared: loadDataCall replaces it and
 * loadSnapshot reads the tapped row from it.
 */
package com.evrarel.boolwallet.msg

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.inc.MyFunction
import com.evrarel.boolwallet.inc.MyHandler
import com.evrarel.boolwallet.mode.APIRequest
import com.evrarel.boolwallet.mode.User
import com.evrarel.boolwallet.ui.view.WrapRecyclerView
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.netease.nim.uikit.business.session.attach.QuotesLineAttachment
import java.io.Serializable
import org.json.JSONObject

class ImShareCardActivity : SimpleActivity() {

    private val myHandler = MyHandler()
    var myFunc = MyFunction()
    private lateinit var apiRequest: APIRequest
    /**
     * Ticker rows from the latest successful list load; lateinit, so it holds nothing until
     * loadDataCall has succeeded once.
     */
    private lateinit var arr: MutableList<ContentValues>
    private lateinit var mAdapter: ImShareCardAdapter
    /**
     * Time of the last list request in whole seconds; it starts at 0, so the first autoRun call
     * always loads.
     */
    private var preCheckTime: Long = 0

    override fun initTitle() {
        super.initTitle()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = getString(R.string.im_quotes_title)
    }

    override fun initEventAndData() {
        apiRequest = APIRequest(AppContext.getContext(), this)
        findViewById<WrapRecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(mContext)
        // The click position indexes arr, which lines up with the rows because the adapter is
        // built from that same list.
        findViewById<WrapRecyclerView>(R.id.recycleView).setOnItemClickListener { _, position -> loadSnapshot(position) }
        autoRun()
    }

    // Polls every 3 seconds and reloads the tickers when the last load is older than 3 seconds
    private fun autoRun(){
        val nowSeconds = System.currentTimeMillis() / 1000
        val time = nowSeconds - preCheckTime
        // Strict comparison: a load at second 100 is usually followed by a check near 103, which
        // skips because 3 is not above 3, and one near 106, which loads.
        if (time > 3){
            loadData()
        }
        // Reschedules itself whether or not it loaded; only removeCallbacksAndMessages in
        // onDestroy stops the loop.
        myHandler.postDelayed({ autoRun() }, 3000)
    }

    private fun loadData() {

        // Stamped when the request is sent, so the next autoRun check measures from the send time
        // however long the reply takes.
        preCheckTime = System.currentTimeMillis()/1000

        val valuesData = ContentValues()
        valuesData.put("ScriptPath", "public/spot_instruments_ticker")

        // The second argument names loadDataCall below, the method meant to receive the response
        // text.
        apiRequest.post(valuesData, "loadDataCall")
    }

    fun loadDataCall(requestDataDic: ContentValues?, returnText: String) {
        // Parsing and view updates run as a task on myHandler; an empty reply shows a network
        // toast, a reply without Code 200 is ignored, and a parse error is only logged.
        myHandler.post {

            try {
                if (returnText.isNotEmpty() ){
                    val json = JSONObject(returnText)
                    if (json.has("Code")){
                        if (json.getInt("Code") == 200){
                            val arrData = json.getJSONArray("Data")
                            arr = myFunc.jsonArrToListContentValues(arrData)
                            // Each successful poll replaces both arr and the adapter, so the list
                            // is rebuilt from scratch every time.
                            mAdapter = ImShareCardAdapter(arr)

                            findViewById<WrapRecyclerView>(R.id.recycleView).adapter = mAdapter
                        }
                    }
                }else{
                    ToastUtils.showShort(R.string.t_network_fail)
                }
            }catch (e: java.lang.Exception){
                Log.e("NoticeList", "loadDataCall: ", e)
            }
        }
    }

    private fun loadSnapshot(position: Int) {
        try {
            // Before the first list load arr is uninitialized and reading it throws; that and a
            // bad position end in the empty catch, so the tap sends nothing.
            val rs = arr[position]
            val valuesData = ContentValues()
            valuesData.put("ScriptPath", "public/instrument_price_snapshot")
            valuesData.put("InstrumentID", rs.getAsString("instrument_id"))
            valuesData.put("last", rs.getAsString("last"))
            valuesData.put("open_24h", rs.getAsString("open_24h"))

            // last and open_24h travel with the request so loadSnapshotCall can compute the change
            // rate from the same values the row showed.
            apiRequest.post(valuesData, "loadSnapshotCall")
        }catch (ex: Exception){

        }
    }

    fun loadSnapshotCall(requestDataDic: ContentValues, returnText: String) {
        myHandler.post {
            try {
                if (returnText.isNotEmpty() ){
                    val json = JSONObject(returnText)
                    if (json.has("Code")){
                        if (json.getInt("Code") == 200){
                            val arrData = json.getJSONArray("Data")
                            val arr = myFunc.jsonArrToListContentValues(arrData)

                            // Reads back the keys loadSnapshot put into the request; the part of
                            // the id before the first dash becomes the card name, e.g. BTC-USDT
                            // gives BTC.
                            val InstrumentID: String = requestDataDic.getAsString("InstrumentID");
                            val arr1: List<String> = InstrumentID.split("-")
                            val last = requestDataDic.getAsString("last")
                            // Rate is the 24h change in percent, (last - open_24h) / open_24h with
                            // 4 passed as the division scale, times 100: last 105 and open_24h 100
                            // give a difference of 5, a ratio of 0.05 and a rate of 5, shown with
                            // a plus sign.
                            val value = BigDecimalUtil.sub(requestDataDic.getAsString("last").toDouble(), requestDataDic.getAsString("open_24h").toDouble())
                            val rateText = BigDecimalUtil.div(value.toString(),requestDataDic.getAsString("open_24h"), 4)
                            val Rate = BigDecimalUtil.mul(rateText.toDouble(), "100".toDouble())
                            var SymbolTag = "";
                            // Zero also gets the plus sign; negative rates carry their own minus
                            // sign when concatenated.
                            if(Rate >= 0) {
                                SymbolTag = "+"
                            }

                            val attachment = QuotesLineAttachment()
                            attachment.name = arr1[0]
                            attachment.last = myFunc.formatMoneyText(last, 8)
                            attachment.rate = SymbolTag + Rate + "%"
                            // converted is last turned into legal currency from USDT via
                            // coinToLegal, prefixed with the user's currency symbol.
                            attachment.converted = User(AppContext.getContext()).symbol + myFunc.formatMoneyText(User(mContext).coinToLegal(last, "USDT"))

                            // Snapshot prices joined with commas, in reverse order of the response
                            val len: Int = arr.size
                            var time = ""
                            for (i in 0 until(len)) {
                                if(i != 0) {
                                    time += ","
                                }
                                // Prices p1, p2, p3 in the reply give "p3,p2,p1"; an empty Data
                                // array leaves snapshot as an empty string.
                                time += arr.get(len-i-1).getAsString("Price")
                            }
                            attachment.snapshot = time

                            val intent = Intent()
                            // The caller receives the card as the Serializable extra "attachment"
                            // with RESULT_OK; a non-200 Code instead shows the server's Msg and
                            // keeps the screen open.
                            intent.putExtra("attachment", attachment as Serializable)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }else{
                            ToastUtils.showShort(json.getString("Msg"))
                        }
                    }
                }
            }catch (e: java.lang.Exception){
                Log.e("NoticeList", "loadDataCall: ", e)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_im_share_card
    }

    override fun onDestroy() {
        // Drops the pending autoRun tick and any reply tasks still queued on myHandler, which ends
        // the polling loop.
        myHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @OnClick(
        R.id.iv_back
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finishActivity()
            else -> {
            }
        }
    }

}
