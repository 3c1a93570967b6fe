/*
 * Adapts an Android NfcV tag to the callback-style BaseTagWrapper interface. Instances come only
 * from fromTag, which returns null when the tag lacks NfcV. Transceive runs asynchronously, and
 * failures are reported as SYSTEM_INTERNAL_ERROR.
 */
package com.syvonix.lib.applet.api.nfc2

import android.nfc.Tag
import android.nfc.tech.NfcV
import com.syvonix.lib.applet.api.nfc.NfcError
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncRunner

class NfcVTech private constructor(override val tech: NfcV) : BaseTagWrapper<NfcV>() {

    companion object {

        fun fromTag(tag: Tag): NfcVTech? {
            val nfcV = NfcV.get(tag)
            return if (nfcV != null) {
                NfcVTech(nfcV)
            } else {
                null
            }
        }
    }

    /**
     * Reports success at once without calling tech.connect, and flags is ignored.
     */
    override fun connect(flags: Int, callback: NfcTech.Callback2<Unit>) {
        callback.onSuccess(Unit)
    }

    override fun transceive3(bytes: ByteArray, callback: NfcTech.Callback2<ByteArray>) {
        // The blocking transceive runs through AsyncRunner, and any error's message is passed to
        // onFail.
        AsyncRunner.runAsync { tech.transceive(bytes) }.onSuccess { callback.onSuccess(it) }
            .onError { callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, it.message) }
            .start()
    }

    /**
     * Runs synchronously on the caller's thread, and any Throwable is logged and reported as a
     * failure.
     */
    override fun getMaxTransceiveLength3(callback: NfcTech.Callback2<Int>) {
        try {
            callback.onSuccess(tech.maxTransceiveLength)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            FLog.w("NfcVWrapper", null, throwable)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, throwable.message)
        }
    }
}
