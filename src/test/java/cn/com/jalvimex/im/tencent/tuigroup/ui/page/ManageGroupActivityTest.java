/*
 * Builds a group with an owner, one admin and one plain member, logs the owner in, and then steps
 * through three activities by hand. Each started intent is read from the shadow of the activity
 * that started it and is built with Robolectric, because nothing launches it. The picker's result
 * goes back through receiveResult with the same intent the managers' page asked with, and the test
 * checks that the managers' list grows. click idles the main looper after each tap, and names lays
 * a list out and reads one name per row.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuicontact.ui.pages.StartGroupMemberSelectActivity;
import cn.com.jalvimex.im.tencent.tuicontact.ui.view.ContactListView;

import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Group management (ManageGroupActivity) as the owner sees it: its permission management opens the managers' page
 * (SetGroupManagerActivity) with the owner and the admins; adding one opens the member picker for the free admin
 * places; the member picked there shows in the managers' list.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageGroupActivityTest {

    private static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the fast-click guard
        view.performClick();
        // Idles after the tap so that anything it posted has run before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the list out at exactly 1080 by 1600 so rows are attached, then returns the text of
     * each attached row's name view in order; a row without that view would throw a
     * NullPointerException.
     */
    private static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.group_manage_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void theOwnerSeesTheAdminsAndMayAddOne() {
        LocalIMServer.reset();
        String sig = LocalIMServer.get().issueUserSig("owner");
        LocalIMServer.get().setProfile("owner", "Owner", null);
        for (String user : Arrays.asList("editor", "reader")) {
            LocalIMServer.get().issueUserSig(user);
            // Capitalises the first letter of each id for its nickname, so editor shows as Editor
            // and reader as Reader, the names the lists are checked against.
            LocalIMServer.get().setProfile(user, user.substring(0, 1).toUpperCase() + user.substring(1), null);
        }
        String groupId = LocalIMServer.get().createGroup("owner", null, "Public", "Readers", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
        LocalIMServer.get().addGroupMembers(groupId, Arrays.asList("editor", "reader"));
        // Only editor becomes an admin, which leaves reader as the one plain member the picker
        // should offer.
        LocalIMServer.get().setGroupMemberRole(groupId, "editor", V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN);
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
        TUILogin.login("owner", sig, (V2TIMCallback) null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageGroupActivity.class).putExtra("group_id", groupId);
        ActivityController<ManageGroupActivity> manage = Robolectric.buildActivity(ManageGroupActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View permissions = manage.get().findViewById(R.id.module_im_cl_permission_management);
        assertEquals(View.VISIBLE, permissions.getVisibility());
        click(permissions);

        // The tap only records the started intent, so the managers' page is built from it here.
        Intent started = shadowOf(manage.get()).getNextStartedActivity();
        assertEquals(SetGroupManagerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SetGroupManagerActivity> managers = Robolectric.buildActivity(SetGroupManagerActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SetGroupManagerActivity activity = managers.get();
        assertEquals("Owner", ((TextView) activity.findViewById(R.id.set_group_manager_owner_name)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.set_group_manager_manager_list);
        // The list holds the admin alone; the owner's name is shown separately above it.
        assertEquals(Arrays.asList("Editor"), names(list));

        click(activity.findViewById(R.id.set_group_manager_add_manager));
        // The page starts the picker for a result, so the intent comes from the for-result record
        // and is kept for receiveResult below.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StartGroupMemberSelectActivity.class.getName(), pick.getComponent().getClassName());
        // Expects 9 free places with one admin already set; a missing extra would read as 0 and
        // fail.
        assertEquals(9, pick.getIntExtra("limit", 0));
        ActivityController<StartGroupMemberSelectActivity> picker = Robolectric.buildActivity(StartGroupMemberSelectActivity.class, pick).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ContactListView candidates = picker.get().findViewById(R.id.rv_member_list);
        candidates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        candidates.layout(0, 0, 1080, 1600);
        assertEquals(1, candidates.getShownItems().size()); // the plain member only
        // The first child of the ContactListView is its RecyclerView, and the row at adapter
        // position 0 is the only candidate, reader.
        click(((RecyclerView) candidates.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView);
        click(picker.get().findViewById(R.id.tv_confirm));
        // Delivers the picker's result intent to the managers' page as if the picker had finished,
        // because Robolectric does not pass it back by itself.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The new admin is appended after the existing one.
        assertEquals(Arrays.asList("Editor", "Reader"), names(list));
        // The pages are destroyed in reverse order of building: the picker first, then the
        // managers' page, then management.
        picker.pause().stop().destroy();
        managers.pause().stop().destroy();
        manage.pause().stop().destroy();
    }
}
