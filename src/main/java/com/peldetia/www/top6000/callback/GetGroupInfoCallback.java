/*
 * Extracts a list of GroupInfo from a two-level JSON reply. The top envelope holds error, datetime
 * and data, and data is itself an object with a count and a group array. The error goes to
 * ApiErrorHandler.handle first, and then the group list is returned on its own.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.beans.GroupInfo;
import com.peldetia.www.top6000.beans.MyError;

import java.util.List;

import org.wb.util.Logger;

public abstract class GetGroupInfoCallback extends Callback<List<GroupInfo>> {
    @Override
    public List<GroupInfo> parseNetworkResponse(Response response) throws Exception {
        String json=response.body().string();
        Logger.log(json);
        Data data=new Gson().fromJson(json,Data.class);
        ApiErrorHandler.handle(data.getError());

        // The list sits one level down, at data.group, so both levels must be present in the reply
        // for a list to come back.
        return data.getData().getGroup();
    }
    /**
     * Static, so it needs no enclosing callback instance to be created.
     */
    static class Data{
        private MyError error;
        private String datetime;
        private Groups data;

        public void setError(MyError error) {
            this.error = error;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setData(Groups data) {
            this.data = data;
        }

        public MyError getError() {
            return error;
        }

        public String getDatetime() {
            return datetime;
        }

        public Groups getData() {
            return data;
        }
    }
    /**
     * Mirrors the object under data: a numeric count and the group array.
     */
    static class Groups{
        private int count;
        private List<GroupInfo> group;

        public void setCount(int count) {
            this.count = count;
        }

        public void setGroup(List<GroupInfo> group) {
            this.group = group;
        }

        public int getCount() {
            return count;
        }

        public List<GroupInfo> getGroup() {
            return group;
        }
    }
}
