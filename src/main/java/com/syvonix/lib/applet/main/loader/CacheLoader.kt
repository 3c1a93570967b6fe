/*
 * Loader whose initializer calls start(), so constructing it starts loading.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.main.host.Host

class CacheLoader(host: Host) : BaseAppletLoader(host) {

    init {
        start()
    }
}
