/*
 * Finds the binding class from the owner's generic superclass and calls its static inflate by
 * reflection. Both overloads share bindingClass. Reflective failures, including an exception
 * thrown inside inflate, are rethrown as IllegalStateException, while a missing binding type
 * argument propagates as IllegalArgumentException.
 */
package com.nornezo.cbn.base.viewbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the view binding that the owner's class names as its generic argument (the first
 * ViewBinding type argument found up the class hierarchy), through the binding's static inflate.
 */
public final class ViewBindingUtil {

    private ViewBindingUtil() {
    }

    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater layoutInflater) {
        try {
            Method inflate = bindingClass(genericOwner).getMethod("inflate", LayoutInflater.class);
            // inflate is static, so it is invoked with a null receiver.
            return cast(inflate.invoke(null, layoutInflater));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate the binding of " + genericOwner.getClass().getName(), e);
        }
    }

    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater layoutInflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        try {
            Method inflate = bindingClass(genericOwner).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return cast(inflate.invoke(null, layoutInflater, parent, attachToParent));
        } catch (NoSuchMethodException e) {
            // Bindings of <merge> layouts have only inflate(LayoutInflater, ViewGroup).
            try {
                // The fallback does not pass attachToParent, since the two-argument inflate has no
                // such parameter.
                Method inflate = bindingClass(genericOwner).getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                return cast(inflate.invoke(null, layoutInflater, parent));
            } catch (ReflectiveOperationException e2) {
                throw new IllegalStateException("Cannot inflate the binding of " + genericOwner.getClass().getName(), e2);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate the binding of " + genericOwner.getClass().getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <VB extends ViewBinding> VB cast(Object binding) {
        // The cast is unchecked, so a binding of another type fails only where the caller assigns
        // the result.
        return (VB) binding;
    }

    private static Class<?> bindingClass(Object genericOwner) {
        Class<?> clazz = genericOwner.getClass();
        while (clazz != null) {
            // For an owner of class MainActivity extends BaseActivity<ActivityMainBinding>, the
            // first pass reads BaseActivity<ActivityMainBinding> and returns ActivityMainBinding.
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Only concrete class arguments that are ViewBinding types count. Type
                    // variables and other arguments are skipped, and the search then moves to the
                    // next superclass.
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalArgumentException("No ViewBinding type argument on " + genericOwner.getClass().getName());
    }
}
