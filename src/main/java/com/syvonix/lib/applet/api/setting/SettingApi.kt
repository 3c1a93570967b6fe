/*
 * Serves four applet bridge events, routed by invoke: reading stored scope permissions, opening
 * the permission settings page, requesting one scope, and asking the user to authorize
 * subscription-message templates. The subscribe flow runs as a chain. requestSubscribeMessage
 * validates the input and fetches the templates. requestTemplateAuthorization sorts them and then
 * replies directly, reports to the server through sendTemplateAuthRequest, or first shows a dialog
 * and then reports. Two fields hold shared state: requestPending blocks overlapping subscribe
 * calls, and hidden follows the host's start/stop lifecycle so no subscribe UI is attempted while
 * stopped. openSetting starts an activity with request code 1024, and onActivityResult turns that
 * result into the callback reply.
 */
package com.syvonix.lib.applet.api.setting

import android.content.Intent
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.invalidScope
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.createAppletScopeSettingIntent
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletSubscribeDialogCallback
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletSubscribeMessageDialog
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.ActivityExt
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.network.http.ApiCall2
import com.syvonix.lib.applet.network.http.ApiCallback2
import com.syvonix.lib.applet.network.http.HttpResponse
import com.syvonix.lib.applet.remote.api.ApiServiceProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.AppletTemplateAuthReq
import com.syvonix.lib.applet.rest.model.AppletTemplateListResp
import com.syvonix.lib.applet.rest.model.TemplateInfo
import com.syvonix.lib.applet.rest.model.TemplateReportAuthInfo
import com.syvonix.lib.applet.sdk.api.IScopeSettingHandler
import com.syvonix.lib.applet.utils.CryptoUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * host supplies the activity, app id, app/store configuration and lifecycle registry used
 * throughout; BaseApi receives host.activity as its context.
 */
class SettingApi(private val host: Host) : BaseApi(host.activity) {

    /**
     * Set just before the template list request is enqueued and cleared on the failure and
     * completion branches of the subscribe chain; while true, a new requestSubscribeMessage call
     * is refused with "last call has not ended".
     */
    private var requestPending = false
    /**
     * Starts false, becomes true after onStop and false again after onStart;
     * requestSubscribeMessage fails with 10005 while it is true.
     */
    private var hidden = false

