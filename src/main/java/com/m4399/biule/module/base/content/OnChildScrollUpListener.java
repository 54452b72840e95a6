package com.m4399.biule.module.base.content;

/**
 * 积极参与刷新手势。
 */
public interface OnChildScrollUpListener {

    /**
     * 是否积极参与刷新手势。
     *
     * @return true表示子View还能上滑，false otherwise.
     */
    boolean canChildScrollUp();
}
