/*
 * Fills the rows of the country code picker, showing each record's Code after a plus sign,
 * followed by its Name, from the ContentValues list the login screen supplies.
 */
package com.evrarel.boolwallet.user;

import android.content.ContentValues;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyAdapter;

import java.util.List;

public class UserLoginAdapter extends MyAdapter {
    static final String TAG = "UserLoginAdapter";
    public AudioManager mAudioManager;

    public UserLoginAdapter(Context context, List<ContentValues> recordList) {

        super(context, recordList);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public View getContentCellView(int position, View convertView, ViewGroup parent) {

        try {
            ContentValues vo = getItem(position);
            // A fresh cell is inflated on every call, so the passed convertView is never reused.
            convertView = mInflater.inflate(R.layout.user_login_cell, parent, false);

            TextView CellCode = (TextView) convertView.findViewById(R.id.CellCode);
            CellCode.setText("+ " + vo.getAsString("Code"));

            TextView CellName = (TextView) convertView.findViewById(R.id.CellName);
            CellName.setText(vo.getAsString("Name"));
        } catch (Exception e) {

            // If reading a record fails, the error is logged and whatever view exists by then is
            // returned.
            Log.e(TAG, "getContentCellView: ", e);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is enabled, so every row reaches the fragment's item click listener.
        return true;
    }

}
