/*
 * Maps each talent kind to the integer code stored per constant, which getType returns; getEntries
 * exposes all constants as a Kotlin EnumEntries list.
 */
package com.selrovel.zjxw.detail.request.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 人才类型：0普通用户， 1服务人才 2活跃人才
 */
public enum TalentType {
    /**
     * Each code here equals the constant's ordinal, but getType returns the stored value, so
     * reordering constants changes ordinal() and leaves getType unchanged.
     */
    NORMAL_USER(0), SERVICE_TALENT(1), ACTIVE_TALENT(2);

    /**
     * Built once from values() when the class is initialised; getEntries returns this same list on
     * every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    TalentType(int type) {
       this.type = type;
    }

    @NotNull
    public static EnumEntries<TalentType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
