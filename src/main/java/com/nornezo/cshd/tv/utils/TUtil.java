package com.nornezo.cshd.tv.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Generic type arguments of an object's class.
 */
public class TUtil {

    /** The class of the i-th type argument of the object's nearest parameterised superclass. */
    public static Class<?> getInstance(Object o, int i) {
        Class<?> clazz = o.getClass();
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[i];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
                if (argument instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) argument).getRawType();
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalArgumentException("No type argument " + i + " on " + o.getClass().getName());
    }
}
