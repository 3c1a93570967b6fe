/*
 * Checks that a group notice set by the owner reaches the group chat's message list as a
 * GroupNotificationMessageHolder row. The row must be laid out as the owner's own bubble, with her
 * nick name and right-side avatar. A long press on it must report the bubble's text to
 * onTextSelected. setUp creates the group on the local IM server, logs the owner in and then sets
 * the notice, idling the main looper after each step. The test wires a GroupChatPresenter to a
 * bare MessageRecyclerView and loads the history.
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
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.presenter.GroupChatPresenter;
import cn.com.jalvimex.im.tencent.tuichat.ui.interfaces.OnItemClickListener;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder.GroupNotificationMessageHolder;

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

/** The owner sets the group's notice: it shows in the group chat as his bubble with the notice; a long press selects it. */
@RunWith(RobolectricTestRunner.class)
public class GroupNotificationMessageTest {
    private String groupId;

    @Before
    public void setUp() {
        LocalIMServer.reset();
        String aliceSig = LocalIMServer.get().issueUserSig("alice");
        LocalIMServer.get().setProfile("alice", "Alice", null);
        // alice creates the group and is its owner; her login comes before setGroupInfo, which
        // goes through the SDK as the logged-in user.
        groupId = LocalIMServer.get().createGroup("alice", null, "Public", "Readers", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
        TUILogin.login("alice", aliceSig, (V2TIMCallback) null);
        shadowOf(Looper.getMainLooper()).idle();
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        info.setNotification("Meeting at 3");
        // With a null callback, success is seen only through the notice message that later appears
        // in the chat.
        V2TIMManager.getGroupManager().setGroupInfo(info, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNoticeShowsAsTheOwnersBubble() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageRecyclerView list = new MessageRecyclerView(activity);
        GroupChatPresenter presenter = new GroupChatPresenter();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(groupId);
        chatInfo.setType(ChatInfo.TYPE_GROUP);
        // setChatInfo names the group to load; setPresenter links the list to the presenter that
        // fills it.
        presenter.setChatInfo(chatInfo);
        list.setPresenter(presenter);
        // A one-element array lets the anonymous listener hand the chosen message back to the
        // test.
        TUIMessageBean[] selected = new TUIMessageBean[1];
        list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onTextSelected(View view, int position, TUIMessageBean messageBean) {
                selected[0] = messageBean;
            }
        });
        presenter.loadMessage(null);
        // Polls for up to 10 seconds; each round runs looper work and lays the list out at 1080 by
        // 1600, since a holder exists for a position only once its row is laid out.
        long end = System.currentTimeMillis() + 10_000;
        RecyclerView.ViewHolder holder = null;
        while (holder == null) {
            assertTrue("the notice did not show", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1600);
            // HEADER_COUNT is the position of the first message, right after the header rows.
            holder = list.findViewHolderForAdapterPosition(MessageAdapter.HEADER_COUNT);
        }
        assertTrue(holder instanceof GroupNotificationMessageHolder);
        TextView body = holder.itemView.findViewById(R.id.msg_body_tv);
        // The body is a fixed heading line, a newline, then the notice text.
        assertEquals("群公告\nMeeting at 3", body.getText().toString());
        assertEquals("Alice", ((TextView) holder.itemView.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.right_user_icon_view).getVisibility());

        // The long press goes on msg_area, not the whole row; the listener then gets the bean
        // whose selectable text equals the shown body.
        holder.itemView.findViewById(R.id.msg_area).performLongClick();
        assertTrue(selected[0] != null);
        assertEquals("群公告\nMeeting at 3", selected[0].getSelectText());
    }
}
