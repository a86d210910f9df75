// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.module;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderDefault;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/** The session's message list: the history, then sent and received messages as they come. */
public class MessageListPanelEx {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final RecyclerView recyclerView;
    private final MsgAdapter adapter = new MsgAdapter();
    private final List<IMMessage> items = new ArrayList<>();

    public MessageListPanelEx(Context context, String sessionId, SessionTypeEnum sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The whole stored history is read once, synchronously, when the panel is built, and
        // nothing more is loaded as the user scrolls up; the UIKit panel fetches history in pages.
        items.addAll(NIMClient.getService(MsgService.class).queryMessageHistoryBlock(sessionId, sessionType));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List<IMMessage> getItems() {
        return new ArrayList<>(items);
    }

    private boolean belongs(IMMessage m) {
        return sessionId.equals(m.getSessionId()) && sessionType == m.getSessionType();
    }

    public void onMsgSend(IMMessage message) {
        for (IMMessage m : items) if (m.isTheSame(message)) {
            adapter.notifyDataSetChanged();
            return;
        }
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        recyclerView.scrollToPosition(items.size() - 1);
    }

    public void onIncomingMessage(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage m : messages) {
            if (!belongs(m)) continue;
            boolean known = false;
            for (IMMessage i : items) if (i.isTheSame(m) && i.getDirect() == m.getDirect()) known = true;
            if (!known) {
                items.add(m);
                added = true;
            }
        }
        if (added) {
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(items.size() - 1);
        }
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void clearMessages() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    private static Class<? extends MsgViewHolderBase> holderFor(IMMessage m) {
        if (m.getMsgType() == MsgTypeEnum.tip && NimUIKit.getTipMsgViewHolder() != null) return NimUIKit.getTipMsgViewHolder();
        if (m.getAttachment() != null) {
            Class<? extends MsgViewHolderBase> c = NimUIKit.getMsgItemViewHolder(m.getAttachment().getClass());
            if (c != null) return c;
        }
        return MsgViewHolderDefault.class;
    }

    private static class Row extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        Row(MsgViewHolderBase holder, android.view.View view) {
            super(view);
            this.holder = holder;
        }
    }

    private class MsgAdapter extends BaseMultiItemFetchLoadAdapter {
        private final List<Class<? extends MsgViewHolderBase>> kinds = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            Class<? extends MsgViewHolderBase> c = holderFor(items.get(position));
            int i = kinds.indexOf(c);
            if (i < 0) {
                kinds.add(c);
                i = kinds.size() - 1;
            }
            return i;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MsgViewHolderBase h;
            try {
                Constructor<? extends MsgViewHolderBase> ctor = kinds.get(viewType).getDeclaredConstructor(BaseMultiItemFetchLoadAdapter.class);
                ctor.setAccessible(true);
                h = ctor.newInstance(this);
            } catch (Exception e) {
                h = new MsgViewHolderDefault(this);
            }
            return new Row(h, h.createView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((Row) holder).holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
