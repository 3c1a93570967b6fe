package com.syvonix.lib.applet.sdk.api.request

/**
 * An applet named by the content of a store QR code; the code is decrypted with the configured
 * stores' keys before anything starts.
 */
class QrCodeFinAppletRequest(private val qrCode: String) : DecryptFinAppletRequest(Type.QR_CODE) {

    fun getQrCode(): String = qrCode
}
