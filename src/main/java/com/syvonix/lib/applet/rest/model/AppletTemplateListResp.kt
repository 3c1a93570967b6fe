/*
 * Carries template entries, a total count and optional message types, null by default.
 */
package com.syvonix.lib.applet.rest.model

data class AppletTemplateListResp(
    val list: List<TemplateInfo>,
    val total: Int,
    val messageTypes: List<Int>? = null
)
