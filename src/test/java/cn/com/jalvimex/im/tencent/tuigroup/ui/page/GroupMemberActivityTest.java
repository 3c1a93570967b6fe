/*
 * Seeds the local IM server with a group of two, the creator and one added member, and logs the
 * owner in through TUILogin. It then opens GroupMemberActivity for that group id and reads back
 * its title bar and member list. The main looper is idled after login and after setup, so that
 * queued callbacks have run before anything is read.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean;
import cn.com.jalvimex.im.tencent.tuicontact.ui.view.ContactListView;

import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The member list of a group (GroupMemberActivity): its title counts the members, and the list shows them. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberActivityTest {

    @Test
    public void theGroupsMembersAreListed() {
        // Clears state left in the in-process IM server by earlier tests, so the member count
        // comes from this test's seed alone.
        LocalIMServer.reset();
        String sig = LocalIMServer.get().issueUserSig("owner");
        // The reader only needs an account, because only the owner logs in, so its signature is
        // not kept.
        LocalIMServer.get().issueUserSig("reader");
        LocalIMServer.get().setProfile("reader", "Reader", null);
        // The creator counts as the first member, so once the reader is added the group holds two,
        // which gives the "(2)" asserted below.
        String groupId = LocalIMServer.get().createGroup("owner", null, "Public", "Readers", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
        LocalIMServer.get().addGroupMembers(groupId, Arrays.asList("reader"));
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
        TUILogin.login("owner", sig, (V2TIMCallback) null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberActivity.class).putExtra("group_id", groupId);
        ActivityController<GroupMemberActivity> controller = Robolectric.buildActivity(GroupMemberActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        TitleBarLayout titleBar = controller.get().findViewById(R.id.title_bar);
        // The title is the group-members string followed by the count in parentheses: two members
        // give "(2)".
        assertEquals(controller.get().getString(R.string.group_members) + "(2)", titleBar.getMiddleTitle().getText().toString());
        ContactListView list = controller.get().findViewById(R.id.rv_member_list);
        List<String> ids = new ArrayList<>();
        for (ContactItemBean bean : list.getShownItems()) {
            ids.add(bean.getId());
        }
        // The order is checked as well: the owner comes before the added member.
        assertEquals(Arrays.asList("owner", "reader"), ids);
        // Runs the activity through the rest of its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
