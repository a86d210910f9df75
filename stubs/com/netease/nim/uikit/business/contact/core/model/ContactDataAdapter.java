// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Rows from a provider, grouped and ordered by a strategy, with a label row per titled group. */
public class ContactDataAdapter extends BaseAdapter {
    private final Context context;
    private final ContactGroupStrategy strategy;
    private final ContactDataProvider provider;
    private final Map<Integer, Class<? extends AbsContactViewHolder<?>>> holders = new LinkedHashMap<>();
    private final List<Integer> viewTypes = new ArrayList<>();
    private final List<AbsContactItem> extra = new ArrayList<>();
    private final List<AbsContactItem> items = new ArrayList<>();

    public ContactDataAdapter(Context context, ContactGroupStrategy strategy, ContactDataProvider provider) {
        this.context = context;
        this.strategy = strategy;
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public void addViewHolder(int itemType, Class<?> holder) {
        holders.put(itemType, (Class<? extends AbsContactViewHolder<?>>) holder);
        if (!viewTypes.contains(itemType)) viewTypes.add(itemType);
    }

    /** Rows shown first, before the provider's (e.g. function entries). */
    public void setHeadItems(List<AbsContactItem> head) {
        extra.clear();
        if (head != null) extra.addAll(head);
    }

    /** Reloads the rows from the provider. */
    public void load(boolean reload) {
        items.clear();
        items.addAll(extra);
        Map<String, List<AbsContactItem>> groups = new LinkedHashMap<>();
        for (AbsContactItem item : provider.provide()) {
            String g = strategy == null ? item.belongsGroup() : strategy.belongs(item);
            if (g == null) g = "";
            List<AbsContactItem> list = groups.get(g);
            if (list == null) {
                list = new ArrayList<>();
                groups.put(g, list);
            }
            list.add(item);
        }
        List<String> keys = new ArrayList<>(groups.keySet());
        Collections.sort(keys, (a, b) -> {
            int c = Integer.compare(strategy == null ? 0 : strategy.order(a), strategy == null ? 0 : strategy.order(b));
            return c != 0 ? c : a.compareTo(b);
        });
        for (String k : keys) {
            String title = strategy == null ? null : strategy.title(k);
            if (title != null && !title.isEmpty()) items.add(new LabelItem(title));
            List<AbsContactItem> list = groups.get(k);
            Collections.sort(list, (a, b) -> String.valueOf(a.getDisplayName()).compareToIgnoreCase(String.valueOf(b.getDisplayName())));
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, viewTypes.size());
    }

    @Override
    public int getItemViewType(int position) {
        int i = viewTypes.indexOf(items.get(position).getItemType());
        return Math.max(i, 0);
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).getItemType() != -1;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactItem item = items.get(position);
        AbsContactViewHolder holder = convertView == null ? null : (AbsContactViewHolder) convertView.getTag();
        if (holder == null) {
            Class<? extends AbsContactViewHolder<?>> c = holders.get(item.getItemType());
            try {
                java.lang.reflect.Constructor<? extends AbsContactViewHolder<?>> ctor = c.getDeclaredConstructor();
                ctor.setAccessible(true);
                holder = ctor.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("no view holder for item type " + item.getItemType(), e);
            }
            convertView = holder.create(context);
            convertView.setTag(holder);
        }
        holder.refresh(this, position, item);
        return convertView;
    }
}
