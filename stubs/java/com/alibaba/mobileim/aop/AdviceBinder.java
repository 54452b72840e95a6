/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.aop;

import java.lang.reflect.Constructor;
import java.util.EnumMap;
import java.util.Map;

/**
 * Binds the app's advice classes to the pointcuts; the IM screens make one advice of each bound
 * class (through its (Pointcut) constructor) and ask it.
 */
public final class AdviceBinder {

    private static final Map<PointCutEnum, Class<?>> BOUND = new EnumMap<>(PointCutEnum.class);
    private static final Map<PointCutEnum, Object> ADVICES = new EnumMap<>(PointCutEnum.class);

    private AdviceBinder() {
    }

    public static synchronized void bindAdvice(PointCutEnum pointCut, Class<?> adviceClass) {
        BOUND.put(pointCut, adviceClass);
        ADVICES.remove(pointCut);
    }

    /**
     * @return the advice bound to the pointcut (made on first use), or null when none is bound
     */
    public static synchronized <T> T getAdvice(PointCutEnum pointCut, Class<T> type) {
        Object advice = ADVICES.get(pointCut);
        if (advice == null) {
            Class<?> adviceClass = BOUND.get(pointCut);
            if (adviceClass == null) {
                return null;
            }
            try {
                Constructor<?> constructor = adviceClass.getConstructor(Pointcut.class);
                advice = constructor.newInstance(new Pointcut(pointCut));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't make advice " + adviceClass.getName(), e);
            }
            ADVICES.put(pointCut, advice);
        }
        return type.isInstance(advice) ? type.cast(advice) : null;
    }
}
