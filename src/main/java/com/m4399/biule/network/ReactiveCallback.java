package com.m4399.biule.network;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Turns one callback into a single Rx emission: either onError, or onNext followed by onCompleted.
 */
class ReactiveCallback<T extends BaseApi> extends HttpCallback<T> {
    private Subscriber<? super T> subscriber;
    private boolean mTriggerError;

    public ReactiveCallback(Subscriber<? super T> subscriber, T api, boolean triggerError) {
        super(api);
        this.subscriber = subscriber;
        mTriggerError = triggerError;
    }

    @Override
    public void onSuccess(T api) {
        // Here are two layered resolve when we got a success response, including http level and business
        // level. We should throw the error to caller, if it happens in business level, unless it doesn't
        // even happen in network level.
        int code = api.getResultCode();
        String message = api.getMessage();
        // A result code of 1 is business success. With triggerError false the api is emitted
        // anyway, and callers check it themselves.
        if (code != 1 && mTriggerError) {
            ReactiveException error = ReactiveException.ofBusiness(code, api, message);
            subscriber.onError(error);
            Timber.e(new ApiException(api.getRequestUrl(), code, message), null);
        } else {
            subscriber.onNext(api);
            subscriber.onCompleted();
        }
    }

    @Override
    public void onFailure(T api) {
        int code = api.getResultCode();
        String message = api.getMessage();
        // With triggerError false, a network failure is emitted as a normal value. Callers must
        // check isSuccess().
        if (mTriggerError) {
            subscriber.onError(ReactiveException.ofNetwork(code, api, message));
        } else {
            subscriber.onNext(api);
            subscriber.onCompleted();
        }
    }
}
