/*
 * The presenter base makes getRouter final, always delegating to the bound view's router.
 */
package com.m4399.biule.app;

import com.m4399.biule.route.Router;

public abstract class BasePresenter<V extends ViewInterface> implements PresenterInterface<V> {
    @Override
    public final Router getRouter() {
        return getView().getRouter();
    }
}
