package cn.com.dorvabex.gpt.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Declaration order fixes ordinal() and the order of getEntries(); reordering the constants
 * changes both.
 */
public enum AIChatStreamState {
    IDLE,
    GENERATING,
    RECONNECTING,
    FAILED;

    /**
     * Returns an immutable list of all enum entries, in the order of their declaration.
     */
    @NotNull
    public static EnumEntries<AIChatStreamState> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<AIChatStreamState> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
