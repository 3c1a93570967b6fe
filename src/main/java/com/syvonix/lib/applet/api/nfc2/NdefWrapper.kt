/*
 * Exposes NDEF message writing through the NfcTech callback interface. Raw transceive, timeout,
 * maximum length and historical bytes are all refused with FUNCTION_NOT_SUPPORT.
 */
package com.syvonix.lib.applet.api.nfc2

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef
import com.syvonix.lib.applet.api.nfc.NfcError
import com.syvonix.lib.applet.modules.log.FLog

class NdefWrapper private constructor(
    override val tech: Ndef
) : BaseTagWrapper<Ndef>() {

    override fun setTimeout(timeout: Int, callback: NfcTech.Callback<Unit>) =
        callback.onFail(NfcError.FUNCTION_NOT_SUPPORT)

    override fun transceive(bytes: ByteArray, callback: NfcTech.Callback<ByteArray>) =
        callback.onFail(NfcError.FUNCTION_NOT_SUPPORT)

    /**
     * Writes synchronously on the caller's thread. A failed write is logged and reported with an
     * empty string when the exception has no message.
     */
    override fun writeNdef(records: Array<NdefRecord>, callback: NfcTech.Callback<Unit>) {
        kotlin.runCatching {
            // An empty records array makes the NdefMessage constructor throw, and that exception
            // ends in onFail.
            val message = NdefMessage(records)
            tech.writeNdefMessage(message)
            callback.onSuccess(Unit)
        }.onFailure {
            it.printStackTrace()
            FLog.w("NdefWrapper", null, it)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, it.message ?: "")
        }
    }

    override fun getMaxTransceiveLength(callback: NfcTech.Callback<Int>) =
        callback.onFail(NfcError.FUNCTION_NOT_SUPPORT)

    override fun getHistoricalBytes(callback: NfcTech.Callback<ByteArray>) =
        callback.onFail(NfcError.FUNCTION_NOT_SUPPORT)

    companion object {
        // Returns null when the tag does not offer the Ndef technology.
        fun fromTag(tag: Tag): NdefWrapper? = Ndef.get(tag)?.let(::NdefWrapper)
    }
}
