/*
 * Enumerates event object type codes; each constant's string equals its own name and is read
 * through getCode for analytics eventObjectType.
 */
package cn.torvavel.news.analytics;

import androidx.annotation.NonNull;

/**
 * 详细描述每一次的事件行为，细到标签，按钮
 *
 */
public enum EventObjectType {
    C01("C01"),
    C012("C012"),
    C018("C018"),
    C11("C11"),
    C21("C21"),
    C31("C31"),
    C41("C41"),
    C51("C51"),
    C61("C61"),
    C71("C71"),
    C90("C90"),
    C91("C91"),
    ;

    private final String code;

    @NonNull
    public String getCode() {
        return code;
    }

    EventObjectType(String code) {
        this.code = code;
    }
}
