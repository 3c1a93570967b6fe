/*
 * Extensions that set both the draw order (zIndex) and the layer level on polyline, polygon and
 * circle options, then return the same builder for chaining. A null zIndex becomes 0. An overlay
 * string other than the two named ones, including null, gives level 2.
 */
package com.syvonix.mop.plugins.maps.map.zindex

import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions

/**
 * The one-argument call resolves to the private overload of the same name by parameter count; it
 * is not recursion.
 */
internal fun PolylineOptions.setPolylineZIndex(zIndex: Int?, overlayZIndex: String?): PolylineOptions {
    setPolylineOverlayIndex(overlayZIndex)
    setPolylineZIndex(zIndex)
    return this
}

internal fun PolygonOptions.setPolygonZIndex(zIndex: Int?, overlayZIndex: String?): PolygonOptions {
    setPolygonOverlayIndex(overlayZIndex)
    setPolygonZIndex(zIndex)
    return this
}

internal fun CircleOptions.setCircleZIndex(zIndex: Int?, overlayZIndex: String?): CircleOptions {
    setCircleOverlayIndex(overlayZIndex)
    setCircleZIndex(zIndex)
    return this
}

// map zIndex
private fun PolylineOptions.setPolylineZIndex(zIndex: Int?) {
    // A null zIndex becomes 0.
    this.zIndex(zIndex ?: 0)
}

// 0: above roads, 1: above buildings, 2: default level
private fun PolylineOptions.setPolylineOverlayIndex(zIndex: String?) {
    level(
        when (zIndex) {
            "aboveroads" -> 0
            "abovebuildings" -> 1
            else -> 2
        }
    )
}

private fun PolygonOptions.setPolygonZIndex(zIndex: Int?) {
    // Same as the polyline version: null becomes 0.
    this.zIndex(zIndex ?: 0)
}

/**
 * Same level mapping as the polyline version.
 */
private fun PolygonOptions.setPolygonOverlayIndex(zIndex: String?) {
    level(
        when (zIndex) {
            "aboveroads" -> 0
            "abovebuildings" -> 1
            else -> 2
        }
    )
}

private fun CircleOptions.setCircleZIndex(zIndex: Int?) {
    // Same rule for circles: null becomes 0.
    this.zIndex(zIndex ?: 0)
}

private fun CircleOptions.setCircleOverlayIndex(zIndex: String?){
    // Same level mapping as the polyline and polygon versions.
    level(
        when (zIndex) {
            "aboveroads" -> 0
            "abovebuildings" -> 1
            else -> 2
        }
    )
}
