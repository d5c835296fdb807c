/*
 * Reads the whole reply body into a String on the network thread, so onResponse on the main thread
 * receives finished text.
 */
package lib.http.client.util.callback;

import com.squareup.okhttp.Response;

import lib.net.http.request.callback.Callback;

/** Hands over the reply body as text. */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
