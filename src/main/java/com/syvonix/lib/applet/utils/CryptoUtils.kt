package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.modules.sdkcore.CryptoManager
import com.syvonix.lib.applet.modules.sdkcore.FinClipSDKCoreManagerHolder

/**
 * Entry to the SDK core's crypto (SDK key decoding, SM2/SM4, digests).
 */
object CryptoUtils {
    @JvmStatic
    fun getCryptoManager(): CryptoManager = FinClipSDKCoreManagerHolder.getCryptoManager()
}
