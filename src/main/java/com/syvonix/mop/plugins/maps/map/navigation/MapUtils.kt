/*
 * Picks which map SDK to use and hides the differences between the AMap, Google, Baidu and Tencent
 * marker classes. resolveMapSdk returns a pair of chosen SDK name and error message, exactly one
 * of them non-null, deciding from an explicit request, then the stored config, then a fixed
 * preference order. The marker helpers take an untyped marker plus a MapProvider and cast the
 * marker to that provider's class, so the two must match or a ClassCastException follows. Any
 * provider not named in a branch is treated as Tencent, and AMap and Baidu rotations go through
 * invertRotation in both directions.
 */
package com.syvonix.mop.plugins.maps.map.navigation

import android.content.Context
import android.content.pm.PackageManager
import android.os.Parcelable
import com.amap.api.maps.model.Marker
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.map.model.CustomCalloutCoverParams
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.util.PackageInstallChecker
import com.syvonix.mop.plugins.maps.map.MapController
import com.syvonix.mop.plugins.maps.map.MapSDKInitializer
import com.syvonix.mop.plugins.maps.map.amap.AMapFragment
import com.syvonix.mop.plugins.maps.map.baidu.BaiduMapFragment
import com.syvonix.mop.plugins.maps.map.google.GoogleMapFragment
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.TencentLatLng
import com.syvonix.mop.plugins.maps.map.tencent.TencentMapFragment
import kotlin.math.atan2

/**
 * A non-null type other than "auto" is resolved as given; otherwise the config's UsingMap decides,
 * and AUTO falls through to the preference order. Example: a config entry named BAIDU is
 * lowercased to "baidu".
 */
internal fun resolveMapSdk(context: Context, mapSDKType: String?): Pair<String?, String?> {
    return when {
        mapSDKType != null && mapSDKType != "auto" -> resolveMapSdkByName(mapSDKType, context)
        else -> {
            val usingMap = MapSdkConfig.getUsingMap(context)
            if (usingMap != MapSDKInitializer.UsingMap.AUTO) {
                resolveMapSdkByName(usingMap.name.lowercase(), context)
            } else {
                resolveMapSdkByName(null, context)
            }
        }
    }
}

/**
 * Matching is case-sensitive, so "Tencent" takes the fallback branch. A named SDK whose classes
 * are absent returns its own error message rather than trying another SDK. The fallback tries
 * AMap, Baidu, Tencent, then Google, and since isAmapSdkPresent returns true it yields "amap".
 */
private fun resolveMapSdkByName(mapSDKType: String?, context: Context) =
    when (mapSDKType) {
        "tencent" -> if (isTencentSdkPresent()) "tencent" to null else null to context.getString(R.string.fin_mop_plugins_msg_need_integrate_tencent_map_sdk)
        "google" -> if (isGoogleSdkPresent()) "google" to null else null to context.getString(R.string.fin_mop_plugins_msg_need_integrate_google_map_sdk)
        "amap" -> if (isAmapSdkPresent()) "amap" to null else null to context.getString(R.string.fin_mop_plugins_msg_need_integrate_amap_map_sdk)
        "baidu" -> if (isBaiduSdkPresent()) "baidu" to null else null to context.getString(R.string.fin_mop_plugins_msg_need_integrate_baidu_map_sdk)
        else -> when {
            isAmapSdkPresent() -> "amap" to null
            isBaiduSdkPresent() -> "baidu" to null
            isTencentSdkPresent() -> "tencent" to null
            isGoogleSdkPresent() -> "google" to null
            else -> null to context.getString(R.string.fin_mop_plugins_msg_need_integrate_multiple_map_sdk)
        }
    }

/**
 * Detects the SDK by loading one of its classes by name; only ClassNotFoundException is caught, so
 * any other loading error propagates to the caller.
 */
