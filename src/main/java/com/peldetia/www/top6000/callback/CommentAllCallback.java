/*
 * Parses a JSON reply about comments into its whole envelope rather than just the list, so callers
 * get the count and datetime alongside the CommentContent items. The body is logged and mapped by
 * Gson. Whenever the envelope is non-null, its error is passed to ApiErrorHandler.handle.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.beans.CommentContent;
import com.peldetia.www.top6000.beans.MyError;

import java.util.List;

import org.wb.util.Logger;

public abstract class CommentAllCallback extends Callback<CommentAllCallback.DataBean> {
    /**
     * Public because it is the result type that subclasses receive; count stays a String, so
     * callers must parse it themselves to use it as a number.
     */
    public class DataBean{
        private MyError error;

        private String datetime;

        private String count;

        private List<CommentContent> data;

        public void setError(MyError error) {
            this.error = error;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setData(List<CommentContent> data) {
            this.data = data;
        }

        public MyError getError() {
            return error;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getCount() {
            return count;
        }

        public List<CommentContent> getData() {
            return data;
        }

    }

    @Override
    public CommentAllCallback.DataBean parseNetworkResponse(Response response) throws Exception {
        String json=response.body().string();
        Logger.log(json);
        DataBean data= new Gson().fromJson(json, DataBean.class);
        // The null check covers an empty body, for which Gson yields null instead of an envelope.
        if (data!=null) ApiErrorHandler.handle(data.getError());

        // Both branches return data, so a null envelope simply comes back as null.
        if (data==null){
            return null;
        }
        return data;

    }



}
