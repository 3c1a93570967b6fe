/*
 * Gson-mapped message template whose updateAuthResult turns enableStatus and the channels'
 * channelStatus values into one authResult string.
 */
package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

data class TemplateInfo(
    @SerializedName("messageTemplateId")
    val messageTemplateId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("authorizationType")
    var authorizationType: Int,
    @SerializedName("subscribeType")
    val subscribeType: Int,
    @SerializedName("enableStatus")
    val enableStatus: Int,//2-禁用
    @SerializedName("channels")
    val channels: List<TemplateChannelInfo>
) {
    var authResult: String = ""
    var authTipText: String = ""
    /**
     * Order matters: disabled (2) gives "ban", an existing "filter" is kept, no channels gives "".
     * Otherwise status 1 in any channel beats status 2, so [2,1] gives "accept", [2,3] gives
     * "reject" and [3] gives "".
     */
    fun updateAuthResult() {
        if (enableStatus == 2) {
            authResult = "ban"
            return
        }
        if (authResult == "filter") return
        if (channels.size == 0) {
            authResult = ""
            return
        }
        channels.forEach {
            if (it.channelStatus == 1) {
                authResult = "accept"
                return
            }
        }
        channels.forEach {
            if (it.channelStatus == 2) {
                authResult = "reject"
                return
            }
        }
        authResult = ""
    }
}