internal fun isTencentSdkPresent(): Boolean {
    return try {
        Class.forName("com.tencent.tencentmap.mapsdk.maps.TencentMap")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}

internal fun isGoogleSdkPresent(): Boolean {
    return try {
        Class.forName("com.google.android.gms.maps.GoogleMap")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}

internal fun isBaiduSdkPresent(): Boolean {
    return try {
        Class.forName("com.baidu.mapapi.map.BaiduMap")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}

/**
 * Probes the Baidu search classes separately from isBaiduSdkPresent, so either result can be true
 * without the other.
 */
internal fun isBaiduSearchPresent(): Boolean {
    return try {
        Class.forName("com.baidu.mapapi.search.poi.PoiSearch")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}

// The AMap SDK is always reported as present.
internal fun isAmapSdkPresent(): Boolean {
    return true
}

/**
 * Like isAmapSdkPresent, this returns true without loading any class.
 */
internal fun isAmapSearchPresent(): Boolean {
    return true
}

// The fragment class may fail to load when its map SDK is not integrated.
internal fun isTencentFragment(mapFragment: MapController): Boolean {
    return try {
        mapFragment is TencentMapFragment
    } catch (e: NoClassDefFoundError) {
        false
    }
}

internal fun isGoogleFragment(mapFragment: MapController): Boolean {
    return try {
        mapFragment is GoogleMapFragment
    } catch (e: NoClassDefFoundError) {
        false
    }
}

internal fun isAmapFragment(mapFragment: MapController): Boolean {
    return try {
        mapFragment is AMapFragment
    } catch (e: NoClassDefFoundError) {
        false
    }
}

internal fun isBaiduFragment(mapFragment: MapController): Boolean {
    return try {
        mapFragment is BaiduMapFragment
    } catch (e: NoClassDefFoundError) {
        false
    }
}

/**
 * These check for the installed map apps by package name, unlike the is*SdkPresent probes, which
 * look for classes inside this app.
 */
internal fun isBaiduMapInstalled(packageManager: PackageManager): Boolean {
    return PackageInstallChecker.isPackageInstalled("com.baidu.BaiduMap", packageManager)
}

internal fun isGoogleMapsInstalled(packageManager: PackageManager): Boolean {
    return PackageInstallChecker.isPackageInstalled("com.google.android.apps.maps", packageManager)
}

internal fun isAmapInstalled(packageManager: PackageManager): Boolean {
    return PackageInstallChecker.isPackageInstalled("com.autonavi.minimap", packageManager)
}

internal fun isTencentMapInstalled(packageManager: PackageManager): Boolean {
    return PackageInstallChecker.isPackageInstalled("com.tencent.map", packageManager)
}

/**
 * Compares with ==, so a null markerId matches a callout whose markerId is null; gives null when
 * the controller has no callouts or none match, and the first match when several share an id.
 */
internal fun findCalloutParamsById(markerId: Long?, mapFragment: MapController): CustomCalloutCoverParams? {
    return mapFragment.getCustomCallouts()?.find { it.markerId == markerId }
}

internal fun List<com.syvonix.mop.plugins.maps.map.model.Marker?>?.distinctMarkersById(): List<com.syvonix.mop.plugins.maps.map.model.Marker>? {
    // A list holding only nulls is not empty, so it yields an empty list rather than null.
    if (isNullOrEmpty()) return null
    return with(this) {
        // A later marker replaces an earlier one with the same id but keeps the first one's slot
        // in the LinkedHashMap, so [A(id 1), B(id 2), C(id 1)] becomes [C, B]; all null ids share
        // one key.
        this?.filterNotNull()?.fold(linkedMapOf<Long?, com.syvonix.mop.plugins.maps.map.model.Marker>(), { acc, marker ->
            acc[marker.id] = marker
            acc
        })?.values?.toList()
    }
}

/**
 * Recovers the plugin's Marker model from where each SDK stores it: AMap's object, Google's and
 * Tencent's tag, and Baidu's extraInfo bundle under "marker". The as? casts give null for any
 * other payload type, while the Baidu cast gives null only when no parcelable is stored, and a
 * warning is logged whenever the result is null.
 */
fun findMarkerModel(usingMap: MapProvider, marker: Any): com.syvonix.mop.plugins.maps.map.model.Marker? {
    val markerModel = when (usingMap) {
        MapProvider.AMAP -> (marker as Marker).`object` as? com.syvonix.mop.plugins.maps.map.model.Marker
        MapProvider.GOOGLE -> (marker as com.google.android.gms.maps.model.Marker).tag as? com.syvonix.mop.plugins.maps.map.model.Marker
        MapProvider.BAIDU -> (marker as com.baidu.mapapi.map.Marker).extraInfo
            .getParcelable<Parcelable>("marker") as com.syvonix.mop.plugins.maps.map.model.Marker?
        else -> (marker as com.tencent.tencentmap.mapsdk.maps.model.Marker).tag as? com.syvonix.mop.plugins.maps.map.model.Marker
    }
    if (markerModel == null) {
        FLog.w("MapUtils", "getMarkerByMapMarker, maps internal marker:$marker")
    }
    return markerModel
}

internal fun getMarkerId(usingMap: MapProvider, marker: Any?): Long? {
    // A null marker, or one without a model, returns null before the id is read.
    val markerModel = findMarkerModel(usingMap, marker ?: return null) ?: return null
    return markerModel.id
}

/**
 * Copies only latitude and longitude into the plugin LatLng, so an altitude held by the SDK
 * position, as Tencent's LatLng can hold one, is dropped.
 */
internal fun getMarkerPosition(usingMap: MapProvider, marker: Any): LatLng {
    return when (usingMap) {
        MapProvider.AMAP -> {
            (marker as Marker).position.let { LatLng(it.latitude, it.longitude) }
        }
        MapProvider.GOOGLE -> {
            (marker as com.google.android.gms.maps.model.Marker).position.let {
                LatLng(it.latitude, it.longitude)
            }
        }
        MapProvider.BAIDU -> {
            (marker as com.baidu.mapapi.map.Marker).position.let { LatLng(it.latitude, it.longitude) }
        }
        else -> {
            (marker as com.tencent.tencentmap.mapsdk.maps.model.Marker).position.let {
                LatLng(it.latitude, it.longitude)
            }
        }
    }
}

/**
 * AMap and Baidu angles are passed through invertRotation while Google and Tencent values are
 * returned as is; for example, 90 read from AMap is returned as 270.
 */
internal fun getMarkerRotation(usingMap: MapProvider, marker: Any): Float {
    return when (usingMap) {
        MapProvider.AMAP -> (marker as Marker).rotateAngle.invertRotation()
        MapProvider.GOOGLE -> (marker as com.google.android.gms.maps.model.Marker).rotation
        MapProvider.BAIDU -> (marker as com.baidu.mapapi.map.Marker).rotate.invertRotation()
        else -> (marker as com.tencent.tencentmap.mapsdk.maps.model.Marker).rotation
    }
}

internal fun setMarkerPosition(
    usingMap: MapProvider,
    marker: Any,
    position: LatLng
) {
    // Each branch builds a new SDK-specific LatLng from the plugin coordinates, and the Tencent
    // branch uses the TencentLatLng subclass.
    when (usingMap) {
        MapProvider.AMAP -> {
            (marker as Marker).position = com.amap.api.maps.model.LatLng(
                position.latitude,
                position.longitude
            )
        }
        MapProvider.GOOGLE -> {
            (marker as com.google.android.gms.maps.model.Marker).position =
                com.google.android.gms.maps.model.LatLng(position.latitude, position.longitude)
        }
        MapProvider.BAIDU -> {
            (marker as com.baidu.mapapi.map.Marker).position =
                com.baidu.mapapi.model.LatLng(position.latitude, position.longitude)
        }
        else -> {
            (marker as com.tencent.tencentmap.mapsdk.maps.model.Marker).position =
                TencentLatLng(position.latitude, position.longitude)
        }
    }
}

internal fun setMarkerRotation(
    usingMap: MapProvider,
    marker: Any,
    rotation: Float
) {
    // Applies the same inversion before storing, and invertRotation undoes itself for values in
    // (0, 360): setting 270 stores 90 on AMap, which reads back as 270, whereas 360 is stored as 0
    // and reads back as 0.
    when (usingMap) {
        MapProvider.AMAP -> {
            (marker as Marker).rotateAngle = rotation.invertRotation()
        }
        MapProvider.GOOGLE -> {
            (marker as com.google.android.gms.maps.model.Marker).setRotation(rotation)
        }
        MapProvider.BAIDU -> {
            (marker as com.baidu.mapapi.map.Marker).rotate = rotation.invertRotation()
        }
        else -> {
            (marker as com.tencent.tencentmap.mapsdk.maps.model.Marker).setRotation(rotation)
        }
    }
}

/**
 * Treats latitude and longitude as a flat grid rather than following a great circle: atan2(dLon,
 * dLat) gives 0 for due north and 90 for due east, and results run from -180 to 180. Example: from
 * (0, 0) to (1, 1), dLon = 1 and dLat = 1, so atan2 is π/4, which gives 45; identical points give
 * 0.
 */
internal fun computeBearing(point1: LatLng, point2: LatLng): Double {
    val longitude = point2.longitude - point1.longitude
    val latitude = point2.latitude - point1.latitude
    return (atan2(longitude, latitude) / Math.PI) * 180
}

// Maps a non-zero angle to 360 minus that angle.
internal fun Float.invertRotation(): Float {
    // Example: 30 gives 330 and 360 gives 0, while -30 gives 390, so inputs outside [0, 360] map
    // outside that range.
    return if (this != 0.0f) 360 - this else this
}

internal fun hasCallout(marker: com.syvonix.mop.plugins.maps.map.model.Marker): Boolean {
    // True only when displayWithCallout is set and at least one of customCallout, callout or title
    // is non-null; an empty title string still counts.
    return marker.displayWithCallout && (marker.customCallout != null || marker.callout != null || marker.title != null)
}