    init {
        // Registered once at construction, so both flags follow the host lifecycle for as long as
        // this object is alive.
        host.lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
            override fun onStart() {
                hidden = false
            }

            override fun onStop() {
                hidden = true
            }
        })
    }

    /**
     * Each name returned here has a matching branch in invoke; adding an event needs both places
     * changed.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            "openSetting",
            "getSetting",
            "authorize",
            "requestSubscribeMessage"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // The when has no else branch, so an event not listed here returns without touching the
        // callback.
        when (event) {
            "openSetting" -> {
                openSetting(param, callback)
            }

            "authorize" -> {
                authorize(event, param, callback)
            }

            "requestSubscribeMessage" -> {
                requestSubscribeMessage(param, callback)
            }

            "getSetting" -> {
                getAuthSetting(event, param, callback)
            }
        }
    }

    /**
     * Builds a scope-to-boolean map from the stored scope list and always replies with success,
     * optionally after appending subscription settings.
     */
    private fun getAuthSetting(api: String, param: JSONObject, callback: ICallback) {
        val appletScopeBeans = AppletScopeManager(context, host.appId).getAppletScopeList(false)
        // check if contain scope.userLocation
        val isContainUserLocation = appletScopeBeans.find { it.scope == "scope.userLocation" } != null
        val authSetting = JSONObject()
        for (scopeBean in appletScopeBeans) {
            // Non-location scopes report their own isAllow unchanged.
            if (!scopeBean.isLocationScope && !scopeBean.isLocationBackgroundScope) {
                // normal scope
                authSetting.put(scopeBean.scope, scopeBean.isAllow)
                continue
            }
            // location scopes follow the combined location scope status
            val combineScopeStatus = AppletScopeBean.getCombineLocationScopeStatus(appletScopeBeans)
            if (scopeBean.isLocationScope) {
                // For example, if the combined status is at least allow-when-using but this bean's
                // isAllow is false, scope.userLocation is still reported as true.
                if (combineScopeStatus.isAtLeastAllowWhenUsing) {
                    authSetting.put(scopeBean.scope, true)
                } else {
                    authSetting.put(scopeBean.scope, scopeBean.isAllow)
                }
            } else {
                // Background location keeps its own isAllow, but when the list lacks
                // scope.userLocation and the combined status permits, a true scope.userLocation
                // key is added so callers still see foreground permission.
                if (!isContainUserLocation) {
                    // when combine status is at least allow when using, add scope.userLocation to json
                    if (combineScopeStatus.isAtLeastAllowWhenUsing) {
                        authSetting.put("scope.userLocation", true)
                    }
                }

                authSetting.put(scopeBean.scope, scopeBean.isAllow)
            }
        }
        val ret = apiOk(api)
        ret.put("authSetting", authSetting)
        // Without withSubscriptions the reply is immediate; with it, ret is handed to
        // getSubscriptionSettings, which adds subscriptionsSetting and replies asynchronously.
        val withSubscriptions = param.optBoolean("withSubscriptions", false)
        if (!withSubscriptions) {
            callback.onSuccess(ret)
        } else {
            getSubscriptionSettings(ret, callback)
        }
    }

    /**
     * Opens either a host-customized settings page or the built-in scope settings activity; only
     * the built-in path goes through startActivityForResult and so reaches onActivityResult.
     */
    private fun openSetting(param: JSONObject, callback: ICallback) {
        val withSubscriptions = param.optBoolean("withSubscriptions", false)
        val finAppInfo = host.finAppInfo
        // The custom page is used only when getInstance yields a handler and that handler accepts
        // this applet; in that path this method never calls the callback.
        val handler = IScopeSettingHandler.getInstance(host.finAppConfig.scopeSettingHandlerClass)
        if (handler != null && handler.customizeSettingPageOnAppletInfo(finAppInfo.toFinApplet())) {
            handler.openCustomizeSettingPage(context, finAppInfo.toFinApplet())
        } else {
            // Request code 1024 must match the check in onActivityResult, and withSubscriptions is
            // forwarded so the page can show subscription items.
            callback.startActivityForResult(createAppletScopeSettingIntent(context, finAppInfo.appId, finAppInfo.appTitle, withSubscriptions, true), 1024)
        }
    }

    /**
     * Requests a single scope and reports whether it was granted.
     */
    fun authorize(event: String, param: JSONObject, callback: ICallback) {
        // optString gives an empty string when scope is missing, and that value goes to
        // isScopeValid like any other; a null result ends with invalidScope.
        val scope = param.optString("scope")
        val scopeProvider = AppletScopeManager(context, host.appId)
        val scopeBean = scopeProvider.isScopeValid(scope)
        if (scopeBean == null) {
            invalidScope(callback, event)
            return
        }

        // The request carries exactly one scope, so succeed reflects only this scope's outcome.
        val scopeRequest = ScopeRequest()
        scopeRequest.addScope(scopeBean)
        scopeProvider.requestScope(host, scopeRequest) { succeed ->
            scopeProvider.authResultCallback(scopeBean.scope, succeed)
            if (succeed) {
                callback.onSuccess(apiOk(event))
            } else {
                authDeny(callback, event)
            }
        }
    }

    /**
     * Reports the user's template choices to the server and hands the returned
     * template-id-to-status map, which may be null, to onSuccess; network or HTTP errors go to
     * onError.
     */
    private fun sendTemplateAuthRequest(
        authTemplates: List<TemplateInfo>,
        onSuccess: (result: Map<String, Int>?) -> Unit,
        onError: (throwable: Throwable, error: ApiError?) -> Unit
    ) {
        val reqAuthTemplates = ArrayList<TemplateReportAuthInfo>()
        for (item in authTemplates) {
            // Templates with an empty id or enableStatus 2 are left out of the report entirely.
            if (item.messageTemplateId.isEmpty()) {
                continue
            }

            if (item.enableStatus == 2) {
                continue
            }

            val channels = mutableListOf<String>()
            // Only channels whose channelStatus is 1 are reported.
            for (channel in item.channels) {
                if (channel.channelStatus == 1) {
                    channels.add(channel.channelCode)
                }
            }

            // authType is 1 when at least one channel is active, otherwise 2; e.g. channels
            // [status 1 "a", status 0 "b"] give channels ["a"] and authType 1, while none active
            // gives [] and 2.
            val authType = if (channels.size <= 0) 2 else 1
            reqAuthTemplates.add(
                TemplateReportAuthInfo(
                    messageTemplateId = item.messageTemplateId,
                    authType = authType,
                    authorizationType = item.authorizationType,
                    channels = channels
                )
            )
        }

        // The user id is sent encoded; a null encoding result becomes an empty string, as does a
        // null app id below.
        val userId = CryptoUtils.instance.encodeContentBySM(host.finAppConfig.userId) ?: ""
        AppletTemplateAuthReq(
            host.finAppInfo.appId ?: "",
            userId,
            1,
            reqAuthTemplates
        ).apply {
            // The signature is generated after all fields are set and before the request is sent,
            // using the store's sdkSecret and cryptType.
            generateSign(host.finStoreConfig.sdkSecret, host.finStoreConfig.cryptType)
        }.let { request ->
            ApiServiceProvider.getService().authTemplates(gSon.toJson(host.finStoreConfig), request)
                .enqueue(object : ApiCallback2<ApiResponse<Map<String, Int>>> {

                    override fun onResponse(call: ApiCall2<ApiResponse<Map<String, Int>>>, response: HttpResponse<ApiResponse<Map<String, Int>>>) {
                        if (response.isSuccessful) {
                            // The body is read with a nullable data type, so onSuccess can receive
                            // null.
                            val apiResponse = response.body() as ApiResponse<Map<String, Int>?>
                            onSuccess(apiResponse.data)
                        } else {
                            FLog.d("RestUtil", "response is not successful:$response")
                            val apiError = ApiError.convert(response)
                            // The server's errorMsg is preferred; a null or blank one falls back
                            // to bodyError.
                            val msg = if (apiError.errorMsg.isNullOrBlank()) {
                                apiError.bodyError
                            } else {
                                apiError.errorMsg
                            }
                            onError(Throwable(msg), apiError)
                        }
                    }

                    override fun onFailure(call: ApiCall2<ApiResponse<Map<String, Int>>>, t: Throwable) {
                        FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                        onError(t, null)
                    }
                })
        }
    }

    /**
     * Adds subscriptionsSetting to param, the ret built by getAuthSetting. Every branch, including
     * HTTP errors and network failures, ends in onSuccess, so getSetting never fails because of
     * this request.
     */
    private fun getSubscriptionSettings(param: JSONObject, callback: ICallback) {
        val store = host.finStoreConfig
        val appId = host.finAppInfo.appId
        val userId = CryptoUtils.instance.encodeContentBySM(host.finAppConfig.userId) ?: ""

        // mainSwitch is always true; on any failure, or when the list is null, this object is all
        // that is added.
        val subscriptionsSetting = JSONObject().apply { put("mainSwitch", true) }

        ApiServiceProvider.getService().requestTemplateList(gSon.toJson(store), appId, userId).enqueue(object : ApiCallback2<ApiResponse<AppletTemplateListResp>> {

            override fun onResponse(call: ApiCall2<ApiResponse<AppletTemplateListResp>>, response: HttpResponse<ApiResponse<AppletTemplateListResp>>) {
                if (response.isSuccessful) {
                    val apiResponse = response.body() as ApiResponse<AppletTemplateListResp>

                    val userTemplateList = apiResponse.data?.list
                    if (userTemplateList == null) {
                        param.put("subscriptionsSetting", subscriptionsSetting)
                        callback.onSuccess(param)
                    } else {
                        val itemSettings = JSONObject()
                        for (item in userTemplateList) {
                            // Templates with empty ids are skipped, and updateAuthResult runs
                            // before authResult is read so the stored value is current.
                            if (item.messageTemplateId.isEmpty()) continue
                            item.updateAuthResult()
                            itemSettings.put(item.messageTemplateId, item.authResult)
                        }

                        subscriptionsSetting.put("itemSettings", itemSettings)
                        param.put("subscriptionsSetting", subscriptionsSetting)
                        callback.onSuccess(param)
                    }

                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val apiError = ApiError.convert(response)
                    val msg = if (apiError.errorMsg.isNullOrBlank()) {
                        apiError.bodyError
                    } else {
                        apiError.errorMsg
                    }
                    val error = Throwable(msg)
                    param.put("subscriptionsSetting", subscriptionsSetting)
                    callback.onSuccess(param)
                }
            }

            override fun onFailure(call: ApiCall2<ApiResponse<AppletTemplateListResp>>, t: Throwable) {
                FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                param.put("subscriptionsSetting", subscriptionsSetting)
                callback.onSuccess(param)
            }
        })
    }

    /**
     * Receives the server's templates and decides whether the user must be asked, then answers the
     * callback with a template-id-to-result object.
     */
    private fun requestTemplateAuthorization(templates: List<TemplateInfo>, callback: ICallback) {
        val authTemplates = ArrayList<TemplateInfo>()
        val tmplTypeSet = mutableSetOf<Any>()
        for (item in templates) {
            // Only templates with both an id and a title count; each kept template's subscribeType
            // goes into a set to check that all share one type.
            if (item.messageTemplateId.isNotEmpty() && item.title.isNotEmpty()) {
                authTemplates.add(item)
                tmplTypeSet.add(item.subscribeType)
            }
        }

        if (authTemplates.isEmpty()) {
            callback.onFail(JSONObject().apply {
                put("errCode", 20001)
                put("errMsg", "No template data return, verify the template id exist")
            })
            requestPending = false
            return
        }

        val typeSetSize = tmplTypeSet.size
        // e.g. subscribeTypes [1, 1] pass with set size 1, while [1, 2] give size 2 and fail with
        // 20002.
        if (typeSetSize > 1) {
            callback.onFail(JSONObject().apply {
                put("errCode", 20002)
                put("errMsg", "Templates type must be same")
            })
            requestPending = false
            return
        }

        var needRequestSubscribe = false
        var hasTemplateShowOnAuthModal = false

        val tmplIdSettings = JSONObject()
        for (item in authTemplates) {
            // enableStatus 2 marks a template that cannot be subscribed; its result is recorded
            // directly.
            when (item.enableStatus) {
                2 -> {
                    // 拒绝模版消息，不可订阅此模版消息
                    item.updateAuthResult()
                    tmplIdSettings.put(item.messageTemplateId, item.authResult)
                }
                else -> {
                    // 正常返回
                    when (item.authorizationType) {
                        // authorizationType 2 needs no dialog; its result is recorded and the
                        // template is later reported to the server.
                        2 -> {
                            hasTemplateShowOnAuthModal = true
                            item.updateAuthResult()
                            tmplIdSettings.put(item.messageTemplateId, item.authResult)
                        }
                        else -> {
                            // Any other authorization type means the user must be asked. The loop
                            // stops here, so templates after this one are not recorded now; the
                            // dialog receives the whole list.
                            needRequestSubscribe = true
                            break
                        }
                    }
                }
            }
        }

        // Since authTemplates is not empty, reaching this branch means every template had
        // enableStatus 2, so the locally recorded results are returned without a server call.
        if (!needRequestSubscribe && !hasTemplateShowOnAuthModal) {
            // 所有模版都已拒绝
            callback.onSuccess(tmplIdSettings)
            requestPending = false
        } else {

            // 需要拉取授权弹窗
            if (!needRequestSubscribe) {
                sendTemplateAuthRequest(authTemplates,
                    onSuccess = { mapResult ->
                        if (mapResult == null) {
                            // A null map falls back to each template's local authResult.
                            authTemplates.forEach {
                                tmplIdSettings.put(it.messageTemplateId, it.authResult)
                            }
                        } else {
                            for ((template, authStatus) in mapResult) {
                                // Server status codes map 1 to accept, 2 to reject and 3 to ban;
                                // any other code leaves the key as it was or absent.
                                val authResult = when (authStatus) {
                                    1 -> "accept"
                                    2 -> "reject"
                                    3 -> "ban"
                                    else -> null
                                }
                                if (authResult != null) {
                                    tmplIdSettings.put(template, authResult)
                                }
                            }
                        }
                        callback.onSuccess(tmplIdSettings)
                        requestPending = false
                    },
                    onError = { _, error ->
                        callback.onFail(JSONObject().apply {
                            // Errors are always 10003; the server's message is used only when its
                            // errcode contains the common-error marker and errorMsg is present.
                            put("errCode", 10003)
                            put("errMsg", if (error?.errcode?.contains("ECODE_MESSAGE_TEMPLATE_COMMON_ERR") == true) error?.errorMsg ?: "Request subscribe fail" else "Request subscribe fail")
                        })
                        requestPending = false

                    }
                )
            } else {
                // When the host activity is destroyed, this returns without showing the dialog or
                // calling the callback.
                if (ActivityExt.isActivityDestroyed(host.activity)) {
                    return
                }

                val subscribeMessageDialog = AppletSubscribeMessageDialog(host.activity,
                    host.finAppInfo,
                    authTemplates,
                    host.finAppConfig,
                    object : AppletSubscribeDialogCallback {
                        // The dialog returns the list with the user's choices; those local results
                        // are written first, so server statuses for the same ids replace them.
                        override fun onComplete(finalAuthTemplateList: MutableList<TemplateInfo>) {
                            finalAuthTemplateList.forEach {
                                tmplIdSettings.put(it.messageTemplateId, it.authResult)
                            }

                            sendTemplateAuthRequest(finalAuthTemplateList,
                                onSuccess = { mapResult ->
                                    if (mapResult != null) {
                                        for ((template, authStatus) in mapResult) {
                                            val authResult = when (authStatus) {
                                                1 -> "accept"
                                                2 -> "reject"
                                                3 -> "ban"
                                                else -> null
                                            }
                                            if (authResult != null) {
                                                tmplIdSettings.put(template, authResult)
                                            }
                                        }
                                    }
                                    callback.onSuccess(tmplIdSettings)
                                    requestPending = false
                                },
                                onError = { _, error ->
                                    callback.onFail(JSONObject().apply {
                                        put("errCode", 10003)
                                        put("errMsg", if (error?.errcode?.contains("ECODE_MESSAGE_TEMPLATE_COMMON_ERR") == true) error?.errorMsg ?: "Request subscribe fail" else "Request subscribe fail")
                                    })
                                    requestPending = false
                                }
                            )
                        }
                    })
                subscribeMessageDialog.show()
            }
        }
    }

    /**
     * Checks run in a fixed order: user id, tmplIds type, emptiness, each id, visibility, count,
     * then the pending flag. Only after all pass is the template list fetched and handed to
     * requestTemplateAuthorization.
     */
    private fun requestSubscribeMessage(param: JSONObject, callback: ICallback) {
        // 获取必要参数
        val userId = host.finAppConfig.userId
        if (userId == null || userId.isEmpty()) {
            callback.onFail(JSONObject().apply {
                put("errCode", 10000)
                put("errMsg", "UserId not set")
            })
            return
        }

        // tmplIds must be a JSON array; a string or a missing key fails with 10001.
        val templateIdsArray: JSONArray? = if (param.opt("tmplIds") is JSONArray) {
            param.optJSONArray("tmplIds")
        } else {
            callback.onFail(JSONObject().apply {
                put("errCode", 10001)
                put("errMsg", "parameter error: parameter.tmplIds should be Array")
            })
            return
        }

        if (templateIdsArray == null || templateIdsArray.length() == 0) {
            callback.onFail(JSONObject().apply {
                put("errCode", 10001)
                put("errMsg", "TmplIds can't be empty")
            })

            return
        }

        // The LinkedHashSet drops duplicates but keeps order; e.g. ["a","a","b"] becomes two ids
        // sent as "a,b".
        val templateIds = LinkedHashSet<String?>()
        for (i in 0 until templateIdsArray.length()) {
            // getString turns a JSON null element into the text "null", which is why that literal
            // string is rejected along with empty ids.
            val templateId = templateIdsArray.getString(i)
            if (templateId == null || templateId.isEmpty() || templateId == "null") {
                callback.onFail(JSONObject().apply {
                    put("errCode", 10004)
                    put("errMsg", "Invalid template id")
                })
                return
            }

            templateIds.add(templateId)
        }

        if (hidden) {
            callback.onFail(JSONObject().apply {
                put("errCode", 10005)
                put("errMsg", "Cannot show subscribe message UI")
            })
            return
        }

        val requestCount = templateIds.size
        // The limit of three applies after duplicates are removed, so four entries with one repeat
        // still pass.
        if (requestCount > 3) {
            // 单次请求超过三个模版时提示错误
            callback.onFail(JSONObject().apply {
                put("errCode", 20003)
                put("errMsg", "Templates count out of max bounds")
            })
            return
        }

        // This check comes after the validation steps, so bad input gets its own error even while
        // a call is running.
        if (requestPending) {
            callback.onFail(JSONObject().apply {
                put("errMsg", "last call has not ended")
            })
            return
        }

        val ids = templateIds.joinToString(",")
        val store = host.finStoreConfig
        val appId = host.finAppInfo.appId
        // The user id is sent encoded, the same way as in the other template requests.
        val userHashId = CryptoUtils.instance.encodeContentBySM(userId) ?: ""

        // Set before enqueueing; each branch below either clears it or passes control to
        // requestTemplateAuthorization, which then handles clearing it.
        requestPending = true

        ApiServiceProvider.getService().requestTemplates(gSon.toJson(store), appId, userHashId, ids).enqueue(object : ApiCallback2<ApiResponse<AppletTemplateListResp>> {
            override fun onResponse(call: ApiCall2<ApiResponse<AppletTemplateListResp>>, response: HttpResponse<ApiResponse<AppletTemplateListResp>>) {
                if (response.isSuccessful) {
                    val apiResponse = response.body() as ApiResponse<AppletTemplateListResp>
                    val templateList = apiResponse.data?.list
                    // A null list is reported as 10002 (request failed), while an empty list is
                    // reported as 20001 (templates not found).
                    if (templateList == null) {
                        callback.onFail(JSONObject().apply {
                            put("errCode", 10002)
                            put("errMsg", "Request list fail")
                        })
                        requestPending = false
                        return
                    }

                    if (templateList.isEmpty()) {
                        callback.onFail(JSONObject().apply {
                            put("errCode", 20001)
                            put("errMsg", "No template data return, verify the template id exist")
                        })
                        requestPending = false
                        return
                    }

                    // 请求授权弹窗
                    requestTemplateAuthorization(templateList, callback)

                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val apiError = ApiError.convert(response)
                    val msg = if (apiError.errorMsg.isNullOrBlank()) {
                        apiError.bodyError
                    } else {
                        apiError.errorMsg
                    }
                    val error = Throwable(msg)
                    // Server errcodes are matched by substring and mapped to applet error codes;
                    // anything unmatched becomes 10002.
                    when {
                        apiError.errcode?.contains("ECODE_MESSAGE_TEMPLATE_NOT_EXIST") == true -> {
                            callback.onFail(JSONObject().apply {
                                put("errCode", 20001)
                                put("errMsg", "No template data return, verify the template id exist")
                            })
                            requestPending = false
                        }

                        apiError.errcode?.contains("ECODE_MESSAGE_TEMPLATE_MINI_APP_IS_TEMP") == true -> {
                            callback.onFail(JSONObject().apply {
                                put("errCode", 10001)
                                put("errMsg", "Subscription messages are not supported for preview MiniPrograms that are not linked to a real MiniProgramID")
                            })
                            requestPending = false
                        }

                        apiError.errcode?.contains("ECODE_MESSAGE_TEMPLATE_COMMON_ERR") == true -> {
                            callback.onFail(JSONObject().apply {
                                put("errCode", 20001)
                                put("errMsg", apiError.errorMsg ?: "No template data return, verify the template id exist")
                            })
                            requestPending = false
                        }
                        else -> {
                            callback.onFail(JSONObject().apply {
                                put("errCode", 10002)
                                put("errMsg", "Request list fail")
                            })
                            requestPending = false
                        }
                    }

                }
            }

            override fun onFailure(call: ApiCall2<ApiResponse<AppletTemplateListResp>>, t: Throwable) {
                FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                callback.onFail(JSONObject().apply {
                    put("errCode", 10002)
                    put("errMsg", "Request list fail")
                })
                requestPending = false
            }
        })
    }

    /**
     * Handles only the result of openSetting's request code 1024 when a callback is present, and
     * always replies with success.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback?) {
        super.onActivityResult(requestCode, resultCode, data, callback)
        if (requestCode == 1024 && callback != null) {
            val result = data?.getStringExtra("EXTRA_OPEN_SETTING_RESULT")
            // A non-empty extra is parsed as the reply; if the extra is missing or cannot be
            // parsed, a plain openSetting success is sent instead.
            if (!result.isNullOrEmpty()) {
                try {
                    val json = JSONObject(result)
                    callback.onSuccess(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onSuccess(apiOk("openSetting"))
                }
            } else {
                callback.onSuccess(apiOk("openSetting"))
            }
        }
    }

}
