/*
 * Parses the reply body with Gson into the envelope and returns its data object. A missing
 * envelope, data object or token raises an exception, which HttpClient reports to onError. Gson
 * fills the fields by reflection, so their names must match the JSON keys.
 */
package lib.http.client.util.callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import lib.net.http.request.callback.Callback;

/** Reads an upload token from the old envelope: {"error":..,"data":{"token":".."}}. */
public abstract class TokenCallback extends Callback<TokenCallback.TokenResponse> {

    @Override
    public TokenResponse parseNetworkResponse(Response response) throws Exception {
        Envelope envelope = new Gson().fromJson(response.body().string(), Envelope.class);
        if (envelope == null || envelope.data == null || envelope.data.token == null) throw new IllegalStateException("no token");
        return envelope.data;
    }

    static class Envelope {
        TokenResponse data;
    }

    public static class TokenResponse {
        /**
         * Set only by Gson from the "token" key; no setter exists.
         */
        private String token;

        public String getToken() {
            return token;
        }
    }
}
