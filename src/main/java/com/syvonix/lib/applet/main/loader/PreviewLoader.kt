/*
 * Preview loader that runs the inherited start() during its own construction.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.main.host.Host

class PreviewLoader(host: Host) : BaseAppletLoader(host) {

    init {
        start()
    }
}
