/*
 * Request for a user's crypto key that signs itself over appId, timestamp, uuid and one user
 * identifier, reading and setting the timestamp, uuid and sign members it inherits from BaseReq.
 */
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.utils.SignatureUtils
import com.syvonix.lib.applet.modules.ext.isNotEmpty

data class UserCryptoKeyReq(
    private val appId: String,
    private val userId: String?,
    private val encryptedUserId: String?
) : BaseReq() {

    /**
     * Uses encryptedUserId when its isNotEmpty check passes, else userId. Both lists are in
     * alphabetical key order. A null userId is written as "userId=null" by the string template.
     */
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = if (encryptedUserId.isNotEmpty()) {
            SignatureUtils.sign(
                sdkSecret, encryptionType,
                arrayOf(
                    "appId=$appId",
                    "encryptedUserId=$encryptedUserId",
                    "timestamp=$timestamp",
                    "uuid=$uuid"
                )
            )
        } else {
            SignatureUtils.sign(
                sdkSecret, encryptionType,
                arrayOf(
                    "appId=$appId",
                    "timestamp=$timestamp",
                    "userId=$userId",
                    "uuid=$uuid"
                )
            )

        }
    }
}
