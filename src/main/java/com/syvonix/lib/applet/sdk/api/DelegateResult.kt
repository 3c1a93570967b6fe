package com.syvonix.lib.applet.sdk.api

/**
 * How a request that the host carried out for an applet ended (IAppletNetWorkRequestHandler).
 */
enum class DelegateResult {
    SUCCESS, FAILURE
}
