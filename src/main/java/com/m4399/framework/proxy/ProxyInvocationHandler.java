/*
 * Runs each proxied call as beforeInvoke, then the real call on the target when allowed, then
 * afterInvoke, delegating both hooks to the given interceptor.
 */
package com.m4399.framework.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 代理实现
 *
 */
public class ProxyInvocationHandler extends ProxyInterceptor implements InvocationHandler {
    private Object target = null;
    private ProxyInterceptor interceptor;

    public ProxyInvocationHandler(Object target, ProxyInterceptor interceptor) {
        this.target = target;
        this.interceptor = interceptor;
    }

    @Override
    public Object beforeInvoke(Object proxy, Method method, Object[] args) {
        return this.interceptor.beforeInvoke(proxy, method, args);
    }

    @Override
    public Object afterInvoke(Object proxy, Method method, Object[] args, Object methodRet, Object internalRet) {
        return this.interceptor.afterInvoke(proxy, method, args, methodRet, internalRet);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The target, not the proxy, is passed as the proxy argument; any non-null result skips
        // the real call, so an interceptor cannot short-circuit with a null return.
        Object ret = beforeInvoke(this.target, method, args);
        Object internalRet = null;

        if (ret == null) {
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }

            // An exception from the target leaves method.invoke wrapped in
            // InvocationTargetException, and afterInvoke is then skipped.
            internalRet = method.invoke(this.target, args);
        }

        ret = afterInvoke(this.target, method, args
                , ret, internalRet);

        return ret;
    }

}
