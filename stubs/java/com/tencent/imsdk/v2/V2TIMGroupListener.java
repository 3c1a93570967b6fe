// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the listener of events of the groups the user logged in here is in (on the main looper).
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.Map;

public abstract class V2TIMGroupListener {
    /** Members joined the group (the other members hear of it). */
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    /** A member left the group (the members who stay hear of it). */
    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
    }

    /** The group's attributes changed: all its attributes as they are now. */
    public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
    }
}
