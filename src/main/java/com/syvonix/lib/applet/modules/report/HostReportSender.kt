/*
 * Forwards applet analytics events to a host process over IPC instead of keeping them itself. Each
 * public record method looks up the host for the applet id, builds a typed event model from its
 * arguments, and passes host and event to the inherited recordEvent along with a lambda that calls
 * routeEvent. routeEvent picks an AppletIpcService method by the event's runtime type and spreads
 * the event's common fields and payload fields into that method's arguments. Every service call
 * goes through callHost, which catches and prints any exception the call throws. The overrides for
 * loading, uploading, callbacks and applet info do nothing here; loadEvents returns null.
 */
package com.syvonix.lib.applet.modules.report

import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.ipc.AppletIpcService
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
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
import com.google.gson.JsonObject

/**
 * findHost and recordEvent come from AbsEventRecorder or its parents. This class only builds each
 * event and maps it onto an IPC call.
 */
class HostReportSender : AbsEventRecorder() {

    /**
     * Wraps one AppletIpcService call in a block for host.callIpcMethod. Only exceptions thrown
     * inside function are caught here. Anything callIpcMethod itself throws is not caught.
     */
    private fun callHost(host: Host, methodName: String, function: (AppletIpcService) -> Unit) {
         // Callers pass the name of the service method their block invokes, e.g.
         // "recordPageShowEvent" for PageShowEvent. A new branch should keep the name and the
         // called method matched.
         host.callIpcMethod(methodName) {
             try {
                 function(it)
             } catch (e: Exception) {
                 // The exception is printed and swallowed, so a failing service call never escapes
                 // routeEvent or the public record methods. That event's delivery is not retried
                 // here.
                 e.printStackTrace()
             }
             // The block's value is null, so no result from the service call flows back to
             // callHost's caller.
             null
         }
    }

