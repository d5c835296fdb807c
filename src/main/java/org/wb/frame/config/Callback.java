/*
 * Each asynchronous call reports through these hooks. SimpleCallback gives empty onStart and
 * onAfter, so subclasses only have to supply onSuccess and onFail.
 */
package org.wb.frame.config;

/**
 * Result callback of an asynchronous call: onStart, then onSuccess or onFail, then onAfter.
 */
public interface Callback<T> {
    void onStart();

    void onAfter();

    void onSuccess(T data);

    void onFail(Error error);

    abstract class SimpleCallback<T> implements Callback<T> {
        @Override
        public void onStart() {
        }

        @Override
        public void onAfter() {
        }
    }
}
