/*
 * Pairs a content view, which gets the load and refresh callbacks, with its presenter type.
 */
package com.m4399.biule.module.base.content;

import com.m4399.biule.app.Contract;

/**
 * 基础内容的契约类，用于接口定义。
 */

public interface ContentContract {

    interface View<M> extends Contract.View, ContentViewInterface<M> {
    }

    interface Presenter<V extends View> extends Contract.Presenter<V> {
    }
}
