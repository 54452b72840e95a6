/*
 * Rx subscriber for SqlOperation results. onNext casts the emitted item and runs onPreSuccess,
 * then onSuccess. onError logs the error, and for a SqlSubscriberException it passes the wrapped
 * operation to onFailure. Any other error is only logged.
 */
package com.m4399.biule.database;

import rx.Subscriber;

import timber.log.Timber;

public abstract class SqlResultSubscriber<T extends SqlOperation> extends Subscriber {

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object obj) {
        handleResult((T) obj);
    }

    /**
     * The method is final so the pre-success hook always runs before onSuccess.
     */
    public final void handleResult(T sql) {
        onPreSuccess(sql);
        onSuccess(sql);
    }

    @Override
    public void onCompleted() {
        // 什么也不做.
    }

    @Override
    public void onError(Throwable e) {
        Timber.d("SqlSubscriber error: %s", e.getMessage());
        if (e instanceof SqlSubscriberException) {
            SqlOperation sql = ((SqlSubscriberException) e).getSql();
            onFailure((T) sql);
        }
    }

    public void onPreSuccess(T result) {
        // 默认什么也不干
    }

    public void onFailure(T result) {
        // 默认什么也不干
    }

    public void onSuccess(T result) {
        // 默认什么也不干
    }
}
