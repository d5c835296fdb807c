/*
 * Turns one reply into a one-item or failing Observable, so in a flatMap chain a non-200 code
 * reaches onError rather than onNext.
 */
package com.peldetia.www.top6000.config;

import org.wb.frame.config.Error;

import rx.Observable;
import rx.functions.Func1;

/**
 * Unwraps a TopResponse: code 200 emits data (which may be null), any other code fails with an
 * Error carrying the code and the server's info.
 */
public class FlatMapTopRes<T> implements Func1<TopResponse<T>, Observable<T>> {
    @Override
    public Observable<T> call(TopResponse<T> response) {
        // A reply with no code field parses to 0, so it fails here.
        if (response.getCode() == 200) {
            return Observable.just(response.getData());
        }
        return Observable.error(new Error(response.getCode(), response.getInfo()));
    }
}
