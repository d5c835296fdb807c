// Stand-in for RongCloud IMLib 2.x (io.rong.imlib): the body of a message. Each kind encodes
// itself to JSON and has a constructor taking those bytes back; the sender's user info can ride
// along.
package io.rong.imlib.model;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

public abstract class MessageContent {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** Writes the kind's own fields into json. */
    protected abstract void write(JSONObject json) throws JSONException;

    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            write(json);
            if (userInfo != null) {
                JSONObject u = new JSONObject().put("id", userInfo.getUserId()).put("name", userInfo.getName());
                if (userInfo.getPortraitUri() != null) u.put("portrait", userInfo.getPortraitUri().toString());
                json.put("user", u);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(UTF8);
    }

    /** Reads bytes made by encode; sets the attached user info. */
    protected JSONObject decode(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, UTF8));
            JSONObject u = json.optJSONObject("user");
            if (u != null) userInfo = new UserInfo(u.optString("id"), u.optString("name", null), uri(u.optString("portrait", null)));
            return json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    protected static Uri uri(String s) {
        return s == null ? null : Uri.parse(s);
    }
}
