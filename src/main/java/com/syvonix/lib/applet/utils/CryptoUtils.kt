package com.syvonix.lib.applet.utils

import com.syvonix.finclip.sdkcore.manager.FinClipSDKCoreManager
import com.syvonix.lib.applet.modules.sdkcore.FinClipSDKCoreManagerHolder

/**
 * Entry to the SDK core's crypto (SDK key decoding, SM2/SM4, digests).
 */
object CryptoUtils {
    @JvmStatic
    fun getCryptoManager(): FinClipSDKCoreManager = FinClipSDKCoreManagerHolder.getInstance()
}
