/*
 * Carries one request to join a group: the requesting user's ID and nickname and the message sent
 * with the request, beside the original application object. Access is through plain getters and
 * setters that do no checks.
 */
package cn.com.jalvimex.im.tencent.tuigroup.bean;

import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.io.Serializable;

public class ContactGroupApplyInfoBean implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 8855902164260280506L;

    /*请求用户*/
    private String fromUser;
    /*请求昵称*/
    private String fromUserNickName;
    /*请求理由*/
    private String requestMsg;
    /*原始model*/
    private V2TIMGroupApplication timGroupApplication;

    public String getFromUser() {
        return fromUser;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    /**
     * Returns the original application object kept beside the separate fields; setting it does not
     * update them, so a caller must keep both in step.
     */
    public V2TIMGroupApplication getTimGroupApplication() {
        return timGroupApplication;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public void setRequestMsg(String requestMsg) {
        this.requestMsg = requestMsg;
    }

    public void setTimGroupApplication(V2TIMGroupApplication timGroupApplication) {
        this.timGroupApplication = timGroupApplication;
    }
}
