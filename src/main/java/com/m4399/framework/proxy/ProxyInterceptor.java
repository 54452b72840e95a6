package com.m4399.framework.proxy;

import java.lang.reflect.Method;

/**
 * 拦截器
 *
 */
public abstract class ProxyInterceptor {

    /**
     * 方法被调用前
     *
     * @param proxy  代理
     * @param method 方法
     * @param args   调用参数
     * @return 返回结果，如果不为空则表示此方法已经被拦截，将不调用内部实现
     */
    public Object beforeInvoke(final Object proxy, final Method method, final Object[] args) {
        // null means "not intercepted". An interceptor therefore cannot short-circuit a call with
        // a null result.
        return null;
    }

    /**
     * 方法被调用后
     *
     * @param proxy      代理
     * @param method     方法
     * @param args       调用参数
     * @param methodRet  拦截器返回结果
     * @param internalRet 方法内部返回结果
     * @return 返回结果，一般情况下是methodRet
     */
    public Object afterInvoke(final Object proxy, final Method method, final Object[] args,
                              final Object methodRet, final Object internalRet) {
        // The interceptor's result wins. The real result is used only when beforeInvoke returned
        // null.
        return methodRet == null ? internalRet : methodRet;
    }
}
