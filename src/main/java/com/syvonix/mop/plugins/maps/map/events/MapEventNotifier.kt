/*
 * Turns native map interactions into JSON events and hands them to the host through
 * ExtFinEventHelper. Tap, marker, callout, POI, anchor-point, region-change and update events each
 * build a detail object and pass through notifyPageSubscribe. That method wraps the detail with
 * buildEventJson and sends it under the single page event name "custom_event_onMapTask", keyed by
 * mapId. Marker-cluster events instead build a payload holding mapId and cluster data and go to
 * the service layer through notifyServiceSubscribe, each under its own event name. Every public
 * method logs and returns without sending anything when host is null, and the object keeps no
 * state between calls.
 */
package com.syvonix.mop.plugins.maps.map.events

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.event.helper.ExtFinEventHelper
import com.syvonix.mop.plugins.maps.bridge.ArrayToList
import com.syvonix.mop.plugins.maps.map.model.LatLng
import org.json.JSONArray
import org.json.JSONObject

object MapEventNotifier {

    /**
     * Builds the page event string in a fixed order: mapId and eventName at the top level, detail
     * nested under "detail" when given, then each key of extral copied to the top level. Because
     * extral is copied last, an extral key named "mapId", "eventName" or "detail" overwrites that
     * value. Example: a regionchange event with extral {"type":"end"} becomes
     * {"mapId":…,"eventName":"regionchange","detail":{…},"type":"end"}.
     */
    private fun buildEventJson(
        mapId: String,
        eventName: String,
        detail: JSONObject?,
        extral: JSONObject?
    ): String {
        val json = JSONObject()
        json.put("mapId", mapId)
        json.put("eventName", eventName)
        if (detail != null) {
            json.put("detail", detail)
        }
        if (extral != null) {
            extral.keys().forEach {
                json.put(it, extral[it])
            }
        }
        return json.toString()
    }

    /**
     * 通知地图 tap 事件
     */
    fun notifyOnTap(host: Host?, mapId: String, x: Double, y: Double) {
        if (host == null) {
            FLog.e("PageSubscribeMapEventNotifier", "notifyOnTap host is null!")
            return
        }
        // x is written as longitude and y as latitude.
        val detailJson = JSONObject()
            .put("longitude", x)
            .put("latitude", y)
        notifyPageSubscribe(host, mapId, "tap", detailJson)
    }

    /**
     * 通知地图 markertap 事件
     */
    fun notifyOnMarkerTap(host: Host?, mapId: String, markerId: Long?) {
        if (host == null) {
            FLog.e("PageSubscribeMapEventNotifier", "notifyOnMarkerTap host is null!")
            return
        }
        // A missing markerId is sent as JSON null so the key stays present, because putting a
        // plain null into a JSONObject removes the key.
        val detailJson = JSONObject()
            .put("markerId", markerId ?: JSONObject.NULL)
        notifyPageSubscribe(host, mapId, "markertap", detailJson)
    }

    /**
     * 通知 Service 层
     */
    private fun notifyServiceSubscribe(
        host: Host?,
        eventName: String,
        payload: String?
    ) {
        if (host == null) {
            FLog.e("PageSubscribeMapEventNotifier", "notifyServiceSubscribeHandler host is null!")
            return
        }
        // Sends the payload twice, once as a direct argument and once inside an
        // ArrayToList.EventArgs built from the same name, payload and 0.
        ExtFinEventHelper.notifyServiceSubscribeHandler(
            host,
            eventName,
            payload,
            0,
            ArrayToList.EventArgs.create(eventName, payload, 0)
        )
    }

    /**
     * 通知 Page 层
     * detail，子事件详情
     * extral，额外字段，直接合并到事件 JSON 顶层
     */
    private fun notifyPageSubscribe(
        host: Host?,
        mapId: String,
        eventName: String,
        detail: JSONObject? = null,
        extral: JSONObject? = null
    ) {
        if (host == null) {
            FLog.e("PageSubscribeMapEventNotifier", "notifyPageSubscribeHandler host is null!")
            return
        }
        val eventJson = buildEventJson(mapId, eventName, detail, extral)
        // Every page-level map event uses the same host event name; the real kind ("tap",
        // "regionchange" and so on) travels inside eventJson as eventName. A separate object
        // holding only mapId goes along with it.
        ExtFinEventHelper.notifyPageSubscribeHandler(
            host,
            "custom_event_onMapTask",
            eventJson,
            null,
            ArrayToList.EventArgs.create("custom_event_onMapTask", eventJson, null),
            JSONObject()
                .put("mapId", mapId)
        )
    }

    /**
     * 通知地图 callouttap 事件
     */
    fun notifyOnCalloutTap(host: Host?, mapId: String, markerId: Long?) {
        if (host == null) {
            FLog.e("PageSubscribeMapEventNotifier", "notifyOnCalloutTap host is null!")
            return
        }
        // Uses the same null handling for markerId as markertap.
        val detailJson = JSONObject()
            .put("markerId", markerId ?: JSONObject.NULL)
        MapEventNotifier.notifyPageSubscribe(host, mapId, "callouttap", detailJson)
    }

    /**
     * 通知地图 updated 事件
     */
    fun notifyOnUpdated(host: Host?, mapId: String) {
        if (host == null) {
            FLog.e("PageSubscribeMapEventNotifier", "notifyOnUpdated host is null!")
            return
        }
        // With no detail and no extral, the sent JSON holds only mapId and eventName.
        MapEventNotifier.notifyPageSubscribe(host, mapId, "updated")
    }

