/*
 * Turns a JSON response into a CMemberListBean. The body is logged and mapped by Gson onto an
 * envelope with error, datetime and data fields. The error object is handed to
 * ApiErrorHandler.handle, and then the data object is returned. The class is abstract, so
 * subclasses supply what happens with the result.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.beans.CMemberListBean;
import com.peldetia.www.top6000.beans.MyError;

import org.wb.util.Logger;

public abstract class CMemberListCallback extends Callback<CMemberListBean> {
    @Override
    public CMemberListBean parseNetworkResponse(Response response) throws Exception {
        String json = response.body().string();
        Logger.log(json);
        DataBean user = new Gson().fromJson(json, DataBean.class);
        // The error is passed on before the data is taken out, so the handler sees it even when
        // the reply has no data.
        ApiErrorHandler.handle(user.getError());
        if (user != null) {
            return user.getData();
        }
        return null;
    }

    /**
     * Field names match the reply's top-level keys so that Gson can fill them by reflection.
     */
    class DataBean {
        private MyError error;
        private String datetime;
        private CMemberListBean data;

        public void setError(MyError error) {
            this.error = error;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setData(CMemberListBean data) {
            this.data = data;
        }

        public MyError getError() {
            return error;
        }

        public String getDatetime() {
            return datetime;
        }

        public CMemberListBean getData() {
            return data;
        }

    }
}
