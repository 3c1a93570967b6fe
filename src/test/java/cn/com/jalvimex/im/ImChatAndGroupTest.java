package cn.com.jalvimex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * IM chat and groups through the IM SDK stand-in, called the way the app's code calls it
 * (TUIUtils.loginIM, UmengShareUtils / InviteGroupMemberActivity sending, ShareDialogFragment's
 * conversation list, GroupViewModel / InviteGroupMemberActivity / GroupAvatarView for groups,
 * ApplyJoinGroupActivity and GroupNotifyActivity / GroupNotifyHolder for join requests).
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatAndGroupTest {
    private String aliceSig;
    private String bobSig;
    private String carolSig;

    @Before
    public void setUp() {
        LocalIMServer.reset();
        // What the app's server does for each account: import it and issue its UserSig.
        aliceSig = LocalIMServer.get().issueUserSig("alice");
        bobSig = LocalIMServer.get().issueUserSig("bob");
        carolSig = LocalIMServer.get().issueUserSig("carol");
        LocalIMServer.get().setProfile("alice", "Alice", null);
        LocalIMServer.get().setProfile("bob", "Bob", null);
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
    }

    /** Waits for the callbacks the SDK posts to the main looper. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final class Result<T> implements V2TIMValueCallback<T>, V2TIMCallback, V2TIMSendCallback<T> {
        T value;
        boolean ok;
        int code;

        @Override public void onSuccess(T t) { value = t; ok = true; }
        @Override public void onSuccess() { ok = true; }
        @Override public void onError(int c, String desc) { code = c; }
    }

    private static void login(String user, String sig) {
        Result<Void> r = new Result<>();
        TUILogin.login(user, sig, r);
        idle();
        assertTrue("login " + user + " failed: " + r.code, r.ok);
    }

    private static List<V2TIMConversation> conversations(int type) {
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        filter.setConversationType(type);
        Result<V2TIMConversationResult> r = new Result<>();
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, 0, 25, r);
        idle();
        assertTrue(r.ok);
        return r.value.getConversationList();
    }

    @Test
    public void aMessageToAPeerIsInBothConversationListsAndUnreadForThePeer() {
        login("alice", aliceSig);
        assertTrue(TUILogin.isUserLogin("alice"));

        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("hello Bob");
        Result<V2TIMMessage> sent = new Result<>();
        String msgId = V2TIMManager.getMessageManager().sendMessage(message, "bob", null, 0, false, null, sent);
        assertFalse("the callback waits for the main looper", sent.ok);
        idle();
        assertTrue(sent.ok);
        assertEquals(msgId, sent.value.getMsgID());
        assertTrue(sent.value.isSelf());

        List<V2TIMConversation> mine = conversations(V2TIMConversation.V2TIM_C2C);
        assertEquals(1, mine.size());
        assertEquals("c2c_bob", mine.get(0).getConversationID());
        assertEquals(0, mine.get(0).getUnreadCount());
        assertEquals(msgId, mine.get(0).getLastMessage().getMsgID());

        login("bob", bobSig);
        List<V2TIMConversation> his = conversations(0);
        assertEquals(1, his.size());
        V2TIMConversation withAlice = his.get(0);
        assertEquals("alice", withAlice.getUserID());
        assertEquals("Alice", withAlice.getShowName());
        assertEquals(1, withAlice.getUnreadCount());
        assertEquals("hello Bob", withAlice.getLastMessage().getTextElem().getText());
        assertFalse(withAlice.getLastMessage().isSelf());
        assertFalse(withAlice.getLastMessage().isRead());

        // MessageCenterFragment: opening the chat clears its unread count.
        Result<Void> cleared = new Result<>();
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(withAlice.getConversationID(), 0, 0, cleared);
        idle();
        assertTrue(cleared.ok);
        assertEquals(0, conversations(V2TIMConversation.V2TIM_C2C).get(0).getUnreadCount());
    }

    @Test
    public void aCreatedGroupIsJoinedAndAnInvitedMemberIsInItsMemberList() {
        // The app's server creates the group (CreateGroupRequest), owned by its creator.
        String groupId = LocalIMServer.get().createGroup("alice", null, "Public", "Readers", "news readers",
                V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH);
        login("alice", aliceSig);

        Result<List<V2TIMGroupInfo>> joined = new Result<>();
        V2TIMManager.getGroupManager().getJoinedGroupList(joined);
        idle();
        assertEquals(1, joined.value.size());
        assertEquals("Readers", joined.value.get(0).getGroupName());
        assertEquals(V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER, joined.value.get(0).getRole());

        Result<List<V2TIMGroupMemberOperationResult>> invited = new Result<>();
        V2TIMManager.getGroupManager().inviteUserToGroup(groupId, Collections.singletonList("bob"), invited);
        idle();
        assertEquals(V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC, invited.value.get(0).getResult());

        Result<V2TIMGroupMemberInfoResult> members = new Result<>();
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0, members);
        idle();
        List<String> ids = new ArrayList<>();
        for (V2TIMGroupMemberFullInfo m : members.value.getMemberInfoList()) {
            ids.add(m.getUserID());
        }
        assertEquals(Arrays.asList("alice", "bob"), ids);
        assertEquals(0, members.value.getNextSeq());

        // A message to the group is unread for the new member, not for the sender.
        Result<V2TIMMessage> sent = new Result<>();
        V2TIMManager.getMessageManager().sendMessage(
                V2TIMManager.getMessageManager().createTextMessage("welcome"), null, groupId, 0, false, null, sent);
        idle();
        assertTrue(sent.ok);
        assertEquals(0, conversations(V2TIMConversation.V2TIM_GROUP).get(0).getUnreadCount());
        login("bob", bobSig);
        V2TIMConversation group = conversations(V2TIMConversation.V2TIM_GROUP).get(0);
        assertEquals(groupId, group.getGroupID());
        assertEquals(1, group.getUnreadCount());
        assertEquals("Readers", group.getShowName());
    }

    @Test
    public void aJoinRequestWaitsUntilTheOwnerAcceptsIt() {
        String groupId = LocalIMServer.get().createGroup("alice", null, "Public", "Readers", null,
                V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH);
        login("carol", carolSig);
        Result<Void> applied = new Result<>();
        V2TIMManager.getInstance().joinGroup(groupId, "let me in", applied);
        idle();
        assertTrue(applied.ok);
        // ApplyJoinGroupActivity: still no role, so the request waits for approval.
        Result<List<V2TIMGroupInfoResult>> info = new Result<>();
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), info);
        idle();
        assertEquals(0, info.value.get(0).getResultCode());
        assertEquals(V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_UNDEFINED, info.value.get(0).getGroupInfo().getRole());

        login("alice", aliceSig);
        Result<V2TIMGroupApplicationResult> apps = new Result<>();
        V2TIMManager.getGroupManager().getGroupApplicationList(apps);
        idle();
        assertEquals(1, apps.value.getUnreadCount());
        V2TIMGroupApplication application = apps.value.getGroupApplicationList().get(0);
        assertEquals("carol", application.getFromUser());
        assertEquals("let me in", application.getRequestMsg());

        Result<Void> accepted = new Result<>();
        V2TIMManager.getGroupManager().acceptGroupApplication(application, "", accepted);
        idle();
        assertTrue(accepted.ok);
        Result<Void> read = new Result<>();
        V2TIMManager.getGroupManager().setGroupApplicationRead(read);
        idle();
        V2TIMManager.getGroupManager().getGroupApplicationList(apps);
        idle();
        assertEquals(0, apps.value.getUnreadCount());
        assertEquals(V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF,
                apps.value.getGroupApplicationList().get(0).getHandleStatus());

        Result<List<V2TIMGroupMemberFullInfo>> carol = new Result<>();
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, Collections.singletonList("carol"), carol);
        idle();
        assertEquals(1, carol.value.size());
        assertEquals(V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER, carol.value.get(0).getRole());
    }

    @Test
    public void theRulesTheJobsRestOn() {
        String groupId = LocalIMServer.get().createGroup("alice", null, "Public", "Readers", null,
                V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
        // Not logged in yet: nothing is sent (6014).
        Result<V2TIMMessage> early = new Result<>();
        V2TIMManager.getMessageManager().sendMessage(
                V2TIMManager.getMessageManager().createTextMessage("hi"), "bob", null, 0, false, null, early);
        idle();
        assertEquals(6014, early.code);

        // A UserSig that the server did not issue for this user is refused (70003).
        Result<Void> wrongSig = new Result<>();
        TUILogin.login("bob", aliceSig, wrongSig);
        idle();
        assertEquals(70003, wrongSig.code);
        assertFalse(TUILogin.isUserLogin("bob"));

        // A group open to all is joined at once; a second join answers 10013, which the app reads as "already a member".
        login("bob", bobSig);
        Result<Void> join = new Result<>();
        V2TIMManager.getInstance().joinGroup(groupId, null, join);
        idle();
        assertTrue(join.ok);
        Result<Void> again = new Result<>();
        V2TIMManager.getInstance().joinGroup(groupId, null, again);
        idle();
        assertEquals(10013, again.code);

        // An ordinary member cannot remove others; the owner can; the owner cannot quit.
        Result<List<V2TIMGroupMemberOperationResult>> kick = new Result<>();
        V2TIMManager.getGroupManager().kickGroupMember(groupId, Collections.singletonList("alice"), null, kick);
        idle();
        assertEquals(10007, kick.code);
        login("alice", aliceSig);
        Result<List<V2TIMGroupMemberOperationResult>> kicked = new Result<>();
        V2TIMManager.getGroupManager().kickGroupMember(groupId, Collections.singletonList("bob"), null, kicked);
        idle();
        assertEquals(V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC, kicked.value.get(0).getResult());
        Result<Void> quit = new Result<>();
        V2TIMManager.getInstance().quitGroup(groupId, quit);
        idle();
        assertEquals(10009, quit.code);

        // A message to an account the server does not know is refused.
        Result<V2TIMMessage> nobody = new Result<>();
        assertEquals(null, V2TIMManager.getMessageManager().sendMessage(
                V2TIMManager.getMessageManager().createTextMessage("hi"), "nobody", null, 0, false, null, nobody));
        idle();
        assertEquals(20003, nobody.code);
        assertNotNull(V2TIMManager.getInstance().getLoginUser());
    }
}
