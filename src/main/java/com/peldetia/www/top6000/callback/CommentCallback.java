/*
 * Parses a JSON comment reply into just its list of CommentContent, once the error has been given
 * to ApiErrorHandler.handle. Gson maps the logged body onto the envelope, and an empty body, which
 * Gson turns into null, gives a null list. Subclasses decide what to do with the list.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.beans.CommentContent;
import com.peldetia.www.top6000.beans.MyError;

import java.util.List;

import org.wb.util.Logger;

public abstract class CommentCallback extends Callback<List<CommentContent>> {
    @Override
    public List<CommentContent> parseNetworkResponse(Response response) throws Exception {
        String json=response.body().string();
        Logger.log(json);
        DataBean data= new Gson().fromJson(json, DataBean.class);
        // The error is handed on for every non-empty reply before the list is returned.
        if (data!=null) ApiErrorHandler.handle(data.getError());


        // Only the data field is returned; a reply whose data key is missing also yields null.
        if (data!=null){
            return data.getData();
        }
        return null;

    }
    /**
     * Gson fills these by matching field names to the reply's top-level keys.
     */
    class DataBean{
        private MyError error;
        private String datetime;
        private List<CommentContent> data;

        public void setError(MyError error) {
            this.error = error;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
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

        public List<CommentContent> getData() {
            return data;
        }
    }
}