    /**
     * 通知地图 regionchange 事件
     */
    fun notifyOnRegionChange(
        host: Host?, mapId: String, isBegin: Boolean,
        type: String? = null, rotate: Float? = null, skew: Float? = null, scale: Float? = null,
        centerX: Double? = null, centerY: Double? = null,
        southwestX: Double? = null, southwestY: Double? = null,
        northeastX: Double? = null, northeastY: Double? = null
    ) {
        if (host == null) {
            FLog.e("PageSubscribeMapEventNotifier", "notifyOnRegionChange host is null!")
            return
        }
        // isBegin selects both the "type" value and the fields that go into detail.
        val typeString = if (isBegin) "begin" else "end"
        val detailJson = JSONObject().also {
            it.put("type", typeString)
            // A begin event sends only causedBy, taken from type. An end event sends rotate, skew,
            // scale, the centre and the south-west and north-east corners. A null argument leaves
            // its key out, so an end event with no centerX or centerY still sends centerLocation,
            // but as an empty object.
            if (isBegin) {
                it.put("causedBy", type)
            } else {
                it.put("rotate", rotate)
                    .put("skew", skew)
                    .put("scale", scale)
                    .put(
                        "centerLocation",
                        JSONObject()
                            .put("longitude", centerX)
                            .put("latitude", centerY)
                    )
                    .put(
                        "region",
                        JSONObject().put(
                            "southwest",
                            JSONObject()
                                .put("longitude", southwestX)
                                .put("latitude", southwestY)
                        ).put(
                            "northeast",
                            JSONObject()
                                .put("longitude", northeastX)
                                .put("latitude", northeastY)
                        )
                    )
            }
        }
        // The begin/end type goes into detail and is also copied to the top level through extral.
        MapEventNotifier.notifyPageSubscribe(
            host,
            mapId,
            "regionchange",
            detailJson,
            JSONObject().put("type", typeString)
        )
    }

    /**
     * 通知地图 POI 点击事件
     */
    fun notifyOnPOITap(
        host: Host?,
        mapId: String,
        poiName: String,
        longitude: Double,
        latitude: Double
    ) {
        if (host == null) {
            FLog.e("PageSubscribeMapEventNotifier", "notifyOnPOITap host is null!")
            return
        }
        val detailJson = JSONObject()
            .put("name", poiName)
            .put("longitude", longitude)
            .put("latitude", latitude)
        MapEventNotifier.notifyPageSubscribe(host, mapId, "poitap", detailJson)
    }

    /**
     * 通知地图 anchorpointtap 事件
     */
    fun notifyOnAnchorPointTap(host: Host?, mapId: String, longitude: Double, latitude: Double) {
        if (host == null) {
            FLog.e("PageSubscribeMapEventNotifier", "notifyOnAnchorPointTap host is null!")
            return
        }
        val detailJson = JSONObject()
            .put("longitude", longitude)
            .put("latitude", latitude)
        MapEventNotifier.notifyPageSubscribe(host, mapId, "anchorpointtap", detailJson)
    }

    /**
     * 通知地图 markerClusterClick 事件
     */
    fun notifyOnMarkerClusterClick(
        host: Host?,
        mapId: String,
        clusterId: Long?,
        center: LatLng,
        markerIds: List<Long>
    ) {
        if (host == null) {
            FLog.e("PageSubscribeMapEventNotifier", "notifyOnMarkerClusterClick host is null!")
            return
        }
        // Cluster clicks go to the service layer, not the page. The payload is {"mapId",
        // "cluster":{"clusterId"?, "center", "markerIds"}}, and clusterId is left out when it is
        // null.
        val payloadJson = JSONObject()
        payloadJson.put("mapId", mapId)
        val clusterJson = JSONObject()
        clusterId?.let {
            clusterJson.put("clusterId", clusterId)
        }
        clusterJson.put(
            "center",
            JSONObject().also {
                it.put("longitude", center.longitude)
                it.put("latitude", center.latitude)
            }
        ).put(
            "markerIds", JSONArray(markerIds)
        )
        payloadJson.put(
            "cluster",
            clusterJson
        )
        notifyServiceSubscribe(
            host, "mapMarkerClusterClick", payloadJson.toString()
        )
    }

    /**
     * 通知地图 markerClusterCreate 事件
     */
    fun notifyOnMarkerClusterCreate(host: Host?, mapId: String, id: Int, center: LatLng, markerIds: List<Long>) {

        if (host == null) {
            FLog.e("PageSubscribeMapEventNotifier", "notifyOnMarkerClusterCreate host is null!")
            return
        }

        // Unlike the click event, this payload puts the single cluster inside a "clusters" array.
        // The clusterId here is an Int and is always present.
        val payloadJson = JSONObject()
        payloadJson.put("mapId", mapId)
        val clusterJson = JSONObject()
        clusterJson.put("clusterId", id)
        clusterJson.put(
            "center",
            JSONObject().also {
                it.put("longitude", center.longitude)
                it.put("latitude", center.latitude)
            }
        ).put(
            "markerIds", JSONArray(markerIds)
        )
        payloadJson.put(
            "clusters",
            JSONArray().also { it.put(clusterJson) }
        )
        notifyServiceSubscribe(
            host, "mapMarkerClusterCreate", payloadJson.toString()
        )
    }
}
