package cn.com.dorvabex.gpt.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AIMessageType {
    /**
     * The int codes match the ordinals today (QUESTION 0, ANSWER 1), but getType() stays fixed if
     * entries are reordered.
     */
    QUESTION(0),
    ANSWER(1);

    private final int type;

    AIMessageType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Returns an immutable list of all enum entries, in the order of their declaration.
     */
    @NotNull
    public static EnumEntries<AIMessageType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<AIMessageType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
