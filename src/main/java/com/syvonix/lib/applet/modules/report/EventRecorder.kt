/*
 * Turns applet and page lifecycle, monitoring, custom, access and click reports into typed Event
 * objects. Each event is routed by its ReportBehavior, either straight to recordEvent or through
 * the base class's host-aware overload, which feeds back into recordEvent. recordEvent stamps
 * shared user and network data and converts the event to a ReportEvent. It then gives the
 * ReportEvent to a reflectively created handler if one is configured, or else to the first
 * registered EventCallback that accepts it. Events whose delivery reports failure are serialized
 * into a per-API-URL store from StoreManager, which getEvents reads back in batches and saveEvents
 * deletes from.
 */
package com.syvonix.lib.applet.modules.report

import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.common.NetworkUtils2
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.IEventRecorder.ReportBehavior
import com.syvonix.lib.applet.modules.report.IEventRecorder.ReportCallback
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEvent
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEventPayload
import com.syvonix.lib.applet.modules.report.model.ApmMonitorEvent
import com.syvonix.lib.applet.modules.report.model.AppletCloseEvent
import com.syvonix.lib.applet.modules.report.model.AppletCloseEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletCustomEvent
import com.syvonix.lib.applet.modules.report.model.AppletHideEvent
import com.syvonix.lib.applet.modules.report.model.AppletHideEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletLaunchEvent
import com.syvonix.lib.applet.modules.report.model.AppletShareEvent
import com.syvonix.lib.applet.modules.report.model.AppletShowEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEventPayload
import com.syvonix.lib.applet.modules.report.model.ElementClickEvent
import com.syvonix.lib.applet.modules.report.model.Event
import com.syvonix.lib.applet.modules.report.model.EventPayload
import com.syvonix.lib.applet.modules.report.model.PageHideEvent
import com.syvonix.lib.applet.modules.report.model.PageHideEventPayload
import com.syvonix.lib.applet.modules.report.model.PageLoadEvent
import com.syvonix.lib.applet.modules.report.model.PageLoadEventPayload
import com.syvonix.lib.applet.modules.report.model.PageShowEvent
import com.syvonix.lib.applet.modules.report.model.PageShowEventPayload
import com.syvonix.lib.applet.modules.report.model.toReportEvent
import com.google.gson.JsonObject
import java.util.Locale

/**
 * All of this recorder's state is the lazily built callback set and handler, plus a StoreManager
 * that is looked up again on each use.
 */
class EventRecorder : AbsEventRecorder() {
    /**
     * Contract for delivery targets: accepts picks the target, onEventWithResult decides whether
     * it takes the event, onEventWithCallback performs delivery and reports success, and onEvent
     * is told about each event passed to local storage.
     */
    interface EventCallback : ReportCallback {
        fun onEventWithCallback(event: ReportEvent, callback: (Boolean) -> Unit)
        fun onEventWithResult(event: ReportEvent, callback: (Boolean) -> Unit)
        fun onEvent(event: ReportEvent)
        /**
         * recordEvent asks each registered callback in turn until one returns true; only that
         * callback is offered the event.
         */
        fun accepts(event: ReportEvent): Boolean
    }

    companion object {
        private const val TAG = "EventRecorder"
    }

    /**
     * Set semantics mean registering the same instance twice keeps one entry; mutableSetOf keeps
     * insertion order, so recordEvent's find tries callbacks in registration order.
     */
    private val callbacks: MutableSet<EventCallback> by lazy { mutableSetOf<EventCallback>() }

    // Optional handler class configured by name in FinAppConfig
    private val handler: IEventReportHandler? by lazy {
        // Because lazy caches its result, a failed or unconfigured handler stays null for the life
        // of this recorder and creation is never retried.
        try {
            // If finAppConfig or eventReportHandler is null the let is skipped and the handler is
            // null without any log.
            FinAppClient.finAppConfig?.eventReportHandler?.let {
                // Reflection needs the named class to have a public no-argument constructor; a
                // class that is not an IEventReportHandler yields null through as? rather than an
                // exception.
                Class.forName(it).newInstance() as? IEventReportHandler
            }
        } catch (e: Exception) {
            FLog.e(TAG, "Failed to create event report handler", e)
            null
        }
    }

