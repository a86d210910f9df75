/*
 * Renders a chat message that carries a coin quote: it shows the quote attachment's name, last
 * price, converted price and rate in a bubble, and draws its comma-separated price snapshot as a
 * line chart. inflateContentView caches the views. bindContentView then fills them for each
 * message and stores the attachment in a field. onItemClick reads that field to open a web page
 * for the coin paired with USDT, so a message must be bound before it is clicked. Bubble artwork
 * comes from the rlBg view, so both framework backgrounds are transparent.
 */
package com.evrarel.boolwallet.nim;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.evrarel.boolwallet.base.AppContext;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.inc.MyFunction;
import com.evrarel.boolwallet.msg.WebPageActivity;
import com.evrarel.boolwallet.myui.LineChartView;
import com.netease.nim.uikit.business.session.attach.QuotesLineAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuotesLineHolder extends MsgViewHolderBase {
    /**
     * Set in bindContentView and read by onItemClick, so binding must happen before a click is
     * handled.
     */
    protected QuotesLineAttachment attachment;
    MyFunction myFun = new MyFunction();

    private View rlBg;
    private ImageView coinIV;
    private TextView nameTV,lastTV,convertedTV,rateTV;
    private LineChartView lineChart;
    /**
     * Rebuilt on every bind. x is the snapshot index and y is the scaled value.
     */
    private List<LineChartView.ItemBean> mItems;

    public QuotesLineHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
        public void inflateContentView() {
            rlBg = findViewById(R.id.rlBg);
            coinIV = findViewById(R.id.CoinIV);
            nameTV = findViewById(R.id.NameTV);
            lastTV = findViewById(R.id.LastTV);
            convertedTV = findViewById(R.id.ConvertedTV);
            rateTV = findViewById(R.id.RateTV);
            lineChart = view.findViewById(R.id.LineChart);
    }

    @Override
    public void bindContentView() {
        attachment = (QuotesLineAttachment) message.getAttachment();

        // A sent bubble (right-hand artwork) gets 15dp at the start and 20dp at the end. A
        // received bubble gets the mirror of that.
        int paddingL = myFun.dp2px(AppContext.getContext(),15);
        int paddingR = myFun.dp2px(AppContext.getContext(),20);
        if (!isReceivedMessage()) {
            rlBg.setBackgroundResource(R.mipmap.icon_quotes_right_bg);
            rlBg.setPaddingRelative(paddingL,0,paddingR,0);
        } else {
            rlBg.setBackgroundResource(R.mipmap.icon_quotes_left_bg);
            rlBg.setPaddingRelative(paddingR,0,paddingL,0);
        }
        // A zero id means no icon was found. The image is then cleared, so a recycled view does
        // not keep the previous message's coin.
        int resID = getIcon(attachment.getName());
        if(resID!=0) coinIV.setImageResource(resID); else coinIV.setImageDrawable(null);
        nameTV.setText(attachment.getName());
        lastTV.setText(attachment.getLast());
        convertedTV.setText(attachment.getConverted());
        rateTV.setText(attachment.getRate());
        // Any '+' anywhere in the rate string selects green. Everything else, including an
        // unsigned rate, is red.
        rateTV.setTextColor(Color.parseColor(attachment.getRate().indexOf('+')>=0?"#10A77A":"#E94868"));
        mItems = new ArrayList<>();
        // A null or empty snapshot falls back to a single zero point, so Collections.max and min
        // below always have a value.
        String[] points = {"0"};
        if(attachment.getSnapshot()!=null && attachment.getSnapshot().length()>0){
            points = attachment.getSnapshot().split(",");
        }
        List<Integer> values = new ArrayList<>();
        double multiple = 1;
        // Scales every point so that the first becomes 100. With snapshot "50,55,45", multiple is
        // 2 and the values are 100, 110, 90. A first point of 0 leaves multiple at 1. Values are
        // truncated to int, and a non-numeric entry makes parseDouble throw.
        for (int i = 0; i < points.length; i++) {
            if(i==0 && Double.parseDouble(points[i])!=0){
                multiple = 100/(Double.parseDouble(points[i]));
            }
            int item = (int) (Double.parseDouble(points[i])*multiple);
            values.add(item);
            mItems.add(new LineChartView.ItemBean(i,item));
        }
        lineChart.newDraw();
        // Leaves 5% headroom above and 20% below, truncated: for 100, 110, 90 this gives max 115
        // and min 72. For the single zero point, both are 0.
        lineChart.setMax((int) (Collections.max(values)*1.05));
        lineChart.setMin((int) (Collections.min(values)*0.8));
        lineChart.setItems(mItems);
        lineChart.setShadeColors(new int[]{Color.argb(120,54,123,247),Color.argb(25,54,123,247),Color.argb(0,54,123,247)});
        lineChart.setPercentage(1);
    }
    @Override
    public void onItemClick() {
        Bundle bundle = new Bundle();
        String name = attachment.getName();
        // For name "BTC" this opens a page titled "BTC/USDT" with path "kline?Symbol=BTC-USDT".
        bundle.putString("pageName", name+"/USDT");
        bundle.putString("pagePath", "kline?Symbol="+name+"-USDT");
        ActivityUtils.startActivity(bundle, WebPageActivity.class);
    }

    /**
     * Looks up a mipmap named "co_" plus the lowercased name, e.g. "co_btc" for "BTC". A null or
     * empty name returns 0 without a lookup, and bindContentView treats 0 as no icon.
     */
    private  int getIcon(String Name){
        int resID=0;
        if(Name!=null && Name.length()>0){
            String sig = "co_"+Name.toLowerCase();
            resID = myFun.getResID(AppContext.getContext(), "mipmap", sig);
        }
        return resID;
    }
    @Override
    public int getContentResId() {
        return R.layout.nim_share_msg_line_item;
    }
    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }
    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }
}
