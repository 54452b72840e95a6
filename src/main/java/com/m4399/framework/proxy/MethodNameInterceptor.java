/*
 * Routes each proxied call to a ProxyInterceptor registered for the method's name, falling back to
 * the base behavior, which intercepts nothing and returns the real result.
 */
package com.m4399.framework.proxy;

import android.support.v4.util.ArrayMap;

import java.lang.reflect.Method;

/**
 * 方法名拦截器
 *
 */
public class MethodNameInterceptor extends ProxyInterceptor {
    /**
     * Static, so every instance and subclass shares one registry; overloaded methods share an
     * entry because only the name is the key.
     */
    protected static ArrayMap<String, ProxyInterceptor> interceptors =
            new ArrayMap<>();

    /**
     * The arguments are ignored here, so a subclass can override this to choose by arguments as
     * well.
     */
    protected ProxyInterceptor findInterceptor(final String methodName, final Object[] args) {
        return interceptors.get(methodName);
    }

    @Override
    public Object beforeInvoke(Object proxy, Method method, Object[] args) {
        final ProxyInterceptor interceptor = findInterceptor(method.getName(), args);
        Object ret = null;

        if (interceptor != null) {
            ret = interceptor.beforeInvoke(proxy, method, args);
        } else {
            ret = super.beforeInvoke(proxy, method, args);
        }

        return ret;
    }

    @Override
    public Object afterInvoke(Object proxy, Method method, Object[] args,
                              Object methodRet, Object internalRet) {
        final ProxyInterceptor interceptor = findInterceptor(method.getName(), args);

        if (interceptor != null) {
            methodRet = interceptor.afterInvoke(proxy, method, args,
                    methodRet, internalRet);
        } else {
            methodRet = super.afterInvoke(proxy, method, args,
                    methodRet, internalRet);
        }

        return methodRet;
    }
}
