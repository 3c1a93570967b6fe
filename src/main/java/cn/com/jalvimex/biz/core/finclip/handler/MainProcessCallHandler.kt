/*
 * Serves calls sent into the mini-program process by name. "openShareDialog" shows a share dialog
 * over the current applet activity, and "requestCalendarPermission" asks for calendar read and
 * write access. The share path is a round trip: AppletHandler sends the payload here, and the
 * dialog lets the user choose a platform. The payload, with that platform set, then goes back to
 * the main process as "share" for AppletProcessCallHandler, whose result is relayed to the
 * original callback. Both paths need the SDK's current applet activity and report onError(-1, "")
 * when it is missing.
 */
package cn.com.jalvimex.biz.core.finclip.handler

import android.database.Cursor
import android.provider.CalendarContract
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.finclip.dialog.FinClipShareDialogFragment
import cn.com.jalvimex.biz.core.share.UmengShareBean
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.sdk.api.IAppletProcessApiManager
import com.hjq.permissions.OnPermissionInterceptorCallback
import com.hjq.permissions.PermissionConverter
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.JsonUtils

class MainProcessCallHandler : IAppletProcessApiManager.MainProcessCallHandler {
    companion object {
        const val OPEN_SHARE_DIALOG = "openShareDialog"
        const val REQUEST_CALENDAR_PERMISSION = "requestCalendarPermission"
    }

    override fun onMainProcessCall(name: String, params: String?, callback: FinCallback<String>?) {
        // Names other than these two are dropped without calling back.
        when (name) {
            OPEN_SHARE_DIALOG -> {
                openAppShareMenu(params, callback)
            }

            REQUEST_CALENDAR_PERMISSION -> {
                requestCalendarPermission(params, callback)
            }
        }
    }

    private fun openAppShareMenu(data: String?, callback: FinCallback<String>?) {
        if (data.isNullOrEmpty()) {
            callback?.onError(-1, "")
            return
        }
        try {
            // The dialog is a fragment, so an activity that is not a FragmentActivity is treated
            // the same as no activity.
            val activity =
                FinAppProcessClient.getAppletProcessActivity() as? FragmentActivity ?: run {
                    callback?.onError(-1, "")
                    return
                }

            // The lambda runs when a platform is chosen; data is parsed only then, so each choice
            // sends a fresh bean whose platform is the pick.
            val overlayWebDialog = FinClipShareDialogFragment {
                val bean = JsonUtils.parseObject(data, UmengShareBean::class.java)?.apply {
                    platform = it
                }
                // "share" matches AppletProcessCallHandler.SHARE; its success and error are passed
                // through to the original callback unchanged, and progress is ignored.
                FinAppProcessClient.getAppletProcessApiManager()
                    .callInMainProcess("share", JsonUtils.toJson(bean),
                        object : FinCallback<String>() {
                            override fun onSuccess(result: String?) {
                                try {
                                    callback?.onSuccess(result)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    callback?.onError(-1, "")
                                }
                            }

                            override fun onProgress(status: Int, extraData: String?) {
                            }

                            override fun onError(errorCode: Int, message: String?) {
                                callback?.onError(errorCode, message)
                            }
                        })
            }

            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where a plain commit would throw.
            activity.supportFragmentManager.beginTransaction()
                .add(overlayWebDialog, FinClipShareDialogFragment::class.simpleName)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            callback?.onError(-1, "")
            e.printStackTrace()
        }
    }

    /**
     * params "1" adds a check that a calendar row can be read after the grant; any other value
     * succeeds as soon as both permissions are granted. Every recovery path, the interceptor
     * re-request and the return from the settings page, calls this method again from the top with
     * the same params and callback.
     */
    fun requestCalendarPermission(params: String?, callback: FinCallback<String>?) {
        val activity = FinAppProcessClient.getAppletProcessActivity() ?: kotlin.run {
            callback?.onError(-1, "")
            return
        }

        XXPermissions.with(activity)
            .permission(PermissionLists.getReadCalendarPermission())
            .permission(PermissionLists.getWriteCalendarPermission())
            .interceptor(PermissionInterceptor(2, object : OnPermissionInterceptorCallback {

                // Restarts the whole request, including the activity lookup.
                override fun onReRequest() {
                    requestCalendarPermission(params, callback)
                }

                // Giving up in the interceptor ends the call with an error.
                override fun onCancel() {
                    callback?.onError(-1, "")
                }

            }))
            .description(PermissionDescription())
            .request { grantedList, deniedList ->
                if (deniedList.isNotEmpty()) {
                    // Any denied permission fails the call before any calendar query is made.
                    callback?.onError(-1, "")
                    return@request
                }
                if (params == "1") {
                    // Only calendar ids are queried; whether a row comes back decides the outcome,
                    // and the ids themselves are not used.
                    val calendars: Cursor? = activity.contentResolver.query(
                        CalendarContract.Calendars.CONTENT_URI,
                        arrayOf(CalendarContract.Calendars._ID),
                        null,
                        null,
                        null
                    )

                    calendars?.apply {
                        // At least one calendar row counts as success, and the cursor is closed
                        // before replying.
                        if (moveToFirst()) {
                            // Permission is granted
                            calendars.close()
                            callback?.onSuccess("")
                        } else {
                            // An empty cursor leads to a dialog naming the granted permissions and
                            // offering the settings page; choosing the left button fails the call.
                            try {
                                // Permission is not granted
                                calendars.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            val dialog = ZBDialog.Builder(activity)
                                .setTitle(activity.getString(R.string.common_permission_alert))
                                .setMessage(
                                    activity.getString(
                                        R.string.common_permission_fail_assign_hint_1,
                                        PermissionConverter.getNickNamesByPermissions(activity, grantedList)
                                    )
                                )
                                .setRightText(activity.getString(R.string.common_permission_go_to_authorization))
                                .setCancelable2(false)
                                .setCanceledOnTouchOutside2(false)
                                .setLeftClickListener {
                                    callback?.onError(-1, "")
                                }
                                .setRightClickListener {
                                    // Returning from the settings page re-runs the full request
                                    // instead of answering directly.
                                    XXPermissions.startPermissionActivity(activity, grantedList) { _, _ ->
                                        requestCalendarPermission(params, callback)
                                    }
                                }.create()
                            dialog.show()
                        }
                    } ?: run {
                        // Permission is not granted
                        val dialog = ZBDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.common_permission_alert))
                            .setMessage(
                                activity.getString(
                                    R.string.common_permission_fail_assign_hint_1,
                                    PermissionConverter.getNickNamesByPermissions(activity, grantedList)
                                )
                            )
                            .setRightText(activity.getString(R.string.common_permission_go_to_authorization))
                            .setCancelable2(false)
                            .setCanceledOnTouchOutside2(false)
                            .setLeftClickListener {
                                // This is the null-cursor branch; its dialog behaves exactly like
                                // the empty-cursor one: left fails the call, right goes to
                                // settings and then retries.
                                callback?.onError(-1, "")
                            }
                            .setRightClickListener {
                                XXPermissions.startPermissionActivity(activity, grantedList) { _, _ ->
                                    requestCalendarPermission(params, callback)
                                }
                            }.create()
                        dialog.show()
                    }
                } else {
                    // Permission is granted
                    callback?.onSuccess("")
                }
            }
    }
}
