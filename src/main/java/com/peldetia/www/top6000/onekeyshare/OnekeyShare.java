/*
 * Gathers share fields into one ShareSDK ShareParams through the setters. show then does one of
 * two things: it hands a plain text send to the system chooser, or it lists the SDK's platforms in
 * a dialog and shares to the one picked. The setters must be called before the pick, because the
 * picked platform receives this same params object. Each result is reported with a toast.
 */
package com.peldetia.www.top6000.onekeyshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/** 一键分享: 收集分享内容, 列出平台, 分享到选中的平台 */
public class OnekeyShare {
	private final Platform.ShareParams params = new Platform.ShareParams();
	/**
	 * Read only when a platform is picked and passed to SSOSetting, so calling
	 * disableSSOWhenAuthorize while the dialog is open still affects the pick.
	 */
	private boolean disableSSO;

	public void disableSSOWhenAuthorize() {
		disableSSO = true;
	}

	public void setTitle(String title) {
		params.setTitle(title);
	}

	public void setTitleUrl(String titleUrl) {
		params.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		params.setText(text);
	}

	public void setImageUrl(String imageUrl) {
		params.setImageUrl(imageUrl);
	}

	public void setUrl(String url) {
		params.setUrl(url);
	}

	public void setSite(String site) {
		params.setSite(site);
	}

	public void setSiteUrl(String siteUrl) {
		params.setSiteUrl(siteUrl);
	}

	/** Activity 上弹出平台列表; 其他 Context 没有窗口, 交给系统的分享 */
	public void show(final Context context) {
		// The SDK is initialised on every call to show, before the platform list is read.
		ShareSDK.initSDK(context);
		final Platform[] platforms = ShareSDK.getPlatformList();
		if (!(context instanceof Activity)) {
			Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_SUBJECT, (String) params.get("title"))
					.putExtra(Intent.EXTRA_TEXT, params.get("text") + " " + params.get("url"));
			// FLAG_ACTIVITY_NEW_TASK is needed because an activity started from a non-Activity
			// context has no task of its own.
			context.startActivity(Intent.createChooser(send, (String) params.get("title")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return;
		}
		String[] names = new String[platforms.length];
		// The dialog rows follow the platform list order, so the row index which maps straight
		// back to platforms[which].
		for (int i = 0; i < platforms.length; i++) names[i] = platforms[i].getName();
		new AlertDialog.Builder(context).setItems(names, (dialog, which) -> share(context, platforms[which])).show();
	}

	private void share(final Context context, Platform platform) {
		// The SSO choice is applied per share, just before the listener is set and the share
		// starts.
		platform.SSOSetting(disableSSO);
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform p, int action, HashMap<String, Object> res) {
				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(Platform p, int action, Throwable t) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(Platform p, int action) {
				Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
			}
		});
		// Sends the params as they stand at this moment, so setter calls made after one share
		// change what a later pick sends.
		platform.share(params);
	}
}
