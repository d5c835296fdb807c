// Stand-in for RongCloud IMLib 2.x (io.rong.message): a picture-and-text message linking to a page.
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageTag;

@MessageTag("RC:ImgTextMsg")
public class RichContentMessage extends MessageContent {
    private String title, content, imgUrl, url;

    private RichContentMessage() {
    }

    public RichContentMessage(byte[] data) {
        JSONObject json = decode(data);
        title = json.optString("title", null);
        content = json.optString("content", null);
        imgUrl = json.optString("imageUri", null);
        url = json.optString("url", null);
    }

    public static RichContentMessage obtain(String title, String content, String imgUrl, String url) {
        RichContentMessage m = new RichContentMessage();
        m.title = title;
        m.content = content;
        m.imgUrl = imgUrl;
        m.url = url;
        return m;
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("title", title).put("content", content).put("imageUri", imgUrl).put("url", url);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
