/*
 * Never fails: the code, even 0 from a missing field, is the single item emitted, and the data is
 * dropped.
 */
package com.peldetia.www.top6000.config;

import rx.Observable;
import rx.functions.Func1;

/**
 * Emits only the code of a TopResponse, whatever it is; the caller branches on it.
 */
public class FlatMapVoid<T> implements Func1<TopResponse<T>, Observable<Integer>> {
    @Override
    public Observable<Integer> call(TopResponse<T> response) {
        return Observable.just(response.getCode());
    }
}
