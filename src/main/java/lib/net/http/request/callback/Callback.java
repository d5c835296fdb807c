/*
 * T is what parseNetworkResponse builds from the Response and what onResponse then receives.
 * onBefore and onAfter are optional hooks that do nothing unless overridden.
 */
package lib.net.http.request.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * Callback of lib.http.client.util.HttpClient: parseNetworkResponse runs on the network thread, the
 * others on the main thread (onBefore, then onResponse or onError, then onAfter).
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);

    /**
     * Raw-typed no-op callback that RequestCall uses when none is given; it parses nothing and
     * ignores results and errors.
     */
    public static Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response) throws Exception {
            return null;
        }

        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(Object response) {
        }
    };
}
