/*
 * Builds a signed template-authorization request: generateSign stamps the current time, then signs
 * the ID, source, timestamp and uuid fields with the SDK secret.
 */
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.utils.SignatureUtils

data class AppletTemplateAuthReq(
    val miniAppId: String,
    val userId: String,
    val source: Int,
    val list: List<TemplateReportAuthInfo>,
) : BaseReq() {
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        // The timestamp is set first because it is signed; the list is left out of the signature.
        timestamp = System.currentTimeMillis()
        sign = SignatureUtils.sign(
            sdkSecret = sdkSecret,
            encryptionType = encryptionType,
            "miniAppId=$miniAppId",
            "source=$source",
            "timestamp=$timestamp",
            "userId=$userId",
            "uuid=$uuid"
        )
    }
}
