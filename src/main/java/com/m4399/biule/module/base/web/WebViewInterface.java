package com.m4399.biule.module.base.web;

import com.m4399.biule.module.base.content.ContentViewInterface;

public interface WebViewInterface<T> extends ContentViewInterface<T> {
    /**
     * Load the page.
     */
    void load();

    /**
     * Reloading the page.
     */
    void refresh();

    /**
     * Check if the presented web page can go back.
     *
     * @return {@code true} if it can go back.
     */
    boolean canGoBack();

    /**
     * Simple callback without arguments.
     * @param method JavaScript method name.
     */
    void callback(String method);

    /**
     * Simple callback with a single argument.
     * @param method JavaScript method name.
     * @param parameter Method argument to callback.
     */
    void callback(String method, Object parameter);

    /**
     * Callback with parameters.
     * Use {@link #callback(String)} and {@link #callback(String, Object)} instead.
     *
     * @param method JavaScript method name.
     * @param parameters Parameters that will be used to assemble a javascript script.
     */
    @Deprecated
    void callback(String method, Object... parameters);
}
