/*
 * Enumerates the feedback kinds, each paired with a fixed integer code read through getValue.
 * getEntries exposes the constants as a Kotlin EnumEntries list built once from values().
 */
package cn.com.jalvimex.biz.core.model.type;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 说明 ： 新闻反馈 类型
 */
public enum FeedbackType {

    /**
     * 疑问
     */
    TYPE_QUESTION(1),

    /**
     * 建议
     */
    TYPE_SUGGESTION(2),

    /**
     * 平台反馈
     */
    TYPE_COMMUNITY(4);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The codes are 1, 2 and 4, not consecutive, so they cannot be derived from ordinal().
     */
    private final int value;

    FeedbackType(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<FeedbackType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
