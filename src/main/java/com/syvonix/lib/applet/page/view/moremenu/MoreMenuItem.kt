package com.syvonix.lib.applet.page.view.moremenu

/**
 * An entry that the host adds to an applet's more-menu.
 */
data class MoreMenuItem(
    val id: String,
    val title: String,
    val icon: String? = null,
    val type: MoreMenuType = MoreMenuType.COMMON,
    val isEnable: Boolean = true
)

enum class MoreMenuType {
    COMMON, ON_MINI_PROGRAM
}
