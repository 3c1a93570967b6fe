/*
 * Reports only the start of each touch (ACTION_DOWN) to the listener; later moves and lifts of the
 * same gesture are ignored.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.amap

import android.view.MotionEvent
import com.amap.api.maps.AMap

internal class MapTouchAdapter(private val listener: () -> Unit): AMap.OnMapTouchListener {
    override fun onTouch(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            listener()
        }
    }

}
