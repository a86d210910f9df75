/*
 * Renders a chat message carrying a QuotesAttachment as a market-quote card. bindContentView
 * writes into the views looked up by inflateContentView and stores the attachment that onItemClick
 * later reads. Binding picks a mirrored background and padding by message direction, fills in
 * name, last price, price change and rate, colours the rate by its sign, and loads an icon derived
 * from the coin name. Tapping opens WebPageActivity on a kline page for that coin against USDT.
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
import com.netease.nim.uikit.business.session.attach.QuotesAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class QuotesHolder extends MsgViewHolderBase {

	protected QuotesAttachment attachment;

	private View rlBg;
	private ImageView coinIV;
	private TextView nameTV;
	private TextView lastTV;
	private TextView priceChangeTV;
	private TextView rateTV;
	private TextView rate1TV;


	MyFunction myFun = new MyFunction();

	public QuotesHolder(BaseMultiItemFetchLoadAdapter adapter) {
		super(adapter);
	}

	@Override
	public void inflateContentView() {

		rlBg = findViewById(R.id.rlBg);

		coinIV = (ImageView)findViewById(R.id.CoinIV);
		lastTV = (TextView)findViewById(R.id.LastTV);
		nameTV = (TextView)findViewById(R.id.NameTV);
		rateTV = (TextView)findViewById(R.id.RateTV);
		rate1TV = (TextView)findViewById(R.id.Rate1TV);
		priceChangeTV = (TextView)findViewById(R.id.PriceChangeTV);
	}

	@Override
	public int getContentResId() {
		return R.layout.nim_share_msg_item;
	}

	@Override
	public void bindContentView() {

		this.attachment = (QuotesAttachment) message.getAttachment();

		// The paddings are swapped by direction: a sent card gets 15 dp at the start and 20 dp at
		// the end, and a received card the reverse.
		int rightPL = myFun.dp2px(AppContext.getContext(), 15);
		int rightPR = myFun.dp2px(AppContext.getContext(), 20);
		if(!isReceivedMessage()){
			rlBg.setBackgroundResource(R.mipmap.icon_quotes_right_bg);
			rlBg.setPaddingRelative(rightPL, 0, rightPR, 0);
		}
		else{
			rlBg.setBackgroundResource(R.mipmap.icon_quotes_left_bg);
			rlBg.setPaddingRelative(rightPR, 0, rightPL, 0);
		}

		nameTV.setText(this.attachment.getName());

		lastTV.setText(AppContext.getString_(R.string.trade_price_new_d) + this.attachment.getLast());
		priceChangeTV.setText(AppContext.getString_(R.string.trade_price_num_d) + this.attachment.getPriceChange());

		rateTV.setText(AppContext.getString_(R.string.trade_price_24h_d) + this.attachment.getRate());
		// The rate appears twice: once with the 24h label, and once alone here so it can be
		// coloured.
		rate1TV.setText(this.attachment.getRate());

		// The colour depends only on whether '+' occurs anywhere in the rate string; "+3.2%" gets
		// the first colour, while "-1.5%" or "0%" get the second.
		int rate1FColor = attachment.getRate().indexOf('+') >= 0 ? Color.parseColor("#10A77A") : Color.parseColor("#E94868" );
		rate1TV.setTextColor(rate1FColor);

		// When no icon resource exists (id 0), the image view is cleared.
		int iconID = getIcon(this.attachment.getName());
		if(iconID != 0)
			coinIV.setImageResource(iconID);
		else
			coinIV.setImageDrawable(null);
	}

	/**
	 * Both bubble backgrounds are transparent because rlBg draws its own direction-specific
	 * background in bindContentView.
	 */
	@Override
	protected int leftBackground() {
		return R.color.transparent;
	}

	@Override
	protected int rightBackground() {
		return R.color.transparent;
	}

	@Override
	public void onItemClick() {
		// For name "BTC", pageName is "BTC/USDT" and pagePath is "kline?Symbol=BTC-USDT"; the name
		// is inserted without escaping.
		Bundle bundle = new Bundle();
		String coinName = this.attachment.getName();
		bundle.putString("pageName", coinName + "/USDT");
		String pagePath = "kline?Symbol=" + coinName + "-USDT";
		bundle.putString("pagePath", pagePath);
		ActivityUtils.startActivity(bundle, WebPageActivity.class);
	}

	/**
	 * Builds "co_" plus the lower-cased symbol ("BTC" gives "co_btc") and looks it up as a mipmap
	 * via MyFunction.getResID. A null or empty symbol returns 0, which bindContentView treats as
	 * no icon.
	 */
	private int getIcon(String _symbol){
		int iconID = 0;
		if(_symbol != null && _symbol.length() > 0){
			String iconName = "co_" + _symbol.toLowerCase();
			iconID = myFun.getResID(AppContext.getContext(), "mipmap", iconName);
		}
		return iconID;
	}

}
