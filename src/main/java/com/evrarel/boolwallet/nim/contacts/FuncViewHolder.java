package com.evrarel.boolwallet.nim.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.ui.activity.BlackListActivity;
import com.evrarel.boolwallet.ui.activity.FriendVertifyActivity;
import com.evrarel.boolwallet.ui.activity.GroupListActivity;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The function rows on top of the contacts list: verification requests (with the unread count),
 * my teams and the black list.
 */
public class FuncViewHolder extends AbsContactViewHolder<FuncViewHolder.FuncItem> {

    private static final List<FuncViewHolder> holders = new ArrayList<>();
    private static Observer<Integer> unreadObserver;

    private ImageView image;
    private TextView funcName;
    private TextView unreadNum;

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.nim_func_contacts_item, null);
        image = view.findViewById(R.id.img_head);
        funcName = view.findViewById(R.id.tv_func_name);
        unreadNum = view.findViewById(R.id.tab_new_msg_label);
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter contactAdapter, int position, FuncItem item) {
        Context context = funcName.getContext();
        image.setImageResource(R.drawable.nim_func_icon);
        if (item == FuncItem.VERIFY) {
            funcName.setText(context.getString(R.string.nim_func_verify));
            synchronized (holders) {
                if (!holders.contains(this)) holders.add(this);
            }
            registerUnreadNumChangedCallback();
            updateUnreadNum(NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock());
        } else {
            if (item == FuncItem.ADVANCED_TEAM) {
                funcName.setText(context.getString(R.string.nim_func_team));
            } else if (item == FuncItem.BLACK_LIST) {
                funcName.setText(context.getString(R.string.nim_func_black_list));
            }
            unreadNum.setVisibility(View.GONE);
        }
    }

    private void updateUnreadNum(int unreadCount) {
        if (unreadCount > 0 && funcName.getText().toString().equals(funcName.getContext().getString(R.string.nim_func_verify))) {
            unreadNum.setVisibility(View.VISIBLE);
            unreadNum.setText(String.valueOf(unreadCount));
        } else {
            unreadNum.setVisibility(View.GONE);
        }
    }

    private static void registerUnreadNumChangedCallback() {
        if (unreadObserver != null) return;
        unreadObserver = count -> {
            List<FuncViewHolder> copy;
            synchronized (holders) {
                copy = new ArrayList<>(holders);
            }
            for (FuncViewHolder h : copy) h.updateUnreadNum(count);
        };
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(unreadObserver, true);
    }

    public static void unRegisterUnreadNumChangedCallback() {
        if (unreadObserver != null) {
            NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(unreadObserver, false);
            unreadObserver = null;
        }
        synchronized (holders) {
            holders.clear();
        }
    }

    public static final class FuncItem extends AbsContactItem {
        static final FuncItem VERIFY = new FuncItem();
        static final FuncItem ADVANCED_TEAM = new FuncItem();
        static final FuncItem BLACK_LIST = new FuncItem();

        @Override
        public int getItemType() {
            return ItemTypes.FUNC;
        }

        @Override
        public String belongsGroup() {
            return null;
        }

        public static List<AbsContactItem> provide() {
            List<AbsContactItem> items = new ArrayList<>();
            items.add(VERIFY);
            items.add(ADVANCED_TEAM);
            items.add(BLACK_LIST);
            return items;
        }

        /**
         * Verification opens the oldest request not yet answered (and marks all as read); the
         * other rows open the team list and the black list.
         */
        public static void handle(AbsContactItem item) {
            if (item == VERIFY) {
                SystemMessageService service = NIMClient.getService(SystemMessageService.class);
                List<SystemMessage> messages = service.querySystemMessagesBlock(0, Integer.MAX_VALUE);
                SystemMessage pending = null;
                for (SystemMessage m : messages) {
                    if (m.getStatus() == SystemMessageStatus.init) pending = m;
                }
                service.resetSystemMessageUnreadCount();
                if (pending == null) {
                    ToastUtils.showShort(R.string.nim_func_verify_none);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", pending);
                ActivityUtils.startActivity(bundle, FriendVertifyActivity.class);
            } else if (item == ADVANCED_TEAM) {
                ActivityUtils.startActivity(GroupListActivity.class);
            } else if (item == BLACK_LIST) {
                ActivityUtils.startActivity(BlackListActivity.class);
            }
        }
    }
}
