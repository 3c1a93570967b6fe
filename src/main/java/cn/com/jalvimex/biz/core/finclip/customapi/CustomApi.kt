/*
 * Connects named applet API calls to native host features: login and session state, the saved
 * delivery address, a routed payment page, in-app URL routing, user info, system calendar events
 * and a document picker. The applet host reads the supported names from apis() and sends each call
 * to invoke(), which hands it to one handler. Every handler answers through the ICallback with
 * onSuccess or onFail, and failures carry a string "code" and a "msg". Payment and file picking
 * start an activity through the callback and finish later in onActivityResult, keyed by the
 * request codes in the companion object.
 */
package cn.com.jalvimex.biz.core.finclip.customapi

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.icu.util.TimeZone
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.os.bundleOf
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.constant.HttpHeader
import cn.com.jalvimex.biz.core.model.ReceiveAddressBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.QueryReceiveAddressTask
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.common.bridge.bean.ZBJTCalendarBean
import com.common.bridge.bean.ZBJTCalendarRspBean
import com.syvonix.lib.applet.api.AbsApi
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.tools.PermissionUtils
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.Base64Utils
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * mContext is used for the content resolver, permission checks, routing, login and restarting
 * applets, so it must stay valid for as long as the applet host keeps this API object.
 */
class CustomApi(private val mContext: Context) : AbsApi() {
    /**
     * Each name here has a matching branch in invoke(); when adding an API, add it to both places.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            API_NAME_LOGIN,
            API_NAME_CHECK_SESSION,
            API_NAME_GET_OPEN_ADDRESS,
            API_NAME_GET_REQUEST_PAYMENT,
            API_NAME_OPEN_URL,
            API_NAME_GET_USER_INFO,
            API_NAME_ADD_CALENDAR_EVENT,
            API_NAME_DELETE_CALENDAR_EVENT,
            API_NAME_CHOOSE_MESSAGE_FILE
        );
    }

    /**
     * Dispatches on the event name; param is the applet's JSON argument and is only passed to
     * handlers that read it.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_NAME_LOGIN -> {
                login(callback)
            }

            API_NAME_CHECK_SESSION -> {
                checkSession(callback)
            }

            API_NAME_GET_OPEN_ADDRESS -> {
                openAddress(callback)
            }

            API_NAME_GET_REQUEST_PAYMENT -> {
                requestPayment(param, callback)
            }

            API_NAME_OPEN_URL -> {
                openUrl(param, callback)
            }

            API_NAME_GET_USER_INFO -> {
                getUserInfo(param, callback)
            }

            API_NAME_ADD_CALENDAR_EVENT -> {
                createCalendarEvent(param, callback)
            }

            API_NAME_DELETE_CALENDAR_EVENT -> {
                deleteCalendarEvent(param, callback)
            }

            API_NAME_CHOOSE_MESSAGE_FILE -> {
                chooseMessageFile(param, callback)
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback
    ) {
        // The base class handles the result first; the request-code dispatch below runs after it.
        super.onActivityResult(requestCode, resultCode, data, callback)
        when (requestCode) {
            // 101 is the same value as REQUEST_CODE_CHOOSE_FILE, which chooseMessageFile passes
            // when it starts the picker.
            101 -> {
                parseFileChooserResult(resultCode, data, callback)
            }

            // 100 is the same value as REQUEST_CODE_PAYMENT, which requestPayment uses. Only
            // RESULT_OK reports success; a cancel or any other result code gives the 400 failure.
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(JSONObject())
                } else {
                    callback.onFail(JSONObject().also {
                        it.put("code", "400")
                        it.put("msg", "Api调用失败")
                    })
                }
            }
        }
    }

    /**
     * Parses the whole param object into a ZBJTCalendarBean. A parse exception or a null result
     * fails with code 400 and no activityId, because nothing was read. Otherwise it asks the
     * applet process for calendar permission with the argument "1". On success it continues in the
     * bean overload that writes the event. On error it fails with 400 and echoes activityId when
     * one is present.
     */
    fun createCalendarEvent(param: JSONObject, callback: ICallback) {
        var calendarBean: ZBJTCalendarBean? = null
        try {
            calendarBean = JsonUtils.parseObject(param.toString(), ZBJTCalendarBean::class.java)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (calendarBean == null) {
            callback.onFail(JSONObject().also {
                it.put("code", "400")
                it.put("msg", "Api调用失败")
            });
            return
        }
        // When no applet is current, the permission request is sent with an empty applet id.
        FinAppClient.appletApiManager.callInAppletProcess(
            FinAppClient.appletApiManager.currentAppletId ?: "",
            "requestCalendarPermission",
            "1",
            object : FinCallback<String>() {
                override fun onSuccess(result: String?) {
                    // calendarBean is non-null here, so this call resolves to the
                    // createCalendarEvent(ZBJTCalendarBean, ICallback) overload that writes the
                    // event.
                    createCalendarEvent(calendarBean, callback)
                }

                override fun onError(code: Int, error: String?) {
                    callback.onFail(JSONObject().also {
                        it.put("code", "400")
                        it.put("msg", "Api调用失败")
                        if (!calendarBean.activityId.isNullOrEmpty()) {
                            it.put("activityId", calendarBean.activityId)
                        }
                    })
                }
            })
    }

    /**
     * Follows the same parse-then-permission pattern as createCalendarEvent but with
     * ZBJTCalendarRspBean. It only asks the applet process for permission when read and write
     * calendar permission are not both already granted, and that request passes null as its
     * argument instead of "1".
     */
    fun deleteCalendarEvent(param: JSONObject, callback: ICallback) {
        var calendarBean: ZBJTCalendarRspBean? = null
        try {
            calendarBean = JsonUtils.parseObject(param.toString(), ZBJTCalendarRspBean::class.java)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (calendarBean == null) {
            callback.onFail(JSONObject().also {
                it.put("code", "400")
                it.put("msg", "Api调用失败")
            })
        } else {
            // Both permissions must be granted to skip the request; holding only one of them still
            // triggers the permission call.
            if (XXPermissions.isGrantedPermissions(
                    mContext, PermissionUtils.asArrayList(
                        PermissionLists.getReadCalendarPermission(),
                        PermissionLists.getWriteCalendarPermission()
                    )
                )
            ) {
                deleteCalendarEvent(calendarBean, callback)
            } else {
                FinAppClient.appletApiManager.callInAppletProcess(
                    FinAppClient.appletApiManager.currentAppletId ?: "",
                    "requestCalendarPermission",
                    null,
                    object : FinCallback<String>() {
                        override fun onSuccess(result: String?) {
                            deleteCalendarEvent(calendarBean, callback)
                        }

                        override fun onError(code: Int, error: String?) {
                            callback.onFail(JSONObject().also {
                                it.put("code", "400")
                                it.put("msg", "Api调用失败")
                                if (!calendarBean.activityId.isNullOrEmpty()) {
                                    it.put("activityId", calendarBean.activityId)
                                }
                            })
                        }
                    })
            }
        }

    }

    /**
     * Queries the Calendars table for _id and uses the first row as the target calendar. A null
     * cursor or an empty table fails with 400. An event id above 0 succeeds with eventId as a
     * string and activityId when present.
     */
    fun createCalendarEvent(calendarBean: ZBJTCalendarBean, callback: ICallback) {
        val cr = mContext.getContentResolver()
        val uri = CalendarContract.Calendars.CONTENT_URI
        val cursor = cr.query(uri, arrayOf("_id"), null, null, null)
        if (cursor?.moveToFirst() == true) {
            // insertCalendarEvent takes ownership of the cursor and closes it, so only the else
            // branch below has to close it here.
            val eventId = insertCalendarEvent(cr, cursor, calendarBean)
            if (eventId > 0) {
                callback.onSuccess(JSONObject().also {
                    if (!calendarBean.activityId.isNullOrEmpty()) {
                        it.put("activityId", calendarBean.activityId)
                    }
                    it.put("eventId", eventId.toString())
                })
            } else {
                callback.onFail(JSONObject().also {
                    it.put("code", "400")
                    it.put("msg", "Api调用失败")
                    if (!calendarBean.activityId.isNullOrEmpty()) {
                        it.put("activityId", calendarBean.activityId)
                    }
                })
            }
        } else {
            cursor?.close()
            callback.onFail(JSONObject().also {
                it.put("code", "400")
                it.put("msg", "Api调用失败")
                if (!calendarBean.activityId.isNullOrEmpty()) {
                    it.put("activityId", calendarBean.activityId)
                }
            })
        }
    }


    /**
     * Reads the calendar id from column 0 of the cursor's current row and then closes the cursor,
     * so callers must not use it afterwards. Returns -1 when the provider insert returns null;
     * otherwise it returns the id parsed from the returned row URI.
     */
    fun insertCalendarEvent(
        cr: ContentResolver,
        cursor: Cursor,
        calendarBean: ZBJTCalendarBean
    ): Long {
        val calId = cursor.getLong(0)
        cursor.close()
        val values = ContentValues()
        // Title, description and url are only written when they are non-empty. The url is stored
        // in the event's location field.
        if (!calendarBean.title.isNullOrEmpty()) {
            values.put(CalendarContract.Events.TITLE, calendarBean.title)
        }
        if (!calendarBean.description.isNullOrEmpty()) {
            values.put(CalendarContract.Events.DESCRIPTION, calendarBean.description)
        }
        if (!calendarBean.url.isNullOrEmpty()) {
            values.put(CalendarContract.Events.EVENT_LOCATION, calendarBean.url)
        }
        // startTime and endTime are written unchanged. CalendarContract reads DTSTART and DTEND as
        // UTC epoch milliseconds, so the bean must supply values in that unit.
        values.put(CalendarContract.Events.DTSTART, calendarBean.startTime)
        values.put(CalendarContract.Events.DTEND, calendarBean.endTime)
        values.put(CalendarContract.Events.CALENDAR_ID, calId)
        // The event is tagged with the device's default time zone id.
        values.put(
            CalendarContract.Events.EVENT_TIMEZONE,
            TimeZone.getDefault().id
        )
        val inserted = cr.insert(CalendarContract.Events.CONTENT_URI, values) ?: return -1
        val eventId = ContentUris.parseId(inserted)
        // A null reminderTime counts as 0, so a reminder row is only added for a positive value on
        // a successfully inserted event.
        if (eventId > 0 && (calendarBean.reminderTime ?: 0L) > 0L) {
            val reminders = ContentValues()
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventId)
            // reminderTime is treated as milliseconds and converted to minutes by integer
            // division: 900000 gives 15, 90000 gives 1 and 30000 gives 0. The result of the
            // reminder insert does not change the returned event id.
            reminders.put(CalendarContract.Reminders.MINUTES, calendarBean.reminderTime!! / 60000)
            reminders.put(CalendarContract.Reminders.METHOD, 1)
            cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders)
        }
        return eventId
    }

