package com.peldetia.www.top6000.rong;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.callback.ErrorCallback;

import org.wb.util.ToastUtil;

class RongCloudEvent$1$1 extends ErrorCallback {
    final RongCloudEvent$1 parent;

    RongCloudEvent$1$1(RongCloudEvent$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onError(Request request, Exception e) {
        // A network failure shows a generic toast.
        ToastUtil.show(this.parent.context, "操作失败");
    }

    @Override
    public void onResponse(MyError error) {
        // Code 0 means success. Any other code shows the server's info text.
        if (error.getCode() == 0) {
            ToastUtil.show(this.parent.context, "操作成功");
            return;
        }
        ToastUtil.show(this.parent.context, error.getInfo());
    }
}
