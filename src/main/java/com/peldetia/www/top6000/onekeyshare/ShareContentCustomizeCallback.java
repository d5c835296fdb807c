/*
 * Callback that can change the share parameters for each platform before sharing.
 */
package com.peldetia.www.top6000.onekeyshare;

import cn.sharesdk.framework.Platform;

/** 分享内容随着平台变化而变化的回调接口 */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
