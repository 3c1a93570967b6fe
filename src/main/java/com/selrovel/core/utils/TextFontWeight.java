/*
 * Names three text font weights, each paired with a fixed numeric weight that getWeight returns.
 */
package com.selrovel.core.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TextFontWeight {
    NORMAL(400),
    MEDIUM(500),
    BOLD(700);

    /**
     * Built once from values() when the class loads, so getEntries always returns this same list,
     * in declaration order.
     */
    private static final EnumEntries<TextFontWeight> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int weight;

    private TextFontWeight(int weight) {
        this.weight = weight;
    }

    @NotNull
    public static EnumEntries<TextFontWeight> getEntries() {
        return $ENTRIES;
    }

    public final int getWeight() {
        return this.weight;
    }
}
