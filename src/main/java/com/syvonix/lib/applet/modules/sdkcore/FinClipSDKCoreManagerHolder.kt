package com.syvonix.lib.applet.modules.sdkcore

/**
 * The one FinClipSDKCoreManager of the process and its crypto manager.
 */
object FinClipSDKCoreManagerHolder {
    private val coreManager by lazy { FinClipSDKCoreManager() }
    private val crypto by lazy { CryptoManager() }

    @JvmStatic
    fun getInstance(): FinClipSDKCoreManager = coreManager

    @JvmStatic
    fun getCryptoManager(): CryptoManager = crypto
}
