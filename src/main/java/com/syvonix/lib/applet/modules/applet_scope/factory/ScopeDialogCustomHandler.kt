/*
 * Base class that integrators subclass to customise scope dialogs, created by class name through
 * reflection in getInstance. The open hooks default to hiding nothing and supplying no custom
 * view. allow and deny forward the user's decision to invoker lambdas that module code assigns,
 * and they do nothing until those lambdas are set.
 */
package com.syvonix.lib.applet.modules.applet_scope.factory

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.log.FLog

/**
 * Fin应用scope自定义对话框处理器
 */
open class ScopeDialogCustomHandler {
    companion object {

        private const val TAG = "ScopeDialogCustomHandler"

        @JvmStatic
        fun getInstance(className: String?): ScopeDialogCustomHandler? {
            return try {
                var handler: ScopeDialogCustomHandler? = null
                if (!className.isNullOrEmpty()) {
                    handler = Class.forName(className).newInstance() as ScopeDialogCustomHandler
                }
                handler
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e(TAG, "class $className error")
                null
            }
        }
    }

    internal lateinit var allowInvoker: (AppletScopeBean.Status?) -> Unit
    internal lateinit var denyInvoker: () -> Unit

    /**
     * 是否隐藏底部按钮
     */
    open fun isHideButton(
        context: Context,
        finAppInfo: FinAppInfo,
        scope: AppletScopeBean
    ): Boolean = false

    /**
     * 是否隐藏标题、描述文本内容
     */
    open fun isHideTitleAndDescription(
        context: Context,
        finAppInfo: FinAppInfo,
        scope: AppletScopeBean
    ): Boolean = false

    /**
     * 是否隐藏位置信息相关选项
     */
    open fun isHideLocationScopeOption(
        context: Context,
        finAppInfo: FinAppInfo,
        scope: AppletScopeBean
    ): Boolean = false

    /**
     * 自定义scope界面
     */
    open fun onCustomView(
        context: Context,
        finAppInfo: FinAppInfo,
        scope: AppletScopeBean
    ): View? = null

    /**
     * Lets Java callers call allow() with no argument, which passes a null status.
     */
    @JvmOverloads
    fun allow(status: AppletScopeBean.Status? = null) {
        if (::allowInvoker.isInitialized) {
            allowInvoker(status)
        }
    }

    fun deny() {
        if (::denyInvoker.isInitialized) {
            denyInvoker()
        }
    }
}
