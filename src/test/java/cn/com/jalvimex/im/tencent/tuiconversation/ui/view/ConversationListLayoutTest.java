/*
 * Builds the message centre's conversation list against LocalIMServer and checks what its rows
 * show. setUp makes a group owned by one user with the test user "me" as a member. The owner posts
 * once to the group, and a second user sends "me" two direct texts, with each sender logging in in
 * turn; "me" logs in only after that. The test links a ConversationPresenter to an adapter and a
 * ConversationListLayout, and loads the conversations into the presenter. It then measures and
 * lays out the list so that the rows exist as child views it can read.
 */
package cn.com.jalvimex.im.tencent.tuiconversation.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuiconversation.presenter.ConversationPresenter;
import cn.com.jalvimex.im.tencent.tuiconversation.ui.interfaces.IConversationListAdapter;

import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The conversation list of the message centre (MessageCenterFragment's presenter and adapter) over the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListLayoutTest {
    private String meSig;

    @Before
    public void setUp() {
        LocalIMServer.reset();
        meSig = LocalIMServer.get().issueUserSig("me");
        String aliceSig = LocalIMServer.get().issueUserSig("alice");
        String bobSig = LocalIMServer.get().issueUserSig("bob");
        // Gives the direct sender a display name; the first row's title is expected to show this
        // name rather than the user id.
        LocalIMServer.get().setProfile("alice", "Alice", null);
        // "me" is added as a member directly, so the group message reaches "me" without a join
        // request.
        String groupId = LocalIMServer.get().createGroup("bob", null, "Public", "Readers", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
        LocalIMServer.get().addGroupMembers(groupId, Collections.singletonList("me"));
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
        // The group message goes out first and the two direct texts after it, and the assertions
        // expect the direct conversation at the top with the later text as its preview.
        send("bob", bobSig, null, groupId, "hello readers");
        send("alice", aliceSig, "me", null, "hi");
        send("alice", aliceSig, "me", null, "are you there?");
        // "me" logs in only after all three messages exist, so they count as unread: 2 in the
        // direct chat and 1 in the group.
        TUILogin.login("me", meSig, (V2TIMCallback) null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs the SDK in as the sender before sending, so each message goes out from that user. For
     * direct messages the group id is null, and for group messages the receiver is null. The
     * message is sent with priority 0, not limited to online users, with no offline push info and
     * no callback. Idling lets the send finish before the next login switches users.
     */
    private static void send(String from, String sig, String to, String groupId, String text) {
        V2TIMManager.getInstance().login(from, sig, null);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text),
                to, groupId, 0, false, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListShowsTheLoggedInUsersConversationsWithUnreadCounts() {
        ConversationListLayout list = new ConversationListLayout(RuntimeEnvironment.getApplication());
        ConversationListAdapter adapter = new ConversationListAdapter(RuntimeEnvironment.getApplication());
        ConversationPresenter presenter = new ConversationPresenter();
        presenter.initialize();
        presenter.setAdapter(adapter);
        list.setAdapter((IConversationListAdapter) adapter);
        // Only onSuccess is overridden; it hands the loaded list to the presenter, which already
        // holds the adapter.
        presenter.loadConversation(RuntimeEnvironment.getApplication(), new IUIKitCallback<List<ConversationInfo>>() {
            @Override
            public void onSuccess(List<ConversationInfo> data) {
                presenter.setConversationList(data);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080x1920 measure and layout make the list create its row views; getChildAt
        // below reads them, and before layout there would be none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Two conversations: the direct chat and the group.
        assertEquals(2, adapter.getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Alice", ((TextView) first.findViewById(R.id.conversation_title)).getText().toString());
        assertEquals("are you there?", ((TextView) first.findViewById(R.id.conversation_last_msg)).getText().toString());
        // Two unread, one for each direct text.
        assertEquals("2", ((TextView) first.findViewById(R.id.conversation_unread)).getText().toString());
        View second = list.getChildAt(1);
        assertEquals("Readers", ((TextView) second.findViewById(R.id.conversation_title)).getText().toString());
        // One unread, the owner's single group post.
        assertEquals("1", ((TextView) second.findViewById(R.id.conversation_unread)).getText().toString());
    }
}
