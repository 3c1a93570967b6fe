/*
 * Exception that carries only an optional message and no cause.
 */
package cn.com.jalvimex.biz.core.utils

class LocationException(message: String?) : Exception(message)
