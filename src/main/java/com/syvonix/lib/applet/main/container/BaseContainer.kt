/*
 * Gives page containers a common base that keeps the home activity and the GameManager looked up
 * for it, and passes both JS bridge sends unchanged to the inherited default implementations.
 */
package com.syvonix.lib.applet.main.container

import android.webkit.ValueCallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.GameManager

abstract class BaseContainer(val activity: FinAppHomeActivity) : PageContainer2 {

    /**
     * Looked up once at construction and kept for the container's lifetime; subclasses report game
     * events through it.
     */
    val controller: GameManager = GameManager.get(activity)

    override fun sendToPageJSBridge(event: String?, param: String?, viewId: Int?, callback: ValueCallback<String>?) {
        super.sendToPageJSBridge(event, param, viewId, callback)
    }

    override fun sendToServiceJSBridge(event: String?, param: String?, viewId: Int?, callback: ValueCallback<String>?) {
        super.sendToServiceJSBridge(event, param, viewId, callback)
    }

}
