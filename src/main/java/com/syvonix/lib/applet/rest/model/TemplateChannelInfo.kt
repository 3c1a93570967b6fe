/*
 * Gson-mapped channel record with no template id; channelStatus and updateTime are mutable, while
 * code and name stay fixed.
 */
package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

data class TemplateChannelInfo(
        @SerializedName("channelCode") val channelCode: String,
        @SerializedName("channelName") val channelName: String,
        @SerializedName("channelStatus") var channelStatus: Int,
        @SerializedName("updateTime") var updateTime: Long
)
