package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig

/**
 * Process-wide look-ups for the applet UI: the SDK config in force in this process (the applet
 * process's own once set up, otherwise the main process's).
 */
object AppletStatusBarColors {

    @JvmStatic
    fun getFinAppConfig(): FinAppConfig? =
        if (FinAppEnv.isAppletProcess) FinAppEnv.finAppConfig else FinAppClient.finAppConfig

    @JvmStatic
    fun currentConfig(): FinAppConfig? = getFinAppConfig()
}
