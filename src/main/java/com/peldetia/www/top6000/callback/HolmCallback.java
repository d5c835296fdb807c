/*
 * Maps a JSON reply onto an envelope whose data is an array of HoImAttribute. The envelope's error
 * is passed to ApiErrorHandler.handle, and that array is returned as the result. The body is
 * logged before parsing, and subclasses supply what happens with the list.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.beans.HoImAttribute;
import com.peldetia.www.top6000.beans.MyError;

import java.util.List;

import org.wb.util.Logger;

public abstract class HolmCallback extends Callback<List<HoImAttribute>> {
    @Override
    public List<HoImAttribute> parseNetworkResponse(Response response) throws Exception {
        String json=response.body().string();
        Logger.log(json);
        Data data=new Gson().fromJson(json,Data.class);
        ApiErrorHandler.handle(data.getError());

        // A reply without a data key gives a null list rather than an empty one.
        return data.getData();
    }
    static class Data{
        private MyError error;
        private String datetime;
        private List<HoImAttribute> data;

        public void setError(MyError error) {
            this.error = error;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setData(List<HoImAttribute> data) {
            this.data = data;
        }

        public MyError getError() {
            return error;
        }

        public String getDatetime() {
            return datetime;
        }

        public List<HoImAttribute> getData() {
            return data;
        }
    }
}