    /**
     * Converts the boolean from the private overload into the callback result and echoes
     * activityId on both success and failure.
     */
    fun deleteCalendarEvent(calendarBean: ZBJTCalendarRspBean, callback: ICallback) {
        val delete = deleteCalendarEvent(calendarBean)
        if (delete) {
            callback.onSuccess(JSONObject().also {
                if (!calendarBean.activityId.isNullOrEmpty()) {
                    it.put("activityId", calendarBean.activityId)
                }
            })
        } else {
            callback.onFail(JSONObject().also {
                it.put("code", "400")
                it.put("msg", "Api调用失败")
                if (!calendarBean.activityId.isNullOrEmpty()) {
                    it.put("activityId", calendarBean.activityId)
                }
            })
        }
    }

    private fun deleteCalendarEvent(calendarBean: ZBJTCalendarRspBean):Boolean{
        // A null eventId throws at !! and a non-numeric one such as "abc" throws in toLong(). Both
        // are caught and become -1.
        var eventId = try {
            calendarBean.eventId!!.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        // An invalid id or a missing event counts as already deleted
        if (eventId <= 0) {
            return true
        }
        // The event's own row URI, Events.CONTENT_URI with the id appended, is used both for the
        // existence check and for the delete.
        val deleteUri: Uri =
            ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        var hasEvent = false
        var cursor: Cursor? = null
        try {
            cursor = mContext.contentResolver.query(
                deleteUri,
                arrayOf(CalendarContract.Events._ID),
                null,
                null,
                null
            )
            // If the query throws or returns no row, hasEvent stays false and the event is
            // reported as already deleted.
            hasEvent = cursor?.moveToFirst() == true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        if (!hasEvent) {
            return true
        }
        val rows = mContext.contentResolver.delete(
            deleteUri,
            null,
            null
        )
        // Removes every reminder whose EVENT_ID matches. Errors here are only logged, and the
        // return value depends only on the rows removed from the event table.
        try {
            mContext.contentResolver.delete(
                CalendarContract.Reminders.CONTENT_URI,
                "${CalendarContract.Reminders.EVENT_ID}=?",
                arrayOf(eventId.toString())
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rows > 0
    }

    /**
     * On Android's org.json, putting a null value removes the key. So when account or sessionId is
     * null, the matching keys are absent from the success object, while "login" is always "1".
     */
    private fun checkSession(callback: ICallback) {
        if (UserBiz.get().isLoginUser) {
            callback.onSuccess(JSONObject().also {
                it.put("act_token", UserBiz.get().account?.act_token)
                it.put("account_id", UserBiz.get().account?.id)
                it.put("session_id", UserBiz.get().sessionId)
                it.put("login", "1")
            })
        } else {
            callback.onFail(JSONObject().also {
                it.put("code", "-1")
                it.put("msg", "用户未登录")
            })
        }
    }

    /**
     * Opens the system document picker with read permission on the returned URIs. The "type" param
     * chooses the MIME filter, and the picked items come back through onActivityResult with
     * REQUEST_CODE_CHOOSE_FILE.
     */
    private fun chooseMessageFile(param: JSONObject, callback: ICallback) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        when (param.optString("type")) {
            "file" -> {
                intent.type = "*/*"
                val extensions=param.optJSONArray("extension")
                extensions?.let {jsonArray->
                    val count=jsonArray.length()
                    if(count>0){
                        val extensionList=ArrayList<String>()
                        for (index in 0..<count){
                            val extension= jsonArray.optString(index)
                           if(!extension.isNullOrEmpty()){
                               FileUtils.getMimeTypeFromExtension(extension)?.let {mimeType->
                                   extensionList.add(mimeType)
                               }
                           }
                        }
                        if(extensionList.isNotEmpty()){
                            intent.putExtra(Intent.EXTRA_MIME_TYPES,extensionList.toTypedArray())
                        }
                    }
                }
            }

            "image" -> {
                intent.type = "image/*"
            }

            "video" -> {
                intent.type = "video/*"
            }

            else -> {
                intent.type = "*/*"
            }
        }
        // A missing or non-numeric count reads as 0, so the picker allows a single pick. The final
        // cap on how many items are kept is applied in parseFileChooserResult.
        if (param.optInt("count") > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        callback.startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE)
    }

    /**
     * Always reports success, even for a guest. "user" is the account serialized by JsonUtils and
     * re-parsed into a JSONObject, and it is omitted when there is no account. "mobile" only says
     * whether a phone number exists, as "1" or "0", and never includes the number itself.
     */
    private fun getCurrentUserInfo(callback: ICallback) {
        callback.onSuccess(JSONObject().also {
            it.put("user", UserBiz.get().account?.let { account ->
                JSONObject(
                    JsonUtils.toJson(account)
                )
            })
            it.put("login", if (UserBiz.get().isLoginUser) "1" else "0")
            it.put(
                "mobile",
                if (UserBiz.get().phoneNumber.isNullOrEmpty()) "0" else "1"
            )
            it.put("accountId", UserBiz.get().accountID)
            it.put("sessionId", UserBiz.get().sessionId)
            it.put("userAgent", HttpHeader.userAgent(mContext))
            it.put("env", APIManager.getApiEnvironment(mContext))
        })
    }

    /**
     * Login is forced only when the user is a guest and the param has login equal to 1. The
     * current applet id is captured before the login screen opens, and that applet is started
     * again afterwards. User info is then reported whether or not the login succeeded.
     */
    private fun getUserInfo(param: JSONObject, callback: ICallback) {
        if (!UserBiz.get().isLoginUser && param.optInt("login", 0) == 1) {
            val currentApplet = FinAppClient.appletApiManager.currentAppletId
            LoginHelper.get().loginForResult(mContext) {
                currentApplet?.let {
                    FinAppClient.appletApiManager.startApplet(mContext, IFinAppletRequest.fromAppId(it))
                }
                getCurrentUserInfo(callback)
            }
        } else {
            getCurrentUserInfo(callback)
        }
    }

    /**
     * The "code" is the Base64 of "id,act_token"; for example, id 42 and token abc encode
     * "42,abc". A null part appears as the text "null" inside the string template. After the login
     * flow returns, the login state is checked again before choosing success or failure.
     */
    private fun login(callback: ICallback) {
        if (UserBiz.get().isLoginUser) {
            callback.onSuccess(JSONObject().also {
                it.put(
                    "code",
                    Base64Utils.encodeString("${UserBiz.get().account?.id},${UserBiz.get().account?.act_token}")
                )
            })
        } else {
            val currentApplet = FinAppClient.appletApiManager.currentAppletId
            LoginHelper.get().loginForResult(mContext) {
                currentApplet?.let {
                    FinAppClient.appletApiManager.startApplet(mContext, IFinAppletRequest.fromAppId(it))
                }
                if (UserBiz.get().isLoginUser) {
                    callback.onSuccess(JSONObject().also {
                        it.put(
                            "code",
                            Base64Utils.encodeString("${UserBiz.get().account?.id},${UserBiz.get().account?.act_token}")
                        )
                    })
                } else {
                    callback.onFail(JSONObject().also {
                        it.put("code", "-1")
                        it.put("msg", "用户未登录")
                    })
                }
            }
        }
    }

    /**
     * Requires a logged-in user and then fetches the address through QueryReceiveAddressTask. A
     * missing delivery address still counts as success, with an empty object. Only a network error
     * fails, with code 500.
     */
    private fun openAddress(callback: ICallback) {
        if (!UserBiz.get().isLoginUser) {
            callback.onFail(JSONObject().also {
                it.put("code", "-1")
                it.put("msg", "用户未登录")
            })
            return
        }
        QueryReceiveAddressTask(object : APIExpandCallback<ReceiveAddressBean>() {
            override fun onSuccess(data: ReceiveAddressBean?) {
                data?.delivery?.let { bean ->
                    callback.onSuccess(JSONObject().also {
                        it.put("userName", bean.delivery_user_name)
                        it.put("telNumber", bean.delivery_phone_number)
                        it.put("detailInfo", bean.delivery_address)
                    })
                } ?: run {
                    callback.onSuccess(JSONObject())
                }
            }

            override fun onError(code: Int, error: String?) {
                super.onError(code, error)
                callback.onFail(JSONObject().also {
                    it.put("code", "500")
                    it.put("msg", "网络不给力")
                })
            }
        }).exe()
    }

    private fun openUrl(param: JSONObject, callback: ICallback) {
        val url = param.optString("url")
        if (url.isNullOrEmpty()) {
            callback.onFail(JSONObject().also {
                it.put("code", "400")
                it.put("msg", "Api调用失败")
            })
            return
        }
        // Nav turns the URL into an intent, and a null intent fails with 400. The assignment
        // replaces any flags Nav set with FLAG_ACTIVITY_NEW_TASK alone. Success is reported as
        // soon as the activity is started, not when it finishes.
        Nav.with(mContext).queryIntent(url)?.let { intent ->
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            callback.startActivity(intent)
            callback.onSuccess(JSONObject())
        } ?: run {
            callback.onFail(JSONObject().also {
                it.put("code", "400")
                it.put("msg", "Api调用失败")
            })
        }
    }

    /**
     * First starts the applet that made the original call again, then takes the item cap from that
     * call's "count". Items come from clipData for multiple picks and from data for a single pick.
     * If the pick was cancelled or no item remains, it answers with an empty success object
     * instead of a failure.
     */
    private fun parseFileChooserResult(resultCode: Int, intent: Intent?, callback: ICallback) {
        var maxCount = 1
        callback.event?.let { event ->
            event.appId?.let { appId ->
                FinAppClient.appletApiManager.startApplet(mContext, IFinAppletRequest.fromAppId(appId))
            }
            event.param?.let {
                // A count of 0 or a missing count becomes 1, and a count of 3 stays 3.
                maxCount = it.optInt("count").coerceAtLeast(1)
            }
        }
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val files = ArrayList<Uri>()
            intent.clipData?.let { clipData ->
                for (index in 0 until clipData.itemCount) {
                    clipData.getItemAt(index).uri?.let { fileUri ->
                        if (files.size < maxCount) {
                            files.add(fileUri)
                        }
                    }
                }
            }
            intent.data?.let { fileUri ->
                if (files.size < maxCount && !files.contains(fileUri)) {
                    files.add(fileUri)
                }
            }
            if (files.isEmpty()) {
                callback.onSuccess(JSONObject())
                return
            }
            // The coroutine runs on Main, so the callback fires on the main thread, while path
            // resolution and file reads run on IO.
            GlobalScope.launch(Dispatchers.Main) {
                val tempFiles = JSONArray()
                withContext(Dispatchers.IO) {
                    for (uri in files) {
                        // A URI whose path cannot be resolved, resolves to an empty path, or
                        // points to a missing file is skipped, so tempFiles can hold fewer entries
                        // than were picked.
                        FileUtils.getPathFromUri(mContext, uri)?.let { filePath ->
                            if (filePath.isNotEmpty()) {
                                File(filePath).let { fileInfo ->
                                    if (!fileInfo.exists()) {
                                        return@let
                                    }
                                    val mimeType = FileUtils.getMimeTypeFromPath(filePath)
                                    // The type comes from the MIME prefix, ignoring case:
                                    // "image/png" gives image, "video/mp4" gives video, and null
                                    // or anything else gives file.
                                    val fileType = when {
                                        mimeType?.startsWith("image", ignoreCase = true) == true -> "image"
                                        mimeType?.startsWith("video", ignoreCase = true) == true -> "video"
                                        else -> "file"
                                    }
                                    JSONObject().let { fileInfoJson ->
                                        fileInfoJson.put("path", filePath)
                                        fileInfoJson.put("size", fileInfo.length())
                                        fileInfoJson.put("name", fileInfo.name)
                                        fileInfoJson.put("type", fileType)
                                        tempFiles.put(fileInfoJson)
                                    }
                                }
                            }
                        }
                    }
                }
                callback.onSuccess(JSONObject().also {
                    it.put("tempFiles", tempFiles)
                })
            }
        } else {
            callback.onSuccess(JSONObject())
        }
    }

    /**
     * Fails with 401 when the package com.tencent.mm is not installed. It also fails with 400
     * unless a current applet id, url and referer are all non-empty. It then opens the payment
     * route named by the string resource, passing id, url and referer as extras. The outcome
     * arrives in onActivityResult under REQUEST_CODE_PAYMENT.
     */
    private fun requestPayment(param: JSONObject, callback: ICallback) {
        if (!AppUtils.isPackageInstalled(mContext, "com.tencent.mm")) {
            callback.onFail(JSONObject().also {
                it.put("code", "401")
                it.put("msg", "用户未安装微信")
            })
            return
        }
        val appId = FinAppClient.appletApiManager.currentAppletId
        val url = param.optString("url")
        val referer = param.optString("referer")
        if (appId.isNullOrEmpty() || url.isNullOrEmpty() || referer.isNullOrEmpty()) {
            callback.onFail(JSONObject().also {
                it.put("code", "400")
                it.put("msg", "Api调用失败")
            })
            return
        }
        Nav.with(mContext).setExtras(bundleOf("id" to appId, "url" to url, "referer" to referer))
            .queryIntent(mContext.getString(R.string.router_path_fin_clip_we_chat_payment))?.let { intent ->
                callback.startActivityForResult(intent, REQUEST_CODE_PAYMENT)
            }
    }

    /**
     * These event names are the strings applets call, and the request codes must keep the same
     * values as the literals that onActivityResult matches.
     */
    companion object {
        const val API_NAME_CHECK_SESSION = "checkSession"
        const val API_NAME_LOGIN = "login"
        const val API_NAME_GET_OPEN_ADDRESS = "openAddress"
        const val API_NAME_GET_REQUEST_PAYMENT = "requestPayment"
        const val API_NAME_OPEN_URL = "inOpenUrl"
        const val API_NAME_GET_USER_INFO = "inGetUserInfo"
        const val API_NAME_ADD_CALENDAR_EVENT = "inAddCalendarEvent"
        const val API_NAME_DELETE_CALENDAR_EVENT = "inDeleteCalendarEvent"
        const val API_NAME_CHOOSE_MESSAGE_FILE = "chooseMessageFile"
        const val REQUEST_CODE_PAYMENT = 100
        const val REQUEST_CODE_CHOOSE_FILE = 101
    }
}
