/*
 * Pairs the converted messages of one conversation with its number of matches. SearchDataBeanUtil
 * builds these beans.
 */
package com.tencent.qcloud.tuikit.tuisearch.bean;

import java.util.List;

/** The messages found in one conversation and how many there are in all. */
public class SearchMessageBean {

    private String conversationId;

    /**
     * Set from the SDK result rather than from messageInfoList's size, so the two may differ.
     */
    private int messageCount;

    private List<MessageInfo> messageInfoList;

    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public int getMessageCount() { return messageCount; }
    public void setMessageCount(int messageCount) { this.messageCount = messageCount; }
    public List<MessageInfo> getMessageInfoList() { return messageInfoList; }
    public void setMessageInfoList(List<MessageInfo> messageInfoList) { this.messageInfoList = messageInfoList; }
}
