package com.m4399.biule.route;

/**
 * 定义一个针对 {@link Blockable#allow()} 返回值为 false 时的具体处理方法。
 * <p/>
 */
public interface OnBlockListener {

    /**
     * 当 {@link Blockable#allow()} 返回值为 false 时的具体处理方法，处理器由使用者提供。
     */
    void onBlock();
}
