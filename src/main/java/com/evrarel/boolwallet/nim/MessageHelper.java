package com.evrarel.boolwallet.nim;

import android.text.TextUtils;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.base.AppContext;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.model.Team;

/** Texts for system messages. */
public class MessageHelper {

    /**
     * What a verification message asks: "X wants to add you as a friend", "X invites you to join
     * team T", "X applies to join team T", followed by the sender's note when there is one.
     */
    public static String getVerifyNotificationText(SystemMessage message) {
        if (message == null) return "";
        String from = UserInfoHelper.getUserDisplayName(message.getFromAccount());
        Team team = NimUIKit.getTeamProvider().getTeamById(message.getTargetId());
        String teamName = team == null ? message.getTargetId() : team.getName();
        String text;
        if (message.getType() == SystemMessageType.AddFriend) {
            text = AppContext.Companion.getContext().getString(R.string.nim_verify_add_friend, from);
        } else if (message.getType() == SystemMessageType.TeamInvite) {
            text = AppContext.Companion.getContext().getString(R.string.nim_verify_team_invite, from, teamName);
        } else if (message.getType() == SystemMessageType.ApplyJoinTeam) {
            text = AppContext.Companion.getContext().getString(R.string.nim_verify_team_apply, from, teamName);
        } else {
            text = "";
        }
        if (!TextUtils.isEmpty(message.getContent())) {
            text = TextUtils.isEmpty(text) ? message.getContent() : text + "\n" + message.getContent();
        }
        return text;
    }
}
