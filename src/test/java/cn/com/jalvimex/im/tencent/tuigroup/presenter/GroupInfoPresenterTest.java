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
        GroupInfo group;
        List<String> members = new ArrayList<>();
        String error;

        @Override public void showMembers(String groupId, List<V2TIMGroupMemberInfo> memberList) {
            members.clear();
            for (V2TIMGroupMemberInfo m : memberList) {
                members.add(m.getUserID());
            }
        }
        @Override public void updateMemberState(Object o, int state) { }
        @Override public void showErrorMessage(String msg) { error = msg; }
        @Override public void showGroupInfo(GroupInfo groupInfo) { group = groupInfo; }
        @Override public TitleBarLayout getTitleBar() { return null; }
        @Override public void setParentLayout(Object parent) { }
    }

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
        LocalIMServer.get().addGroupMembers(groupId, Arrays.asList("reader", "editor"));
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
        TUILogin.login("owner", sig, (V2TIMCallback) null);
        idle();
    }

    @Test
    public void theOwnerSeesTheMembersAndRemovesOne() {
        Screen screen = new Screen();
        GroupInfoPresenter presenter = new GroupInfoPresenter(screen);
        presenter.init();
        presenter.loadGroupInfo(groupId);
        idle();
        assertNotNull(screen.group);
        assertEquals("Readers", screen.group.getGroupName());
        assertTrue(screen.group.isOwner());
        assertTrue(screen.group.isCanManagerGroup());
        assertEquals(Arrays.asList("owner", "reader", "editor"), screen.members);

        List<List<String>> removed = new ArrayList<>();
        presenter.removeGroupMembers(groupId, Collections.singletonList("reader"), new IUIKitCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                removed.add(data);
            }
        });
        idle();
        assertEquals(Collections.singletonList("reader"), removed.get(0));
        presenter.loadGroupInfo(groupId);
        idle();
        assertEquals(Arrays.asList("owner", "editor"), screen.members);
        assertEquals(2, screen.group.getMemberCount());
    }

    @Test
    public void theOwnerMakesAnAdminAndTheManagerListShowsIt() {
        GroupManagerPresenter managers = new GroupManagerPresenter();
        List<String> done = new ArrayList<>();
        managers.addGroupManager(groupId, "editor", new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                done.add("added");
            }
        });
        idle();
        assertEquals(Collections.singletonList("added"), done);
        List<String> admins = new ArrayList<>();
        managers.loadGroupManagers(groupId, new IUIKitCallback<List<GroupMemberInfo>>() {
            @Override
            public void onSuccess(List<GroupMemberInfo> data) {
                for (GroupMemberInfo m : data) {
                    admins.add(m.getAccount());
                }
            }
        });
        idle();
        assertEquals(Collections.singletonList("editor"), admins);
    }

    @Test
    public void aGroupThatIsGoneIsReportedToTheScreen() {
        Screen screen = new Screen();
        GroupInfoPresenter presenter = new GroupInfoPresenter(screen);
        presenter.init();
        presenter.loadGroupInfo("@TGS#none");
        idle();
        assertEquals(null, screen.group);
        assertNotNull(screen.error);
    }
}
