package com.evrarel.boolwallet.myui;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.inc.MyFunction;

import java.util.List;

/**
 * List adapter of the older screens over rows of ContentValues, loaded page by page. pageArr
 * holds the server's ResultPage of the last page loaded (Page, PageSize, TotalCount, TotalPage);
 * once a page has been loaded, an empty list shows one "no content" cell.
 */
public abstract class MyAdapter extends BaseAdapter {
    protected final LayoutInflater mInflater;
    protected final Context myContext;
    protected final MyFunction myFunc = new MyFunction();
    /** The ResultPage of the last page loaded; empty until one is. */
    public ContentValues pageArr = new ContentValues();
    /** The screen this adapter serves. */
    public Object callObject;
    private List<ContentValues> list;

    public MyAdapter(Context context, List<ContentValues> list) {
        this.myContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setList(List<ContentValues> list) {
        this.list = list;
    }

    /** Marks the list as loaded in one page. */
    public void setPageArrDefault() {
        pageArr = new ContentValues();
        pageArr.put("Page", 1);
        pageArr.put("TotalPage", 1);
    }

    public int getThisPage() {
        Integer page = pageArr.getAsInteger("Page");
        return page == null ? 1 : page;
    }

    public int getNextPage() {
        return getThisPage() + 1;
    }

    public boolean hasNextPage() {
        Integer total = pageArr.getAsInteger("TotalPage");
        return total != null && getThisPage() < total;
    }

    /** Adds row to list, or replaces the row of the same ID that a page loaded before. */
    public void checkAndWriteToArr(List<ContentValues> list, ContentValues row) {
        String id = row.getAsString("ID");
        if (id != null) {
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(list.get(i).getAsString("ID"))) {
                    list.set(i, row);
                    return;
                }
            }
        }
        list.add(row);
    }

    private boolean isEmptyList() {
        return list == null || list.isEmpty();
    }

    @Override
    public int getCount() {
        if (isEmptyList()) return pageArr.size() > 0 ? 1 : 0;
        return list.size();
    }

    /** The row at position, null for the "no content" cell. */
    @Override
    public ContentValues getItem(int position) {
        return isEmptyList() || position >= list.size() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isEmptyList();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isEmptyList()) return getNoContentCellView(parent);
        return getContentCellView(position, convertView, parent);
    }

    public abstract View getContentCellView(int position, View convertView, ViewGroup parent);

    public View getNoContentCellView(ViewGroup parent) {
        return mInflater.inflate(R.layout.public_cell_empty, parent, false);
    }
}
