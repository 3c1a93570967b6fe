package com.syvonix.lib.applet.modules.log

/**
 * Where and how FLog writes: the log directory (null = the app's files dir), the file-name suffix
 * (the applet id, null in the main process), how long files live and whether xlog also echoes to
 * the console.
 */
data class FLogConfig(
    var enableLog: Boolean = false,
    var logPath: String? = null,
    var appId: String? = null,
    var logMaxAliveSec: Long = 0L,
    var enableXLogConsole: Boolean = false
)
