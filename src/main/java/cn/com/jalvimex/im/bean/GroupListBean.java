/*
 * Pairs a group id with its GroupInfo and can also hold a list of GroupInfo objects; it does not
 * extend BaseData.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.im.tencent.tuichat.bean.GroupInfo;

import java.util.List;

public class GroupListBean{


    /**
     * groupId :
     * groupInfo :
     */

    String groupId;
    GroupInfo groupInfo;
    List<GroupInfo> groupList;

    public String getGroupId() {
        return groupId;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public List<GroupInfo> getGroupList() {
        return groupList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setGroupList(List<GroupInfo> groupList) {
        this.groupList = groupList;
    }
}
