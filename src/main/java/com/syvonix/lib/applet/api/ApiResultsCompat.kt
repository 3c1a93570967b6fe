/*
 * Plain functions that take the callback as their first argument, each forwarding to the ICallback
 * extension for the same failure or building the failure itself.
 */
package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.interfaces.ICallback

/*
 * The callback-first forms of the failures in ApiResults, for callers written that way.
 */

fun fail(callback: ICallback, message: String) = callback.fail(message)

/**
 * The array is spread into the vararg form, so an empty array adds no permissions field.
 */
fun unauthorized(callback: ICallback, event: String, permissions: Array<String>) =
    callback.unauthorized(event, *permissions)

fun unauthorized(callback: ICallback, event: String, permissions: List<String>) =
    callback.unauthorized(event, permissions)

fun authDeny(callback: ICallback, event: String) = callback.authDeny(event)

fun disableAuthorized(callback: ICallback, event: String) = callback.disableAuthorized(event)

fun cancelAsFail(callback: ICallback) = callback.cancelAsFail()

fun illegalDomain(callback: ICallback, event: String, url: String?) = callback.illegalDomain(event, url)

fun unknownHost(callback: ICallback, prefix: String) = callback.unknownHost(prefix)

fun invalidScope(callback: ICallback, event: String) {
    callback.onFail(apiFail(event, "invalid scope"))
}

/**
 * For example, apiUnimplemented(cb, "scan") reports {"errMsg": "scan:fail unimplemented"}, and
 * invalidScope does the same with "invalid scope".
 */
fun apiUnimplemented(callback: ICallback, event: String) {
    callback.onFail(apiFail(event, "unimplemented"))
}
