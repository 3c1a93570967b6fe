/*
 * A plain Exception subclass with an optional message and no cause.
 */
package zjol.com.cn.launcher.utils

class PushException(message: String?) : Exception(message)
