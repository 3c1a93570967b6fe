// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the query of searchLocalMessages: keywords (any of them), one conversation or all, and a page.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageSearchParam {
    private List<String> keywordList;
    private String conversationID;
    private int pageSize = 100;
    private int pageIndex;

    public List<String> getKeywordList() { return keywordList; }
    public void setKeywordList(List<String> keywordList) { this.keywordList = keywordList; }
    public String getConversationID() { return conversationID; }
    public void setConversationID(String conversationID) { this.conversationID = conversationID; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getPageIndex() { return pageIndex; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
}
