/*
 * Keeps one applet's scope (permission) grants for the current user as a JSON list in
 * SharedPreferences, and sends each request for a scope through a chain of nodes. Construction
 * moves grants out of older storage names before any read. The public `requestScope` overloads all
 * lead to one private method, which builds a fresh `ScopeRequestChainProcessor` for each request.
 * `updateAppletScope` and `deleteAppletScope` read the stored list, change it, write it back and
 * then broadcast an action ending in `appId`. Listeners get those broadcasts only between
 * `registerScopeChange` and `unregisterScopeChange`, through a single shared receiver.
 */
package com.syvonix.lib.applet.modules.applet_scope

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppConfigProvider
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.chain.IScopeRequestChainCallback
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainProcessor
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult
import com.syvonix.lib.applet.modules.applet_scope.chain.node.PrivacyRequestScopeStatus
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeAuthStrategyChainNode
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeCheckAutoAuthorizeChainNode
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeFilterChainNode
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeRequestChainNode
import com.syvonix.lib.applet.modules.auth.constant.AuthEnum
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.PrivacyPermission
import com.syvonix.lib.applet.rest.model.PrivacySetting
import com.syvonix.lib.applet.sdk.api.IAuthRequestHandler
import com.syvonix.lib.applet.sdk.api.IAuthResultHandler
import com.syvonix.lib.applet.utils.Md5Utils
import com.syvonix.lib.applet.utils.PreferencesMigrator

import com.google.gson.reflect.TypeToken

import java.io.File

/**
 * Each instance serves one `appId`, but the user part of its storage name is read from the config
 * every time `preferenceName` is used.
 */
class AppletScopeManager(private val context: Context, internal val appId: String) {

    interface AppletScopeListener {
        fun onScopeChanged(scopeBean: AppletScopeBean)
    }

    companion object {
        private const val TAG = "AppletScopeManager"
        private const val KEY_APPLET_SCOPE = "applet_scope"
        private const val ACTION_APPLET_SCOPE_CHANGE = "ACTION_APPLET_SCOPE_CHANGE"

        /**
         * Joins `appId` and the MD5 of `userId` with no separator in between; the current scope
         * file name is built on top of this.
         */
        fun getLocalMD5PreferenceName(appId: String, userId: String): String {
            return "$appId${Md5Utils.md5(userId)}"
        }

        @Deprecated("本方法已废弃，仅仅用于兼容旧数据获取，建议使用getLocalMD5PreferenceName方法", ReplaceWith("getLocalMD5PreferenceName(appId, userId)"))
        fun getLocalPreferenceName(appId: String, userId: String): String {
            // Replaces each path separator in the user id, so `appId` "a1" with `userId` "u/1"
            // gives "a1u_s_1"; the init migrations are its only callers.
            return "$appId${userId.replace(File.separator, "_s_")}"
        }

        /**
         * Appends a fixed suffix, so "a1u_s_1" becomes "a1u_s_1_scope"; the current store and the
         * V2 legacy source both use it.
         */
        fun getScopePreferenceName(oldPreferenceName: String): String {
            return "${oldPreferenceName}_scope"
        }
    }

    internal var scopeListener: AppletScopeListener? = null

