/*
 * Turns a login reply into a User. The logged body is mapped by Gson onto an envelope, and a
 * non-zero error code ends the parse early with a toast of the error info and a null result. Only
 * a code of 0 lets the data object through.
 */
package com.peldetia.www.top6000.callback;

import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.beans.User;

import org.wb.util.Logger;
import org.wb.util.ToastUtil;

/**
 * 登录回调
 */

public abstract class LoginCallback extends Callback<User> {
    @Override
    public User parseNetworkResponse(Response response) throws Exception {
        String json=response.body().string();
        Logger.log(json);
        LoginBean user = new Gson().fromJson(json, LoginBean.class);
        // With a code of 0, getData() is returned. Any other code, say 1, shows getInfo() in a
        // toast, calls ApiErrorHandler.handle and returns null, so callers must accept a null
        // User.
        if (user.getError().getCode()!=0){
            ToastUtil.show(Application.getContext(),user.getError().getInfo());
            ApiErrorHandler.handle(user.getError());
            return null;
        }
        return user.getData();

    }

    class LoginBean{
        private MyError error;
        private User data;
        private String datetime;

        public MyError getError() {
            return error;
        }

        public void setError(MyError error) {
            this.error = error;
        }

        public User getData() {
            return data;
        }

        public void setData(User data) {
            this.data = data;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getDatetime() {
            return datetime;
        }
    }
}
