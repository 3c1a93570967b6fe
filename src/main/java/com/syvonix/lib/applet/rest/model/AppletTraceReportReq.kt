/*
 * Holds device, network and SDK details for a trace report; generateSign refreshes the timestamp,
 * then signs every constructor field plus timestamp and uuid.
 */
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.utils.SignatureUtils

data class AppletTraceReportReq(
    val recordId: String,
    val miniAppId: String,
    val deviceId: String,
    val sdkVersion: String,
    val deviceOs: String,
    val screen: String,
    val netName: String,
    val userId: String
): BaseReq() {
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        // Assigned before signing so the signed timestamp equals the field; calling generateSign
        // again replaces both timestamp and sign.
        timestamp = System.currentTimeMillis()
        // Fields go in as name=value strings in alphabetical key order, deviceId through uuid.
        sign = SignatureUtils.sign(
            sdkSecret = sdkSecret,
            encryptionType = encryptionType,
            "deviceId=$deviceId",
            "deviceOs=$deviceOs",
            "miniAppId=$miniAppId",
            "netName=$netName",
            "recordId=$recordId",
            "screen=$screen",
            "sdkVersion=$sdkVersion",
            "timestamp=$timestamp",
            "userId=$userId",
            "uuid=$uuid"
        )
    }
}