    /**
     * Recomputed on every access rather than cached; when FinAppClient.application is null it logs
     * and returns null, and the ?. chains in the callers then turn storing, reading and removing
     * into no-ops.
     */
    private val storeManager: StoreManager?
        get() {
            val context = FinAppClient.application
            return if (context != null) {
                StoreManager.getInstance(context)
            } else {
                FLog.w(TAG, "getStoreManager failed, context is null")
                null
            }
        }

    /**
     * Only EventCallback implementations are kept; any other ReportCallback is ignored without a
     * log.
     */
    override fun <T : ReportCallback> addCallback(callback: T) {
        if (callback is EventCallback) {
            callbacks.add(callback)
        }
    }

    override fun recordAppletStartFail(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        desc: String,
        time: Long,
        flags: Int,
        behavior: ReportBehavior
    ) {
        // Like the other record methods, this builds one typed event from the shared fields plus a
        // type-specific payload; appletId is used both as the event's appId and as the key
        // dispatchEvent uses to find the host.
        val event = AppletStartFailEvent(
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = AppletStartFailEventPayload(desc),
            flags = flags
        )
        dispatchEvent(appletId, event, behavior)
    }

    override fun recordPageLoad(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        time: Long,
        duration: Long,
        flags: Int,
        behavior: ReportBehavior
    ) {
        val event = PageLoadEvent(
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = PageLoadEventPayload(pageId, duration, pagePath),
            flags = flags
        )
        dispatchEvent(appletId, event, behavior)
    }

    override fun recordAppletShare(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        time: Long,
        flags: Int,
        behavior: ReportBehavior
    ) {
        val event = AppletShareEvent(
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = EventPayload(),
            flags = flags
        )
        dispatchEvent(appletId, event, behavior)
    }

    override fun recordAppletClose(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        time: Long,
        duration: Long,
        startEventRecordTime: Long,
        path: String,
        flags: Int,
        behavior: ReportBehavior
    ) {
        // The payload's sessionId is the time the start event was recorded, so a close carries the
        // same session value as its start; for example startEventRecordTime 1000 and time 61000
        // give sessionId 1000, with duration taken as passed in rather than derived from the two
        // times.
        val event = AppletCloseEvent(
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = AppletCloseEventPayload(
                sessionId = startEventRecordTime,
                duration = duration,
                currentPage = path
            ),
            flags = flags
        )
        dispatchEvent(appletId, event, behavior)
    }

    override fun recordApmMonitor(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        eventType: String,
        eventName: String,
        time: Long,
        payload: String,
        flags: Int,
        behavior: ReportBehavior
    ) {
        // The payload string is parsed before the event exists, so if parsing throws, the
        // exception leaves this method, which has no catch, and nothing is dispatched. The
        // resulting JsonObject is not an EventPayload, so addCommonData adds no net_name to
        // monitor events.
        val jsonObject = gSon.fromJson(payload, JsonObject::class.java)
        val apmMonitorEvent = ApmMonitorEvent(
            monitorType = eventType,
            event = eventName,
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = jsonObject,
            flags = flags
        )
        dispatchEvent(appletId, apmMonitorEvent, behavior)
    }

    override fun recordAppletError(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        desc: String,
        time: Long,
        flags: Int,
        behavior: ReportBehavior
    ) {

    }

    override fun recordAppletHide(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        time: Long,
        duration: Long,
        path: String,
        flags: Int,
        behavior: ReportBehavior
    ) {
        val event = AppletHideEvent(
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = AppletHideEventPayload(path, duration),
            flags = flags
        )
        dispatchEvent(appletId, event, behavior)
    }

