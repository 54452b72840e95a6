package com.m4399.biule.route;

/**
 * 路由的回调函数。
 * <p/>
 * 在路由传递过程中需要到一些额外的动作处理，定义本接口后可以实现一个符合自己需求的回调方法来处理这些额外的动作。
 * <p/>
 */
public interface RouterCallback {

    /**
     * 回调函数的具体内容。
     * 内部参数定义见 {@link RouterImpl.RouteContext}。
     *
     * @param context 回调函数的执行上下文。
     * @see RouterImpl.RouteContext
     */
    void run(RouterImpl.RouteContext context);
}
