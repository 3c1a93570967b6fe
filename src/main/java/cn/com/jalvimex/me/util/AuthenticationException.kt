/*
 * Exception type that carries only a message, which may be null.
 */
package cn.com.jalvimex.me.util

class AuthenticationException(message: String?) : Exception(message) {

}
