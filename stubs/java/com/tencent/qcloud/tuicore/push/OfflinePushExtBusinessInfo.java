// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// the business part of an offline push's ext: chat type (1 one-to-one, 2 group), sender (user or
// group id), title, nickname, avatar, text and the mentioned users.
package com.tencent.qcloud.tuicore.push;

import java.util.List;

public class OfflinePushExtBusinessInfo {
    private int version = 1;
    private int chatType = 1;
    private int action = 1;
    private String sender;
    private String title;
    private String nickname;
    private String faceUrl;
    private String content;
    private long sendTime;
    private List<String> atUserIds;

    public int getVersion() { return version; }
    public int getChatType() { return chatType; }
    public void setChatType(int chatType) { this.chatType = chatType; }
    public int getAction() { return action; }
    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getFaceUrl() { return faceUrl; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getSendTime() { return sendTime; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }
    public List<String> getAtUserIds() { return atUserIds; }
    public void setAtUserIds(List<String> atUserIds) { this.atUserIds = atUserIds; }
}
