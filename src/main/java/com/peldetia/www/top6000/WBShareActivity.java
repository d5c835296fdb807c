/*
 * Declares an activity whose behavior comes entirely from WBShareCallBackActivity.
 */
package com.peldetia.www.top6000;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
