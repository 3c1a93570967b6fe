/*
 * The popup field carries the hint from the start call to the end call, which dismisses it.
 */
package com.hjq.permissions

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.hjq.permissions.permission.base.IPermission

/**
 * Shows at the top of the page why permissions are asked for, while the request runs.
 */
class PermissionDescription : OnPermissionDescription {

    private var popup: PopupWindow? = null

    override fun onRequestPermissionStart(activity: Activity, requestList: List<IPermission>) {
        // Nothing is shown when the page is finishing or every requested permission is already
        // granted.
        if (activity.isFinishing || requestList.all { XXPermissions.isGrantedPermission(activity, it) }) return
        val text = TextView(activity).apply {
            text = "为了正常使用此功能，需要您授予相关权限"
            setPadding(40, 30, 40, 30)
        }
        val window = PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val decor = activity.window?.decorView ?: return
        // showAtLocation needs the decor's window token, which is null until the view is attached,
        // so the popup is not shown then.
        if (decor.windowToken == null) return
        window.showAtLocation(decor, Gravity.TOP, 0, 0)
        popup = window
    }

    override fun onRequestPermissionEnd(activity: Activity, requestList: List<IPermission>) {
        popup?.dismiss()
        popup = null
    }
}
