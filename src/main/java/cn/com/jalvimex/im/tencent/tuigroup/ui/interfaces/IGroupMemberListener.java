/*
 * Listener for group events: creation, update, deletion and changes to the member id list.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.interfaces;

import com.tencent.qcloud.tuigroup.bean.GroupInfo;

import java.util.ArrayList;

public interface IGroupMemberListener {

    void onGroupCreated(GroupInfo info);

    void onGroupUpdated(GroupInfo info);

    /**
     * The default body does nothing, so an implementer overrides it only if it needs the changed
     * member ids.
     */
    default void onMembersChanged(ArrayList<String> members){};

    void onGroupDeleted(GroupInfo info);

}
