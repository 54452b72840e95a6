/*
 * Deprecated presenter type that returns its bound view and extends RouterGetter.
 */
package com.m4399.biule.app;

import com.m4399.biule.route.RouterGetter;

/**
 * Base presenter.
 */
@Deprecated
public interface PresenterInterface<V extends ViewInterface> extends RouterGetter {
    V getView();
}
