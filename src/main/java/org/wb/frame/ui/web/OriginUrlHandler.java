/*
 * Turns URLs into app actions and reports whether each one was handled. If a next handler is set,
 * it receives every http(s) URL. Otherwise a URL containing localApp carries a Base64 JSON command
 * after ?p=, and a URL containing appshare starts a share with the title, link and image given at
 * construction. Other http URLs return false. A local-scheme URL becomes an in-app Intent, and any
 * other scheme opens as a browsable ACTION_VIEW Intent.
 */
package org.wb.frame.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;
import org.wb.frame.WApp;
import org.wb.frame.util.LogUtils;

public class OriginUrlHandler extends UrlHandler {
    private String mainImagsrc;
    private String shareTitle;
    private String linkUrl;

    public OriginUrlHandler(Context context,String imageUrl,String shareUrl,String title) {
        super(context);
        this.mainImagsrc=imageUrl;
        this.linkUrl=shareUrl;
        this.shareTitle=title;
    }

    @Override
    public boolean handlerUrl(@NonNull String url) {
        boolean result;
        LogUtils.e(mContext.toString()+url);

        // Lower-casing lets HTTP match too, and the prefix covers https as well.
        if (url.toLowerCase().startsWith("http")) {
            // A chained handler takes over every http URL, so the branches below only run on the
            // last handler in a chain.
            if (getNextUrlHandler() != null) {
                result = getNextUrlHandler().handlerUrl(url);
            } else if (url.indexOf("localApp") > 0) {
                // Everything after ?p= is taken as the Base64 payload.
                String encodedParams = url.substring(url.indexOf("?p=") + 3);
                JSONObject actionJson = getLocalAppJson(encodedParams);
                // A payload that fails to decode still counts as handled, so the URL goes no
                // further.
                if (actionJson == null) {
                    return true;
                }
                LogUtils.e(actionJson.toString());
                try {
                    String action = actionJson.getString("action");
                    // Only "share" leads to an action; other actions are ignored but still return
                    // true.
                    switch (action) {
                        case "share":
                            String describe = actionJson.getString("describe");
                            String link = actionJson.getString("link");
                            String shareLink = "";
                            // A link that points back into localApp is decoded again. getUserInfo
                            // and getImgInfo ids become fixed home-page or image-page URLs, and
                            // any other action leaves shareLink empty.
                            if (link.indexOf("localApp") > 0) {
                                String encodedLinkParams = Uri.parse(link).getQueryParameter("p");
                                JSONObject linkJson = getLocalAppJson(encodedLinkParams);
                                String linkAction = linkJson == null ? "" : linkJson.getString("action");
                                switch (linkAction) {
                                    case "getUserInfo":
                                        shareLink = "http://home.site.example/index/id/" + linkJson.getString("id");
                                        break;
                                    case "getImgInfo":
                                        shareLink = "http://cp.site.example/cp_x/id/" + linkJson.getString("id");
                                        break;
                                }
                            } else {
                                shareLink = link;
                            }
                            String image = actionJson.getString("image");
                            WApp.getInstance().share(mContext, describe, shareLink, image);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result = true;
            }else if (url.indexOf("appshare") > 0) {
                LogUtils.e(mainImagsrc+"-------------16842784");
                // Takes the text after the first '=', so a URL ending in =x yields x. Only the
                // four listed target names lead to a share.
                String substring = url.substring(url.indexOf("=")+1, url.length());
                if (substring.equals("sinaminiblog") || substring.equals("weixin") || substring.equals("qzone")
                        || substring.equals("douban")) {
                    WApp.getInstance().share(mContext, shareTitle,linkUrl,mainImagsrc);
                }

                // True even for an unknown target, so no other handler sees the URL.
                result = true;
            }  else {
                result = false;
            }
        }else {
            Uri uri = Uri.parse(url);
            if ("local".equals(uri.getScheme())) {
                Intent intent = new Intent(uri.getHost());
                intent.addCategory(uri.getLastPathSegment());
                intent.setData(uri);
                intent.setPackage(mContext.getPackageName());
                // Set before launching, so a launch that throws still counts as handled.
                result = true;
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {

                }

            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With component and selector cleared, resolution depends only on the action, the
                // category and the Uri.
                intent.setComponent(null);
                intent.setSelector(null);
                result = true;
                // 跳转web打开
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {

                }
            }

        }
        return result;
    }

    /**
     * Returns null on any Base64 or JSON failure. new String uses the platform default charset.
     */
    private JSONObject getLocalAppJson(String encodedParams) {
        JSONObject jsonobj = null;
        try {
            byte[] bytes = Base64.decode(encodedParams, Base64.DEFAULT);
            String decodeStr = new String(bytes);
            LogUtils.e(decodeStr);
            jsonobj = new JSONObject(decodeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonobj;
    }

}