    override fun recordPageShow(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        time: Long,
        flags: Int,
        behavior: ReportBehavior
    ) {
        val event = PageShowEvent(
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = PageShowEventPayload(pageId, pagePath),
            flags = flags
        )
        dispatchEvent(appletId, event, behavior)
    }

    override fun recordAppletCustom(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        time: Long,
        customData: String,
        flags: Int,
        behavior: ReportBehavior
    ) {
        // Parsed the same way as the monitor payload: customData goes into customInfo as a
        // JsonObject, while the payload itself stays an empty EventPayload that addCommonData can
        // fill with the network name.
        val attributes = gSon.fromJson(customData, JsonObject::class.java)
        val event = AppletCustomEvent(
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = EventPayload(),
            flags = flags,
            customInfo = attributes
        )
        dispatchEvent(appletId, event, behavior)
    }

    override fun recordAppletLaunch(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        time: Long,
        flags: Int,
        behavior: ReportBehavior
    ) {
        val event = AppletLaunchEvent(
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = EventPayload(),
            flags = flags
        )
        dispatchEvent(appletId, event, behavior)
    }

    override fun recordAppletStart(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        duration: Long,
        desc: String,
        time: Long,
        startType: String,
        path: String,
        flags: Int,
        behavior: ReportBehavior
    ) {
        val event = AppletStartEvent(
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = AppletStartEventPayload(desc, duration, startType, path),
            flags = flags
        )
        dispatchEvent(appletId, event, behavior)
    }

    override fun recordPageHide(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        time: Long,
        duration: Long,
        flags: Int,
        behavior: ReportBehavior
    ) {
        val event = PageHideEvent(
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = PageHideEventPayload(pageId, duration, pagePath),
            flags = flags
        )
        dispatchEvent(appletId, event, behavior)
    }

    override fun recordAppletShow(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        time: Long,
        flags: Int,
        behavior: ReportBehavior
    ) {
        val event = AppletShowEvent(
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = EventPayload(),
            flags = flags
        )
        dispatchEvent(appletId, event, behavior)
    }

    override fun recordAccessException(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        url: String,
        desc: String,
        time: Long,
        flags: Int,
        behavior: ReportBehavior
    ) {
        val event = AccessExceptionEvent(
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = AccessExceptionEventPayload(url, desc),
            flags = flags
        )
        dispatchEvent(appletId, event, behavior)
    }

    override fun recordElementClick(
        appletId: String,
        appVersion: String?,
        code: Int?,
        success: Boolean?,
        scene: String?,
        traceId: String?,
        apiUrl: String,
        time: Long,
        flags: Int,
        behavior: ReportBehavior
    ) {
        val event = ElementClickEvent(
            time = time,
            appId = appletId,
            appVersion = appVersion,
            code = code,
            success = success,
            scene = scene,
            traceId = traceId,
            apiUrl = apiUrl,
            payload = EventPayload(),
            flags = flags
        )
        dispatchEvent(appletId, event, behavior)
    }

    /**
     * DIRECT never looks up a host; APPLET_RUNNING_DEFAULT_OR_DIRECT records directly when
     * findHost returns null; DEFAULT always goes through the base recordEvent overload, passing
     * the host even when it is null.
     */
    private fun dispatchEvent(appId: String, event: Event<*>, behavior: ReportBehavior) {
        when (behavior) {
            ReportBehavior.DIRECT -> {
                recordEvent(event)
            }
            ReportBehavior.APPLET_RUNNING_DEFAULT_OR_DIRECT -> {
                val host = findHost(appId)
                if (host == null) {
                    recordEvent(event)
                } else {
                    // The lambda ignores its first argument and sends the event it is given back
                    // into recordEvent(event), so the host path ends in the same handler and
                    // callback flow as DIRECT.
                    recordEvent(host, event) { _, someEvent ->
                        recordEvent(someEvent)
                    }
                }
            }
            ReportBehavior.DEFAULT -> {
                val host = findHost(appId)
                recordEvent(host, event) { _, someEvent ->
                    recordEvent(someEvent)
                }
            }
        }
    }

