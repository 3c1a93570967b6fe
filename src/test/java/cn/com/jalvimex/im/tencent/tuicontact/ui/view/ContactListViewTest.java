/*
 * Checks the group member list view against a group held by LocalIMServer. setUp creates an
 * approval-required group with an owner and six members, then logs the owner in. The test links a
 * ContactPresenter and a ContactListView to each other and asks for one page of members. The view
 * shows only the first page, while the presenter's member list holds all seven.
 */
package cn.com.jalvimex.im.tencent.tuicontact.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean;
import cn.com.jalvimex.im.tencent.tuicontact.presenter.ContactPresenter;
import cn.com.jalvimex.im.tencent.tuigroup.bean.ExcludeGroupMemberBean;

import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The group member list as GroupMemberActivity and StartGroupMemberSelectActivity set it up. */
@RunWith(RobolectricTestRunner.class)
public class ContactListViewTest {
    private String groupId;

    @Before
    public void setUp() {
        // Each test starts from reset, so the user and member counts asserted below do not depend
        // on earlier tests.
        LocalIMServer.reset();
        String sig = LocalIMServer.get().issueUserSig("owner");
        List<String> readers = new ArrayList<>();
        // Six readers plus the owner make seven members, so a page of five leaves two members off
        // the first page.
        for (int i = 1; i <= 6; i++) {
            LocalIMServer.get().issueUserSig("reader" + i);
            readers.add("reader" + i);
        }
        groupId = LocalIMServer.get().createGroup("owner", null, "Public", "Readers", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH);
        LocalIMServer.get().addGroupMembers(groupId, readers);
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
        TUILogin.login("owner", sig, (V2TIMCallback) null);
        // Robolectric runs tasks posted to the main looper only when it is idled, so this delivers
        // any login work posted there before a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps the shown order, so the assertion checks both which members appear and in what
     * sequence.
     */
    private static List<String> ids(List<ContactItemBean> items) {
        List<String> ids = new ArrayList<>();
        for (ContactItemBean item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void theMemberListShowsTheFirstPageOfMembers() {
        // The view and the presenter are linked both ways and given the group id before the load
        // is asked for.
        ContactListView list = new ContactListView(RuntimeEnvironment.getApplication());
        ContactPresenter presenter = new ContactPresenter();
        presenter.setSelectMode(false);
        presenter.loadDataSource();
        list.setPresenter(presenter);
        presenter.setContactLayout(list);
        list.setGroupId(groupId);
        // A page of five is expected to hold the owner first, then reader1 to reader4.
        list.loadMembers(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("owner", "reader1", "reader2", "reader3", "reader4"), ids(list.getShownItems()));
        // Seven is the owner plus all six readers, more than the five the view shows.
        assertEquals(7, presenter.getMembers().size());
    }
}
