/*
 * Parses a message-list reply whose element type depends on a kind string given at construction.
 * The body is read with org.json to pull out the error and data parts as text. The error is
 * decoded and passed to ApiErrorHandler.handle, and the data part is decoded by Gson into an
 * ArrayList of PingBean or XinBean, chosen by the kind. The result is a raw List, so callers cast
 * elements according to the kind they asked for.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.beans.ImageInfo;
import com.peldetia.www.top6000.beans.Members;
import com.peldetia.www.top6000.beans.MyError;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.wb.util.Logger;

public abstract class MsgListCallback extends Callback<List> {
    /**
     * Set once per instance in the constructor; it alone selects the element class in
     * parseNetworkResponse.
     */
    private String type;

    public MsgListCallback(String type) {
        this.type = type;
    }

    @Override
    public List parseNetworkResponse(Response response) throws Exception {
        String json=response.body().string();
        Logger.log(json);
        // org.json splits the reply so that the error and data parts can be taken as text with
        // getString and decoded separately by Gson.
        JSONObject jsonObject=new JSONObject(json);
        Gson gson = new GsonBuilder().serializeNulls().create();
        MyError error=gson.fromJson(jsonObject.getString("error"),MyError.class);
        ApiErrorHandler.handle(error);
        List list=null;
        Type type=null;
        // The kinds ping, guan, zang, cang, myzang and myping give PingBean lists, while xin and
        // system give XinBean lists. For example, new MsgListCallback("system") decodes data into
        // ArrayList<XinBean>. Any other kind leaves type null.
        switch (this.type) {
            case "ping":
                // An anonymous TypeToken subclass keeps the generic element type, which a plain
                // ArrayList.class could not carry, so Gson builds PingBean objects rather than
                // maps.
                type = new TypeToken<ArrayList<PingBean>>() {}.getType();
                break;
            case "xin":
                type = new TypeToken<ArrayList<XinBean>>() {}.getType();
                break;
            case "guan":
                type = new TypeToken<ArrayList<PingBean>>() {}.getType();
                break;
            case "zang":
                type = new TypeToken<ArrayList<PingBean>>() {}.getType();
                break;
            case "cang":
                type = new TypeToken<ArrayList<PingBean>>() {}.getType();
                break;
            case "system":
                type = new TypeToken<ArrayList<XinBean>>() {}.getType();
                break;
            case "myzang":
                type = new TypeToken<ArrayList<PingBean>>() {}.getType();
                break;
            case "myping":
                type = new TypeToken<ArrayList<PingBean>>() {}.getType();
                break;
        }
        // Gson builds a fresh ArrayList from the data text; element fields that are missing in the
        // JSON stay null.
        list= gson.fromJson(jsonObject.getString("data"),type);
        return list;
    }

    /**
     * Element type for most kinds. Every scalar field is kept as a String, and shuju and user are
     * nested objects that Gson decodes into ImageInfo and Members.
     */
    public static class PingBean {
        private String id;
        private String ctime;
        private String user_id;
        private String user2_id;
        private String is_y;
        private String d_id;
        /**
         * This is the item's own type field from the reply, separate from the callback's kind
         * string.
         */
        private String type;
        private String name;
        private ImageInfo shuju;
        private Members user;
        public void setId(String id) {
            this.id = id;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser2_id(String user2_id) {
            this.user2_id = user2_id;
        }

        public void setIs_y(String is_y) {
            this.is_y = is_y;
        }

        public void setD_id(String d_id) {
            this.d_id = d_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShuju(ImageInfo shuju) {
            this.shuju = shuju;
        }

        public void setUser(Members user) {
            this.user = user;
        }

        public String getId() {
            return id;
        }

        public String getCtime() {
            return ctime;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser2_id() {
            return user2_id;
        }

        public String getIs_y() {
            return is_y;
        }

        public String getD_id() {
            return d_id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public ImageInfo getShuju() {
            return shuju;
        }

        public Members getUser() {
            return user;
        }

    }

    /**
     * Element type for the xin and system kinds. It holds a content string and a nested Members
     * object under user2, with the other fields kept as Strings.
     */
    public static class XinBean{
        private String id;
        private String ctime;
        private String user_id;
        private String user2_id;
        private String content;
        private String is_y;
        private String pid;
        private Members user2;

        public void setId(String id) {
            this.id = id;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser2_id(String user2_id) {
            this.user2_id = user2_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_y(String is_y) {
            this.is_y = is_y;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setUser2(Members user2) {
            this.user2 = user2;
        }

        public String getId() {
            return id;
        }

        public String getCtime() {
            return ctime;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser2_id() {
            return user2_id;
        }

        public String getContent() {
            return content;
        }

        public String getIs_y() {
            return is_y;
        }

        public String getPid() {
            return pid;
        }

        public Members getUser2() {
            return user2;
        }

    }
}
