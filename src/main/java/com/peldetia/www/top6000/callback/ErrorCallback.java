/*
 * Reads a JSON reply only for its error object. The body is logged and mapped by Gson onto an
 * envelope of error and datetime, and the MyError is returned as the result without going to
 * ApiErrorHandler.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.beans.MyError;

import org.wb.util.Logger;

public abstract class ErrorCallback extends Callback<MyError> {
    @Override
    public MyError parseNetworkResponse(Response response) throws Exception {
        String json=response.body().string();
        Logger.log(json+"ddda");

        DataBean data= new Gson().fromJson(json, DataBean.class);
        return data.getError();

    }

    /**
     * No data field is declared, so Gson skips any data key in the reply.
     */
    class DataBean{
        private MyError error;
        private String datetime;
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
    }
}
