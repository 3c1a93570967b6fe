/*
 * Adapts the platform IsoDep technology to the NfcTech callback interface, and inherits connection
 * tracking from BaseTagWrapper's connect. The timeout setter and the two getters act on the
 * platform object on the caller's thread, while transceive is handed to AsyncRunner. Every failure
 * is reported as SYSTEM_INTERNAL_ERROR with the exception message. Instances can only be built
 * through fromTag.
 */
package com.syvonix.lib.applet.api.nfc2

import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.syvonix.lib.applet.api.nfc.NfcError
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncRunner

class IsoDepWrapper private constructor(
    override val tech: IsoDep
) : BaseTagWrapper<IsoDep>() {

    /**
     * Any exception is logged and passed to onFail instead of being thrown to the caller.
     */
    override fun setTimeout(timeout: Int, callback: NfcTech.Callback<Unit>) {
        kotlin.runCatching {
            tech.timeout = timeout
            callback.onSuccess(Unit)
        }.onFailure {
            it.printStackTrace()
            FLog.w("IsoDepWrapper", null, it)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, it.message)
        }
    }

    /**
     * The blocking platform call runs inside AsyncRunner, so the reply arrives through the
     * callback rather than as a return value.
     */
    override fun transceive(bytes: ByteArray, callback: NfcTech.Callback<ByteArray>) {
        AsyncRunner.create { tech.transceive(bytes) }
            .onSuccess { callback.onSuccess(it) }
            .onError { callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, it.message) }
            .start()
    }

    override fun getMaxTransceiveLength(callback: NfcTech.Callback<Int>) {
        kotlin.runCatching {
            callback.onSuccess(tech.maxTransceiveLength)
        }.onFailure {
            it.printStackTrace()
            FLog.w("IsoDepWrapper", null, it)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, it.message)
        }
    }

    override fun getHistoricalBytes(callback: NfcTech.Callback<ByteArray>) {
        kotlin.runCatching {
            callback.onSuccess(tech.historicalBytes)
        }.onFailure {
            it.printStackTrace()
            FLog.w("IsoDepWrapper", null, it)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, it.message)
        }
    }

    companion object {
        /**
         * Returns null when the tag does not support IsoDep; the private constructor makes this
         * the only way to get an instance.
         */
        fun fromTag(tag: Tag): IsoDepWrapper? = IsoDep.get(tag)?.let(::IsoDepWrapper)
    }
}
