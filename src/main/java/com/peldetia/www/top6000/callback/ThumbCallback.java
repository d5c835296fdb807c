/*
 * Decodes a JSON reply into a ThumbBean. The logged body is mapped onto an envelope of error,
 * datetime and data, the error is passed to ApiErrorHandler.handle, and the data object is
 * returned.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.beans.ThumbBean;

import org.wb.util.Logger;

public abstract class ThumbCallback extends Callback<ThumbBean> {
    @Override
    public ThumbBean parseNetworkResponse(Response response) throws Exception {
        String json=response.body().string();
        Logger.log(json);
        Data data=new Gson().fromJson(json,Data.class);
        ApiErrorHandler.handle(data.getError());

        // Only data is returned; a reply without a data key yields null for subclasses to handle.
        return data.getData();
    }
    /**
     * Gson fills these by matching field names to the reply's top-level keys.
     */
    class Data{
        private MyError error;
        private String datetime;
        private ThumbBean data;

        public void setError(MyError error) {
            this.error = error;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setData(ThumbBean data) {
            this.data = data;
        }

        public MyError getError() {
            return error;
        }

        public String getDatetime() {
            return datetime;
        }

        public ThumbBean getData() {
            return data;
        }
    }
}
