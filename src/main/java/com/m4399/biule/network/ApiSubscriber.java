package com.m4399.biule.network;

import com.m4399.biule.app.Biule;

import rx.Subscriber;
import timber.log.Timber;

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

        // Requests sent through ApiManager reach onNext only on business success.
        onSuccessFirst(responseModel);
        onSuccess(responseModel);
        onResult(responseModel);
        onFinish(responseModel);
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
        } else if (e instanceof ApiSubscriberException) {
            ApiSubscriberException exception = (ApiSubscriberException) e;
            T api = exception.getApi();
            String message = exception.getMessage() == null ? "" : exception.getMessage();
            boolean show = mToastError || exception.isTriggerFailure();
            if (exception.isNetwork()) {
                onNetworkError(message);
            } else {
                onFailureFirst(api);
                onFailure(api);
            }
            showFailure(api, message, show);
            onFailureMessage(message);
            onFinish(api);
        } else {
            // Not a request failure: a fault thrown while handling the result.
            Timber.e(e, "ApiSubscriber");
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

    // ---- Hooks for requests sent through ApiManager ----

    /**
     * Business success: the first hook of a successful response.
     */
    public void onSuccessFirst(T api) {
    }

    /**
     * Business success, after {@link #onSuccessFirst(BaseApi)}.
     */
    public void onSuccess(T api) {
    }

    /**
     * Business success, after {@link #onSuccess(BaseApi)}.
     */
    public void onResult(T api) {
    }

    /**
     * The last hook of every request, successful or failed (business or network).
     */
    public void onFinish(T api) {
    }

    /**
     * The server answered with a business failure.
     */
    public void onFailureFirst(T api) {
    }

    /**
     * The server answered with a business failure, after {@link #onFailureFirst(BaseApi)}.
     */
    public void onFailure(T api) {
    }

    /**
     * The request got no usable response.
     */
    public void onNetworkError(String message) {
    }

    /**
     * Any failure, business or network. By default the message is toasted when the failure is to
     * be shown (asked by the subscriber or by the request call).
     *
     * @param show whether the failure is to be shown to the user
     */
    public void showFailure(T api, String message, boolean show) {
        if (show && message != null && message.length() > 0) {
            Biule.showShortToast(message);
        }
    }

    /**
     * The message of any failure, after {@link #showFailure(BaseApi, String, boolean)}.
     */
    public void onFailureMessage(String message) {
    }
}
