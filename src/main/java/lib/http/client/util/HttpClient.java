/*
 * Static builders collect a url, params and headers in a RequestBuilder. build() turns them into
 * an OkHttp Request wrapped in a RequestCall, which runs it either blocking or queued on the one
 * shared OkHttpClient. Queued replies are parsed by the Callback on OkHttp's worker thread and
 * delivered on the main thread through a Handler. Non-2xx replies and parse failures go to
 * onError. All calls share the timeouts and the in-memory cookie store.
 */
package lib.http.client.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.net.http.request.callback.Callback;

/**
 * The old screens' HTTP client (OkHttp 2): get() sends the params as a query string, post(), request()
 * and newRequest() as a form. Cookies are kept for the session.
 */
public class HttpClient {

    /**
     * Created on the first getInstance(); the method is synchronized, so concurrent first calls
     * still create a single client.
     */
    private static HttpClient instance;
    private final OkHttpClient okHttpClient;
    /**
     * Bound to the main looper, so every callback result posted through it runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClient() {
        okHttpClient = new OkHttpClient();
        // 15 seconds to connect and 30 seconds between reads apply to every request, blocking or
        // queued.
        okHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        // With a null store CookieManager uses its in-memory default, so cookies last only as long
        // as the process; ACCEPT_ALL keeps cookies from every host.
        okHttpClient.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) instance = new HttpClient();
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static RequestBuilder request() {
        return post();
    }

    public static RequestBuilder newRequest() {
        return post();
    }

    public static class RequestBuilder {
        private final boolean form;
        private String url;
        private Object tag;
        private final List<String[]> params = new ArrayList<>();
        private final List<String[]> headers = new ArrayList<>();

        RequestBuilder(boolean form) {
            this.form = form;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder addParam(String key, String value) {
            // A null value becomes an empty string, so the key is still sent, e.g. as "name=".
            params.add(new String[]{key, value == null ? "" : value});
            return this;
        }

        public RequestBuilder addParams(String key, String value) {
            return addParam(key, value);
        }

        public RequestBuilder addHeader(String key, String value) {
            // Headers with a null value are dropped entirely, unlike params.
            if (value != null) headers.add(new String[]{key, value});
            return this;
        }

        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RequestCall build() {
            Request.Builder b = new Request.Builder().tag(tag);
            // addHeader keeps every header, so repeated names are all sent.
            for (String[] h : headers) b.addHeader(h[0], h[1]);
            if (form) {
                FormEncodingBuilder body = new FormEncodingBuilder();
                for (String[] p : params) body.add(p[0], p[1]);
                b.url(url).post(body.build());
            } else {
                // On the GET path, url() must have been given a full http or https url;
                // HttpUrl.parse yields null otherwise.
                HttpUrl.Builder u = HttpUrl.parse(url).newBuilder();
                for (String[] p : params) u.addQueryParameter(p[0], p[1]);
                b.url(u.build()).get();
            }
            return new RequestCall(b.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** runs on the calling thread */
        public Response execute() throws IOException {
            // Blocking, with no callback and no status check; the caller receives the Response and
            // must close its body.
            return getInstance().okHttpClient.newCall(request).execute();
        }

        public void enqueue(Callback callback) {
            // Also queued: both entry points run the request asynchronously.
            execute(callback);
        }

        @SuppressWarnings("unchecked")
        public void execute(Callback callback) {
            // A null callback is replaced by the no-op default, so the request still runs and its
            // result is discarded.
            final Callback cb = callback == null ? Callback.CALLBACK_DEFAULT : callback;
            final HttpClient client = getInstance();
            // Runs synchronously on the calling thread before the request is queued.
            cb.onBefore(request);
            client.okHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request req, IOException e) {
                    client.deliverError(cb, req, e);
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        // Replies outside the 2xx range become an IOException such as "HTTP 404",
                        // so they reach onError through the catch below.
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        // Parsing runs here, on OkHttp's worker thread, so reading the body does
                        // not block the UI; only the parsed result is posted.
                        final Object result = cb.parseNetworkResponse(response);
                        client.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onResponse(result);
                                cb.onAfter();
                            }
                        });
                    } catch (Exception e) {
                        // Exceptions from parseNetworkResponse also land here and are reported
                        // with the original request.
                        client.deliverError(cb, request, e);
                    }
                }
            });
        }
    }

    private void deliverError(final Callback cb, final Request request, final Exception e) {
        // onError and then onAfter run on the main thread, so onAfter follows both success and
        // failure.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cb.onError(request, e);
                cb.onAfter();
            }
        });
    }
}
