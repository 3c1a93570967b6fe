/*
 * Adapts Android's NfcF technology to the NfcTech callback interface. fromTag is the only way to
 * build one and returns null for tags without NfcF. Transceive goes through AsyncRunner, while
 * reading the maximum transceive length and setting the timeout run inline and turn any Throwable
 * into SYSTEM_INTERNAL_ERROR with the exception message.
 */
package com.syvonix.lib.applet.api.nfc2

import android.nfc.Tag
import android.nfc.tech.NfcF
import com.syvonix.lib.applet.api.nfc.NfcError
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncRunner

class NfcFWrapper private constructor(private val tech: NfcF) : BaseTagWrapper<NfcF>() {

    companion object Factory {

        fun fromTag(tag: Tag): NfcFWrapper? {
            val tech = NfcF.get(tag)
            return tech?.let { NfcFWrapper(it) }
        }
    }

    override fun getTech(): NfcF = tech

    /**
     * Errors from the exchange go to onFail as SYSTEM_INTERNAL_ERROR and are not logged here.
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
            FLog.w("NfcFWrapper", null, e)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    /**
     * The timeout is applied to the NfcF object before success is reported, so a value the
     * platform rejects reaches onFail instead.
     */
    override fun setTimeout2(timeout: Int, callback: NfcTech.Callback2<Unit>) {
        try {
            tech.timeout = timeout
            callback.onSuccess(Unit)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcFWrapper", null, e)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

}
