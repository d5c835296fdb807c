/*
 * Works like the TopResponse unwrapper but for the tag service's envelope, where success is 0
 * rather than 200.
 */
package com.peldetia.www.top6000.config;

import org.wb.frame.config.Error;

import rx.Observable;
import rx.functions.Func1;

/**
 * Unwraps a TxResponse: ret 0 emits data, any other ret fails with an Error holding ret and msg.
 */
public class FlatMapTxRes<T> implements Func1<TxResponse<T>, Observable<T>> {
    @Override
    public Observable<T> call(TxResponse<T> response) {
        // A reply with no ret field parses to 0 and so counts as success, even when its data is
        // null.
        if (response.getRet() == 0) {
            return Observable.just(response.getData());
        }
        return Observable.error(new Error(response.getRet(), response.getMsg()));
    }
}
