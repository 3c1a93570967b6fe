/*
 * Enumerates region levels from community up to province, each carrying its integer type code 1
 * through 5 in that order. getEntries returns a Kotlin EnumEntries list built once from values().
 */
package cn.com.jalvimex.biz.core.model.type;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 说明 ： 地域的类型
 * type	string	1 社区/村 2 街道/镇 3 区县 4 市 5 省
 */
public enum RegionType {

    COMMUNITY(1), STREET(2), DISTRICT(3), CITY(4), PROVINCE(5);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    RegionType(int type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<RegionType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
