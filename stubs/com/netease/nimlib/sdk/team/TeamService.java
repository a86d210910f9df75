// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Teams: create, search, apply/accept, invites and field updates. */
public class TeamService {
    /** Most members one team may have. */
    public static final int MAX_MEMBERS = 200;

    /**
     * The team, its members and any invites are created in memory before this returns, so the
     * future is already settled, whereas the SDK creates the team through its server and completes
     * the future later.
     */
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        String me = ImServer.current();
        if (me == null) return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        ImServer.TeamRec t = ImServer.newTeam(me);
        t.type = type;
        for (Map.Entry<TeamFieldEnum, Serializable> e : fields.entrySet()) apply(t, e.getKey(), e.getValue());
        ArrayList<String> failed = new ArrayList<>();
        boolean noAuth = t.beInviteMode == TeamBeInviteModeEnum.NoAuth;
        if (members != null) {
            for (String m : members) {
                if (m == null || m.equals(me)) continue;
                if (t.getMemberCount() >= MAX_MEMBERS) {
                    failed.add(m);
                } else if (noAuth) {
                    synchronized (ImServer.class) {
                        t.getMembersLive().add(m);
                    }
                } else {
                    ImServer.addSystemMessage(m, new SystemMessage(ImServer.nextId(), SystemMessageType.TeamInvite,
                            t.id, me, postscript, System.currentTimeMillis()));
                }
            }
        }
        ImServer.teamChanged(t);
        return InvocationFuture.success(new CreateTeamResult(t, failed));
    }

    private static void apply(ImServer.TeamRec t, TeamFieldEnum field, Serializable value) {
        switch (field) {
            case Name: t.name = value == null ? null : value.toString(); break;
            case ICON: t.icon = value == null ? null : value.toString(); break;
            case Introduce: t.introduce = value == null ? null : value.toString(); break;
            case Announcement: t.announcement = value == null ? null : value.toString(); break;
            case Extension: t.extension = value == null ? null : value.toString(); break;
            case VerifyType: t.verifyType = (VerifyTypeEnum) value; break;
            case InviteMode: t.inviteMode = value; break;
            case BeInviteMode: t.beInviteMode = value; break;
        }
    }

    /**
     * Any member may change any field here, whereas in the SDK this right follows the team's
     * update mode.
     */
    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        ImServer.TeamRec t = ImServer.team(teamId);
        if (t == null) return InvocationFuture.failed(ResponseCode.RES_TEAM_ENOTEXIST);
        if (!t.getMembers().contains(ImServer.current())) return InvocationFuture.failed(ResponseCode.RES_TEAM_ENACCESS);
        synchronized (ImServer.class) {
            apply(t, field, value);
        }
        ImServer.teamChanged(t);
        return InvocationFuture.success(null);
    }

    public InvocationFuture<Team> searchTeam(String teamId) {
        Team t = ImServer.team(teamId);
        return t == null ? InvocationFuture.<Team>failed(ResponseCode.RES_TEAM_ENOTEXIST) : InvocationFuture.success(t);
    }

    public Team queryTeamBlock(String teamId) {
        return ImServer.team(teamId);
    }

    public List<Team> queryTeamListBlock() {
        String me = ImServer.current();
        return me == null ? new ArrayList<Team>() : ImServer.teamsOf(me);
    }

    public int queryTeamCountByTypeBlock(TeamTypeEnum type) {
        int n = 0;
        for (Team t : queryTeamListBlock()) if (t.getType() == type) n++;
        return n;
    }

    /** Free teams let the applicant in at once; others get an application for the creator. */
    public InvocationFuture<Team> applyJoinTeam(String teamId, String postscript) {
        String me = ImServer.current();
        ImServer.TeamRec t = ImServer.team(teamId);
        if (me == null) return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        if (t == null) return InvocationFuture.failed(ResponseCode.RES_TEAM_ENOTEXIST);
        if (t.getMembers().contains(me)) return InvocationFuture.success(t);
        if (t.verifyType == VerifyTypeEnum.Private) return InvocationFuture.failed(ResponseCode.RES_TEAM_ENACCESS);
        if (t.getMemberCount() >= MAX_MEMBERS) return InvocationFuture.failed(ResponseCode.RES_TEAM_LIMIT);
        if (t.verifyType == VerifyTypeEnum.Free) {
            ImServer.addMember(t, me);
            return InvocationFuture.success(t);
        }
        // The application goes only to the creator here, whereas in the SDK it reaches the owner
        // and the managers.
        ImServer.addSystemMessage(t.creator, new SystemMessage(ImServer.nextId(), SystemMessageType.ApplyJoinTeam,
                t.id, me, postscript, System.currentTimeMillis()));
        return InvocationFuture.success(t);
    }

    /** The creator lets an applicant in. */
    public InvocationFuture<Void> passApply(String teamId, String account) {
        ImServer.TeamRec t = ImServer.team(teamId);
        if (t == null) return InvocationFuture.failed(ResponseCode.RES_TEAM_ENOTEXIST);
        // Only membership is checked here, whereas in the SDK only the owner or a manager may pass
        // an application.
        if (!t.getMembers().contains(ImServer.current())) return InvocationFuture.failed(ResponseCode.RES_TEAM_ENACCESS);
        if (!answer(SystemMessageType.ApplyJoinTeam, teamId, account)) return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        ImServer.addMember(t, account);
        return InvocationFuture.success(null);
    }

    /** The invited (logged-in) account joins the team that inviter invited it to. */
    public InvocationFuture<Void> acceptInvite(String teamId, String inviter) {
        String me = ImServer.current();
        ImServer.TeamRec t = ImServer.team(teamId);
        if (t == null) return InvocationFuture.failed(ResponseCode.RES_TEAM_ENOTEXIST);
        if (!answer(SystemMessageType.TeamInvite, teamId, inviter)) return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        ImServer.addMember(t, me);
        return InvocationFuture.success(null);
    }

    private static boolean answer(SystemMessageType type, String teamId, String from) {
        String me = ImServer.current();
        if (me == null) return false;
        for (SystemMessage m : ImServer.systemMessages(me)) {
            if (m.getType() == type && teamId.equals(m.getTargetId()) && from != null && from.equals(m.getFromAccount())
                    && m.getStatus() == com.netease.nimlib.sdk.msg.constant.SystemMessageStatus.init) {
                m.setStatus(com.netease.nimlib.sdk.msg.constant.SystemMessageStatus.passed);
                m.setUnread(false);
                return true;
            }
        }
        return false;
    }
}
