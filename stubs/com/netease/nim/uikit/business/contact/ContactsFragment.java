// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;

import java.util.List;

/** The friend list, A–Z, with the app's function rows on top; taps go to the contact listener. */
public class ContactsFragment extends Fragment {
    private ContactsCustomization customization;
    private ListView listView;
    private ContactDataAdapter adapter;

    private final ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            reload();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            reload();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            reload();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            reload();
        }
    };

    private static class Strategy extends ContactGroupStrategy {
        Strategy() {
            add("", -1, "");
            addABC(0);
        }

        @Override
        public String belongs(AbsContactItem item) {
            return item.getItemType() == ItemTypes.FUNC ? "" : super.belongs(item);
        }
    }

    public void setContactsCustomization(ContactsCustomization customization) {
        this.customization = customization;
        if (listView != null) setUp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            AbsContactItem item = (AbsContactItem) adapter.getItem(position);
            if (item.getItemType() == ItemTypes.FUNC) {
                if (customization != null) customization.onFuncItemClick(item);
            } else if (item instanceof ContactItem) {
                ContactEventListener l = NimUIKit.getContactEventListener();
                if (l != null) l.onItemClick(getActivity(), ((ContactItem) item).getContact().getContactId());
            }
        });
        setUp();
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, true);
        return listView;
    }

    @Override
    public void onDestroyView() {
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, false);
        super.onDestroyView();
    }

    private void setUp() {
        adapter = new ContactDataAdapter(requireContext(), new Strategy(), new ContactDataProvider(ItemTypes.FRIEND));
        adapter.addViewHolder(ItemTypes.LABEL, LabelHolder.class);
        adapter.addViewHolder(ItemTypes.FRIEND, ContactHolder.class);
        if (customization != null) {
            adapter.addViewHolder(ItemTypes.FUNC, customization.onGetFuncViewHolderClass());
            adapter.setHeadItems(customization.onGetFuncItems());
        }
        listView.setAdapter(adapter);
        adapter.load(true);
    }

    public void reload() {
        if (adapter != null) {
            if (customization != null) adapter.setHeadItems(customization.onGetFuncItems());
            adapter.load(true);
        }
    }

    public ListView getListView() {
        return listView;
    }
}
