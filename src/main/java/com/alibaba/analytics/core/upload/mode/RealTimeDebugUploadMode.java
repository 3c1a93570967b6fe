/*
 * An upload mode that posts the default upload event each time EventCenter delivers event 302,
 * rather than on a timer. start registers the listener for that id and stop unregisters it.
 * Because UploadModeManager stops the old mode when switching, these triggers arrive only while
 * this mode is switched in.
 */
package com.alibaba.analytics.core.upload.mode;

import com.alibaba.analytics.core.upload.event.UploadEventMgr;
import com.alibaba.analytics.event.EventCenter;
import com.alibaba.analytics.event.EventListener;
import com.alibaba.analytics.event.EventMessage;
import com.alibaba.analytics.event.EventResult;
import com.alibaba.analytics.event.ThreadMode;
import com.alibaba.analytics.util.AnalyticsLogger;

/**
 * 实时调试上传模式的实现
 *
 */
class RealTimeDebugUploadMode implements UploadMode {

    public RealTimeDebugUploadMode() {

    }

    public EventListener handler = new EventListener() {
        @Override
        public EventResult onEvent(EventMessage msg) {
            AnalyticsLogger.debug("RealTimeDebugUploadMode", "handleEvent");
            UploadEventMgr uem = UploadEventMgr.getInstance();
            uem.postEvent(uem.getDefaultEvent());
            // Returns null. postEvent only enqueues, so the upload itself runs later on the
            // UploadEventMgr loop.
            return null;
        }

        @Override
        public ThreadMode getThreadMode() {
            return ThreadMode.CurrentThread;
        }
    };

    public String getName() {
        return "real_time_debug";
    }

    @Override
    public void start() {
        EventCenter.getInstance().register(302, handler);
    }

    @Override
    public void stop() {
        EventCenter.getInstance().unregister(302, handler);
    }

}
