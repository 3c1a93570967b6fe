/*
 * Lists the analytics page types, each pairing a machine code read through getPageCode with a
 * Chinese display label from getPageName.
 */
package cn.torvavel.news.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 页面枚举
 */
public enum QtPageType {
    HOME_PG("home_pg", "首页"),
    ARTICLE_DETAILS_PG("article_details_pg", "稿件详情页");

    /**
     * Created once from values() when the enum loads, so every getEntries call returns this one
     * list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    QtPageType(String pageCode, String pageName) {
        this.pageCode = pageCode;
        this.pageName = pageName;
    }

    @NotNull
    public static EnumEntries<QtPageType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    private final String pageCode;

    @NotNull
    public final String getPageCode() {
        return pageCode;
    }

    @NotNull
    private final String pageName;

    @NotNull
    public final String getPageName() {
        return pageName;
    }
}
