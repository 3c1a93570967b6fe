package com.syvonix.lib.applet.modules.sdkcore

import com.syvonix.finclip.sdkcore.manager.FinClipSDKCoreManager

/**
 * The SDK core's service of this process.
 */
object FinClipSDKCoreManagerHolder {
    @JvmStatic
    fun getInstance(): FinClipSDKCoreManager = FinClipSDKCoreManager.getService()
}
