/*
 * Robolectric tests that build the applet's notice-management and feedback activities from intents
 * and read their views by id against string resources. The notice tests feed a two-channel JSON
 * template, then judge the result the activity sets on finish. A user switch change should return
 * RESULT_OK with the updated JSON, and a mere rebind of a row should return RESULT_CANCELED. The
 * feedback tests only check which wording and navigation title each screen shows.
 */
package com.syvonix.lib.applet.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletNoticeManageActivity;
import com.syvonix.lib.applet.modules.feedback.FeedBackCombineHintActivity;
import com.syvonix.lib.applet.modules.feedback.FeedBackSubmitSuccessActivity;
import com.syvonix.lib.applet.page.view.NavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The applet's notice and feedback screens open from their intents and show their data.
 */
@RunWith(RobolectricTestRunner.class)
public class AppletScreensTest {

    /**
     * Two channels in this order, SMS first with channelStatus 1 and inbox second with
     * channelStatus 2; the assertions below expect the inbox row's switch to start unchecked.
     */
    private static final String TEMPLATE = "{\"messageTemplateId\":\"t1\",\"title\":\"订单通知\","
            + "\"authorizationType\":1,\"subscribeType\":1,\"enableStatus\":1,\"channels\":["
            + "{\"channelName\":\"短信\",\"channelCode\":\"sms\",\"channelStatus\":1,\"updateTime\":0},"
            + "{\"channelName\":\"站内信\",\"channelCode\":\"inbox\",\"channelStatus\":2,\"updateTime\":0}]}";

    @Test
    public void noticeManageShowsTheTemplateChannelsAndReturnsChanges() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppletNoticeManageActivity.class)
                .putExtra("EXTRA_APP_ID", "app1")
                .putExtra("EXTRA_TEMPLATE_JSON", TEMPLATE);
        ActivityController<AppletNoticeManageActivity> controller =
                Robolectric.buildActivity(AppletNoticeManageActivity.class, intent).setup();
        AppletNoticeManageActivity activity = controller.get();
        // Lets work posted to the main looper during setup run before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        NavigationBar bar = activity.findViewById(R.id.navigationBar);
        assertEquals(activity.getString(R.string.fat_message_notification_manager), bar.getTitle().toString());
        TextView hint = activity.findViewById(R.id.tvHint);
        assertEquals(activity.getString(R.string.fat_message_x_authorization, "订单通知"), hint.getText().toString());

        RecyclerView rv = activity.findViewById(R.id.rv);
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt
        // would return null without these calls.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // One row per channel of TEMPLATE.
        assertEquals(2, rv.getAdapter().getItemCount());
        TextView first = rv.getChildAt(0).findViewById(R.id.titleTv);
        assertEquals("短信", first.getText().toString());
        Switch inbox = rv.getChildAt(1).findViewById(R.id.switchButton);
        assertTrue(!inbox.isChecked());

        // Switching the second channel on is a change: the screen returns the updated template.
        inbox.setChecked(true);
        // The result is read only after finish, so the activity sets it while finishing. The
        // "authResult":"accept" it carries does not appear in TEMPLATE, which shows the JSON was
        // rewritten after the switch.
        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("EXTRA_TEMPLATE_JSON").contains("\"authResult\":\"accept\""));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void noticeManageRowReusedForTheOtherChannelChangesNoChannel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppletNoticeManageActivity.class)
                .putExtra("EXTRA_APP_ID", "app1")
                .putExtra("EXTRA_TEMPLATE_JSON", TEMPLATE);
        AppletNoticeManageActivity activity = Robolectric.buildActivity(AppletNoticeManageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);

        // The SMS row's holder is bound again, now to the inbox channel; the user touched no switch.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // Binding row 0's holder to position 1 mimics a row being recycled for the other channel.
        // The switch may change state during the bind, and this must not count as a user change.
        adapter.onBindViewHolder(rv.getChildViewHolder(rv.getChildAt(0)), 1);
        activity.finish();
        // No change was recorded, so the activity leaves the cancelled result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void feedbackSubmitSuccessShowsTheComplaintWording() {
        // The "complaint" question type selects the complaint success title checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackSubmitSuccessActivity.class)
                .putExtra("QUESTION_TYPE", "complaint");
        Activity activity = Robolectric.buildActivity(FeedBackSubmitSuccessActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_submit_success_title);
        assertEquals(activity.getString(R.string.fin_applet_fdbk_report_complaint_successful), title.getText().toString());
        NavigationBar bar = activity.findViewById(R.id.navigationBar);
        assertEquals(activity.getString(R.string.fin_applet_more_menu_feedback_and_complaint), bar.getTitle().toString());
    }

    @Test
    public void feedbackCombineHintOpens() {
        // Built with no extras; the screen needs none to show its title.
        Activity activity = Robolectric.buildActivity(FeedBackCombineHintActivity.class).setup().get();
        NavigationBar bar = activity.findViewById(R.id.navigationBar);
        assertEquals(activity.getString(R.string.fin_applet_fdbk_report_combine_hint_title), bar.getTitle().toString());
    }
}
