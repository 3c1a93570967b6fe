/*
 * Keeps a registry of map controllers keyed by mapId and creates each one with the map SDK chosen
 * by resolveMapSdk, handing the fragment back to the caller. Creation rejects a duplicate mapId.
 * The update, callout and removal calls search the same list by mapId and return false or null
 * when nothing matches. Every created fragment must also be a MapController, since it is cast and
 * stored as one. Creation failures are shown as toasts, throttled to at most one per two seconds.
 */
package com.syvonix.mop.plugins.maps.map

import android.content.Context
import android.view.Surface
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.syvonix.lib.applet.sdk.event.handler.FinEventHandler
import com.syvonix.lib.applet.sdk.map.model.CustomCalloutCoverParams
import com.syvonix.mop.plugins.maps.map.amap.AMapFragment
import com.syvonix.mop.plugins.maps.map.baidu.BaiduMapFragment
import com.syvonix.mop.plugins.maps.map.google.GoogleMapFragment
import com.syvonix.mop.plugins.maps.map.model.MapParams
import com.syvonix.mop.plugins.maps.map.navigation.resolveMapSdk
import com.syvonix.mop.plugins.maps.map.tencent.TencentMapFragment

class MapManager {
    /**
     * Holds live controllers in creation order; createMapFragment keeps mapIds unique, so each
     * lookup finds at most one match.
     */
    private val mapFragments by lazy { mutableListOf<MapController>() }
    private var lastToastTime = 0L

    companion object {
        /**
         * Minimum gap in milliseconds between two toasts.
         */
        private const val INTERVAL_BETWEEN_TOAST = 2000
    }

    /**
     * 图层toast提示，控制提示频率
     * @param msg 提示信息
     */
    fun showToast(context: Context, msg: String, length: Int) {
        val systemTime = System.currentTimeMillis()
        // The comparison is strict, so a call exactly 2000 ms later is dropped. For example, with
        // the last toast at 10000 and a call at 11500, the gap is 1500 and nothing is shown;
        // dropped messages are not queued.
        if (systemTime - lastToastTime > INTERVAL_BETWEEN_TOAST) {
            Toast.makeText(context, msg, length).show()
            lastToastTime = systemTime
        }
    }

    fun createMapFragment(
        context: Context,
        mapParams: MapParams,
        eventHandler: FinEventHandler
    ): Pair<Fragment?, String?> {
        val fragment = mapFragments.firstOrNull { it.mapParams.mapId == mapParams.mapId }
        if (fragment != null) {
            return null to "map with mapId(${mapParams.mapId}) already existed"
        }

        // Yields a provider key, or null with an optional message. Any key other than "baidu",
        // "tencent" or "google" falls through to AMap, and a null message becomes empty toast
        // text.
        val (mapContext, msg) = resolveMapSdk(context, mapParams.map)
        if (mapContext == null) {
            val content = msg ?: ""
            showToast(context, content, Toast.LENGTH_SHORT)
            return null to content
        }

        // Only the Baidu and Tencent maps can render onto a surface supplied by the host
        val surface: Surface? = if (mapContext == "baidu" || mapContext == "tencent") {
            // The host handler may return anything; a non-Surface result becomes null through the
            // safe cast.
            eventHandler.customInvoke("customGetSurface", mapParams.mapId) as? Surface
        } else {
            null
        }
        val mapFragment: Fragment = when (mapContext) {
            "baidu" -> BaiduMapFragment.create(context, mapParams, surface) as Fragment
            "tencent" -> TencentMapFragment.create(context, mapParams, surface) as Fragment
            "google" -> GoogleMapFragment.create(context, mapParams) as Fragment
            else -> AMapFragment.create(context, mapParams) as Fragment
        }
        // The cast throws ClassCastException if the fragment is not a MapController, and in that
        // case nothing is registered.
        mapFragments.add(mapFragment as MapController)
        return mapFragment to null
    }

    fun findMapFragment(mapId: String): MapController? {
        return mapFragments.firstOrNull { it.mapParams.mapId == mapId }
    }

    /**
     * The return inside let exits the function, so the elvis branch runs only when no controller
     * matches.
     */
    fun updateMap(mapParams: MapParams): Boolean {
        mapFragments.firstOrNull { it.mapParams.mapId == mapParams.mapId }
            ?.let { mapFragment ->
                mapFragment.update(mapParams)
                return true
            } ?: return false
    }

    /**
     * Uses the same lookup as updateMap and reports false when the mapId is unknown.
     */
    fun updateCustomCallouts(mapId: String, covers: List<CustomCalloutCoverParams?>): Boolean {
        mapFragments.firstOrNull { it.mapParams.mapId == mapId }
            ?.let { mapFragment ->
                mapFragment.updateCustomCallouts(covers)
                return true
            } ?: return false
    }

    /**
     * Removes through the iterator so the list can change while it is being scanned. Only the
     * first match is removed and returned, as a Fragment.
     */
    fun removeMapFragment(mapId: String): Fragment? {
        val iterator = mapFragments.iterator()
        while (iterator.hasNext()) {
            val mapFragment = iterator.next()
            if (mapFragment.mapParams.mapId == mapId) {
                iterator.remove()
                return mapFragment as Fragment
            }
        }
        return null
    }

}
