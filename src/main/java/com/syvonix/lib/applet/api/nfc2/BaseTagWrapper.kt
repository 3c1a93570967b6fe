package com.syvonix.lib.applet.api.nfc2

import android.nfc.tech.TagTechnology
import com.syvonix.lib.applet.api.nfc.NfcError

abstract class BaseTagWrapper<T : TagTechnology> : NfcTech<T> {
    /**
     * Only the connect callbacks below change this flag; subclasses can read it but never set it.
     */
    final override var connected = false
        private set

    // Keeps the connection state in step with the result of the default connect.
    override fun connect(callback: NfcTech.Callback<Unit>) = super.connect(object : NfcTech.Callback<Unit> {
        override fun onSuccess(t: Unit) {
            connected = true
            callback.onSuccess(t)
        }

        override fun onFail(error: NfcError, message: String?) {
            // A failed connect clears the flag even if an earlier connect had succeeded.
            connected = false
            callback.onFail(error, message)
        }
    })
}
