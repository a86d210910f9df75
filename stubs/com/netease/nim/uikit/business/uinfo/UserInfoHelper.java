// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Names and badges shown for accounts and teams. */
public class UserInfoHelper {
    /** Remark, else nickname, else the account id. */
    public static String getUserDisplayName(String account) {
        if (account == null) return "";
        String alias = NimUIKit.getContactProvider().getAlias(account);
        if (alias != null && !alias.isEmpty()) return alias;
        UserInfo u = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return u != null && u.getName() != null && !u.getName().isEmpty() ? u.getName() : account;
    }

    /** Like getUserDisplayName, but the own account shows as {@code me}. */
    public static String getUserDisplayNameEx(String account, String me) {
        if (account != null && account.equals(ImServer.current())) return me;
        return getUserDisplayName(account);
    }

    public static String getUserTitleName(String id, SessionTypeEnum type) {
        if (type == SessionTypeEnum.Team) {
            Team t = NimUIKit.getTeamProvider().getTeamById(id);
            return t == null || t.getName() == null ? (id == null ? "" : id) : t.getName();
        }
        return getUserDisplayName(id);
    }

    /**
     * The badge drawable for the account's "Kind" (1 VIP, 2 SVIP) from its user extension; 0 when
     * there is none or the art is missing.
     */
    public static int getUserLevel(String id, SessionTypeEnum type) {
        if (type != SessionTypeEnum.P2P || NimUIKit.getContext() == null) return 0;
        UserInfo u = NimUIKit.getUserInfoProvider().getUserInfo(id);
        if (!(u instanceof NimUserInfo)) return 0;
        Object kind = ((NimUserInfo) u).getExtensionMap().get("Kind");
        String name = "1".equals(String.valueOf(kind)) ? "ico_vip" : "2".equals(String.valueOf(kind)) ? "ico_svip" : null;
        if (name == null) return 0;
        return NimUIKit.getContext().getResources().getIdentifier(name, "mipmap", NimUIKit.getContext().getPackageName());
    }
}
