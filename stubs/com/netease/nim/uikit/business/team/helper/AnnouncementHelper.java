// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.team.model.Announcement;
import com.netease.nimlib.sdk.ImServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** A team's announcement field holds a JSON array of announcements, newest last. */
public class AnnouncementHelper {
    public static List<Announcement> getAnnouncements(String teamId, String announce) {
        List<Announcement> list = new ArrayList<>();
        if (announce == null || announce.isEmpty()) return list;
        try {
            JSONArray arr = new JSONArray(announce);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                list.add(new Announcement(o.optString("id"), teamId, o.optString("title"), o.optString("content"),
                        o.optString("creator"), o.optLong("time")));
            }
        } catch (JSONException e) {
            // plain text from elsewhere counts as one announcement
            list.add(new Announcement("", teamId, "", announce, "", 0));
        }
        return list;
    }

    public static Announcement getLastAnnouncement(String teamId, String announce) {
        List<Announcement> list = getAnnouncements(teamId, announce);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The old announcements plus a new one by the current account. */
    public static String makeAnnounceJson(String announce, String title, String content) {
        JSONArray arr;
        try {
            arr = announce == null || announce.isEmpty() ? new JSONArray() : new JSONArray(announce);
        } catch (JSONException e) {
            arr = new JSONArray();
        }
        try {
            JSONObject o = new JSONObject();
            o.put("id", UUID.randomUUID().toString());
            o.put("title", title);
            o.put("content", content);
            o.put("creator", ImServer.current());
            o.put("time", System.currentTimeMillis() / 1000);
            arr.put(o);
        } catch (JSONException ignored) {
        }
        return arr.toString();
    }
}
