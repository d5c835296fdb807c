/*
 * Reads an HTTP response body as JSON, maps it with Gson onto an envelope of error, datetime and
 * data, and returns only the data list of Action. The class is concrete: it implements onResponse,
 * which hands that same list to Application.saveActions, and onError, which does nothing. An empty
 * body, which Gson turns into null, yields a null list.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.beans.Action;
import com.peldetia.www.top6000.beans.MyError;

import java.util.List;

import org.wb.util.Logger;

public class ActionCallback extends Callback<List<Action>> {
    @Override
    public List<Action> parseNetworkResponse(Response response) throws Exception {
        // OkHttp response bodies can be read only once, so the text is kept in a String and used
        // for both logging and parsing.
        String json = response.body().string();
        Logger.log(json);
        DataBean action = new Gson().fromJson(json, DataBean.class);
        if (action != null) {
            return action.getData();
        }
        return null;
    }

    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onResponse(List<Action> list) {
        // Whatever parsing produced, including null, goes straight to Application.saveActions.
        Application.saveActions(list);
    }

    /**
     * Gson fills these fields by matching their names to the reply's top-level keys error,
     * datetime and data.
     */
    class DataBean {
        private MyError error;
        private String datetime;
        private List<Action> data;

        public void setError(MyError error) {
            this.error = error;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setData(List<Action> data) {
            this.data = data;
        }

        public MyError getError() {
            return error;
        }

        public String getDatetime() {
            return datetime;
        }

        public List<Action> getData() {
            return data;
        }
    }
}
