package cn.com.jalvimex.im.tencent.tuichat.bean.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.com.jalvimex.im.R;

import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUIConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A group tip (members joined, were invited, left or were removed; the group's name, notice,
 * introduction, avatar or owner changed), shown as a line of text in the middle of the chat. The
 * names of the operator and of the members it names are kept so that the chat can make them
 * clickable.
 */
public class TipsMessageBean extends TUIMessageBean {

    private String text;
    private int tipType;
    /** User id -> shown name of the members the tip names, in the tip's order. */
    private final Map<String, String> targetUserMap = new LinkedHashMap<>();
    /** User id and shown name of the member who made the change; null when the tip has none. */
    private Pair<String, String> operationUserPair;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The V2TIMGroupTipsElem type of the tip. */
    public int getTipType() {
        return tipType;
    }

    public Map<String, String> getTargetUserMap() {
        return targetUserMap;
    }

    public Pair<String, String> getOperationUserPair() {
        return operationUserPair;
    }

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMGroupTipsElem elem = v2TIMMessage.getGroupTipsElem();
        Context context = TUIConfig.getAppContext();
        if (elem == null || context == null) {
            setExtra(text);
            return;
        }
        tipType = elem.getType();
        targetUserMap.clear();
        String operator = null;
        V2TIMGroupMemberInfo opMember = elem.getOpMember();
        if (opMember != null) {
            operator = getDisplayName(opMember);
            operationUserPair = new Pair<>(opMember.getUserID(), operator);
        }
        List<String> names = new ArrayList<>();
        if (elem.getMemberList() != null) {
            for (V2TIMGroupMemberInfo member : elem.getMemberList()) {
                String name = getDisplayName(member);
                targetUserMap.put(member.getUserID(), name);
                names.add(name);
            }
        }
        String targets = TextUtils.join(context.getString(R.string.im_tips_name_separator), names);
        // A tip about the operator alone (joined or left by himself) names him as its member.
        String subject = names.isEmpty() ? operator : targets;
        switch (tipType) {
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN:
                text = context.getString(R.string.im_tips_join, subject);
                break;
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE:
                text = context.getString(R.string.im_tips_invite, operator, targets);
                break;
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT:
                text = context.getString(R.string.im_tips_quit, subject);
                break;
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED:
                text = context.getString(R.string.im_tips_kicked, operator, targets);
                break;
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE:
                text = getChangeText(context, elem.getGroupChangeInfoList(), operator);
                break;
            default:
                text = null;
        }
        setExtra(text);
    }

    private String getChangeText(Context context, List<V2TIMGroupChangeInfo> changes, String operator) {
        if (changes == null || changes.isEmpty() || changes.get(0) == null) {
            return null;
        }
        V2TIMGroupChangeInfo change = changes.get(0);
        switch (change.getType()) {
            case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME:
                return context.getString(R.string.im_tips_change_name, operator, change.getValue());
            case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION:
                return context.getString(R.string.im_tips_change_introduction, operator);
            case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION:
                return context.getString(R.string.im_tips_change_notification, operator);
            case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL:
                return context.getString(R.string.im_tips_change_face, operator);
            case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER:
                return context.getString(R.string.im_tips_change_owner, operator, change.getValue());
            default:
                return null;
        }
    }

    /** Name card, then friend remark, then nickname, then the user id. */
    private static String getDisplayName(V2TIMGroupMemberInfo member) {
        UserBean user = new UserBean();
        user.setUserId(member.getUserID());
        user.setNickName(member.getNickName());
        user.setNameCard(member.getNameCard());
        user.setFriendRemark(member.getFriendRemark());
        return user.getDisplayName();
    }
}
