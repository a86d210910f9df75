// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Avatar image: loads the picture at a URL, a plain grey disc stands in while there is none. */
public class HeadImageView extends AppCompatImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadAvatar(String url) {
        setImageDrawable(new ColorDrawable(Color.LTGRAY));
        setTag(url);
        if (url != null && !url.isEmpty()) {
            try {
                Glide.with(getContext()).load(url).into(this);
            } catch (RuntimeException ignored) {
                // a destroyed host activity: keep the placeholder
            }
        }
    }

    public void loadBuddyAvatar(String account) {
        UserInfo u = NimUIKit.getUserInfoProvider().getUserInfo(account);
        loadAvatar(u == null ? null : u.getAvatar());
    }

    public void loadTeamIconByTeam(Team team) {
        loadAvatar(team == null ? null : team.getIcon());
    }
}
