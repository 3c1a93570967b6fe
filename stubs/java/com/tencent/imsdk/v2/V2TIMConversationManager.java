// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the conversation manager: the conversations of the user logged in now, newest message first,
// filtered by type and paged, clearing their unread counts, and deleting one of them.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    protected V2TIMConversationManager() {
    }

    /** A page of count conversations from nextSeq (0 = first), of the filter's type (0 = all). */
    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
                                            V2TIMValueCallback<V2TIMConversationResult> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        if (filter == null || count <= 0 || nextSeq < 0) {
            V2TIMManager.error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, V2TIMManager.describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return;
        }
        List<V2TIMConversation> all = LocalIMServer.get().conversationsOf(user, filter.getConversationType());
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(all.size(), from + count);
        boolean finished = to >= all.size();
        V2TIMManager.value(callback, new V2TIMConversationResult(finished ? 0 : to, finished,
                new ArrayList<>(all.subList(from, to))));
    }

    /** The same, with the page taken from the filter (setNextSeq, setCount). */
    public void getConversationListByFilter(V2TIMConversationListFilter filter,
                                            V2TIMValueCallback<V2TIMConversationResult> callback) {
        getConversationListByFilter(filter, filter == null ? 0 : filter.getNextSeq(),
                filter == null ? 0 : filter.getCount(), callback);
    }

    /**
     * Marks as read: one conversation ("c2c_<user>" / "group_<group>"), all one-to-one ("c2c") or
     * group ("group") conversations, or all of them (null or empty). The time and sequence bounds
     * of the SDK are taken as 0 = everything.
     */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence,
                                                    V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        int code = LocalIMServer.get().clearUnread(user, conversationID);
        if (code == 0) {
            V2TIMManager.success(callback);
        } else {
            V2TIMManager.error(callback, code, V2TIMManager.describe(code));
        }
    }

    /** Keeps the unsent text of a conversation ("c2c_<user>" / "group_<group>"); null or empty removes it. */
    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        int code = LocalIMServer.get().setDraft(user, conversationID, draftText);
        if (code == 0) {
            V2TIMManager.success(callback);
        } else {
            V2TIMManager.error(callback, code, V2TIMManager.describe(code));
        }
    }

    /** Deletes one conversation ("c2c_<user>" / "group_<group>") from the list of the user logged in now. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        int code = LocalIMServer.get().deleteConversation(user, conversationID);
        if (code == 0) {
            V2TIMManager.success(callback);
        } else {
            V2TIMManager.error(callback, code, V2TIMManager.describe(code));
        }
    }
}
