// Stand-in for the Alibaba mobileim (IM) SDK plug-in registry: the app binds a plug-in class to a
// PointCutEnum at start; the IM pages make a new plug-in through its (Pointcut) constructor each
// time they need one.
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> ADVICES = new EnumMap<PointCutEnum, Class<?>>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum pointcut, Class<?> advice) {
        ADVICES.put(pointcut, advice);
    }

    /** A new plug-in of the class bound to pointcut, or null when none is bound. */
    public static Object create(PointCutEnum pointcut) {
        Class<?> advice = ADVICES.get(pointcut);
        if (advice == null) {
            return null;
        }
        try {
            return advice.getConstructor(Pointcut.class).newInstance(pointcut);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
