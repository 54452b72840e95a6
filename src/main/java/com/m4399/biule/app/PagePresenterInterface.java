package com.m4399.biule.app;

import com.m4399.biule.module.base.pager.TabPageCallback;

/**
 * Base presenter with view
 */
public interface PagePresenterInterface<V extends ViewInterface> extends PresenterInterface<V>, TabPageCallback {
}
