/*
 * Defines a callback interface for code that receives report events.
 */
package com.syvonix.lib.applet.modules.report;

import com.syvonix.lib.applet.db.entity.ReportEvent;

import org.jetbrains.annotations.NotNull;

public interface IEventReportHandler {
    /**
     * Callers must pass a non-null event, per the annotation.
     */
    void onReportEventReceived(@NotNull ReportEvent reportEvent);
}
