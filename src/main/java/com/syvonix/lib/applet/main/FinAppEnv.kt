package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.client.FinAppConfig

/**
 * State of an applet process: the SDK config it was started with. Until setup() has run, this
 * process is not (yet) an applet process.
 */
object FinAppEnv {

    lateinit var finAppConfig: FinAppConfig
        private set

    /** True once the applet process has received its config. */
    val isAppletProcess: Boolean
        get() = this::finAppConfig.isInitialized

    @JvmStatic
    fun setup(finAppConfig: FinAppConfig) {
        this.finAppConfig = finAppConfig
    }
}
