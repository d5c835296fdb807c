/*
 * Meant for flatMap over Observables of retrofit Responses: each Response becomes an Observable
 * that emits its body or one that fails.
 */
package org.wb.frame.config;

import retrofit2.Response;
import rx.Observable;
import rx.functions.Func1;

/**
 * Unwraps a retrofit Response: an HTTP 2xx gives its body, anything else fails with an Error
 * carrying the HTTP code and message. Declared on the raw Func1 because callers name the body
 * type in several ways (the payload, the envelope, or nothing).
 */
@SuppressWarnings("rawtypes")
public class FlatMapResponse<T> implements Func1 {
    @Override
    public Object call(Object o) {
        Response response = (Response) o;
        // isSuccessful covers codes 200 to 299. A 404 becomes Error(404, status message), and the
        // error body is never read.
        if (response.isSuccessful())
            return Observable.just(response.body());
        return Observable.error(new Error(response.code(), response.message()));
    }
}
