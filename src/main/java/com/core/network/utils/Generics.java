/*
 * Uses reflection to find the first type argument that a class supplies to a generic interface or
 * superclass compatible with a bound class. findGenericTypeInHierarchy searches ancestors first
 * and falls back to findGenericTypeOfClass on the class itself.
 */
package com.core.network.utils;

import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
public final class Generics {

    /**
     * 在clazz实现的接口中查找原始类型匹配boundClass的参数化类型,
     * 未找到时使用clazz的父类(需boundClass可由clazz赋值),
     * 返回该参数化类型的第一个泛型参数的type
     */
    @Nullable
    public static Type findGenericTypeOfClass(Class clazz, Class boundClass) {
        if (clazz == Object.class) {
            return null;
        }
        Type type = null;
        //1、从interfaces中找
        for (Type t : clazz.getGenericInterfaces()) {
            type = t;
            if (type instanceof ParameterizedType) {
                Type rawType = ((ParameterizedType) type).getRawType();
                // A null bound accepts the first parameterized interface; otherwise the
                // interface's raw type must be a subtype of the bound.
                if (boundClass == null || rawType instanceof Class && boundClass.isAssignableFrom((Class) rawType)) {
                    break;
                }
            }
            type = null;
        }

        // 2、从superclass中找
        if (type == null && (boundClass == null || boundClass.isAssignableFrom(clazz))) {
            type = clazz.getGenericSuperclass();
        }

        if (type instanceof ParameterizedType) {
            // Only the first type argument is used; a type variable, wildcard or array argument
            // yields null.
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type instanceof Class) {
                return type;
            } else if (type instanceof ParameterizedType) {
                return type;
            }
        }
        return null;
    }

    /**
     * 先遍历继承树查找, 未找到时在当前 clazz 中查找
     *
     * @param clazz      clazz需要去找泛型的类
     * @param boundClass 需要找clazz中的那个类的泛型
     */
    @Nullable
    public static Type findGenericTypeInHierarchy(final Class clazz, final Class boundClass) {
        // The search ends at once for null, for Object, and for a class that does not extend the
        // bound.
        if (clazz == null || clazz == Object.class || boundClass != null && !boundClass.isAssignableFrom(clazz)) {
            return null;
        }
        Type type = null;
        // 只查找第一个匹配的接口
        for (Class iClass : clazz.getInterfaces()) {
            if (boundClass == null || boundClass.isAssignableFrom(iClass)) {
                type = findGenericTypeInHierarchy(iClass, boundClass);
                break;
            }
        }

        if (type == null) {
            Class parent = clazz.getSuperclass();
            if (parent != null && (boundClass == null || boundClass.isAssignableFrom(parent))) {
                type = findGenericTypeInHierarchy(parent, boundClass);
            }
        }
        // Example: for Foo extends ApiProgressCallback<User> with bound ApiCallback, the ancestors
        // only expose the variable T and give null, so the fallback reads Foo's generic superclass
        // and returns User.
        return type == null ? findGenericTypeOfClass(clazz, boundClass) : type;
    }
}
