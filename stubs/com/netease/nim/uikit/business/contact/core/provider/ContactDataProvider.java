// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/** Loads the rows of the given item types (friends, teams) from the IM. */
public class ContactDataProvider {
    private final int[] itemTypes;

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    public List<AbsContactItem> provide() {
        List<AbsContactItem> items = new ArrayList<>();
        for (int t : itemTypes) {
            int base = t & 0xffff;
            if (base == ItemTypes.FRIEND) {
                for (final String a : NIMClient.getService(FriendService.class).getFriendAccounts()) {
                    items.add(new ContactItem(contact(a, IContact.TYPE_FRIEND, UserInfoHelper.getUserDisplayName(a)), ItemTypes.FRIEND));
                }
            } else if (base == ItemTypes.TEAM) {
                for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
                    if (t == ItemTypes.TEAMS.ADVANCED_TEAM && team.getType() != TeamTypeEnum.Advanced) continue;
                    if (t == ItemTypes.TEAMS.NORMAL_TEAM && team.getType() != TeamTypeEnum.Normal) continue;
                    items.add(new ContactItem(contact(team.getId(), IContact.TYPE_TEAM,
                            team.getName() == null ? team.getId() : team.getName()), ItemTypes.TEAM));
                }
            }
        }
        return items;
    }

    private static IContact contact(final String id, final int type, final String name) {
        return new IContact() {
            @Override
            public String getContactId() {
                return id;
            }

            @Override
            public int getContactType() {
                return type;
            }

            @Override
            public String getDisplayName() {
                return name;
            }
        };
    }
}
