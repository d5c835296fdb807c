/*
 * Parses a JSON reply into a single ImageInfo. The logged body is mapped by Gson onto an envelope
 * of error, datetime and data, the error is passed to ApiErrorHandler.handle, and only the data
 * object is returned.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.beans.ImageInfo;
import com.peldetia.www.top6000.beans.MyError;

import org.wb.util.Logger;

public abstract class ImageInfoCallback extends Callback<ImageInfo> {
    @Override
    public ImageInfo parseNetworkResponse(Response response) throws Exception {
        String json=response.body().string();
        Logger.log(json);
        Data data= new Gson().fromJson(json,Data.class);
        ApiErrorHandler.handle(data.getError());

        return data.getData();
    }

    /**
     * Field names follow the reply's top-level keys; Gson ignores the count, zang and cang keys
     * that ImageInfoAllCallback reads.
     */
    class Data{
        private MyError error;
        private String datetime;
        private ImageInfo data;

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

        public ImageInfo getData() {
            return data;
        }

        public void setData(ImageInfo data) {
            this.data = data;
        }
    }
}
