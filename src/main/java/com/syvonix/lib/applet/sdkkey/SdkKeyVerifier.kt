/*
 * Decides whether SDK initialisation and applet store use are allowed for this app. Each check can
 * first take an external path. When a verify handler is given, the passed sdkKey is an offline key
 * and the store config requests external verification, the result comes from the nonce challenge
 * in verifyWithNonce. Otherwise the store config's own sdkKey is parsed, and its bundleID must
 * equal the app's package name. verifyInit also requires that key to be marked offline.
 */
package com.syvonix.lib.applet.sdkkey

import android.content.Context
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.sdkcore.FinClipSDKCoreManagerHolder
import com.syvonix.lib.applet.sdk.api.IInitConfigVerifyHandler
import com.syvonix.lib.applet.utils.CryptoUtils
import java.util.UUID
import kotlin.jvm.JvmStatic

object SdkKeyVerifier {
    @JvmStatic
    fun isOfflineSdkKey(sdkKey: String?): Boolean {
        // A blank or undecodable key, or one without offline "1", is not offline.
        if (sdkKey.isNullOrBlank()) {
            return false
        }
        val sdkKeyInfo = SdkKeyInfo.parseSdkKey(sdkKey)
        return sdkKeyInfo != null && sdkKeyInfo.offline == true
    }

    fun verifyInit(
        context: Context,
        finStoreConfig: FinStoreConfig,
        initConfigVerifyHandler: IInitConfigVerifyHandler?,
        sdkKey: String?
    ): Boolean {
        // The external path checks the sdkKey argument, while the fallback below parses
        // finStoreConfig.sdkKey, which may be a different key.
        if (initConfigVerifyHandler != null && isOfflineSdkKey(sdkKey) && finStoreConfig.externalVerify) {
            return verifyWithNonce(context, finStoreConfig, initConfigVerifyHandler)
        }

        val sdkKeyInfo = SdkKeyInfo.parseSdkKey(finStoreConfig.sdkKey)
        if (sdkKeyInfo != null) {
            if (sdkKeyInfo.bundleID != context.packageName) {
                return false
            }

            // A matching package is still rejected when the offline flag is false or absent.
            return sdkKeyInfo.offline == true
        }

        return false
    }

    fun verifyPackageName(context: Context, finStoreConfig: FinStoreConfig, initConfigVerifyHandler: IInitConfigVerifyHandler?, sdkKey: String?): Boolean {
        if (initConfigVerifyHandler != null && isOfflineSdkKey(sdkKey) && finStoreConfig.externalVerify) {
            return verifyWithNonce(context, finStoreConfig, initConfigVerifyHandler)
        }

        val sdkKeyInfo = SdkKeyInfo.parseSdkKey(finStoreConfig.sdkKey)
        if (sdkKeyInfo != null) {
            return sdkKeyInfo.bundleID == context.packageName
        }

        return false
    }

    /**
     * The store check made before an applet starts: the store's SDK key must have been issued for
     * this app's package (the same rules as verifyPackageName).
     */
    fun verifyFinStore(context: Context, finStoreConfig: FinStoreConfig, initConfigVerifyHandler: IInitConfigVerifyHandler?, sdkKey: String?): Boolean {
        return verifyPackageName(context, finStoreConfig, initConfigVerifyHandler, sdkKey)
    }

    // The handler receives the encrypted nonce and must return a "sign" matching the nonce's digest
    fun verifyWithNonce(
        context: Context,
        finStoreConfig: FinStoreConfig,
        verifyHandler: IInitConfigVerifyHandler,
        nonce: String? = null,
        expectedSign: String? = null,
        encodedNonce: String? = null
    ): Boolean {
        // Each default fills in independently: a random UUID nonce, its SHA digest as the expected
        // sign, and the nonce SM2-encoded with the SDK core secret key.
        val finalNonce = nonce ?: UUID.randomUUID().toString()
        val cryptoManager = CryptoUtils.getCryptoManager()
        val finalSign = expectedSign ?: cryptoManager.messageDigestBySHA(finalNonce)
        val finalEncodedNonce = encodedNonce ?: run {
            val coreManager = FinClipSDKCoreManagerHolder.getInstance()
            cryptoManager.encodeBySM2(finalNonce, coreManager.getSDKCoreSecretKey())
        }
        val result = verifyHandler.verify(context, finStoreConfig, finalEncodedNonce)
        // A missing or non-string "sign" gives null, which never equals the expected sign. The
        // comparison ignores case.
        val calculateSign = result?.get("sign") as? String
        return finalSign.equals(calculateSign, true)
    }
}
