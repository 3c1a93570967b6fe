/*
 * Pages through a group's members with the IM SDK and keeps every member loaded so far, handing
 * the view a copy of the list after each page. A loading flag lets one request run at a time, and
 * a generation counter bumped by loadDataSource makes replies of an earlier load drop out, so
 * loadDataSource must come before the first loadGroupMembers of a new list. Which members stay is
 * decided by keep, which reads the filter and exclusions from the view at the moment each page
 * arrives.
 */
package cn.com.jalvimex.im.tencent.tuicontact.presenter;

import android.text.TextUtils;

import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean;
import cn.com.jalvimex.im.tencent.tuicontact.ui.view.ContactListView;
import cn.com.jalvimex.im.tencent.tuigroup.bean.ExcludeGroupMemberBean;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the members of a group for a ContactListView, page by page from the IM SDK, keeping those
 * that pass the list's role filter and exclusions. In select mode a group admin also gets an
 * "everyone" entry first, for mentioning the whole group.
 */
public class ContactPresenter {

    /** The id that stands for everyone in a mention. */
    public static final String AT_ALL_ID = "__kImSDK_MesssageAtALL__";

    private ContactListView contactListView;

    /**
     * When the everyone entry is added it sits at index 0, ahead of the real members.
     */
    private final List<ContactItemBean> members = new ArrayList<>();

    /**
     * SDK cursor for the next page; 0 asks for the first page, and a reply of 0 means no page
     * follows.
     */
    private long nextSeq;

    private boolean finished;

    private boolean loading;

    private int generation;

    private boolean selectMode = true;

    private boolean isGroupAdmin;

    private String selfId;

    public void init() {
        selfId = V2TIMManager.getInstance().getLoginUser();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setIsGroupAdmin(boolean isGroupAdmin) {
        this.isGroupAdmin = isGroupAdmin;
    }

    /**
     * Same effect as setContactListView; both replace the one view that receives pages and errors.
     */
    public void setContactLayout(ContactListView view) {
        this.contactListView = view;
    }

    public void setContactListView(ContactListView view) {
        this.contactListView = view;
    }

    /** Forgets what was loaded: the next load starts at the first member. */
    public void loadDataSource() {
        members.clear();
        nextSeq = 0;
        finished = false;
        // Clearing the flag lets a new load start at once even while an older request is still
        // out; that request's reply is then dropped by the generation check.
        loading = false;
        generation++;
    }

    public List<ContactItemBean> getMembers() {
        return members;
    }

    public boolean hasMore() {
        return !finished;
    }

    /**
     * Loads the next page of the group's members (the first after loadDataSource) and hands the
     * whole list so far to the view.
     */
    public void loadGroupMembers(String groupId) {
        if (loading || finished || TextUtils.isEmpty(groupId)) {
            return;
        }
        // Covers callers that never ran init, so the exclude-me check still has the login user to
        // compare against.
        if (selfId == null) {
            selfId = V2TIMManager.getInstance().getLoginUser();
        }
        loading = true;
        // Decided before the request, since members and nextSeq change by the time the reply
        // arrives; it limits the everyone entry to the first page.
        final boolean first = nextSeq == 0 && members.isEmpty();
        final int gen = generation;
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        if (gen != generation) {
                            return;
                        }
                        loading = false;
                        if (first && selectMode && isGroupAdmin) {
                            ContactItemBean all = new ContactItemBean(AT_ALL_ID);
                            all.setNickName("所有人");
                            members.add(all);
                        }
                        for (V2TIMGroupMemberFullInfo info : result.getMemberInfoList()) {
                            if (keep(info)) {
                                members.add(new ContactItemBean().covertTIMGroupMemberFullInfo(info));
                            }
                        }
                        nextSeq = result.getNextSeq();
                        // Example: a reply with next seq 0 ends paging, so hasMore turns false and
                        // later calls return at once until loadDataSource.
                        finished = nextSeq == 0;
                        if (contactListView != null) {
                            contactListView.onDataSourceChanged(new ArrayList<>(members));
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (gen != generation) {
                            return;
                        }
                        loading = false;
                        if (contactListView != null) {
                            contactListView.onLoadError(ErrorMessageConverter.convertIMError(code, desc));
                        }
                    }
                });
    }

    private boolean keep(V2TIMGroupMemberFullInfo info) {
        // With no view attached the filter is 0, so every role passes.
        int filter = contactListView == null ? 0 : contactListView.getFilter();
        // 1 owner, 2 admins, 4 ordinary members; anything else keeps every role.
        if (filter == 1 && info.getRole() != V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                || filter == 2 && info.getRole() != V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                || filter == 4 && info.getRole() != V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
            return false;
        }
        ExcludeGroupMemberBean exclude = contactListView == null ? null : contactListView.getExcludeGroupMemberBean();
        if (exclude == null) {
            return true;
        }
        // A member is dropped when any enabled exclusion matches: with exclude-me on, the login
        // user's own row is skipped, and with exclude-mute on, a member whose mute end is later
        // than the SDK server time is skipped.
        return !(exclude.isExcludeOwner() && info.getRole() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                || exclude.isExcludeAdmin() && info.getRole() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                || exclude.isExcludeMe() && TextUtils.equals(info.getUserID(), selfId)
                || exclude.isExcludeMute() && info.getMuteUntil() > V2TIMManager.getInstance().getServerTime());
    }
}
