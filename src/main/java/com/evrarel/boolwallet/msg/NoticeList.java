/*
 * Shows a paged list of notices, with pull-to-refresh, load-more on scroll and a "mark all read"
 * action. loadMessage posts a notice/search request for one page, and the reply comes back to
 * loadMessageCall, the method named in that request. loadMessageCall updates the adapter's paging
 * data (pageArr). It then either replaces the rows (page 1) or merges them into dataList (later
 * pages). dataList is the same list object the adapter holds, and both are created only on the
 * first start, so loaded rows survive when the view is recreated. Tapping a row serializes it to
 * JSON and opens NoticeDetail.
 */
package com.evrarel.boolwallet.msg;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.myui.dialog.CommonDialog;
import com.evrarel.boolwallet.myview.PullRefreshView;
import com.evrarel.boolwallet.nim.event.UnReadEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeList extends MyFragment {

	final static String TAG="NoticeList";
	
	PullRefreshView pullRefreshView=null;
	
	/**
	 * Shared with the adapter and refilled in place, never reassigned after creation.
	 */
	private List<ContentValues> dataList=null;
	private NoticeListAdapter adapter=null;
	
	@Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.notice_list, container, false);
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The list, adapter and broadcast registration are built once. Later view recreations
		// reuse them.
		if(isFirstStart)
		{
			dataList=new ArrayList<>();
			adapter=new NoticeListAdapter(myContext,dataList);
			registerBroadcast();
		}
		setNavigationTitle(getString(R.string.notice_list));
		setNavigationBackButton();
		ImageView PageRightImgBtn=(ImageView) findViewById(R.id.PageRightImgBtn);
    	PageRightImgBtn.setImageResource(R.mipmap.notice_clear);
    	PageRightImgBtn.setVisibility(View.VISIBLE);
    	PageRightImgBtn.setOnClickListener(v -> {
			// Only the right-hand (confirm) button marks everything as read.
			new CommonDialog.Builder(myContext).setTitle(getString(R.string.notice_tip))
					.setContentText(getString(R.string.notice_allRead))
					.setLeftText(getString(R.string.t_cancel))
					.setRightText(getString(R.string.t_confirm))
					.setListener(buttonPos -> {
						if (buttonPos == CommonDialog.CLICK_POS_RIGHT){
							loadAllRead();
						}
					})
					.show();
		});
    	
    	pullRefreshView=(PullRefreshView)findViewById(R.id.PullRefreshView);
    	ListView listView= (ListView) pullRefreshView.findViewById(R.id.ListView);
    	listView.setAdapter(adapter);
    	listView.setOnScrollListener(new AbsListView.OnScrollListener()
    	{
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {
				// Loads the next page once the last row is visible. For example, with 10 rows,
				// first visible row 4 and 6 visible rows, 4 + 6 = 10 reaches the total of 10. A
				// list with one row or fewer never triggers this.
				if(totalItemCount>1 && (firstVisibleItem+visibleItemCount)>=totalItemCount && adapter.hasNextPage()){
					loadNextPage();
				}
			}
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {}
    	});
    	
    	listView.setOnItemClickListener((parent, view, position, id) -> {
			ContentValues item=adapter.getItem(position);
			if(item!=null)
			{
				Bundle bundle = new Bundle();
				// NoticeDetail reads this JSON string back from the same "Message" key.
				bundle.putString("Message",myFunc.contentValuesToJSONObject(item).toString());
				startFragment(new NoticeDetail(), bundle);
			}
		});
    	
    	// A pull waits 200 ms and then reloads from page 1 through refreshMessage.
    	pullRefreshView.setRefreshListener(pullRefreshLayout -> myHandler.postDelayed(NoticeList.this::refreshMessage, 200));
    	
    	// The first page is requested 500 ms after setup.
    	myHandler.postDelayed(() -> loadMessage(1), 500);	
	}
	
	@Override
	public void onFragmentManagerBackStackChanged() {
		super.onFragmentManagerBackStackChanged();
		// Redraws the rows when the fragment is visible again after a back-stack change and
		// already has data.
		if(isTrueVisible() && dataList.size()>0)
		{
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void receiveBroadcastSystemMessageReply(Context context, Intent broadcastIntent) {
		super.receiveBroadcastSystemMessageReply(context, broadcastIntent);
		// A system-message broadcast reloads the list from page 1.
		this.refreshMessage();
	}
	
	public void refreshMessage(){
		try{
			// With no network, a toast is shown, the refresh indicator is stopped and no request
			// is sent.
			if(!myFunc.isEnableInternet(myContext)){
				ToastUtils.showShort(R.string.t_network_no_fail);
				if(pullRefreshView!=null) {
					pullRefreshView.finishRefresh();
				}
				return ;
			}
			this.loadMessage(1);
	    }catch(Exception e){}
	}
	
	public void loadNextPage(){
		try{
			if(adapter.hasNextPage()){
				this.loadMessage(adapter.getNextPage());
			}
	    }catch(Exception e){}
	}
	
	public void loadMessage(int page) {
		// Only page 1 shows the loading animation, so scrolling loads quietly. The finally block
		// in loadMessageCall stops it.
		if (page == 1) loadingAnimationView.startAnimation();

		ContentValues requestDataDic = new ContentValues();
		requestDataDic.put("ScriptPath", "notice/search");
		requestDataDic.put("Page", page);
		// Ten rows per page, filtered to Status values 1 and 2.
		requestDataDic.put("PageSize", 10);
		requestDataDic.put("InStatus", "1,2");
		// The second argument names the method that receives the reply, so it must match
		// loadMessageCall.
		apiRequest.post(requestDataDic, "loadMessageCall");
	}
	
	public void loadMessageCall(final ContentValues requestDataDic,final String returnText){
		// Posted to the handler so that list and view updates run on its thread, whatever thread
		// the reply arrives on.
		myHandler.post(() -> {
			try {
				if(returnText!=null && !TextUtils.isEmpty(returnText)) {
					JSONObject dicJSON = new JSONObject(returnText);
					if (dicJSON.has("Code")) {
						if (dicJSON.getInt("Code") == 200) {
							JSONObject mData = myFunc.getJsonObject(dicJSON, "Data");
							// pageArr is set first, so getThisPage below reflects the page that
							// was just returned.
							adapter.pageArr=myFunc.jsonObjectToContentValues(mData.getJSONObject("ResultPage"));
							JSONArray resultArr=mData.getJSONArray("Results");
							// Page 1 clears the list and refills it. Later pages pass each row
							// through checkAndWriteToArr.
							if(adapter.getThisPage() == 1){
								dataList.clear();
								for (int i = 0; i < resultArr.length(); i++) {
									dataList.add(myFunc.jsonObjectToContentValues(resultArr.getJSONObject(i)));
								}
							}else{
								for (int i = 0; i < resultArr.length(); i++) {
									adapter.checkAndWriteToArr(dataList, myFunc.jsonObjectToContentValues(resultArr.getJSONObject(i)));
								}
							}
							adapter.setList(dataList);
							adapter.notifyDataSetChanged();
						} else if (dicJSON.getInt("Code") == 202) {
							// Code 202 clears the stored user data and runs the login check. Any
							// other non-200 code shows the server's Msg.
							user.clearUserDic();
							user.checkLogin(fragmentManager);
						} else {
							dropHUD.showFailText(dicJSON.getString("Msg"));
						}
					}
				}else {
					ToastUtils.showShort(R.string.t_network_fail);
				}
			}catch(Exception e){
				Log.e(TAG, "loadMessageCall: ",e);
			}finally {
		    	// Runs on every outcome, including errors, so the spinner and the pull indicator
		    	// always stop.
		    	loadingAnimationView.stopAnimation();
		    	pullRefreshView.finishRefresh();
			}
		});
	}

	public void loadAllRead(){
		ContentValues requestDataDic = new ContentValues();
		requestDataDic.put("ScriptPath", "notice/all_read");
		apiRequest.post(requestDataDic, "loadAllReadCall");
	}

	public void loadAllReadCall(final ContentValues requestDataDic,final String returnText){
		myHandler.post(() -> {
			try{
				if(returnText!=null && !TextUtils.isEmpty(returnText)) {
					JSONObject dicJSON = new JSONObject(returnText);
					// On success, listeners are notified and the list is reloaded from page 1 to
					// pick up the new read states.
					if (dicJSON.has("Code") && dicJSON.getInt("Code") == 200) {
						EventBus.getDefault().post(new UnReadEvent(0, 2));
						loadMessage(1);
					}
				}else {
					ToastUtils.showShort(R.string.t_network_fail);
				}
			}catch (Exception e){
				Log.e(TAG, "loadAllReadCall: ", e);
			}
		});
	}
}
