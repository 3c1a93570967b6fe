/*
 * Base class for native Android views embedded in an applet page. A subclass builds its view in
 * createXComponent, and host, xParams and xComponentView are assigned afterwards through their
 * internal setters. Events travel out through sendEventToXComponent to the service JS bridge and
 * in through receiveXComponentEvent, which only logs unless it is overridden.
 * updateXComponentViewLayout resizes the existing view when only the style dimensions change.
 */
package com.syvonix.lib.applet.page.components.embed.xcomponent

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.DimenUtils
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

@Keep
abstract class AppletXComponentHandler {

    companion object {
        private const val TAG = "AppletXComponentHandler"
    }

    /**
     * Like the other lateinit fields, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var host: Host
    lateinit var xParams: XComponentParams
        internal set
    lateinit var xComponentView: View
        internal set

    abstract fun createXComponent(xParams: XComponentParams, activity: Activity): View

    /**
     * The default only detaches the view; it does nothing when the parent is not a ViewGroup,
     * including when there is no parent.
     */
    open fun destroyXComponent(xParams: XComponentParams, activity: Activity, xComponent: View) {
        val parent = xComponent.parent
        if (parent is ViewGroup) {
            parent.removeView(xComponent)
        }
    }

    open fun receiveXComponentEvent(eventName: String, data: JSONObject, id: String, callback: (JSONObject) -> Unit) {
        FLog.d(TAG, "receiveXComponentEvent: eventName = $eventName, data = $data, id = $id")
    }


    /**
     * The message has the form {"eventName":…, "params":{…}, "id":…} and is sent as a string under
     * "onXComponentEvent".
     */
    fun sendEventToXComponent(eventName: String, params: JSONObject, id: String) {
        FLog.d(TAG, "sendEventToXComponent: eventName = $eventName, params = $params, id = $id")
        val data = JSONObject()
        data.put("eventName", eventName)
        data.put("params", params)
        data.put("id", id)
        host.sendToServiceJSBridge("onXComponentEvent", data.toString())
    }

    open fun updateXComponent(xParams: XComponentParams, activity: Activity, xComponent: View) {
        FLog.d(TAG, "updateXComponent: xParams = $xParams")
    }

    /**
     * Compares the values with the stored xParams, not with the view's measured size, and does not
     * replace xParams itself.
     */
    internal fun updateXComponentViewLayout(newXParams: XComponentParams) {
        val layoutParams = xComponentView.layoutParams
        var updated = false

        if (xParams.style.width != newXParams.style.width) {
            layoutParams.width = DimenUtils.dpToPx(xComponentView, newXParams.style.width)
            updated = true
        }

        if (xParams.style.height != newXParams.style.height) {
            layoutParams.height = DimenUtils.dpToPx(xComponentView, newXParams.style.height)
            updated = true
        }

        if (updated) {
            FLog.d(TAG, "updateXComponentViewLayout: newXParams = $newXParams")
            // Reassigning layoutParams triggers a new layout pass, and this happens only when the
            // width or height changed.
            xComponentView.layoutParams = layoutParams
        }
    }
}
