/*
 * Describes one custom group category: its ID, the group info of the category itself, and the list
 * of groups filed under it.
 */
package cn.com.jalvimex.im.tencent.tuigroup.bean;

import cn.com.jalvimex.im.tencent.tuichat.bean.GroupInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 群列表
 */
public class GroupListBean implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -2653249864697473704L;

    /**
     * 自定义分类群ID
     */
    String groupId;

    /**
     * 自定义分类群信息
     */
    GroupInfo groupInfo;

    /**
     * 自定义分类群子属存放点
     */
    List<GroupInfo> groupList;


    public String getGroupId() {
        return groupId;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show in this bean; it is
     * null until set.
     */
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
