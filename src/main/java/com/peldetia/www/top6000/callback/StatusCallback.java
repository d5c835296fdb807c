/*
 * Decodes a JSON reply whose data is a small Status object with sign_day and status strings. The
 * logged body is mapped by Gson onto the Data envelope, the error is passed to
 * ApiErrorHandler.handle, and the Status alone is returned.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.beans.MyError;

import org.wb.util.Logger;

public abstract class StatusCallback extends Callback<StatusCallback.Status>{
    @Override
    public Status parseNetworkResponse(Response response) throws Exception {
        String json=response.body().string();
        Logger.log(json);
        Data data= new Gson().fromJson(json,Data.class);
        ApiErrorHandler.handle(data.getError());

        return data.getData();
    }
    /**
     * Public and static, so it can be named and created outside the callback; its field names
     * mirror the reply's top-level keys.
     */
    public static class Data{
        private MyError error;
        private String datetime;
        private Status data;

        public MyError getError() {
            return error;
        }

        public void setError(MyError error) {
            this.error = error;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public Status getData() {
            return data;
        }

        public void setData(Status data) {
            this.data = data;
        }
    }
    /**
     * Both values stay Strings as read, so callers compare or parse them themselves.
     */
    public static class Status{
        private String sign_day;
        private String status;

        public String getSign_day() {
            return sign_day;
        }

        public void setSign_day(String sign_day) {
            this.sign_day = sign_day;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
