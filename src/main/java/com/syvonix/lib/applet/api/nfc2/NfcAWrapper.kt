/*
 * Adapts an Android NfcA technology to the NfcTech callback style, where every operation reports
 * through a Callback2 instead of returning a value or throwing. Instances come only from fromTag.
 * The property reads and the timeout setter run inline and turn any Throwable into
 * SYSTEM_INTERNAL_ERROR carrying the exception message, while transceive is handed to AsyncRunner.
 */
package com.syvonix.lib.applet.api.nfc2

import android.nfc.Tag
import android.nfc.tech.NfcA
import com.syvonix.lib.applet.api.nfc.NfcError
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncRunner

class NfcAWrapper private constructor(private val tech: NfcA) : BaseTagWrapper<NfcA>() {

    companion object Factory {

        /**
         * Returns null rather than throwing when NfcA.get finds no NfcA support on the tag, so
         * callers must null-check before use.
         */
        fun fromTag(tag: Tag): NfcAWrapper? {
            return NfcA.get(tag)?.let { NfcAWrapper(it) }
        }
    }

    override fun getTech(): NfcA = tech

    /**
     * NfcTech's own default for this fails with FUNCTION_NOT_SUPPORT; this override answers with
     * the tag's ATQA bytes instead.
     */
    override fun getAtqa2(callback: NfcTech.Callback2<ByteArray>) {
        try {
            val atqa = tech.atqa
            callback.onSuccess(atqa)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcAWrapper", null, e)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    /**
     * The exchange runs through AsyncRunner rather than inline. Its result goes to onSuccess, and
     * any error is logged and reported as SYSTEM_INTERNAL_ERROR with its message.
     */
    override fun transceive2(bytes: ByteArray, callback: NfcTech.Callback2<ByteArray>) {
        AsyncRunner.create {
            tech.transceive(bytes)
        }.onSuccess {
            callback.onSuccess(it)
        }.onError {
            FLog.w("NfcAWrapper", null, it)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, it.message)
        }.start()
    }

    override fun getMaxTransceiveLength2(callback: NfcTech.Callback2<Int>) {
        try {
            val maxTransceiveLength = tech.maxTransceiveLength
            callback.onSuccess(maxTransceiveLength)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcAWrapper", null, e)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    override fun getSak2(callback: NfcTech.Callback2<Short>) {
        try {
            val sak = tech.sak
            callback.onSuccess(sak)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcAWrapper", null, e)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    override fun setTimeout2(timeout: Int, callback: NfcTech.Callback2<Unit>) {
        try {
            tech.timeout = timeout
            callback.onSuccess(Unit)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcAWrapper", null, e)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

}
