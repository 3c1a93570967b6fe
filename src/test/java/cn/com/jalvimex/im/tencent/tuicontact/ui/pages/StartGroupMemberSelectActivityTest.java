/*
 * Walks the remove-members path end to end, from GroupMemberActivity's title-bar action through
 * the bottom sheet's remove row into StartGroupMemberSelectActivity, and back with its result. The
 * owner and one reader are put in a group on the local IM server, and the owner logs in. The
 * picker must list only the reader and return the picked id under user_id_select with RESULT_OK.
 * After GroupMemberActivity receives that result, its list must hold only the owner. Clicks go
 * through click, so each step's effects are in place for the next.
 */
package cn.com.jalvimex.im.tencent.tuicontact.ui.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean;
import cn.com.jalvimex.im.tencent.tuicontact.ui.view.ContactListView;
import cn.com.jalvimex.im.tencent.tuigroup.ui.page.GroupMemberActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The member picker (StartGroupMemberSelectActivity) as the member list's "remove members" opens it: it lists the
 * group's members without the owner; the member picked and confirmed is removed from the group.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGroupMemberSelectActivityTest {

    /**
     * Ids of the rows the contact list currently shows, in shown order.
     */
    private static List<String> ids(ContactListView list) {
        List<String> ids = new ArrayList<>();
        for (ContactItemBean bean : list.getShownItems()) {
            ids.add(bean.getId());
        }
        return ids;
    }

    /**
     * Besides moving the clock, each click idles the looper, so the dialogs, started activities
     * and list updates it causes exist when the next line looks for them.
     */
    private static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the fast-click guard
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePickedMemberIsRemoved() {
        LocalIMServer.reset();
        String sig = LocalIMServer.get().issueUserSig("owner");
        LocalIMServer.get().issueUserSig("reader");
        LocalIMServer.get().setProfile("reader", "Reader", null);
        String groupId = LocalIMServer.get().createGroup("owner", null, "Public", "Readers", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
        // reader is added directly on the server, so the group has two members, owner and reader.
        LocalIMServer.get().addGroupMembers(groupId, Arrays.asList("reader"));
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
        TUILogin.login("owner", sig, (V2TIMCallback) null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberActivity.class).putExtra("group_id", groupId);
        ActivityController<GroupMemberActivity> members = Robolectric.buildActivity(GroupMemberActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        click(((TitleBarLayout) members.get().findViewById(R.id.title_bar)).getRightTitle());
        // The sheet's rows are read by position: the content view's first child holds them, and
        // its second row is expected to be the remove action, as its text confirms.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) sheet.getWindow().getDecorView().findViewById(android.R.id.content);
        rows = (ViewGroup) rows.getChildAt(0);
        TextView remove = (TextView) rows.getChildAt(1);
        assertEquals(members.get().getString(R.string.remove_group_member), remove.getText().toString());
        click(remove);

        // GroupMemberActivity starts the picker for a result, so the intent is taken from the
        // for-result queue and handed to buildActivity with its extras.
        Intent started = shadowOf(members.get()).getNextStartedActivityForResult().intent;
        assertEquals(StartGroupMemberSelectActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<StartGroupMemberSelectActivity> picker = Robolectric.buildActivity(StartGroupMemberSelectActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        StartGroupMemberSelectActivity activity = picker.get();
        TitleBarLayout title = activity.findViewById(R.id.title_bar);
        // In remove mode the picker shows its remove title and leaves the owner out of the list.
        assertEquals("移除成员", title.getMiddleTitle().getText().toString());
        ContactListView list = activity.findViewById(R.id.rv_member_list);
        assertEquals(Collections.singletonList("reader"), ids(list));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        // ContactListView holds its RecyclerView as first child; rows exist only after the manual
        // layout above.
        RecyclerView recycler = (RecyclerView) list.getChildAt(0);
        RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        click(row.itemView);
        View confirm = activity.findViewById(R.id.tv_confirm);
        // The confirm button shows once a member is picked.
        assertEquals(View.VISIBLE, confirm.getVisibility());
        click(confirm);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Collections.singletonList("reader"), result.getStringArrayListExtra("user_id_select"));
        // Built activities do not pass results to each other, so the picker's result is delivered
        // to GroupMemberActivity by hand with the same request intent.
        shadowOf(members.get()).receiveResult(started, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        ContactListView memberList = members.get().findViewById(R.id.rv_member_list);
        assertEquals(Collections.singletonList("owner"), ids(memberList));
        // The picker is destroyed first, then the member screen that started it.
        picker.pause().stop().destroy();
        members.pause().stop().destroy();
    }
}