    /**
     * Dispatches on the concrete event subtype. Every branch sends the same seven leading values
     * (id, version, sequence, gray flag, pack version, organ id, api url) and ends with from. The
     * type-specific fields sit in between, in an order that differs per branch.
     */
    private fun routeEvent(host: Host, event: Event<*>) {
        // applet_sequence and is_gray are turned into nullable strings for the IPC call. A
        // sequence of 3 becomes "3", gray true becomes "true", and null stays null. Subtypes not
        // listed fall to the else branch and are dropped without any call.
        when (event) {
            is AppletLaunchEvent -> {
                // Launch, show, share and element-click carry no payload fields. Each sends only
                // the common values, timestamp and from.
                callHost(host, "recordAppletLaunchEvent") {
                    it.recordAppletLaunchEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url, event.timestamp, event.from
                    )
                }
            }
            is AppletShowEvent -> {
                callHost(host, "recordAppletShowEvent") {
                    it.recordAppletShowEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url, event.timestamp, event.from
                    )
                }
            }
            is AppletHideEvent -> {
                // Here the timestamp comes before the payload's duration and path.
                callHost(host, "recordAppletHideEvent") {
                    it.recordAppletHideEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url,
                        event.timestamp, event.payload.duration, event.payload.path, event.from
                    )
                }
            }
            is AppletStartEvent -> {
                // load_time and event_desc are sent before the timestamp, and open_type and path
                // after it.
                callHost(host, "recordAppletStartEvent") {
                    it.recordAppletStartEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url,
                        event.payload.load_time, event.payload.event_desc, event.timestamp,
                        event.payload.open_type, event.payload.path, event.from
                    )
                }
            }
            is AppletStartFailEvent -> {
                // Only the failure description travels with the common fields.
                callHost(host, "recordAppletStartFailEvent") {
                    it.recordAppletStartFailEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url,
                        event.payload.event_desc, event.timestamp, event.from
                    )
                }
            }
            is AppletCloseEvent -> {
                // open_time is passed before close_time. The payload stores the two times
                // independently of the order recordAppletClose receives them.
                callHost(host, "recordAppletCloseEvent") {
                    it.recordAppletCloseEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url,
                        event.timestamp, event.payload.open_time, event.payload.close_time,
                        event.payload.path, event.from
                    )
                }
            }
            is AppletShareEvent -> {
                callHost(host, "recordAppletShareEvent") {
                    it.recordAppletShareEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url, event.timestamp, event.from
                    )
                }
            }
            is ElementClickEvent -> {
                // No element details are forwarded; the call has the same shape as the launch
                // branch.
                callHost(host, "recordElementClickEvent") {
                    it.recordElementClickEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url, event.timestamp, event.from
                    )
                }
            }
            is PageShowEvent -> {
                // Page id and path precede the timestamp for page events.
                callHost(host, "recordPageShowEvent") {
                    it.recordPageShowEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url, event.payload.page_id, event.payload.path, event.timestamp, event.from
                    )
                }
            }
            is PageHideEvent -> {
                // Duration follows the timestamp here, unlike the applet-hide branch, where it
                // also follows the timestamp but precedes path.
                callHost(host, "recordPageHideEvent") {
                    it.recordPageHideEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url,
                        event.payload.page_id, event.payload.path, event.timestamp,
                        event.payload.duration, event.from
                    )
                }
            }
            is PageLoadEvent -> {
                // load_time comes after the timestamp for page loads, whereas applet start sends
                // it before.
                callHost(host, "recordPageLoadEvent") {
                    it.recordPageLoadEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url,
                        event.payload.page_id, event.payload.path, event.timestamp, event.payload.load_time, event.from
                    )
                }
            }
            is AccessExceptionEvent -> {
                // The failing url and its description precede the timestamp.
                callHost(host, "recordAccessExceptionEvent") {
                    it.recordAccessExceptionEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url,
                        event.payload.url, event.payload.event_desc, event.timestamp, event.from
                    )
                }
            }
            is ApmMonitorEvent -> {
                // event_type and event_name are sent before the timestamp. The payload is a
                // JsonObject re-serialised with toString, so an input of { "a" : 1 } reaches the
                // host as {"a":1}.
                callHost(host, "recordApmMonitorEvent") {
                    it.recordApmMonitorEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url,
                        event.event_type, event.event_name, event.timestamp, event.payload.toString(), event.from
                    )
                }
            }
            is AppletCustomEvent -> {
                // The IPC method name ends in CustomDataEvent, not CustomEvent. The data comes
                // from the separate custom_data field, not from payload.
                callHost(host, "recordCustomDataEvent") {
                    it.recordCustomDataEvent(
                        event.applet_id, event.applet_ver,
                        event.applet_sequence?.toString(), event.is_gray?.toString(),
                        event.basic_pack_version, event.organ_id, event.api_url,
                        event.timestamp, event.custom_data.toString(), event.from
                    )
                }
            }
            else -> {
                // ignore
            }
        }
    }


    // <editor-fold desc="以下方法空实现">


    override fun loadEvents(apiServer: String, count: Int): List<ReportEvent>? {
        return null
    }

    override fun uploadEvents(apiServer: String, events: List<ReportEvent>) {
    }

    override fun <T : EventRecorder2.RecordCallback> addCallback(callback: T) {
    }

    override fun recordAppletInfo(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        desc: String,
        timestamp: Long,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
    }
    //  </editor-fold>

    override fun recordAppletShare(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        timestamp: Long,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        // findHost resolves the host from the applet id alone. The other arguments only fill the
        // event.
        val host = findHost(appletId)
        // The lambda routes with its own h argument rather than the captured host, so it uses
        // whatever host recordEvent hands it.
        recordEvent(host, AppletShareEvent(
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl,
            EventPayload(),
            from
        )) { h, event ->
            routeEvent(h, event)
        }
    }

    /**
     * PageHideEventPayload takes pageId, duration, pagePath in that order, which is not the
     * parameter order of this method.
     */
    override fun recordPageHide(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        duration: Long,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        val host = findHost(appletId)
        recordEvent(host, PageHideEvent(
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl, PageHideEventPayload(pageId, duration, pagePath),
            from
        )) { h, event ->
            routeEvent(h, event)
        }
    }

    /**
     * url and desc go into the payload; routeEvent later reads them back as payload.url and
     * payload.event_desc.
     */
    override fun recordAccessException(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        url: String,
        desc: String,
        timestamp: Long,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        val host = findHost(appletId)
        recordEvent(host, AccessExceptionEvent(
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl,
            AccessExceptionEventPayload(url, desc),
            from
        )) { h, event ->
            routeEvent(h, event)
        }
    }

    /**
     * Carries an empty EventPayload, matching the show branch of routeEvent, which reads no
     * payload fields.
     */
    override fun recordAppletShow(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        timestamp: Long,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        val host = findHost(appletId)
        recordEvent(host, AppletShowEvent(
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl,
            EventPayload(),
            from
        )) { h, event ->
            routeEvent(h, event)
        }
    }

    /**
     * AppletHideEventPayload takes path before duration, the reverse of this method's parameters.
     */
    override fun recordAppletHide(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        timestamp: Long,
        duration: Long,
        path: String,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        val host = findHost(appletId)
        recordEvent(host, AppletHideEvent(
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl,
            AppletHideEventPayload(path, duration),
            from
        )) { h, event ->
            routeEvent(h, event)
        }
    }

    /**
     * The payload constructor takes desc before loadTime, and startType before path. routeEvent
     * reads these back as event_desc, load_time, open_type and path.
     */
    override fun recordAppletStart(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        loadTime: Long,
        desc: String,
        timestamp: Long,
        startType: String,
        path: String,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        val host = findHost(appletId)
        recordEvent(host, AppletStartEvent(
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl,
            AppletStartEventPayload(desc, loadTime, startType, path),
            from
        )) { h, event ->
            routeEvent(h, event)
        }
    }

    /**
     * Only desc is kept in the payload; no timing is recorded for a failed start.
     */
    override fun recordAppletStartFail(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        desc: String,
        timestamp: Long,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        val host = findHost(appletId)
        recordEvent(host, AppletStartFailEvent(
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl,
            AppletStartFailEventPayload(desc),
            from
        )) { h, event ->
            routeEvent(h, event)
        }
    }

    /**
     * This method receives closeTime before openTime, but AppletCloseEventPayload is built with
     * openTime first. Swapping the constructor arguments would invert the two times the host
     * receives.
     */
    override fun recordAppletClose(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        timestamp: Long,
        closeTime: Long,
        openTime: Long,
        path: String,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        val host = findHost(appletId)
        recordEvent(host, AppletCloseEvent(
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl,
            AppletCloseEventPayload(openTime, closeTime, path),
            from
        )) { h, event ->
            routeEvent(h, event)
        }
    }

    /**
     * PageShowEventPayload holds just the page id and path.
     */
    override fun recordPageShow(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        val host = findHost(appletId)
        recordEvent(host, PageShowEvent(
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl,
            PageShowEventPayload(pageId, pagePath),
            from
        )) { h, event ->
            routeEvent(h, event)
        }
    }

    /**
     * PageLoadEventPayload takes loadTime between pageId and pagePath.
     */
    override fun recordPageLoad(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        loadTime: Long,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        val host = findHost(appletId)
        recordEvent(host, PageLoadEvent(
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl,
            PageLoadEventPayload(pageId, loadTime, pagePath),
            from
        )) { h, event ->
            routeEvent(h, event)
        }
    }

    /**
     * Unlike the other builders, ApmMonitorEvent takes eventType and eventName ahead of the
     * timestamp.
     */
    override fun recordApmMonitor(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        eventType: String,
        eventName: String,
        timestamp: Long,
        payload: String,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        val host = findHost(appletId)
        // The payload string is parsed here, before recordEvent and outside callHost's try/catch.
        // An exception from this parse reaches the caller of recordApmMonitor, and no event is
        // recorded.
        val payloadObj = gSon.fromJson(payload, JsonObject::class.java)
        recordEvent(host, ApmMonitorEvent(
            eventType,
            eventName,
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl,
            payloadObj,
            from
        )) { h, event ->
            routeEvent(h, event)
        }
    }

    /**
     * The custom data string is parsed into JSON and re-serialised when routed, so formatting
     * whitespace in the input does not reach the host.
     */
    override fun recordCustomData(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        timestamp: Long,
        customData: String,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        val host = findHost(appletId)
        // As in recordApmMonitor, this parse runs outside callHost, so a parse exception
        // propagates to this method's caller.
        val payloadObj = gSon.fromJson(customData, JsonObject::class.java)
        // The standard payload slot is left empty. The parsed JSON is passed as the trailing
        // argument, which routeEvent reads as custom_data.
        recordEvent(host, AppletCustomEvent(
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl,
            EventPayload(),
            from,
            payloadObj
        )) { h, event ->
            routeEvent(h, event)
        }
    }

    /**
     * Carries no payload fields; the launch branch of routeEvent forwards only common values,
     * timestamp and from.
     */
    override fun recordAppletLaunch(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        timestamp: Long,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        val host = findHost(appletId)
        recordEvent(host, AppletLaunchEvent(
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl,
            EventPayload(),
            from
        )) { h, event ->
            routeEvent(h, event)
        }
    }

    /**
     * Like launch and share, this builds an event with an empty EventPayload. No click target is
     * recorded.
     */
    override fun recordElementClick(
        appletId: String,
        appletVersion: String?,
        appletSequence: Int?,
        gray: Boolean?,
        basicPackVersion: String?,
        organId: String?,
        apiUrl: String,
        timestamp: Long,
        from: Int,
        behavior: EventRecorder2.RecordBehavior
    ) {
        val host = findHost(appletId)
        recordEvent(host, ElementClickEvent(
            timestamp,
            appletId,
            appletVersion,
            appletSequence,
            gray,
            basicPackVersion,
            organId,
            apiUrl,
            EventPayload(),
            from
        )) { h, event ->
            routeEvent(h, event)
        }
    }
}
