/*
 * Wraps one join request from the IM SDK and keeps a status of its own. The status is read from
 * the request's handle state when the object is built and changes later only through setStatus.
 * The getters pass through to the wrapped request and return null when it is null. applicationList
 * is a separate list that this class only holds and hands out.
 */
package cn.com.jalvimex.im.tencent.tuigroup.bean;

import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A request to join a group, wrapping the IM SDK's V2TIMGroupApplication. status is 0 while it
 * waits, 1 once accepted and -1 once refused. The notice list shows one entry per group whose
 * applicationList holds all the requests for that group.
 */
public class GroupApplyInfo implements Serializable {

    public static final int UNHANDLED = 0;

    public static final int APPLIED = 1;

    public static final int REFUSED = -1;

    private final V2TIMGroupApplication groupApplication;

    /**
     * Stays 0 (UNHANDLED) unless the constructor finds an already handled request.
     */
    private int status;

    private List<GroupApplyInfo> applicationList = new ArrayList<>();

    public GroupApplyInfo(V2TIMGroupApplication groupApplication) {
        this.groupApplication = groupApplication;
        // A handled request becomes APPLIED if its result is agree and REFUSED for any other
        // result. A null or unhandled request stays UNHANDLED.
        if (groupApplication != null
                && groupApplication.getHandleStatus() != V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
            status = groupApplication.getHandleResult() == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE
                    ? APPLIED : REFUSED;
        }
    }

    public V2TIMGroupApplication getGroupApplication() {
        return groupApplication;
    }

    public String getGroupId() {
        return groupApplication == null ? null : groupApplication.getGroupID();
    }

    public String getFromUser() {
        return groupApplication == null ? null : groupApplication.getFromUser();
    }

    public String getFromUserNickName() {
        return groupApplication == null ? null : groupApplication.getFromUserNickName();
    }

    public String getRequestMsg() {
        return groupApplication == null ? null : groupApplication.getRequestMsg();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<GroupApplyInfo> getApplicationList() {
        // Returns the held list itself, so changes made through it change this object.
        return applicationList;
    }

    public void setApplicationList(List<GroupApplyInfo> applicationList) {
        this.applicationList = applicationList;
    }
}
