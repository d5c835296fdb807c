/*
 * Sends a WeChat Pay request and receives its answer. pay() stores the request's app id in a
 * static field, registers the app with WeChat and hands the request over. WeChat later starts this
 * activity, which builds its own IWXAPI from that stored id and lets the SDK dispatch the intent
 * to onReq or onResp. onCreate therefore relies on pay() having set appId earlier in the same
 * process.
 */
package com.peldetia.www.top6000.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.wb.frame.util.RxBus;

/**
 * WeChat Pay: pay() hands a server-signed PayReq to WeChat; WeChat answers here, and the answer is
 * posted on RxBus (under the old and the new BaseResp names) for the paying screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static so the id written by the static pay() is visible to the activity instance that WeChat
     * starts later.
     */
    private static String appId;
    private IWXAPI api;

    /**
     * False when WeChat is missing or refuses the request.
     */
    public static boolean pay(Context context, PayReq req) {
        if (req == null) return false;
        appId = req.appId;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // Short-circuit order: registration and sending are skipped when WeChat is not installed,
        // and the result is true only when all three calls succeed.
        return api.isWXAppInstalled() && api.registerApp(appId) && api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, appId);
        // handleIntent returns false when the intent carries no WeChat message; nothing would then
        // call onResp, so the activity closes itself here.
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the latest delivery when the running activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses reach the bus, wrapped in the other SDK's BaseResp type; the activity
        // finishes after every response type.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
            RxBus.getDefault().post(new com.tencent.mm.sdk.modelbase.BaseResp(resp));
        finish();
    }
}
