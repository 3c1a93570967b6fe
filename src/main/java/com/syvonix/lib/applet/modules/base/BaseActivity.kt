package com.syvonix.lib.applet.modules.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the SDK's screens that name their status bar style in [initStatusBarStyle].
 */
open class BaseActivity : AppCompatActivity() {

    enum class StatusBarStyle {
        /** The status bar as the window's theme draws it. */
        DEFAULT
    }

    open fun initStatusBarStyle(): StatusBarStyle = StatusBarStyle.DEFAULT
}
