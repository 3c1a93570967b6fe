// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the query of searchGroupMembers: keywords, groups (null: all joined groups) and the fields searched.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupMemberSearchParam {
    private List<String> keywordList;
    private List<String> groupIDList;
    private boolean searchMemberUserID = true;
    private boolean searchMemberNickName = true;
    private boolean searchMemberRemark = true;
    private boolean searchMemberNameCard = true;

    public List<String> getKeywordList() { return keywordList; }
    public void setKeywordList(List<String> keywordList) { this.keywordList = keywordList; }
    public List<String> getGroupIDList() { return groupIDList; }
    public void setGroupIDList(List<String> groupIDList) { this.groupIDList = groupIDList; }
    public boolean isSearchMemberUserID() { return searchMemberUserID; }
    public void setSearchMemberUserID(boolean v) { this.searchMemberUserID = v; }
    public boolean isSearchMemberNickName() { return searchMemberNickName; }
    public void setSearchMemberNickName(boolean v) { this.searchMemberNickName = v; }
    public boolean isSearchMemberRemark() { return searchMemberRemark; }
    public void setSearchMemberRemark(boolean v) { this.searchMemberRemark = v; }
    public boolean isSearchMemberNameCard() { return searchMemberNameCard; }
    public void setSearchMemberNameCard(boolean v) { this.searchMemberNameCard = v; }
}
