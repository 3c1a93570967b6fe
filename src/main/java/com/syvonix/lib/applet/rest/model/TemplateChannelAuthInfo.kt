/*
 * Gson-mapped channel entry for one template; only isChecked and updateTime are mutable, so
 * template and channel identity stay fixed after parsing.
 */
package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

data class TemplateChannelAuthInfo(
        @SerializedName("templateId") val templateId: String,
        @SerializedName("channelName") val channelName: String,
        @SerializedName("channelCode") val channelCode: String,
        @SerializedName("isChecked") var isChecked: Boolean,
        @SerializedName("updateTime") var updateTime: Long
)
