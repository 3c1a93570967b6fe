/*
 * Sets the z-index on AMap polyline, polygon and circle options from a named map level or an
 * explicit index. All three functions use the same mapping.
 */
package com.syvonix.mop.plugins.maps.map.overlay.zindex

import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.PolylineOptions

// A known map level takes precedence over the given index
fun PolylineOptions.applyPolylineZIndex(index: Float?, mapLevel: String?) =
    zIndex(
        when (mapLevel) {
            "aboveroads" -> 0f
            "abovelabels" -> 1f
            "abovebuildings" -> 0f
            else -> index
        } ?: 1f
    )

/**
 * "aboveroads" and "abovebuildings" both give 0 and "abovelabels" gives 1. Any other level,
 * including null, uses the index, and a null index falls back to 1. So (2.5, "x") gives 2.5 and
 * (null, null) gives 1.
 */
fun PolygonOptions.applyPolygonZIndex(index: Float?, mapLevel: String?) =
    zIndex(
        when (mapLevel) {
            "aboveroads" -> 0f
            "abovelabels" -> 1f
            "abovebuildings" -> 0f
            else -> index
        } ?: 1f
    )

/**
 * Same mapping for circles. The value of zIndex is the function's expression body.
 */
fun CircleOptions.applyCircleZIndex(index: Float?, mapLevel: String?) =
    zIndex(
        when (mapLevel) {
            "aboveroads" -> 0f
            "abovelabels" -> 1f
            "abovebuildings" -> 0f
            else -> index
        } ?: 1f
    )
