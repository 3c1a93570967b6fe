/*
 * Declares two notifications, cancel and re-request, for an implementer.
 */
package com.hjq.permissions

interface OnPermissionInterceptorCallback{
    fun onCancel()
    fun onReRequest()
}
