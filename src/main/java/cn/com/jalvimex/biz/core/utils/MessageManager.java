package cn.com.jalvimex.biz.core.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.UnreadMessageNumberBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.UnreadMessageNumberTask;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The user's unread messages, by kind: likes, comments, new fans, @-mentions, system notices, hot
 * pushes (counted by the server since the user last read each kind, see SettingManager) and IM
 * chats (counted by the IM SDK). The home bar, the "me" tab and the message centre show them;
 * a page that marks a kind as read sets its count to 0.
 */
public class MessageManager {

    /** Conversations asked from the IM SDK per page when counting its unread messages. */
    private static final int IM_PAGE_SIZE = 100;

    private static volatile MessageManager sInstance;

    private long unreadLikeCount;
    private long unreadCommentCount;
    private long unreadFollowCount;
    private long unreadMentionCount;
    private long unreadNoticeCount;
    private long unreadHotCount;
    private long unreadIMCount;

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        if (sInstance == null) {
            synchronized (MessageManager.class) {
                if (sInstance == null) {
                    sInstance = new MessageManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Asks the server for the unread counts and the IM SDK for the unread chats, then calls
     * callback (on the main thread). A logged-out user has no unread messages. A failed request
     * keeps the counts it would have replaced.
     */
    public void getTotalUnreadMessageCount(Context context, @Nullable Function0<Unit> callback) {
        if (!UserBiz.get().isLoginUser()) {
            clear();
            invoke(callback);
            return;
        }
        SettingManager setting = SettingManager.getInstance();
        new UnreadMessageNumberTask(new APIExpandCallBack<UnreadMessageNumberBean>() {
            @Override
            public void onSuccess(@Nullable UnreadMessageNumberBean data) {
                if (data != null) {
                    unreadLikeCount = data.getLike_count();
                    unreadCommentCount = data.getComment_count();
                    unreadFollowCount = data.getFans_count();
                    unreadMentionCount = data.getMention_count();
                    unreadNoticeCount = data.getNotice_count();
                    unreadHotCount = data.getHot_count();
                }
            }

            @Override
            public void onAfter() {
                countIMUnread(0, 0, callback);
            }
        }).exe(setting.getLatestReadingMsgPraiseTime(context),
                setting.getLatestReadingMsgCommentTime(context),
                setting.getLastedReadingMsgFansTime(context),
                setting.getLastedReadingMsgMentionTime(context),
                setting.getLatestReadingMsgNoticeTime(context),
                setting.getLatestReadingMessageTime(context));
    }

    /**
     * Adds up the unread messages of all IM conversations, page by page from nextSeq.
     */
    private void countIMUnread(long nextSeq, long countSoFar, @Nullable Function0<Unit> callback) {
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        filter.setConversationType(0);
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, nextSeq, IM_PAGE_SIZE,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        long count = countSoFar;
                        for (V2TIMConversation conversation : result.getConversationList()) {
                            count += conversation.getUnreadCount();
                        }
                        if (result.isFinished()) {
                            unreadIMCount = count;
                            invoke(callback);
                        } else {
                            countIMUnread(result.getNextSeq(), count, callback);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Not logged in to IM (or IM failed): the chats count as read.
                        unreadIMCount = 0;
                        invoke(callback);
                    }
                });
    }

    private static void invoke(@Nullable Function0<Unit> callback) {
        if (callback != null) {
            callback.invoke();
        }
    }

    private void clear() {
        unreadLikeCount = 0;
        unreadCommentCount = 0;
        unreadFollowCount = 0;
        unreadMentionCount = 0;
        unreadNoticeCount = 0;
        unreadHotCount = 0;
        unreadIMCount = 0;
    }

    /** All unread messages, hot pushes included. */
    public long getUnreadMessageCount() {
        return getUnreadMessageCountExcludeHot() + unreadHotCount;
    }

    /** The unread messages that the home bar and the "me" tab show as a number. */
    public int getUnreadMessageCountExcludeHot() {
        return (int) (unreadLikeCount + unreadCommentCount + unreadFollowCount + unreadMentionCount
                + unreadNoticeCount + unreadIMCount);
    }

    public long getUnreadLikeCount() {
        return unreadLikeCount;
    }

    public void setUnreadLikeCount(long count) {
        unreadLikeCount = count;
    }

    public long getUnreadCommentCount() {
        return unreadCommentCount;
    }

    public void setUnreadCommentCount(long count) {
        unreadCommentCount = count;
    }

    public long getUnreadFollowCount() {
        return unreadFollowCount;
    }

    public void setUnreadFollowCount(long count) {
        unreadFollowCount = count;
    }

    public long getUnreadMentionCount() {
        return unreadMentionCount;
    }

    public void setUnreadMentionCount(long count) {
        unreadMentionCount = count;
    }

    public long getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    public void setUnreadNoticeCount(long count) {
        unreadNoticeCount = count;
    }

    public long getUnreadHotCount() {
        return unreadHotCount;
    }

    public void setUnreadHotCount(long count) {
        unreadHotCount = count;
    }

    public long getUnreadIMCount() {
        return unreadIMCount;
    }

    public void setUnreadIMCount(long count) {
        unreadIMCount = count;
    }
}
