/*
 * View contract for a group member screen that extends ILayout. It shows a group's members,
 * updates one entry's state, shows errors and shows the group's details.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.interfaces;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.qcloud.tuicore.interfaces.ILayout;
import com.tencent.qcloud.tuigroup.bean.GroupInfo;

import java.util.List;

public interface IGroupMemberLayout extends ILayout {

    void showMembers(String groupId, List<V2TIMGroupMemberInfo> memberList);

    void updateMemberState(Object o, int state);

    void showErrorMessage(String msg);

    void showGroupInfo(GroupInfo groupInfo);

}
