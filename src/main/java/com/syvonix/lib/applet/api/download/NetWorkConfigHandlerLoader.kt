/*
 * Builds an IAppletNetWorkConfigHandler by reflection from a class name and keeps the first one
 * built for later calls.
 */
package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.sdk.api.IAppletNetWorkConfigHandler

object NetWorkConfigHandlerLoader {

    private var cachedHandler: IAppletNetWorkConfigHandler? = null

    fun loadHandler(className: String?): IAppletNetWorkConfigHandler? {
        // Once cached, className is ignored; a null or empty name returns null uncached, and a
        // load, construction or cast failure prints the trace, returns null and lets the next call
        // retry.
        return cachedHandler ?: try {
            (if (className.isNullOrEmpty()) null else Class.forName(className).newInstance() as IAppletNetWorkConfigHandler)
                    .apply { cachedHandler = this }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
