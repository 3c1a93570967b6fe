package com.syvonix.lib.applet.rest.model

/**
 * An applet's privacy agreement settings from its store: the permissions it declares and how each
 * is to be asked for (PrivacySettingStore keeps one per appId).
 */
data class PrivacySetting(
    val appId: String,
    val privacyPermission: List<PrivacyPermission>?
)
