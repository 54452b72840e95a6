package com.m4399.biule.network;

/**
 * Request api which would return converted result. The method {@link BaseApi#onResult(byte[])} to
 * resolve result and use method {@link #onResult(Object)} to get result after they have already been converted.
 */
public abstract class RequestApi<T> extends BaseApi {
    private T mResult;

    /**
     * Get raw bytes and delegate them to specific method to convert them.
     * @param result Response Body
     */
    @Override
    public final void onResolveResult(byte[] result) {
        // Conversion runs before ok, code and message are resolved, since they read this result.
        mResult = onConvert(result);
    }

    @Override
    void onResolveFinished() {
        // onResult(T) runs only when ok. Otherwise the converted value is still available through
        // getResult().
        if (isOk()) {
            onResult(mResult);
        }
    }

    /**
     * Called when the result has been resolved and the ok flag is true.
     */
    public void onResult(T result) {
    }

    /**
     * Get the converted result.
     */
    public T getResult() {
        return mResult;
    }

    public abstract T onConvert(byte[] bytes);
}
