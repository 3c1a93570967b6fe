/*
 * Debug loader that runs the inherited start() as soon as it is constructed.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.main.host.Host

class DebugLoader(host: Host) : BaseAppletLoader(host) {

    init {
        start()
    }
}
