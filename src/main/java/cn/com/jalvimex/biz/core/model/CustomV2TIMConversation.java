package cn.com.jalvimex.biz.core.model;

/**
 * Conversation data for display. Nothing checks userID or groupID against type, so callers must
 * keep them consistent.
 */
public class CustomV2TIMConversation {
    private String faceUrl;
    private String groupID;
    /**
     * New instances start visible; only setShow(false) hides them.
     */
    private boolean isShow =true;
    private String showName;
    private int type;
    private String userID;
    /**
     * 获取头像URL
     * @return String
     */
    public String getFaceUrl() {
        return this.faceUrl;
    }

    /**
     * 获取群ID
     * @return String
     */
    public String getGroupID() {
        return this.groupID;
    }

    /**
     * 获取显示名字
     * @return String
     */
    public String getShowName() {
        return this.showName;
    }

    /**
     * 获取会话类型
     * @return type
     */
    public int getType() {
        return this.type;
    }

    /**
     * 获取用户ID
     * @return String
     */
    public String getUserID() {
        return this.userID;
    }

    public boolean isShow() {
        return this.isShow;
    }

    /**
     * 设置头像URL
     * @param faceUrl
     */
    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * 设置群ID
     * @param groupID
     */
    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

    /**
     * 设置显示名字
     * @param showName
     */
    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * 设置会话类型
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 设置用户ID
     * @param userID
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }
}
