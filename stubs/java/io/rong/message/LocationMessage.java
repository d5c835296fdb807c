// Stand-in for RongCloud IMLib 2.x (io.rong.message): a location message (point, place name and
// map picture).
package io.rong.message;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageTag;

@MessageTag("RC:LBSMsg")
public class LocationMessage extends MessageContent {
    private double lat, lng;
    private String poi;
    private Uri imgUri;

    private LocationMessage() {
    }

    public LocationMessage(byte[] data) {
        JSONObject json = decode(data);
        lat = json.optDouble("latitude");
        lng = json.optDouble("longitude");
        poi = json.optString("poi", null);
        imgUri = uri(json.optString("imgUri", null));
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage m = new LocationMessage();
        m.lat = lat;
        m.lng = lng;
        m.poi = poi;
        m.imgUri = imgUri;
        return m;
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("latitude", lat).put("longitude", lng).put("poi", poi).put("imgUri", imgUri == null ? null : imgUri.toString());
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public Uri getImgUri() {
        return imgUri;
    }
}
