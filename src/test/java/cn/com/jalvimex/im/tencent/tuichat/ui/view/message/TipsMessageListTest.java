/*
 * Checks that a group's history, loaded by a GroupChatPresenter into a bare MessageRecyclerView,
 * shows the tip of alice inviting bob with TipsMessageHolder. alice's text message must follow the
 * tip. setUp gives both users IM accounts and nick names, creates the group owned by alice and
 * logs her in. It then invites bob and sends the welcome text, so the tip comes first and the text
 * second.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.bean.ChatInfo;
import cn.com.jalvimex.im.tencent.tuichat.presenter.GroupChatPresenter;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder.TipsMessageHolder;

import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A group tip in a group's history (the owner invited a member) shows in the chat list with the tips holder. */
@RunWith(RobolectricTestRunner.class)
public class TipsMessageListTest {
    private String groupId;

    @Before
    public void setUp() {
        LocalIMServer.reset();
        String aliceSig = LocalIMServer.get().issueUserSig("alice");
        LocalIMServer.get().issueUserSig("bob");
        // The nick names are set so the tip can name both users as Alice and Bob rather than by
        // id.
        LocalIMServer.get().setProfile("alice", "Alice", null);
        LocalIMServer.get().setProfile("bob", "Bob", null);
        groupId = LocalIMServer.get().createGroup("alice", null, "Public", "Readers", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
        TUILogin.login("alice", aliceSig, (V2TIMCallback) null);
        shadowOf(Looper.getMainLooper()).idle();
        // The invite precedes the text, which sets their order in the history: tip at
        // HEADER_COUNT, text right after it.
        V2TIMManager.getGroupManager().inviteUserToGroup(groupId, Collections.singletonList("bob"), null);
        // A null receiver with the group id sends the text to the group.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("welcome"),
                null, groupId, 0, false, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theInvitationTipShowsInTheGroupChat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageRecyclerView list = new MessageRecyclerView(activity);
        GroupChatPresenter presenter = new GroupChatPresenter();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(groupId);
        chatInfo.setType(ChatInfo.TYPE_GROUP);
        presenter.setChatInfo(chatInfo);
        list.setPresenter(presenter);
        presenter.loadMessage(null);
        // Polls up to 10 seconds, laying the list out by hand each round, since holders exist only
        // for laid-out positions.
        long end = System.currentTimeMillis() + 10_000;
        RecyclerView.ViewHolder tips = null;
        while (tips == null) {
            assertTrue("the tip did not show", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1600);
            tips = list.findViewHolderForAdapterPosition(MessageAdapter.HEADER_COUNT);
        }
        assertTrue(tips instanceof TipsMessageHolder);
        // The tip names the inviter, then the invitee, by nick name.
        assertEquals("Alice 邀请 Bob 加入了群聊",
                ((TextView) tips.itemView.findViewById(R.id.chat_tips_tv)).getText().toString());
        // Read without polling: the same layout pass that produced the tip row also laid out this
        // one.
        RecyclerView.ViewHolder text = list.findViewHolderForAdapterPosition(MessageAdapter.HEADER_COUNT + 1);
        assertEquals("welcome", ((TextView) text.itemView.findViewById(R.id.msg_body_tv)).getText().toString());
    }
}
