/*
 * Defines a callback-based contract over Android TagTechnology objects, where each operation ends
 * in Callback2.onSuccess, or in onFail with an NfcError, instead of returning or throwing.
 * Optional capabilities default to failing with FUNCTION_NOT_SUPPORT, so an implementation
 * overrides only what its technology offers. Transceive, maximum length, timeout and connection
 * state must always be supplied. connect2 and close2 are shared and act directly on the object
 * from getTech.
 */
package com.syvonix.lib.applet.api.nfc2

import android.nfc.NdefRecord
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.nfc.tech.TagTechnology
import com.syvonix.lib.applet.api.nfc.NfcError
import com.syvonix.lib.applet.modules.log.FLog

interface NfcTech<T : TagTechnology> {

    fun getTech(): T

    /**
     * Looks up the runtime class name of the wrapped technology in nameMap, so an NfcA object
     * gives "NFC-A". An unmapped class throws IllegalArgumentException rather than reporting
     * through a callback.
     */
    fun getTechName(): String {
        return NfcTech.TechNames.nameMap[getTech().javaClass.name] ?: throw IllegalArgumentException("Unknown NFC tech(${getTech().javaClass.name})")
    }

    fun isConnected(): Boolean

    /**
     * A second connect is refused with TECH_ALREADY_CONNECTED without touching the tag. Exceptions
     * from either isConnected or connect are logged and mapped to SYSTEM_INTERNAL_ERROR.
     */
    fun connect2(callback: NfcTech.Callback2<Unit>) {
        try {
            if (isConnected()) {
                callback.onFail(NfcError.TECH_ALREADY_CONNECTED)
            } else {
                getTech().connect()
                callback.onSuccess(Unit)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcTechWrapper", e.message)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    fun getAtqa2(callback: NfcTech.Callback2<ByteArray>) {
        callback.onFail(NfcError.FUNCTION_NOT_SUPPORT)
    }

    fun getSak2(callback: NfcTech.Callback2<Short>) {
        callback.onFail(NfcError.FUNCTION_NOT_SUPPORT)
    }

    fun writeNdef(records: Array<NdefRecord>, callback: NfcTech.Callback2<Unit>) {
        callback.onFail(NfcError.FUNCTION_NOT_SUPPORT)
    }

    fun getMaxTransceiveLength2(callback: NfcTech.Callback2<Int>)

    fun transceive2(bytes: ByteArray, callback: NfcTech.Callback2<ByteArray>)

    fun getHistoricalBytes2(callback: NfcTech.Callback2<ByteArray>) {
        callback.onFail(NfcError.FUNCTION_NOT_SUPPORT)
    }

    fun setTimeout2(timeout: Int, callback: NfcTech.Callback2<Unit>)

    /**
     * Closes without checking isConnected first; any exception from close is reported as
     * SYSTEM_INTERNAL_ERROR.
     */
    fun close2(callback: NfcTech.Callback2<Unit>) {
        try {
            getTech().close()
            callback.onSuccess(Unit)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcTechWrapper", e.message)
            callback.onFail(NfcError.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    companion object TechNames {

        val nameMap = mapOf(
            IsoDep::class.java.name to "ISO-DEP",
            MifareClassic::class.java.name to "MIFARE Classic",
            MifareUltralight::class.java.name to "MIFARE Ultralight",
            Ndef::class.java.name to "NDEF",
            NfcA::class.java.name to "NFC-A",
            NfcB::class.java.name to "NFC-B",
            NfcF::class.java.name to "NFC-F",
            NfcV::class.java.name to "NFC-V"
        )

    }

    interface Callback2<T> {
        fun onSuccess(t: T)
        /**
         * Failures raised from caught exceptions pass e.message, which may be null. The
         * not-supported and already-connected paths omit the message and get the default.
         */
        fun onFail(code: NfcError, message: String? = "")
    }
}
