// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.team.helper;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

public class TeamHelper {
    /** Tells the user which invitees could not join because their team count is at the limit. */
    public static void onMemberTeamNumOverrun(List<String> failedAccounts, Context context) {
        if (context == null || failedAccounts == null || failedAccounts.isEmpty()) return;
        StringBuilder sb = new StringBuilder();
        for (String a : failedAccounts) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(a);
        }
        Toast.makeText(context.getApplicationContext(), "Could not invite: " + sb, Toast.LENGTH_LONG).show();
    }
}
