/*
 * Contract for the chat panel of a live screen, which callers drive by pushing data into it. The
 * data covers messages, group members, barrage lists, notices, toasts, quiz questions, comment
 * responses, like counts and lucky bags. Calls also switch its state: clearing comments, scrolling
 * to the latest message, loading, and marking the live as finished.
 */
package zjol.com.cn.player.impl;

import androidx.annotation.Nullable;

import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.util.List;
import java.util.Map;

import zjol.com.cn.player.bean.GroupBarrageListBean;
import zjol.com.cn.player.bean.LiveActivityBean;
import cn.com.jalvimex.im.bean.LuckBagInfoBean;
import cn.com.jalvimex.im.bean.OpenLuckyBagBean;

public interface ILiveChatView {

    void appendMessage(TUIMessageBean bean);
    void clearComments();

    void scrollToLatest();

    void addGroupMember(V2TIMGroupMemberInfo member);

    /**
     * Defaults to doing nothing, so implementations without a barrage list need not override it;
     * groupID and data are allowed to be null.
     */
    default void showBarrageList(boolean isHost, @Nullable String groupID, @Nullable GroupBarrageListBean data) {
    }

    void setOnlineMembers(List<V2TIMGroupMemberInfo> data);

    /**
     * Passes user info as string pairs together with a separate banned flag.
     */
    void updateUserInfo(Map<String, String> userInfo, boolean banned);

    void showNotice(String notice);

    void showToast(String content);

    void setQuestion(LiveActivityBean.QuizBean dataBean);

    void setCommentResponse(CommentResponse response);

    void setLiveFinished();

    void setLikeCount(String countString);

    void hideLuckyBag();

    void showLuckyBagOpened(OpenLuckyBagBean bagBean, String activityId);

    void showLuckyBag(LuckBagInfoBean luckyBagInfoBean);

    void showLoading();
}
