/*
 * Turns the map SDK's camera callbacks into ChooserPanel.CameraListener events. It adds a start
 * event that fires once, before the first change of each camera movement.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.amap

import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition
import com.syvonix.mop.plugins.maps.location.chooseopen.ChooserPanel
import com.syvonix.mop.plugins.maps.map.model.LatLng

internal class CameraChangeAdapter(private val listener: ChooserPanel.CameraListener):
    AMap.OnCameraChangeListener {
    /**
     * Set by the first change of a movement and reset on finish, so onCameraChangeStart runs once
     * per movement. A null position skips both steps.
     */
    private var isCalledBegin: Boolean = false
    override fun onCameraChange(cameraPosition: CameraPosition?) {
        cameraPosition?.run {
            if (!isCalledBegin) {
                listener.onCameraChangeStart()
                this@CameraChangeAdapter.isCalledBegin = true
            }
            listener.onCameraChange(LatLng(target.latitude, target.longitude))
        }
    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        cameraPosition?.run {
            this@CameraChangeAdapter.isCalledBegin = false
            listener.onCameraChangeFinish(LatLng(target.latitude, target.longitude))
        }
    }
}
