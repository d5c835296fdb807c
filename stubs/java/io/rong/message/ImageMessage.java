// Stand-in for RongCloud IMLib 2.x (io.rong.message): an image message (thumbnail, local file and,
// once uploaded, remote address).
package io.rong.message;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageTag;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
    private Uri thumUri, localUri, remoteUri;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject json = decode(data);
        thumUri = uri(json.optString("thumUri", null));
        localUri = uri(json.optString("localUri", null));
        remoteUri = uri(json.optString("imageUri", null));
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.localUri = localUri;
        return m;
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("thumUri", thumUri == null ? null : thumUri.toString())
                .put("localUri", localUri == null ? null : localUri.toString())
                .put("imageUri", remoteUri == null ? null : remoteUri.toString());
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }
}
