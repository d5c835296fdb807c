// Stand-in for Umeng share (com.umeng.socialize): the Weibo share callback screen; with no Weibo
// client here there is nothing to hand back, so it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
