// Stand-in for the old WeChat SDK name com.tencent.mm.sdk.modelbase.BaseResp: the real opensdk
// 6.8.0 BaseResp under its old name; wraps an opensdk response (type, errCode, errStr,
// transaction, openId) so it can be posted to old-name listeners.
package com.tencent.mm.sdk.modelbase;

public class BaseResp extends com.tencent.mm.opensdk.modelbase.BaseResp {
    private final int type;

    public BaseResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        type = resp.getType();
        errCode = resp.errCode;
        errStr = resp.errStr;
        transaction = resp.transaction;
        openId = resp.openId;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean checkArgs() {
        return true;
    }
}