    fun recordEvent(event: Event<*>) {
        try {
            // Common data is stamped onto the Event before conversion, so the ReportEvent handed
            // to the handler, callbacks and store carries the userId token and net name.
            addCommonData(event)
            FLog.d(TAG, "recordEvent $event")
            val reportEvent = event.toReportEvent()
            // A configured handler takes every event exclusively: the return leaves recordEvent,
            // so callbacks are not consulted and nothing is stored locally.
            handler?.apply {
                onReportEventReceived(reportEvent)
                return
            }

            // With neither a handler nor callbacks the event is only logged and then lost.
            if (callbacks.isNullOrEmpty()) {
                FLog.d(TAG, "recordEvent callbacks is empty")
                return
            }
            // The first accepting callback gets the event; if its delivery fails, the event is stored locally
            val callback = callbacks.find {
                it.accepts(reportEvent)
            }
            if (callback != null) {
                // Storage happens only on the inner path, consumed true followed by isSuccess
                // false; for example accepts true, consumed true, isSuccess false serializes the
                // event and fires every callback's onEvent. If the callback answers consumed
                // false, or no callback accepts, the event is neither delivered nor stored.
                callback.onEventWithResult(reportEvent) { consumed ->
                    if (consumed) {
                        callback.onEventWithCallback(reportEvent) { isSuccess ->
                            if (!isSuccess) {
                                recordReportEvent(reportEvent)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // This catch covers only code that runs before recordEvent returns; if a callback
            // invokes its lambda later on another thread, exceptions raised there are not caught
            // here.
            e.printStackTrace()
            FLog.w(TAG, "recordEvent error", e)
        }
    }

    private fun recordReportEvent(event: ReportEvent) {
        FLog.d(TAG, "recordReportEvent : $event")
        // Storing and notifying sit in separate try blocks so a serialization failure still lets
        // callbacks hear about the event; the store is chosen by event.apiUrl, giving one queue
        // per API server.
        try {
            storeManager?.getApiStore(event.apiUrl)?.serialize(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // An exception from one callback's onEvent ends the forEach, so later callbacks in the
            // set are skipped for this event.
            callbacks.forEach {
                it.onEvent(event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FLog.w(TAG, "recordReportEvent error", e)
        }
    }

    private fun addCommonData(event: Event<*>) {
        val client = FinAppClient
        val config = client.finAppConfig
        val userId = config?.userId
        // A null or empty userId leaves event.userId as it was; otherwise the raw id is replaced
        // by whatever generateTokenWithOriginText returns.
        if (!userId.isNullOrEmpty()) {
            event.userId = client.getAppletApiManager().generateTokenWithOriginText(userId)
        }
        // Only EventPayload instances receive net_name; other payload types, such as the
        // JsonObject of ApmMonitorEvent, fall through the when unchanged.
        when (val payload = event.payload) {
            is EventPayload -> {
                val context = client.application
                if (context != null) {
                    // A null network name leaves net_name untouched; otherwise it is lowercased
                    // with the default locale.
                    NetworkUtils2.getNetName(context)?.lowercase(Locale.getDefault())?.let {
                        payload.net_name = it
                    }
                } else {
                    FLog.w(TAG, "addCommonDataToEvent, context is null")
                }
            }
        }
    }

    override fun getEvents(apiServer: String, size: Int): List<ReportEvent>? {
        return try {
            // Returns up to size events in the order getAll yields them: size 0 gives an empty
            // list, and a negative size makes take throw, which is caught and turned into null; a
            // null context also yields null through the ?. chain.
            storeManager?.getApiStore(apiServer)?.getAll()?.take(size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun saveEvents(apiServer: String, events: List<ReportEvent>) {
        try {
            // Deletes exactly the given events from that server's store; stored events not in the
            // list stay for later getEvents calls, and failures are only printed.
            storeManager?.getApiStore(apiServer)?.removeAll(events)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
