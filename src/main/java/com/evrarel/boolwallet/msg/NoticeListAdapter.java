/*
 * Builds the rows for the notice list from ContentValues records. Each row shows the title,
 * description and date, plus a red dot for unread notices. Recycled row views are reused only when
 * they carry a ViewHolder tag. When there are no records, getNoContentCellView supplies an
 * empty-state cell.
 */
package com.evrarel.boolwallet.msg;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyAdapter;

import java.util.List;

public class NoticeListAdapter extends MyAdapter {
	final static String TAG="NoticeListAdapter";

	public NoticeListAdapter(Context context, List<ContentValues> recordList) {
		super(context, recordList);
	}
	
	@Override
	public View getContentCellView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder cellHolder;
			// A recycled view may carry another kind of tag, for example from the empty cell, so
			// it is reused only when its tag is a ViewHolder.
			if (convertView == null || convertView.getTag()==null || !convertView.getTag().getClass().equals(ViewHolder.class)) {
				convertView = mInflater.inflate(R.layout.notice_list_item, parent, false);
				cellHolder = new ViewHolder();
				cellHolder.titleTV = (TextView) convertView.findViewById(R.id.TitleVT);
				cellHolder.redV = convertView.findViewById(R.id.RedV);
				cellHolder.abstractTV = (TextView) convertView.findViewById(R.id.AbstractTV);
				cellHolder.timeTV = (TextView) convertView.findViewById(R.id.TimeTV);
				convertView.setTag(cellHolder);
			} else {
				cellHolder = (ViewHolder) convertView.getTag();
			}
			try {
				ContentValues rowItem = getItem(position);
				// The dot shows only when Status is 1 and IsRead is 0. INVISIBLE keeps its layout
				// space, so text does not shift between rows.
				if (rowItem.getAsInteger("Status") == 1 && rowItem.getAsInteger("IsRead") == 0){
					cellHolder.redV.setVisibility(View.VISIBLE);
				} else {
					cellHolder.redV.setVisibility(View.INVISIBLE);
				}
				cellHolder.titleTV.setText(rowItem.getAsString("Title"));
                cellHolder.abstractTV.setText(rowItem.getAsString("Description"));
                // CreateTime is read as an Integer here, while NoticeDetail reads it as a Long.
                cellHolder.timeTV.setText(myFunc.timeStampToDate(rowItem.getAsInteger("CreateTime")));
			} catch (Exception e) {
				// A binding error is logged and the row is still returned, possibly with stale or
				// partial content.
				Log.e(TAG, "getContentCellView Exception B: ", e);
			}
		} catch (Exception e) {
			Log.e(TAG, "getContentCellView Exception A: ", e);
		}

		return convertView;
	}
	
	static class ViewHolder {
		TextView titleTV;
		View redV;
		TextView abstractTV;
		TextView timeTV;
    }
	
	@Override
    public View getNoContentCellView(ViewGroup parent) {  
        // A fresh empty-state cell is inflated on each call, with no recycling.
        final View convertView = mInflater.inflate(R.layout.public_cell_empty, parent, false);
		ImageView image = convertView.findViewById(R.id.CellTipsImgV);
		image.setImageResource(R.mipmap.list_empty);
        return convertView;  
    }
}
