/*
 * Produces the online-status text shown for a chat account. There are two forms: a short form
 * wrapped in square brackets and a detailed form without brackets, and both come from one private
 * helper. The helper returns an empty string for a null account or the signed-in account. It
 * returns a fixed online label for accounts that pass the subscribe filter. For any other account
 * it checks the subscription first and then formats the cached state.
 */
package com.evrarel.boolwallet.nim;

import android.text.TextUtils;

import com.evrarel.boolwallet.base.AppContext;
import com.evrarel.boolwallet.nim.event.OnlineState;
import com.evrarel.boolwallet.nim.event.OnlineStateEventCache;
import com.evrarel.boolwallet.nim.event.OnlineStateEventManager;
import com.evrarel.boolwallet.nim.event.OnlineStateEventSubscribe;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

public class NimOnlineStateContentProvider implements OnlineStateContentProvider {

	@Override
	public String getSimpleDisplay(String account) {
		String onlineClientContent = getDisplayContent(account, true);
		// An empty result stays empty so no bare "[]" appears; non-empty content X becomes "[X]".
		return TextUtils.isEmpty(onlineClientContent) ? onlineClientContent :  "[" + onlineClientContent + "]";
	}

	@Override
	public String getDetailDisplay(String account) {
		return getDisplayContent(account, false);
	}

	private String getDisplayContent(String account, boolean simple) {
		// Comparing with ImCache.getAccount() means the signed-in user never sees a status label
		// on their own account.
		if (account == null || account.equals(ImCache.getAccount())) {
			return "";
		}

		if (OnlineStateEventSubscribe.subscribeFilter(account)) {
			return "在线";
		}
		// The subscription check runs before the cache read, so the state is formatted from
		// whatever OnlineStateEventCache holds at that moment.
		OnlineStateEventManager.checkSubscribe(account);
		OnlineState onlineState = OnlineStateEventCache.getOnlineState(account);
		return OnlineStateEventManager.getOnlineClientContent(AppContext.getContext(), onlineState, simple);
	}
}
