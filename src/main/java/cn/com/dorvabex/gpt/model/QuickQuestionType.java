/*
 * Lists the quick question kinds. Each carries an int value equal to its declaration position,
 * from 0 for TEXT to 7 for ASK_FUND.
 */
package cn.com.dorvabex.gpt.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum QuickQuestionType {
    TEXT(0),
    IMAGE(1),
    SEARCH_VIDEO(2),
    DEEP_THINK(3),
    NETWORK_SEARCH(4),
    ASK_COMPANY(5),
    ASK_INVESTMENT(6),
    ASK_FUND(7);

    /**
     * getValue returns this stored number. ordinal() gives the same numbers only while the
     * declaration order stays unchanged.
     */
    private final int value;

    QuickQuestionType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns an immutable list of all enum entries, in the order of their declaration.
     */
    @NotNull
    public static EnumEntries<QuickQuestionType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<QuickQuestionType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
