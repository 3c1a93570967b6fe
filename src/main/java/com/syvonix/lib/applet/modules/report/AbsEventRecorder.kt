/*
 * Decides when applet analytics events are recorded and fills in their missing applet details.
 * recordEvent passes events only for "release" hosts that are either online or have an
 * eventReportHandler. dispatchEvent then records the event at once or, while the applet's basic
 * info is not yet available, queues it in pendingRecordEvents under its applet id. The next event
 * recorded for that host first flushes the queue, and each queued event is filled from the host's
 * FinAppInfo. The caller-supplied record lambda does the actual sending; this class only controls
 * order and timing.
 */
package com.syvonix.lib.applet.modules.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.ComponentHostManager
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEvent
import com.syvonix.lib.applet.modules.report.model.AppletCloseEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEvent
import com.syvonix.lib.applet.modules.report.model.Event
import java.util.concurrent.ConcurrentHashMap

/**
 * @desc 日志打点公共逻辑
 */
internal abstract class AbsEventRecorder : EventRecorder2 {

    /**
     * Events held back per applet id until that applet's basic info is available; every read or
     * write of the lists happens under synchronized(this) because ArrayList is not thread-safe.
     */
    private val pendingRecordEvents by lazy {
        ConcurrentHashMap<String, ArrayList<Event<*>>>()
    }

    /**
     * Prefers the home activity's current host, and falls back to ComponentHostManager when the
     * activity is another type, absent, or has no current host.
     */
    fun findHost(appId: String): Host? {
        return when (val activity = FinAppEnv.getAppletActivity(appId)) {
            is FinAppHomeActivity -> activity.currentHost() ?: ComponentHostManager.getHost(appId)
            else -> ComponentHostManager.getHost(appId)
        }
    }

    /**
     * A null host drops the event without any log.
     */
    fun recordEvent(host: Host?, event: Event<*>, record: (Host, Event<*>) -> Unit) {
        if (host != null) {
            val finAppInfo = host.finAppInfo
            if (finAppInfo.appType == "release" &&
                (finAppInfo.finStoreConfig.isOffline.not() || host.finAppConfig.eventReportHandler != null)
            ) {
                dispatchEvent(host, event, record)
            }
        }
    }

    private fun flushPendingEvents(host: Host, record: (Host, Event<*>) -> Unit) {
        // Quick exit that avoids taking the lock when nothing at all is queued.
        if (pendingRecordEvents.isEmpty()) {
            return
        }
        val finAppInfo = host.finAppInfo
        // The queue is removed and copied under the lock, but record runs outside it. Events are
        // queued by event.applet_id and flushed by host.appId, so both must match for queued
        // events to be sent.
        synchronized(this) { pendingRecordEvents.remove(host.appId)?.toList() }
            ?.forEach { v ->
                record(host, fillEventInfo(v, finAppInfo))
            }
    }

    private fun fillEventInfo(event: Event<*>, info: FinAppInfo): Event<*> {
        // Fields are set only when still null, so values already on the event are kept.
        if (event.applet_ver == null) {
            // 小程序版本号
            event.applet_ver = info.appVersion
            event.applet_sequence = info.sequence
        }
        if (event.organ_id == null) {
            // 是否为灰度版本
            event._gray = info.isGrayVersion
        }
        if (event.basic_pack_version == null) {
            // 基础包版本
            event.basic_pack_version = info.frameworkVersion
        }
        if (event.organ_id == null) {
            // 主体id
            event.organ_id = info.groupId
        }
        return event
    }

    private fun dispatchEvent(host: Host, event: Event<*>, record: (Host, Event<*>) -> Unit) {
        try {
            // These events skip the basic-info check and are recorded even while other events are
            // still queued.
            if (event is AppletCloseEvent
                || event is AppletStartFailEvent
                || event is AccessExceptionEvent
            ) {
                // 关闭、启动失败、访问异常事件：先 flush 挂起的打点记录
                flushPendingEvents(host, record)
                record(host, fillEventInfo(event, host.finAppInfo))
            } else {
                if (host.finAppInfo.hasAppletBasicInfo().not()) {
                    // 当前事件无法立即打点，需要挂起
                    synchronized(this) {
                        pendingRecordEvents.getOrPut(event.applet_id) { arrayListOf() }
                            .add(event)
                    }
                    return
                }
                // Flushing first sends queued events in arrival order ahead of the current one.
                flushPendingEvents(host, record)
                record(host, fillEventInfo(event, host.finAppInfo))
            }
        } catch (e: Exception) {
            // Any exception from filling or recording is caught here, so a failing reporter never
            // reaches the caller.
            e.printStackTrace()
            FLog.w(TAG, "record error", e)
        }
    }

    companion object {
        private const val TAG = "AbsEventRecorder"
    }
}
