/*
 * Holds one mini-app privacy permission, classifies its effective type and builds a display
 * description that stays empty unless both purpose and description are set.
 */
package com.syvonix.lib.applet.rest.model

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.ext.getLocalResString

data class PrivacyPermission(
    val privacyPermissionMiniAppId: String,
    val privacyPermissionTemplateId: String,
    val permissionId: String,
    val privacyPermissionName: String,
    val privacyPermissionDesc: String?,
    val purposeContent: String?,
    val privacyPermissionAuthType: Int,
    val privacyPermissionEffectiveType: Int,
    val privacyPermissionSource: Int
) {

    /**
     * True only for effective type 2; a value other than 1 or 2 makes both this and requestOnce
     * false.
     */
    fun alwaysRequest(): Boolean {
        return privacyPermissionEffectiveType == 2
    }

    fun requestOnce(): Boolean {
        return privacyPermissionEffectiveType == 1
    }

    /**
     * 判断是否未配置权限描述
     */
    private fun isNotConfiguredPermissionDesc(): Boolean {
        // A null or empty value in either field counts as unconfigured, so one field alone never
        // yields text.
        return purposeContent.isNullOrEmpty() || privacyPermissionDesc.isNullOrEmpty()
    }

    /**
     * 获取用于展示的权限描述
     */
    fun getPrivacyPermissionShowDesc(context: Context): String {
        return if (isNotConfiguredPermissionDesc()) {
            ""
        } else {
            // Joins the localized prefix, the purpose, a full-width comma and the description, in
            // that order.
            context.getLocalResString(R.string.fat_auth_desc_pre) + purposeContent + "，" + privacyPermissionDesc
        }
    }
}
