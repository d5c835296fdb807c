// Stand-in for the Alipay SDK (com.alipay.sdk.app): there is no Alipay here, so payV2 answers
// unpaid (resultStatus 6001, user cancelled) unless a test has set the next answer with
// setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the answer the next payV2 call gives (then back to unpaid). */
    public static synchronized void setNextResult(String resultStatus, String result, String memo) {
        nextResult = new HashMap<>();
        nextResult.put("resultStatus", resultStatus);
        nextResult.put("result", result);
        nextResult.put("memo", memo);
    }

    /**
     * Returns at once and ignores both arguments, whereas the Alipay SDK blocks while paying and
     * must run off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            Map<String, String> r = nextResult;
            nextResult = null;
            if (r != null) return r;
        }
        Map<String, String> r = new HashMap<>();
        r.put("resultStatus", "6001");
        r.put("result", "");
        r.put("memo", "支付未完成");
        return r;
    }
}
