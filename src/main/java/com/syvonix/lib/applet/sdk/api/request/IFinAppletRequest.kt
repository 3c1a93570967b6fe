package com.syvonix.lib.applet.sdk.api.request

import com.syvonix.lib.applet.client.FinAppInfo

/**
 * How an applet is asked to start: from its id on a store, a QR code, a local package, or a host
 * interface. The launch flags are common to all.
 */
abstract class IFinAppletRequest(val type: Type) {

    enum class Type {
        REMOTE, QR_CODE, LOCAL, LOCAL_INTERFACE, DECRYPT
    }

    private var singleTask = false
    private var singleProcess = false
    private var enableMultiSameApplet = false
    private var enableMultiComponent = false
    private var componentAllowLoadApplet = false

    fun isSingleTask(): Boolean = singleTask

    fun setSingleTask(singleTask: Boolean) = apply { this.singleTask = singleTask }

    fun isSingleProcess(): Boolean = singleProcess

    fun setSingleProcess(singleProcess: Boolean) = apply { this.singleProcess = singleProcess }

    fun getEnableMultiSameApplet(): Boolean = enableMultiSameApplet

    fun setEnableMultiSameApplet(enable: Boolean) = apply { enableMultiSameApplet = enable }

    fun getEnableMultiComponent(): Boolean = enableMultiComponent

    fun setEnableMultiComponent(enable: Boolean) = apply { enableMultiComponent = enable }

    fun get_componentAllowLoadApplet(): Boolean = componentAllowLoadApplet

    fun set_componentAllowLoadApplet(allow: Boolean) = apply { componentAllowLoadApplet = allow }

    /** The start information that the applet process receives for this request. */
    open fun toFinAppInfo(): FinAppInfo = FinAppInfo().also {
        it.requestType = type.name
    }

    companion object {
        @JvmStatic
        fun fromAppId(appId: String): RemoteFinAppletRequest = RemoteFinAppletRequest("", appId)

        @JvmStatic
        fun fromAppId(apiServer: String, appId: String): RemoteFinAppletRequest =
            RemoteFinAppletRequest(apiServer, appId)

        @JvmStatic
        fun fromQrCode(qrCode: String): QrCodeFinAppletRequest = QrCodeFinAppletRequest(qrCode)

        @JvmStatic
        fun fromLocalInterface(apiServer: String, appId: String): LocalInterfaceFinAppletRequest =
            LocalInterfaceFinAppletRequest(apiServer, appId)

        @JvmStatic
        fun fromLocal(apiServer: String, appId: String, applet: LocalFinAppletRequest.LocalApplet?): LocalFinAppletRequest =
            LocalFinAppletRequest(apiServer, appId, applet)
    }
}
