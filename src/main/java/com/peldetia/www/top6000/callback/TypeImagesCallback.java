/*
 * Turns an HTTP response body into a list of TypeImagesBean. parseNetworkResponse reads the body
 * as a string, logs it, maps it with Gson onto the nested DataBean wrapper and returns that
 * wrapper's data list. Subclasses supply the remaining Callback methods.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.beans.TypeImagesBean;

import java.util.List;

import org.wb.util.Logger;

public abstract class TypeImagesCallback extends Callback<List<TypeImagesBean>> {
    @Override
    public List<TypeImagesBean> parseNetworkResponse(Response response) throws Exception {
        // A response body can be read only once, so this one string feeds both the log and Gson.
        String json = response.body().string();
        Logger.log(json);
        DataBean dataBean = new Gson().fromJson(json, DataBean.class);
        // Gson returns null for an empty body, so the null branch can reach the callers'
        // onResponse.
        if (dataBean != null)
            return dataBean.getData();
        return null;
    }

    /**
     * Mirrors the top-level JSON object. Gson fills the private fields by name through reflection,
     * not through the setters. Here only data is read; error and datetime are parsed and then
     * ignored.
     */
    class DataBean {
        private MyError error;

        public void setError(MyError error) {
            this.error = error;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setData(List<TypeImagesBean> data) {
            this.data = data;
        }

        public MyError getError() {

            return error;
        }

        public String getDatetime() {
            return datetime;
        }

        public List<TypeImagesBean> getData() {
            return data;
        }

        private String datetime;
        private List<TypeImagesBean> data;
    }
}
