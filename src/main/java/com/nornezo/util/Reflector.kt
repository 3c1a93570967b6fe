/*
 * Finds a method by name and parameter types on the target's runtime class or the nearest
 * superclass that declares it, makes it accessible, and invokes it on the target. Calls must go
 * with(target), then method(...), then call(...), and the chosen Method is kept for later calls.
 */
package com.nornezo.util

import java.lang.reflect.Method

/**
 * Calls a method of an object by name through reflection (declared in its class or a superclass).
 */
class Reflector private constructor(private val target: Any) {
    private var method: Method? = null

    @Throws(NoSuchMethodException::class)
    fun method(name: String, vararg parameterTypes: Class<*>): Reflector {
        var type: Class<*>? = target.javaClass
        // Walks up from the runtime class, so a subclass's own declaration wins over a
        // superclass's. getDeclaredMethod also finds private methods, and isAccessible lets them
        // be invoked.
        while (type != null) {
            try {
                method = type.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }
                return this
            } catch (e: NoSuchMethodException) {
                type = type.superclass
            }
        }
        throw NoSuchMethodException(name)
    }

    @Throws(Exception::class)
    fun <R> call(vararg args: Any?): R? {
        // Calling call before method succeeds throws IllegalStateException.
        val m = method ?: throw IllegalStateException("call method() first")
        @Suppress("UNCHECKED_CAST")
        return m.invoke(target, *args) as R?
    }

    companion object {
        @JvmStatic
        fun with(target: Any): Reflector = Reflector(target)
    }
}
