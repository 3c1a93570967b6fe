/*
 * Exposes the platform MifareUltralight technology through NfcTech callbacks, and inherits
 * connection tracking from BaseTagWrapper. setTimeout and getMaxTransceiveLength run
 * synchronously; they log any exception and report it as SYSTEM_INTERNAL_ERROR. transceive runs
 * its blocking platform call through AsyncRunner.
 */
package com.syvonix.lib.applet.api.nfc2

import android.nfc.Tag
import android.nfc.tech.MifareUltralight
import com.syvonix.lib.applet.api.nfc.NfcError
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncRunner

class MifareUltralightWrapper private constructor(
    override val tech: MifareUltralight
) : BaseTagWrapper<MifareUltralight>() {

    override fun setTimeout(timeout: Int, callback: NfcTech.Callback<Unit>) {
        runCatching {
            tech.timeout = timeout
            callback.onSuccess(Unit)
        }.onFailure {
            it.printStackTrace()
            FLog.w("MifareUltralightWrapper", null, it)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, it.message)
        }
    }

    /**
     * Callers get the reply or the failure only through the callback, never as a return value.
     */
    override fun transceive(bytes: ByteArray, callback: NfcTech.Callback<ByteArray>) {
        AsyncRunner.create { tech.transceive(bytes) }
            .onSuccess { callback.onSuccess(it) }
            .onError { callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, it.message) }
            .start()
    }

    override fun getMaxTransceiveLength(callback: NfcTech.Callback<Int>) {
        runCatching {
            callback.onSuccess(tech.maxTransceiveLength)
        }.onFailure {
            it.printStackTrace()
            FLog.w("MifareUltralightWrapper", null, it)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, it.message)
        }
    }

    companion object {
        /**
         * Yields null for tags without MifareUltralight, so callers must check the result before
         * use.
         */
        fun fromTag(tag: Tag): MifareUltralightWrapper? = MifareUltralight.get(tag)?.let(::MifareUltralightWrapper)
    }
}
