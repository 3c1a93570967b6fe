/*
 * Adapts Android's NfcB technology to the NfcTech callback interface, built only through fromTag,
 * which returns null when the tag lacks NfcB. Transceive goes through AsyncRunner, and reading the
 * maximum transceive length maps any Throwable to SYSTEM_INTERNAL_ERROR.
 */
package com.syvonix.lib.applet.api.nfc2

import android.nfc.Tag
import android.nfc.tech.NfcB
import com.syvonix.lib.applet.api.nfc.NfcError
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncRunner

class NfcBWrapper private constructor(private val tech: NfcB) : BaseTagWrapper<NfcB>() {

    companion object Factory {

        fun fromTag(tag: Tag): NfcBWrapper? {
            val tech = NfcB.get(tag)
            return tech?.let { NfcBWrapper(it) }
        }
    }

    override fun getTech(): NfcB = tech

    /**
     * The error branch reports SYSTEM_INTERNAL_ERROR with the error's message but writes no log
     * entry here.
     */
    override fun transceive2(bytes: ByteArray, callback: NfcTech.Callback2<ByteArray>) {
        AsyncRunner.create {
            tech.transceive(bytes)
        }.onSuccess {
            callback.onSuccess(it)
        }.onError {
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, it.message)
        }.start()
    }

    override fun getMaxTransceiveLength2(callback: NfcTech.Callback2<Int>) {
        try {
            val maxTransceiveLength = tech.maxTransceiveLength
            callback.onSuccess(maxTransceiveLength)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcBWrapper", null, e)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    /**
     * The timeout argument is ignored: the call reports success at once and the tag's timeout
     * stays as it was.
     */
    override fun setTimeout2(timeout: Int, callback: NfcTech.Callback2<Unit>) {
        callback.onSuccess(Unit)
    }

}
