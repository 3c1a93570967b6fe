/*
 * Holds four independent flags that say which kinds of group member to leave out in group call and
 * group chat scenes: admins, the owner, the current user or muted members.
 */
package cn.com.jalvimex.im.tencent.tuigroup.bean;

import java.io.Serializable;

/**
 * 群通话，群聊中部分场景需剔除部分群成员
 */
public class ExcludeGroupMemberBean implements Serializable {
    //排除群管理员
    private boolean excludeAdmin;
    //排除群主
    private boolean excludeOwner;
    //排除自己
    private boolean excludeMe;
    //排除禁言中的成员
    private boolean excludeMute;


    /**
     * Every flag starts as false, so a new instance leaves out nobody until a setter turns a flag
     * on.
     */
    public boolean isExcludeAdmin() {
        return excludeAdmin;
    }

    public boolean isExcludeMe() {
        return excludeMe;
    }

    public boolean isExcludeMute() {
        return excludeMute;
    }

    public boolean isExcludeOwner() {
        return excludeOwner;
    }

    public void setExcludeAdmin(boolean excludeAdmin) {
        this.excludeAdmin = excludeAdmin;
    }

    public void setExcludeMe(boolean excludeMe) {
        this.excludeMe = excludeMe;
    }

    public void setExcludeMute(boolean excludeMute) {
        this.excludeMute = excludeMute;
    }

    public void setExcludeOwner(boolean excludeOwner) {
        this.excludeOwner = excludeOwner;
    }
}
