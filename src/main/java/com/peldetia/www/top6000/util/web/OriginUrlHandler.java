/*
 * Handles web view URLs as a chain link that acts on http URLs only when it is last in the chain.
 * Http URLs carrying localApp hold a Base64 JSON command after ?p= that either shares content or
 * shows an error. Appshare URLs share the title, link and image given to the constructor. Non-http
 * URLs are turned into intents, and the local scheme addresses the app's own components.
 */
package com.peldetia.www.top6000.util.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import org.wb.frame.ui.web.UrlHandler;
import android.util.Base64;

import org.wb.frame.util.ToastUtils;
import org.wb.frame.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginUrlHandler extends UrlHandler {

    private String mainImagsrc;
    private String linkUrl;
    private String shareTitle;

    OriginUrlHandler(Context context, String mainImagsrc, String linkUrl, String shareTitle) {
        super(context);
        this.mainImagsrc = mainImagsrc;
        this.linkUrl = linkUrl;
        this.shareTitle = shareTitle;
    }

    @Override
    public boolean handlerUrl(@NonNull String url) {
        boolean result = false;
        if (url.toLowerCase().startsWith("http")) {
            // When a next handler exists, the localApp and appshare commands below are never
            // reached, and that handler's answer is returned as is.
            if (getNextUrlHandler() != null) {
                result = getNextUrlHandler().handlerUrl(url);
            } else {
                if (url.indexOf("localApp") > 0) {
                    // Everything after ?p= is taken as the encoded payload; if ?p= is absent,
                    // indexOf gives -1 and the substring starts at index 2.
                    String encodedParams = url.substring(url.indexOf("?p=") + 3);

                    JSONObject jsonObject = getLocalAppJson(encodedParams);
                    try {
                        // A null payload switches on an empty string and matches no case. A
                        // missing key makes getString throw, which is only logged, and the URL
                        // still counts as handled.
                        switch (jsonObject == null ? "" : jsonObject.getString("action")) {
                            case "share":
                                String describe = jsonObject.getString("describe");
                                String link = jsonObject.getString("link");
                                String shareLink = "";
                                // A nested localApp link is rebuilt into a public page address
                                // from its own decoded action and id; any other action leaves
                                // shareLink empty.
                                if (link.indexOf("localApp") > 0) {
                                    Uri linkUri = Uri.parse(link);
                                    String encodedLinkParams = linkUri.getQueryParameter("p");
                                    JSONObject linkJson = getLocalAppJson(encodedLinkParams);
                                    switch (linkJson == null ? "" : linkJson.getString("action")) {
                                        case "getUserInfo":
                                            shareLink = "http://home.app.example/index/id" + "/" + linkJson.getString("id");
                                            break;
                                        case "getImgInfo":
                                            shareLink = "http://cp.app.example/cp_x/id/" + linkJson.getString("id");
                                            break;
                                    }
                                } else {
                                    shareLink = link;
                                }
                                String image = jsonObject.getString("image");
                                Utils.share(mContext, describe, shareLink, image);
                                break;

                            case "error":
                                String info = jsonObject.getString("info");
                                ToastUtils.showError(info);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result = true;
                } else if (url.indexOf("appshare") > 0) {
                    // The share type is all text after the first equals sign in the URL, so a URL
                    // ending in =weixin yields weixin; only the four listed types share, yet the
                    // URL is consumed either way.
                    String type = url.substring(url.indexOf("=") + 1, url.length());
                    if (type.equals("sinaminiblog") || type.equals("weixin") || type.equals("qzone") || type.equals("douban")) {
                        Utils.share(mContext, shareTitle, linkUrl, mainImagsrc);
                    }
                    result = true;
                }
            }
        } else {
            Uri uri = Uri.parse(url);
            if ("local".equals(uri.getScheme())) {
                Intent intent = new Intent(uri.getHost());
                intent.addCategory(uri.getLastPathSegment());
                intent.setData(uri);
                intent.setPackage(mContext.getPackageName());
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    result = true;
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    result = true;
                }
            }
            // Non-http URLs always count as handled, whether or not an activity could be started,
            // so the catch blocks do not change the result.
            result = true;
        }
        return result;
    }

    /**
     * Returns null instead of throwing on any failure, including a null or malformed Base64 string
     * or text that is not a JSON object; the decoded bytes use the platform default charset.
     */
    private JSONObject getLocalAppJson(String encodedParams) {
        JSONObject json = null;
        try {
            byte[] decodedBytes = Base64.decode(encodedParams, Base64.DEFAULT);
            String decodedText = new String(decodedBytes);
            json = new JSONObject(decodedText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
