package com.hjq.permissions

import android.app.Activity
import android.app.AlertDialog
import com.hjq.permissions.permission.base.IPermission

/**
 * Sees each permission result before its callback. With a [type] other than 0 and permissions
 * refused, it offers the settings page: going there asks the caller to request again
 * ([OnPermissionInterceptorCallback.onReRequest]), declining cancels ([OnPermissionInterceptorCallback.onCancel]).
 */
class PermissionInterceptor @JvmOverloads constructor(
    private val type: Int = 0,
    private val interceptorCallback: OnPermissionInterceptorCallback? = null
) : OnPermissionInterceptor {

    override fun onRequestPermissionEnd(
        activity: Activity,
        skipRequest: Boolean,
        requestList: List<IPermission>,
        grantedList: List<IPermission>,
        deniedList: List<IPermission>,
        callback: OnPermissionCallback?
    ) {
        callback?.onResult(grantedList, deniedList)
        if (type == 0 || deniedList.isEmpty() || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage("需要开启权限才能使用此功能")
            .setPositiveButton("去设置") { _, _ ->
                XXPermissions.startPermissionActivity(activity, deniedList)
                interceptorCallback?.onReRequest()
            }
            .setNegativeButton("取消") { _, _ -> interceptorCallback?.onCancel() }
            .setOnCancelListener { interceptorCallback?.onCancel() }
            .show()
    }
}
