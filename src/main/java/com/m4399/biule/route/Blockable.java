package com.m4399.biule.route;

/**
 * 定义一个可以阻断路由的接口。
 * <p/>
 */
public interface Blockable extends OnBlockListener {

    /**
     * 判断当前是否允许打开路由，不允许则阻断。
     *
     * @return true 允许打开路由，false 不允许打开路由
     */
    boolean allow();
}
