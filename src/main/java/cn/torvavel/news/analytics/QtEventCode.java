/*
 * Lists the analytics event kinds, each carrying the fixed string code that getEventCode returns
 * for reporting.
 */
package cn.torvavel.news.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum QtEventCode {
    HOME_CLK("home_clk"),
    ARTICLE_DETAILS_CLK("article_details_clk"),
    ARTICLE_DETAILS_RESULT("article_details_result"),
    MANUSCRIPT_PLAY("manuscript_play");

    /**
     * Built once from values() when the enum loads, so getEntries returns this same list on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    QtEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    @NotNull
    private final String eventCode;

    @NotNull
    public static EnumEntries<QtEventCode> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getEventCode() {
        return eventCode;
    }
}
