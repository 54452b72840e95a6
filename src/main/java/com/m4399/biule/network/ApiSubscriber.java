package com.m4399.biule.network;

import rx.Subscriber;

public abstract class ApiSubscriber<T extends BaseApi> extends Subscriber<T> {
    private boolean mToastError;

    public ApiSubscriber() {
        this(false);
    }

    public ApiSubscriber(boolean toastError) {
        mToastError = toastError;
    }

    @Override
    public final void onNext(T responseModel) {
        onApiSuccess(responseModel);
        onApiEnd(responseModel);
        onEnd(responseModel);
    }

    @Override
    public final void onError(Throwable e) {
        if (e instanceof ReactiveException) {
            ReactiveException exception = (ReactiveException) e;
            T responseModel = (T) exception.getApi();
            if (exception.isNetwork()) {
                responseModel.isSuccess(mToastError);
                onNetworkFailure(e.getMessage());
                onEnd(responseModel);
            } else {
                onApiFailure(responseModel);
                onApiEnd(responseModel);
                onEnd(responseModel);
            }
        }
    }

    @Override
    public final void onCompleted() {
        onComplete();
    }

    public void onApiSuccess(T response) {
    }

    public void onApiFailure(T response) {
    }

    public void onNetworkFailure(String message) {
    }

    public void onApiEnd(T response) {
    }

    public void onEnd(T response) {
    }

    public void onComplete() {
    }
}
