package com.nornezo.util

import android.annotation.SuppressLint
import android.content.Context
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reflection helpers for reading types and writing fields of arbitrary objects.
 */
object BeanUtils {
    /**
     * 获得bean里的某个字段
     */
    @JvmStatic
    fun findField(clazz: Class<*>, field: String?): Field? {
        var clazz: Class<*>? = clazz
        while (true) {
            // Walks up superclasses and stops before Object. Returns null when the name is null or
            // no class declares the field, private fields included.
            if (clazz == null || clazz == Any::class.java) {
                return null
            }
            try {
                return if (field != null) clazz.getDeclaredField(field) else null
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            }
            clazz = clazz.superclass
        }
    }

    @JvmStatic
    fun findFieldOf(`object`: Any, field: String?): Field? {
        return findField(`object`.javaClass, field)
    }

    /**
     * Get a type argument of the generic superclass of the given object's class.
     * @param object the object to inspect
     * @param index The index of argument
     * @return The type of the argument, or null if the superclass is not a parameterized type
     */
    @JvmStatic
    fun getGenericSuperclassArgument(`object`: Any, index: Int): Type? {
        val type = `object`.javaClass.genericSuperclass
        return if (type is ParameterizedType) {
            // index must be below the number of type arguments. For Foo : Base<String, Int>, index
            // 1 gives Int.
            type.actualTypeArguments[index]
        } else null
    }

    @JvmStatic
    @SuppressLint("PrivateApi")
    fun getCurrentApplication(): Context? {
        try {
            // Reads the hidden ActivityThread.currentApplication() reflectively. Any failure is
            // logged and yields null.
            val activityThread = Class.forName("android.app.ActivityThread")
            val thread = activityThread.getMethod("currentApplication")
                    .invoke(null) as Context
            return thread
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Make the given field accessible, explicitly setting it accessible if necessary.
     * @param field the field to make accessible
     */
    @JvmStatic
    fun makeAccessible(field: Field) {
        // setAccessible is called only when the field or its declaring class is not public.
        if (!Modifier.isPublic(field.modifiers) || !Modifier.isPublic(field.declaringClass.modifiers)) {
            field.isAccessible = true
        }
    }

    /**
     * 动态的为bean里的字段赋值
     */
    @JvmStatic
    fun setFieldValue(`object`: Any, field: String, value: Any?) {
        // A missing field throws IllegalArgumentException. An IllegalAccessException is only
        // logged, so the field keeps its old value.
        val allFields = findFieldOf(`object`, field) ?:
        throw IllegalArgumentException("Could not find field [$field] on target [${`object`}]")
        makeAccessible(allFields)
        try {
            allFields.set(`object`, value)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
