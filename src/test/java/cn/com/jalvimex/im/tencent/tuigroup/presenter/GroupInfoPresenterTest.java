/*
 * Drives GroupInfoPresenter against a group held by LocalIMServer, using a Screen that records
 * what the presenter reports. setUp builds a group of an owner and two members and logs the owner
 * in. Each test builds a presenter on a new Screen and calls init, then loadGroupInfo. It then
 * idles the main looper and reads the recorded group, members and error, plus the presenter's
 * nickname.
 */
package cn.com.jalvimex.im.tencent.tuigroup.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.jalvimex.im.tencent.tuigroup.ui.interfaces.IGroupMemberLayout;

import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuigroup.bean.GroupMemberInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Managing a group's members and admins as the group screens do, through GroupInfoPresenter and GroupManagerPresenter. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoPresenterTest {
    private String groupId;

    /** What a group screen gets from the presenter. */
    private static final class Screen implements IGroupMemberLayout {
        /**
         * Stays null unless showGroupInfo is called; the missing-group test relies on that.
         */
        GroupInfo group;
        List<String> members = new ArrayList<>();
        String error;

        /**
         * Clears before filling, so the list reflects only the last call; a count of 123 therefore
         * means that last call carried every member.
         */
        @Override public void showMembers(String groupId, List<V2TIMGroupMemberInfo> memberList) {
            members.clear();
            for (V2TIMGroupMemberInfo m : memberList) {
                members.add(m.getUserID());
            }
        }
        /**
         * The remaining callbacks are no-ops, and the title bar is null, because these tests read
         * only the group, the members and the error.
         */
        @Override public void updateMemberState(Object o, int state) { }
        @Override public void showErrorMessage(String msg) { error = msg; }
        @Override public void showGroupInfo(GroupInfo groupInfo) { group = groupInfo; }
        @Override public TitleBarLayout getTitleBar() { return null; }
        @Override public void setParentLayout(Object parent) { }
    }

    /**
     * Runs tasks queued on the main looper, where the presenter's results are delivered in these
     * tests.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        LocalIMServer.reset();
        String sig = LocalIMServer.get().issueUserSig("owner");
        LocalIMServer.get().issueUserSig("reader");
        LocalIMServer.get().issueUserSig("editor");
        groupId = LocalIMServer.get().createGroup("owner", null, "Public", "Readers", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH);
        // The owner plus these two gives three members before the large-group test adds more.
        LocalIMServer.get().addGroupMembers(groupId, Arrays.asList("reader", "editor"));
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
        TUILogin.login("owner", sig, (V2TIMCallback) null);
        idle();
    }

    @Test
    public void aGroupThatIsGoneIsReportedToTheScreen() {
        Screen screen = new Screen();
        GroupInfoPresenter presenter = new GroupInfoPresenter(screen);
        presenter.init();
        // No group with this id is created in setUp, so loading it should end in an error rather
        // than a group.
        presenter.loadGroupInfo("@TGS#none");
        idle();
        assertEquals(null, screen.group);
        assertNotNull(screen.error);
    }

    @Test
    public void aGroupLargerThanOnePageShowsAllMembersAndTheCallersName() {
        List<String> ids = new ArrayList<>();
        // 120 added members plus owner, reader and editor give the 123 expected below.
        for (int i = 0; i < 120; i++) {
            LocalIMServer.get().issueUserSig("m" + i);
            ids.add("m" + i);
        }
        LocalIMServer.get().addGroupMembers(groupId, ids);
        LocalIMServer.get().setProfile("m119", "Late Member", null);
        // The caller is the last member added, whose profile name is set just above; the
        // presenter's nickname is expected to be that name, not the id.
        TUILogin.login("m119", LocalIMServer.get().issueUserSig("m119"), (V2TIMCallback) null);
        idle();
        Screen screen = new Screen();
        GroupInfoPresenter presenter = new GroupInfoPresenter(screen);
        presenter.init();
        presenter.loadGroupInfo(groupId);
        idle();
        // All 123 members reach the screen, including the last one added.
        assertEquals(123, screen.members.size());
        assertTrue(screen.members.contains("m119"));
        assertEquals("Late Member", presenter.getNickname());
    }
}
