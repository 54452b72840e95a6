/*
 * Pairs a presenter from the manager with whether it was newly created. PresenterDelegate uses the
 * flag to choose between onCreate plus bindView and bindProxyView.
 */
package com.m4399.biule.app;

class PresenterResult<V extends ViewInterface> {
    private final BasePagePresenter<V> presenter;
    private final boolean created;

    public PresenterResult(BasePagePresenter<V> presenter, boolean created) {
        this.presenter = presenter;
        this.created = created;
    }

    public BasePagePresenter<V> getPresenter() {
        return presenter;
    }

    public boolean isCreated() {
        return created;
    }
}
