/*
 * Serves Rong IM with group details and the total unread count. getGroupInfo runs a blocking post
 * to the user-groups endpoint with offset 0 and size 1000. GroupParser is used only to turn that
 * raw response into a GroupInfo list, so its async callbacks stay empty. The method then looks up
 * one group by id.
 */
package com.peldetia.www.top6000.rong;

import android.net.Uri;

import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.GroupInfo;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.GetGroupInfoCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import lib.http.client.util.HttpClient;

/**
 * 融云的群组信息和未读数
 */
public class RongLocationManager {
    private static RongLocationManager instance;

    public static synchronized RongLocationManager getInstance() {
        if (instance == null) instance = new RongLocationManager();
        return instance;
    }

    /**
     * Static, so it needs no instance; it reads the count straight from RongIMClient.
     */
    public static int getUnreadCount() {
        return RongIMClient.getInstance().getTotalUnreadCount();
    }

    /**
     * 从服务器取当前用户创建的群组中的一个（在子线程调用）；取不到时为 null
     */
    public Group getGroupInfo(String groupId) {
        try {
            // execute() returns the response synchronously, which is why this must run off the
            // main thread. Only the first 1000 groups are ever looked at.
            List<GroupInfo> groups = new GroupParser().parseNetworkResponse(HttpClient.post().url(ApiUrls.USER_GROUPS)
                    .addParams("access_token", User.getToken()).addParams("client_id", User.getClient())
                    .addParams("user_id", User.getId()).addParams("offset", "0").addParams("size", "1000")
                    .build().execute());
            // Ids are compared as strings, so a numeric id of 42 matches groupId "42". The first
            // match wins, and a null image gives a null portrait Uri.
            if (groups != null) for (GroupInfo g : groups)
                if (String.valueOf(g.getId()).equals(groupId))
                    return new Group(groupId, g.getName(), g.getImg() == null ? null : Uri.parse(g.getImg()));
        } catch (Exception e) {
            // Any network or parse exception is printed and falls through to the null return.
            e.printStackTrace();
        }
        return null;
    }

    private static class GroupParser extends GetGroupInfoCallback {
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(List<GroupInfo> response) {
        }
    }
}
