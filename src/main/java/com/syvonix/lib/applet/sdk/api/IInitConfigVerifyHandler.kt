package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinStoreConfig

/**
 * An outside verifier of an offline SDK key: given the store and the encoded nonce it returns a map
 * whose "sign" the SDK compares with its own digest of the nonce.
 */
interface IInitConfigVerifyHandler {
    fun verify(context: Context, finStoreConfig: FinStoreConfig, encodedNonce: String): Map<String, Any?>?
}
