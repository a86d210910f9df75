// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.team.model.Team;

public class ITeamProvider {
    public Team getTeamById(String teamId) {
        return ImServer.team(teamId);
    }
}
