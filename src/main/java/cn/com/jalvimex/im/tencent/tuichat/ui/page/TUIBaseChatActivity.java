/*
 * Base screen for one-to-one and group chats: it builds a ChatInfo from the launching intent,
 * makes sure the IM user is logged in, then hands the chat to the subclass through initChat. Both
 * onCreate and onNewIntent go through chat, which stores the parsed chat in mChatInfo and finishes
 * the activity when no chat id is found. While the screen is resumed, the chat id is published in
 * a static TUIUtils field, and it is cleared on pause. Results for request code 110 that carry
 * selected user IDs start a call through TUICore.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.utils.TUIUtils;
import cn.com.jalvimex.im.tencent.tuichat.bean.ChatInfo;
import cn.com.jalvimex.im.tencent.tuichat.bean.DraftInfo;
import cn.com.jalvimex.im.tencent.tuichat.bean.GroupInfo;
import cn.com.jalvimex.im.tencent.tuichat.util.ChatMessageBuilder;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.SerializableCompat;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class TUIBaseChatActivity extends LifecycleActivity implements MakeLogin {

    /**
     * Replaced on every new intent, and null when the intent had no chat id; login callbacks
     * compare against it to drop stale results.
     */
    private ChatInfo mChatInfo;

    /**
     * Chooses the ChatInfo subclass, the type code (2 for group, 1 otherwise) and which TUIUtils
     * field onResume sets.
     */
    public abstract boolean isGroup();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.com.jalvimex.im.R.layout.module_im_chat_activity);
        chat(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null chat means chat() has already called finish(), so nothing is published.
        if (mChatInfo == null) return;
        if (isGroup()) {
            TUIUtils.mCurrentChatGroupId = mChatInfo.getId();
        } else {
            TUIUtils.mCurrentChatUserId = mChatInfo.getId();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both fields are cleared whatever the chat type, so at most one is set after a resume.
        TUIUtils.mCurrentChatUserId = null;
        TUIUtils.mCurrentChatGroupId = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest intent after a relaunch.
        setIntent(intent);
        chat(intent);
    }

    private void chat(Intent intent) {
        ChatInfo chatInfo = getChatInfo(intent);
        // Stored before the null check, so a pending login callback for an earlier chat sees a
        // different value and returns.
        mChatInfo = chatInfo;
        if (chatInfo == null) {
            finish();
            return;
        }
        if (!TUIUtils.isUserLogin()) {
            TUIUtils.loginIM(this, new V2TIMCallback() {
                @Override
                public void onError(int code, @Nullable String desc) {
                    // Ignore the result if the activity is gone or another chat was opened meanwhile
                    if (!UIExtKt.isAlive(TUIBaseChatActivity.this) ||
                            getChatInfoOf(TUIBaseChatActivity.this) != chatInfo) return;
                    ZBToast.showShortTextToast(getApplicationContext(), desc);
                    finish();
                }

                @Override
                public void onSuccess() {
                    if (!UIExtKt.isAlive(TUIBaseChatActivity.this) ||
                            getChatInfoOf(TUIBaseChatActivity.this) != chatInfo) return;
                    initChat(chatInfo);
                }
            });
        } else {
            initChat(chatInfo);
        }
    }

    @Nullable
    private ChatInfo getChatInfo(Intent intent) {
        // Group chats get type 2, single chats type 1; the same value later decides whether the
        // group fields are read.
        int type = isGroup() ? 2 : 1;
        ChatInfo chatInfo;
        if (isGroup()) {
            chatInfo = new GroupInfo();
        } else {
            chatInfo = new ChatInfo();
        }
        chatInfo.setType(type);
        String id = null;
        Uri data = intent.getData();
        if (data != null) id = data.getQueryParameter("chatId");
        // A URI chatId query wins over the extra; for example, "?chatId=abc" gives "abc", and an
        // empty or absent query falls back to the "chatId" extra.
        chatInfo.setId(TextUtils.isEmpty(id) ? intent.getStringExtra("chatId") : id);
        chatInfo.setChatName(intent.getStringExtra("chatName"));
        DraftInfo draftInfo = new DraftInfo();
        draftInfo.setDraftText(intent.getStringExtra("draftText"));
        draftInfo.setDraftTime(intent.getLongExtra("draftTime", 0L));
        chatInfo.setDraft(draftInfo);
        chatInfo.setTopChat(intent.getBooleanExtra("isTopChat", false));
        chatInfo.setLocateMessage(ChatMessageBuilder
                .buildMessage(SerializableCompat.getSerializableExtra(intent, "locateMessage", V2TIMMessage.class)));
        chatInfo.setAtInfoList(SerializableCompat.getSerializableExtra(intent, "atInfoList", ArrayList.class));
        // Type 2 only arises when isGroup() is true, and in that case a GroupInfo was created
        // above, so the cast matches.
        if (type == 2) {
            GroupInfo groupInfo = (GroupInfo) chatInfo;
            groupInfo.setFaceUrl(intent.getStringExtra("faceUrl"));
            groupInfo.setGroupName(intent.getStringExtra("groupName"));
            groupInfo.setGroupType(intent.getStringExtra("groupType"));
            groupInfo.setJoinType(intent.getIntExtra("joinType", 0));
            groupInfo.setMemberCount(intent.getIntExtra("memberCount", 0));
            groupInfo.setMessageReceiveOption(intent.getBooleanExtra("receiveOption", false));
            groupInfo.setNotice(intent.getStringExtra("notice"));
            groupInfo.setOwner(intent.getStringExtra("owner"));
            groupInfo.setMemberDetails(SerializableCompat.getSerializableExtra(intent, "memberDetails", ArrayList.class));
        }
        // The whole object is built first, but an empty id still yields null, which makes chat()
        // finish the activity.
        if (TextUtils.isEmpty(chatInfo.getId())) return null;
        return chatInfo;
    }

    /**
     * Runs once login is confirmed, either directly or from the login success callback, and runs
     * again for each new intent.
     */
    public abstract void initChat(ChatInfo chatInfo);

    public static ChatInfo getChatInfoOf(TUIBaseChatActivity activity) {
        return activity.mChatInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent attrs) {
        super.onActivityResult(requestCode, resultCode, attrs);
        // Only a successful result for request 110 is handled; everything else is ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != 110) return;
        if (attrs != null) {
            List<String> userIDs = attrs.getStringArrayListExtra("user_id_select");
            if (userIDs == null || userIDs.isEmpty()) return;
            // The selection is copied into a String array under "userIDs", which then travels with
            // every other extra into the call parameters.
            attrs.putExtra("userIDs", userIDs.toArray(new String[0]));
        } else return;
        // Start a call with the selected users
        HashMap<String, Object> params = new HashMap<>();
        // Every extra of the result intent is copied as is, so the call service receives both the
        // original list and the array.
        for (String key : attrs.getExtras().keySet()) {
            params.put(key, attrs.getExtras().get(key));
        }
        TUICore.callService("TUICallingService", "call", params);
    }

}
