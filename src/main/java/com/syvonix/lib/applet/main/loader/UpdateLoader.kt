/*
 * Update loader that runs the inherited start() from its initializer.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.main.host.Host

class UpdateLoader(host: Host) : BaseAppletLoader(host) {

    init {
        start()
    }
}