    /**
     * Created once, so `unregisterScopeChange` hands the same object to the system that
     * `registerScopeChange` registered.
     */
    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Checks the action again and drops intents with no bean, such as the one
                // `deleteAppletScope` sends when the scope was not stored.
                if (intent.action == "$ACTION_APPLET_SCOPE_CHANGE${appId}") {
                    val scopeBean = intent.getParcelableExtra<AppletScopeBean>("scope")
                    if (scopeBean != null) {
                        scopeListener?.onScopeChanged(scopeBean)
                    }
                }
            }
        }
    }

    /**
     * `lazy` caches the first lookup, null included, so a handler set later in the config is not
     * seen by this instance.
     */
    private val iAuthRequestHandler: IAuthRequestHandler? by lazy {
        FinAppConfigProvider.getFinAppConfig()?.iAuthRequestHandler
    }
    private val iAuthResultHandler: IAuthResultHandler? by lazy {
        FinAppConfigProvider.getFinAppConfig()?.iAuthResultHandler
    }

    /**
     * A getter rather than a stored value: a change of `userId` switches the file that every later
     * read and write uses, and a null `userId` falls back to the empty string.
     */
    private val preferenceName: String
        get() = getScopePreferenceName(getLocalMD5PreferenceName(appId, FinAppConfigProvider.getFinAppConfig()?.userId ?: ""))

    /**
     * Must run before any read. Both V1 moves copy into the current file and overwrite it, so when
     * both legacy files hold data, the MD5-named one (moved second) is what remains.
     */
    init {
        //初始化时，进行数据迁移，保证旧数据一定会被迁移
        val oldLocalPreferenceName = getLocalPreferenceName(appId, FinAppConfigProvider.getFinAppConfig()?.userId ?: "")
        // This name is the current store's name without the scope suffix, which is why it is a
        // source for the V1 move.
        val oldMD5PreferenceName = getLocalMD5PreferenceName(appId, FinAppConfigProvider.getFinAppConfig()?.userId ?: "")
        migratePrefsDataV1(oldLocalPreferenceName)
        migratePrefsDataV1(oldMD5PreferenceName)
        migratePrefsDataV2()

    }


    /**
     * 发起一次授权结果回调通知
     *
     * @param requestAuths 权限，对应 [AuthEnum]
     * @param result true: 授权成功，false: 授权失败
     */
    fun authResultCallback(result: Boolean, vararg requestAuths: String) {
        // Reports each auth on its own through the single-auth overload; an empty call reports
        // nothing.
        if (requestAuths.size == 0) return
        requestAuths.forEach { requestAuth ->
            authResultCallback(requestAuth, result)
        }
    }

    /**
     * 发起一次授权结果回调通知
     *
     * @param requestAuth 权限，对应 [AuthEnum]
     * @param result true: 授权成功，false: 授权失败
     */
    fun authResultCallback(requestAuth: String, result: Boolean) {
        // Gives up with no log when no applet context is active, and with a log when the active
        // applet is a different one.
        val appInfo = FinAppEnv.finContext?.finAppInfo ?: return
        if (appInfo.appId != appId) {
            FLog.i(TAG, "appInfo is null or appId not match")
            return
        }
        val auth = AuthEnum.getAuthEnumFromValue(requestAuth)
        // Nothing is reported when no result handler is configured.
        iAuthResultHandler?.onAuthResult(context, appInfo, auth, result)
    }


    /**
     * 请求权限scope <p>
     * 本方法允许指定finAppInfo，finAppConfig
     * @param activity 当前上下文
     * @param finAppInfo 小程序信息
     * @param finAppConfig 小程序配置
     * @param scopeRequest 权限请求信息
     * @param requestCallback 授权结果callback
     */
    fun requestScope(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        finAppConfig: FinAppConfig,
        scopeRequest: ScopeRequest,
        requestCallback: (Boolean) -> Unit
    ) = requestScope(activity, finAppInfo, finAppConfig, scopeRequest, true, requestCallback)

    private fun requestScope(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        finAppConfig: FinAppConfig,
        scopeRequest: ScopeRequest,
        enablePreRequest: Boolean,
        requestCallback: (Boolean) -> Unit
    ) {
        // Adapts the caller's Boolean lambda to the chain callback by passing on only
        // `result.allow`.
        val scopeRequestChainCallback = object : IScopeRequestChainCallback {
            override fun onRequestDone(result: ScopeRequestChainResult) = requestCallback(result.allow)
        }

        requestScope(
            activity,
            finAppInfo,
            finAppConfig,
            scopeRequest,
            enablePreRequest,
            scopeRequestChainCallback
        )
    }

    private fun requestScope(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        finAppConfig: FinAppConfig,
        scopeRequest: ScopeRequest,
        enablePreRequest: Boolean,
        callback: IScopeRequestChainCallback
    ) {
        // A new processor and parameter object are made for every request, so two requests never
        // share chain state.
        val chainProcessor = ScopeRequestChainProcessor()

        val chainParam = ScopeRequestChainParam(
            activity,
            finAppInfo,
            finAppConfig,
            this,
            scopeRequest
        )
        chainParam.apply {
            chainCallback = callback
        }
        // The nodes are added in this fixed order and `start` runs last; `enablePreRequest` goes
        // only to the last node, and the public path always sets it true.
        chainProcessor.apply {
            addNode(ScopeAuthStrategyChainNode())
            addNode(ScopeFilterChainNode())
            addNode(ScopeCheckAutoAuthorizeChainNode())
            addNode(ScopeRequestChainNode().apply {
                this@apply.enablePreRequest = enablePreRequest
            })
            start(chainParam)
        }
    }

    /**
     * 请求权限
     * @param host 当前上下文
     * @param scopeRequest 权限请求信息
     * @param requestCallback 授权结果callback
     */
    fun requestScope(host: Host, scopeRequest: ScopeRequest, requestCallback: (Boolean) -> Unit) {
        // Unpacks the host's activity, applet info and config into the public overload.
        requestScope(host.activity, host.finAppInfo, host.finAppConfig, scopeRequest, requestCallback)
    }

    /**
     * A missing or empty stored string gives an empty list, and so does any exception thrown while
     * parsing or combining. The result is sorted by the scope's display name for `context`.
     */
    fun getAppletScopeList(combineLocation: Boolean): List<AppletScopeBean> {
        val preferences = context.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS)
        val scopeJsonStr = preferences.getString(KEY_APPLET_SCOPE, "")
        if (scopeJsonStr.isNullOrEmpty()) return emptyList()
        return try {
            val dataType = object : TypeToken<List<AppletScopeBean>>() {}.type
            val scopeList = gSon.fromJson<List<AppletScopeBean>>(scopeJsonStr, dataType)
            val sortedScopeList = scopeList
                .sortedBy { it.getScopeName(context) }
                .toMutableList()

            // When more than one entry matches a location check, the loop keeps the last one,
            // because each match replaces the previous value.
            if (combineLocation) {
                var droppedLocationScope: AppletScopeBean? = null
                var droppedLocationBackgroundScope: AppletScopeBean? = null
                for (item in sortedScopeList) {
                    if (item.isLocationScope()) {
                        droppedLocationScope = item
                    } else if (item.isLocationBackgroundScope()) {
                        droppedLocationBackgroundScope = item
                    }
                }

                if (droppedLocationScope == null && droppedLocationBackgroundScope == null) {
                    //前后台不存在任意一个定位权限 直接返回
                    return sortedScopeList
                }

                // The background entry's position wins when both entries exist. For example, [A,
                // Loc, B, LocBg, C] loses Loc (index 1), leaving LocBg at index 2; removing it
                // gives [A, B, C], and the combined entry goes in at 2, giving [A, B, Combined,
                // C].
                var index = 0
                //获取其中1个定位权限的index 用于插入找到
                if (droppedLocationScope != null) {
                    index = sortedScopeList.indexOf(droppedLocationScope)
                    //移除原有权限
                    sortedScopeList.remove(droppedLocationScope)
                }
                if (droppedLocationBackgroundScope != null) {
                    index = sortedScopeList.indexOf(droppedLocationBackgroundScope)
                    sortedScopeList.remove(droppedLocationBackgroundScope)
                }

                //插入组合权限：定位
                val combineBean =
                    AppletScopeBean.getBean("scope.userLocationBackground")
                // The combined entry's status comes from both dropped entries; either one may be
                // null here.
                combineBean!!.status = AppletScopeBean.combineLocationScopeStatus(droppedLocationScope, droppedLocationBackgroundScope)
                sortedScopeList.add(index, combineBean)
            }

            sortedScopeList
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * 获取当前请求权限在隐私协议中的授权类型：[PrivacyPermission.alwaysRequest] 或 [PrivacyPermission.requestOnce]
     * @param scopeRequest 请求的scope
     * @param privacySetting 小程序隐私协议配置
     * @return 查找到的request scope对应的 [PrivacyPermission.alwaysRequest] 或 [PrivacyPermission.requestOnce]
     */
    fun getPrivacyRequestScopeStatus(
        scopeRequest: ScopeRequest,
        privacySetting: PrivacySetting?
    ): PrivacyRequestScopeStatus {
        //始终同意的scope
        val alwaysRequestPermissionIds = ArrayList<String>()
        // Despite its name, this list holds permission IDs, as `alwaysRequestPermissionIds` does;
        // a null setting leaves both lists empty.
        val requestOnceScopes = ArrayList<String>()
        privacySetting?.privacyPermission?.forEach {
            if (it.alwaysRequest()) {
                alwaysRequestPermissionIds.add(it.permissionId)
            }
            // A permission can pass both checks, so its ID can appear in both lists.
            if (it.requestOnce()) {
                requestOnceScopes.add(it.permissionId)
            }
        }
        val alwaysRequestScopes = arrayListOf<String>()
        val requestOnceDropList = arrayListOf<String>()
        scopeRequest.requestScopeList.forEach {
            // Each requested scope is turned into a permission ID before lookup, but the scope
            // itself is what gets recorded, so one scope can end up in both result lists.
            if (alwaysRequestPermissionIds.contains(AppletScopeBean.scopeToPermissionId(it.scope))) {
                //始终同意
                alwaysRequestScopes.add(it.scope)
            }

            if (requestOnceScopes.contains(AppletScopeBean.scopeToPermissionId(it.scope))) {
                //仅使用时请求
                requestOnceDropList.add(it.scope)
            }
        }
        FLog.d(TAG, "alwaysRequestScopes: $alwaysRequestPermissionIds")
        FLog.d(TAG, "requestOnceScopes: $requestOnceScopes")
        // The constructor takes the request-once list first and the always list second.
        return PrivacyRequestScopeStatus(requestOnceDropList, alwaysRequestScopes)
    }

    /**
     * 判断scope是否授权
     * @param bean 授权的scope传入值
     * @return true：允许 false：拒绝
     */
    fun isAllowed(bean: AppletScopeBean): Boolean {
        // Matching is done on the combined list first; a separate location entry that the
        // combined list replaced is then looked up in the stored list.
        val scopeBean = getAppletScopeList(true).firstOrNull {
            // Reads the stored preferences up to twice. With no match in either list, or with
            // `isAllow` not exactly true, the answer is false.
            it.scope == bean.scope
        } ?: getAppletScopeList(false).firstOrNull {
            it.scope == bean.scope
        }
        return scopeBean?.isAllow == true
    }

    /**
     * 检测scope是否可用
     * @param scope 授权的scope对应的值
     * @return AppletScopeBean对象 / null
     */
    fun isScopeValid(scope: String): AppletScopeBean? = AppletScopeBean.getBean(scope)


    /**
     * 删除已授权的权限
     * @param scopeBean 要删除的scope
     */
    fun deleteAppletScope(scopeBean: AppletScopeBean) {
        // Uses the uncombined list so that separate location entries are written back unmerged.
        val list = getAppletScopeList(false).toMutableList()
        val targetScope = list.firstOrNull {
            it.scope == scopeBean.scope
        }
        if (targetScope != null) {
            list.remove(targetScope)
        }
        // Rewrites the stored list even when no entry matched.
        context.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS).edit {
            putString(KEY_APPLET_SCOPE, gSon.toJson(list))
        }

        val intent = Intent("$ACTION_APPLET_SCOPE_CHANGE${appId}")
        // Carries the removed bean, or null when nothing matched; the receiver skips null.
        intent.putExtra("scope", targetScope)
        context.sendBroadcast(intent, context.broadcastPermission())
    }

    /**
     * 新增或更新 scope
     * @param newBean 要增加的scope
     */
    fun updateAppletScope(newBean: AppletScopeBean) {
        // Replaces by scope key, so at most one entry per scope comes from this method. Where the
        // new entry is appended does not matter, because reads sort the list.
        val list = getAppletScopeList(false).toMutableList()
        val targetScope = list.firstOrNull {
            it.scope == newBean.scope
        }
        if (targetScope != null) {
            list.remove(targetScope)
        }
        list.add(newBean)
        context.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS).edit {
            putString(KEY_APPLET_SCOPE, gSon.toJson(list))
        }

        val intent = Intent("$ACTION_APPLET_SCOPE_CHANGE${appId}")
        // The broadcast carries the new bean, not the one it replaced.
        intent.putExtra("scope", newBean)
        context.sendBroadcast(intent, context.broadcastPermission())
    }

    /**
     * 触发权限授权提前请求
     */
    fun preRequestAuth(requestAuths: Array<String>, callback: (Boolean) -> Unit) {
        val handler = iAuthRequestHandler
        // With no request handler configured, the pre-request counts as granted.
        if (handler == null) {
            callback(true)
            return
        }
        val appInfo = FinAppEnv.finContext?.finAppInfo
        if (appInfo == null || appInfo.appId != appId) {
            FLog.i(TAG, "appInfo is null or appId not match")
            callback(false)
            return
        }
        // The outer callback fires once, when the number of answers reaches the number of auths.
        // For three auths answered true, false, true, it is called with false on the third answer.
        var isAllSuccess = true
        var count = 0
        // 所有权限请求都返回后，回调整体结果
        val authRequestCallback: (Boolean) -> Unit = { isSuccess ->
            count++
            if (!isSuccess) {
                isAllSuccess = false
            }
            if (count == requestAuths.size) {
                callback(isAllSuccess)
            }
        }
        for (requestAuth in requestAuths) {
            val auth = AuthEnum.getAuthEnumFromValue(requestAuth)
            handler.onAuthRequest(context, appInfo, auth, authRequestCallback)
        }
    }

    fun registerScopeChange(listener: AppletScopeListener) {
        // The action includes `appId`, so only changes for this applet match the filter.
        val filter = IntentFilter("$ACTION_APPLET_SCOPE_CHANGE${appId}")
        // Passing the broadcast permission here means only senders that hold it can reach the
        // receiver.
        context.registerReceiverCompat(
            receiver,
            filter,
            context.broadcastPermission(),
            null
        )
        scopeListener = listener
    }

    fun unregisterScopeChange() {
        // A non-null listener marks the receiver as registered, so calling this before
        // `registerScopeChange`, or calling it twice, does nothing.
        if (scopeListener != null) {
            context.unregisterReceiver(receiver)
            scopeListener = null
        }
    }

    private fun migratePrefsDataV1(storagePreferenceName: String) {
        context.getSharedPreferences(storagePreferenceName, Context.MODE_MULTI_PROCESS).apply {
            // When the key exists, its value is copied only if non-empty, but the key is always
            // removed from the old file. A later init then finds nothing and leaves the current
            // data alone.
            if (contains(KEY_APPLET_SCOPE)) {
                val oldDataJsonStr = getString(KEY_APPLET_SCOPE, null)
                if (oldDataJsonStr.isNotNullOrEmpty()) {
                    context.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS)
                        .edit { putString(KEY_APPLET_SCOPE, oldDataJsonStr) }
                }
                edit { remove(KEY_APPLET_SCOPE) }
            }
        }
    }

    /**
     * 将旧名称的scope存储迁移到当前的scope存储中
     */
    private fun migratePrefsDataV2() {
        // The source is the old separator-replaced user name with the scope suffix;
        // `PreferencesMigrator` performs the move into the current file.
        val oldPreferenceName = getScopePreferenceName(
            getLocalPreferenceName(
                appId,
                FinAppConfigProvider.getFinAppConfig()?.userId ?: ""
            )
        )
        PreferencesMigrator.migrate(context, oldPreferenceName, preferenceName)
    }
}
