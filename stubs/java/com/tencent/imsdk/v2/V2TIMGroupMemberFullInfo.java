// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// a member of a group with role, join time and mute time, and the member list filters.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 1;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 2;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 4;

    int role;
    long muteUntil;
    long joinTime;
    Map<String, byte[]> customInfo = new HashMap<>();

    public int getRole() { return role; }
    /** Server time in seconds until which the member is muted (0: not muted). */
    public long getMuteUntil() { return muteUntil; }
    public long getJoinTime() { return joinTime; }
    public Map<String, byte[]> getCustomInfo() { return customInfo; }
}
