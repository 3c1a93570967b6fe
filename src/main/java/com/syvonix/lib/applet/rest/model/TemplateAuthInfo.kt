/*
 * Gson maps the JSON fields authorizationStatus and updateTime here; both stay mutable.
 */
package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

data class TemplateAuthInfo(
        @SerializedName("authorizationStatus") var authorizationStatus: Int,
        @SerializedName("updateTime") var updateTime: Long
)
