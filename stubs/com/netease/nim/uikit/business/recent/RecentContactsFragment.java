// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/** The recent sessions, newest first, with their last message and unread count; a tap opens the session. */
public class RecentContactsFragment extends Fragment {
    private final List<RecentContact> recents = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private final Observer<List<RecentContact>> recentObserver = changed -> refresh();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each row here is plain text in a ListView, unlike the UIKit fragment, which shows avatar
        // rows with times in a RecyclerView.
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            RecentContact recent = recents.get(position);
            NIMClient.getService(MsgService.class).clearUnreadCount(recent.getContactId(), recent.getSessionType());
            if (recent.getSessionType() == SessionTypeEnum.Team) {
                NimUIKit.startTeamSession(getContext(), recent.getContactId(), null);
            } else {
                NimUIKit.startP2PSession(getContext(), recent.getContactId());
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        refresh();
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        recents.clear();
        recents.addAll(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
        // Sorted by time alone; the UIKit fragment first lifts sessions tagged as sticky to the
        // top.
        recents.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        adapter.clear();
        for (RecentContact recent : recents) {
            String unread = recent.getUnreadCount() > 0 ? " (" + recent.getUnreadCount() + ")" : "";
            String content = recent.getContent() == null ? "" : recent.getContent();
            adapter.add(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()) + unread + "\n" + content);
        }
    }
}
