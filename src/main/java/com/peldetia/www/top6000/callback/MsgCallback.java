/*
 * Reads a JSON reply into a MessageSummary. Gson maps the logged body onto an envelope of error,
 * datetime and data, the error is given to ApiErrorHandler.handle, and the data object alone is
 * returned to subclasses.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.beans.MessageSummary;
import com.peldetia.www.top6000.beans.MyError;

import org.wb.util.Logger;

public abstract class MsgCallback extends Callback<MessageSummary> {
    @Override
    public MessageSummary parseNetworkResponse(Response response) throws Exception {
        String json=response.body().string();
        Logger.log(json);
        Data data= new Gson().fromJson(json,Data.class);
        ApiErrorHandler.handle(data.getError());

        return data.getData();
    }
    /**
     * Gson fills these by matching field names to the reply's top-level keys.
     */
    class Data{
        private MyError error;
        private String datetime;
        private MessageSummary data;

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

        public MessageSummary getData() {
            return data;
        }

        public void setData(MessageSummary data) {
            this.data = data;
        }
    }
}
