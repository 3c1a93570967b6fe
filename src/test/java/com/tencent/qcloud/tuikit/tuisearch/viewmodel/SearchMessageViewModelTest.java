/*
 * Sets up LocalIMServer users alice and bob and logs in as alice to send bob three C2C texts. It
 * then logs in as bob and runs SearchMessageViewModel on the alice conversation for "river". Each
 * login and search is followed by a main-looper idle so that posted results land before they are
 * read from the view model's LiveData.
 */
package com.tencent.qcloud.tuikit.tuisearch.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean;
import com.tencent.qcloud.tuikit.tuisearch.util.TUISearchUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Searching a chat's history as the group info page's "查询聊天记录" does. */
@RunWith(RobolectricTestRunner.class)
public class SearchMessageViewModelTest {

    @Test
    public void findsTheMessagesOfTheChatThatHoldTheKeyword() {
        // Clears users and messages left by earlier tests, so the counts below are exact.
        LocalIMServer.reset();
        String aliceSig = LocalIMServer.get().issueUserSig("alice");
        String bobSig = LocalIMServer.get().issueUserSig("bob");
        LocalIMServer.get().setProfile("alice", "Alice", "https://static.example/alice.png");
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
        TUILogin.login("alice", aliceSig, (V2TIMCallback) null);
        shadowOf(Looper.getMainLooper()).idle();
        // Two of the three texts contain "river", which gives the expected count of 2.
        for (String text : new String[]{"see you at the river", "lunch?", "the river walk is closed"}) {
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text),
                    "bob", null, 0, false, null, null);
        }
        // The search runs as bob, in whose alice conversation the three messages sit.
        TUILogin.login("bob", bobSig, (V2TIMCallback) null);
        shadowOf(Looper.getMainLooper()).idle();

        SearchMessageViewModel model = new SearchMessageViewModel();
        model.setMChatId("alice");
        model.setMChatType(V2TIMConversation.V2TIM_C2C);
        // The conversation id is built from the user id with the group flag false, matching the
        // C2C chat type.
        model.setMConversationId(TUISearchUtils.getConversationIdByUserId("alice", false));
        model.setMKeyword("river");
        model.setMPageIndex(0);
        model.searchLocalMessages("river", 0);
        shadowOf(Looper.getMainLooper()).idle();

        List<SearchDataBean> found = model.getMMessageLiveData().getValue();
        assertEquals(2, found.size());
        assertEquals(2, model.getMTotalCount());
        // The title is the nickname set by setProfile, not the user id.
        assertEquals("Alice", found.get(0).getTitle());
        // The last text sent comes first, so results are ordered newest first.
        assertEquals("the river walk is closed", found.get(0).getSubTitle());
        assertEquals("alice", found.get(0).getUserID());
    }
}
