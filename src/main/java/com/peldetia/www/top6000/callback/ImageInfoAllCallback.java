/*
 * Parses a JSON reply about one image into the full envelope, so callers get the ImageInfo
 * together with count and two lists named zang and cang. The body is logged and mapped by Gson,
 * and its error is handed to ApiErrorHandler.handle before the whole envelope is returned. Unlike
 * ImageInfoCallback, nothing is unwrapped.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.beans.ImageInfo;
import com.peldetia.www.top6000.beans.MyError;

import java.util.ArrayList;
import java.util.Map;

import org.wb.util.Logger;

public abstract class ImageInfoAllCallback extends Callback<ImageInfoAllCallback.Data> {
    @Override
    public Data parseNetworkResponse(Response response) throws Exception {
        String json=response.body().string();
        Logger.log(json);
        Data data= new Gson().fromJson(json, Data.class);
        ApiErrorHandler.handle(data.getError());

        return data;
    }
    /**
     * Public because it is the result type. Each of zang and cang is an array of JSON objects, and
     * Gson reads each object into one Map keyed by that object's field names.
     */
    public class Data{
        private MyError error;
        private String datetime;
        private ImageInfo data;
        /**
         * count is kept as text; callers that need a number must parse it.
         */
        private String count;
        private ArrayList<Map<String,String>> zang;
        private ArrayList<Map<String,String>> cang;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public ArrayList<Map<String, String>> getZang() {
            return zang;
        }

        public void setZang(ArrayList<Map<String, String>> zang) {
            this.zang = zang;
        }

        public ArrayList<Map<String, String>> getCang() {
            return cang;
        }

        public void setCang(ArrayList<Map<String, String>> cang) {
            this.cang = cang;
        }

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
