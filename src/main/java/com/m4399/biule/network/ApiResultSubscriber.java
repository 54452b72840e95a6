/*
 * Bridges an API callback into an RxJava Subscriber. A response whose isSuccess is true is emitted
 * with onNext and then onCompleted. A business failure or a network error ends the stream through
 * onError with an ApiSubscriberException that carries the code, the api and the message, and the
 * showError flag is passed on unchanged to each exception.
 */
package com.m4399.biule.network;

import rx.Subscriber;

import timber.log.Timber;

class ApiResultSubscriber<T extends BaseApi> extends ApiCallback<T> {
    // 是否展示异常信息
    private boolean showError;

    private Subscriber<? super T> subscriber;

    public ApiResultSubscriber(Subscriber<? super T> subscriber, T api,
                               boolean showError) {
        super(api);
        this.subscriber = subscriber;
        this.showError = showError;
    }

    @Override
    public void postSuccessEvent(T api) {
        final int code = api.getCode();

        final String message = api.getMessage();

        if (!api.isSuccess()) {
            // Logs the business failure with the request path before the subscriber receives the
            // error.
            Timber.e(new ApiException(api.getPath(), code, message), null);
            Throwable throwable = ApiSubscriberException.ofBusiness(code, api, message, showError);
            subscriber.onError(throwable);
        } else {
            subscriber.onNext(api);
            subscriber.onCompleted();
        }
    }

    @Override
    public void postErrorEvent(T api) {
        int code = api.getCode();

        String message = api.getMessage();

        subscriber.onError(ApiSubscriberException.ofNetwork(code, api, message, showError));
    }
}
