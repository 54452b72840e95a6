/*
 * Builds a java.lang.reflect.Proxy for a target that implements every interface the target's class
 * hierarchy declares, routing calls through a ProxyInvocationHandler. The result can be cast only
 * to those interfaces, not to the target's class.
 */
package com.m4399.framework.proxy;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 代理工厂
 *
 */
public class ProxyFactory {
    /**
     * 创建一个具备拦截器的对象
     *
     * @param target      the target
     * @param interceptor the interceptor
     * @return Object
     */
    public static Object create(Object target, ProxyInterceptor interceptor) {
        List<Class<?>> it = collectInterfaces(target.getClass());
        Class[] classes = new Class[0];

        // With no interfaces the proxy is built from an empty array, and only Object's equals,
        // hashCode and toString reach the handler.
        if (it != null && it.size() > 0) {
            classes = new Class[it.size()];
            classes = it.toArray(classes);
        }

        return Proxy.newProxyInstance(target.getClass().getClassLoader(), classes,
                new ProxyInvocationHandler(target, interceptor));
    }

    // 收集所有的接口
    private static List<Class<?>> collectInterfaces(Class<?> target) {
        List<Class<?>> list = null;

        if (target != null) {
            LinkedHashSet<Class<?>> linkHashSet = new LinkedHashSet<>();
            collectInterfacesInto(target, linkHashSet);
            list = new ArrayList<>(linkHashSet);
        }

        return list;
    }

    /**
     * 递归依次获取当前类的接口和所有的父类接口
     *
     * @param target 当前class
     * @param hs     用来保存接口数据
     */
    private static void collectInterfacesInto(Class<?> target, HashSet<Class<?>> hs) {
        Class<?> superClz = target;

        while (superClz != null) {
            Class<?>[] interfaces = superClz.getInterfaces();

            for (Class<?> i : interfaces) {
                // add returns false for an interface already seen, which stops repeated recursion;
                // an interface's getSuperclass is null, so recursing into it only collects its
                // superinterfaces.
                if (hs.add(i)) {
                    collectInterfacesInto(i, hs);
                }
            }

            superClz = superClz.getSuperclass();
        }
    }
}
