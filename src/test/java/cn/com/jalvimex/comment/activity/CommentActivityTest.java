/*
 * Drives CommentActivity against a local API server with the main looper paused, so nothing on the
 * main thread runs until the test idles it. Network answers come on other threads, so each wait
 * sleeps and then idles the looper. The first open() builds the page without making it visible, so
 * firstRow() and the listing test measure and lay out the RecyclerView by hand. open(String) makes
 * the page visible, so row() only looks at rows the page has laid out itself. The tests cover
 * listing, liking, paging, replying, emoji and picture comments, restoring the dialog after
 * recreation, and one analytics call.
 */
package cn.com.jalvimex.comment.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.comment.R;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog;
import cn.com.jalvimex.comment.holder.DetailCommentHolder;

/** The comment list of an article (CommentActivity, as the detail pages open it) shows the article's comments from the API server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommentActivityTest {
    /**
     * The server for the current test, started in setUp() and stopped in tearDown().
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs up to 300 rounds of a 20 ms sleep followed by an idle of the main looper, about 6 s of
     * sleeping. It then checks the condition one last time so that a timeout fails with a message
     * instead of passing silently.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * Collects the text of every TextView in the tree, depth first. EditText and Button are
     * TextView subclasses, so their text is collected too.
     */
    private static void texts(View v, List<String> into) {
        if (v instanceof TextView) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /**
     * Passes the article inside a BigDataWrapper stored as a binder under "data". setup() runs
     * create, start and resume but does not attach a visible window, so callers must lay out the
     * list themselves.
     */
    private static CommentActivity open() {
        ArticleBean article = new ArticleBean();
        article.setId("10001");
        Bundle extras = new Bundle();
        extras.putBinder("data", new BigDataWrapper<>(article));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtras(extras);
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    /** The first comment row that is not the logged-in account's own (a tap on one's own opens no reply). */
    private static DetailCommentHolder firstRow(CommentActivity activity) {
        // Scrolls to each adapter position in turn and forces a 1080×1920 layout, because only
        // attached children can be inspected. It stops at the first DetailCommentHolder whose
        // account id differs from the logged-in account's and returns null when every row is the
        // reader's own or no rows exist.
        RecyclerView.ViewHolder row = null;
        RecyclerView list = activity.mBinding.rvContent;
        for (int p = 0; p < activity.mCommentAdapter.getItemCount() && row == null; p++) {
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount() && row == null; i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof DetailCommentHolder
                        && !((DetailCommentHolder) holder).mData.getAccount_id().equals(UserBiz.get().getAccountID())) row = holder;
            }
        }
        return (DetailCommentHolder) row;
    }

    /** A row's like button likes the comment for the logged-in reader on the server. */
    @Test
    public void theLikeButtonLikesTheComment() throws Exception {
        // Logs in before opening the page so the like is sent with this reader's session.
        LocalApiKt.login("13800000001", "demo1234");
        CommentActivity activity = open();
        // The adapter is created only after the first answer arrives, hence the null check before
        // the count.
        waitFor(() -> activity.mCommentAdapter != null && activity.mCommentAdapter.getItemCount() > 0);
        DetailCommentHolder row = firstRow(activity);
        row.binding.lyPrise.performClick();
        // The session header makes the server report liked for this reader; an anonymous request
        // would not reflect the like.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + server.host()
                + "/api/comment/floor_list?channel_article_id=10001")).header("X-SESSION-ID", UserBiz.get().getSessionId()).build();
        // The id is read once, so the poll below matches the server entry for the row that was
        // tapped.
        String id = row.mData.getId();
        // Each round sends a fresh request. It returns false while the comment is missing or not
        // yet liked, so the wait keeps polling until the like shows.
        waitFor(() -> {
            try {
                JsonArray list = JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString())
                        .body()).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("comment_list");
                for (JsonElement c : list) {
                    JsonObject o = c.getAsJsonObject();
                    if (o.get("id").getAsString().equals(id)) return o.get("liked").getAsBoolean();
                }
                return false;
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so a failed request is rethrown
                // unchecked and fails the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void listsTheArticlesComments() throws Exception {
        // No login here; the list is expected to load for an anonymous reader.
        CommentActivity activity = open();

        waitFor(() -> activity.mCommentAdapter != null);
        List<String> shown = new ArrayList<>();
        // Up to 100 rounds, each advancing the main clock by 20 ms and then redoing the layout,
        // until the first expected comment appears.
        for (int i = 0; i < 100 && !shown.contains("办事确实方便多了，手机上就能搞定。"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // the list lays out its rows one by one (a paused looper draws no frames by itself)
            shown.clear();
            // Rows outside the 1920-pixel viewport are not attached, so each position is scrolled
            // into view and laid out before texts are collected. Texts already collected stay in
            // the list, which makes repeats harmless for the contains checks.
            for (int p = 0; p < activity.mCommentAdapter.getItemCount(); p++) {
                activity.mBinding.rvContent.scrollToPosition(p);
                activity.mBinding.rvContent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                activity.mBinding.rvContent.layout(0, 0, 1080, 1920);
                texts(activity.mBinding.rvContent, shown);
            }
        }
        // The failure message carries everything that was shown, so a missing row can be told
        // apart from wrong text.
        assertTrue(shown.toString(), shown.contains("办事确实方便多了，手机上就能搞定。"));
        assertTrue(shown.toString(), shown.contains("希望跨省通办也能早点覆盖更多事项。"));

        // a tap on a comment row reaches its holder through the adapter, which opens the reply dialog
        firstRow(activity).itemView.performClick();
        // Idling lets the fragment transaction that adds the dialog commit before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommentOnWindowDialog));
    }

    /**
     * Unlike open(), this overload calls visible(), which attaches the window so the list lays out
     * its rows without help; row() relies on that.
     */
    private static CommentActivity open(String articleId) {
        ArticleBean article = new ArticleBean();
        article.setId(articleId);
        Bundle extras = new Bundle();
        extras.putBinder("data", new BigDataWrapper<>(article));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtras(extras);
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().visible().get();
    }

    /**
     * Counts only CommentBean entries, because the adapter data can hold other kinds of items; it
     * returns 0 until the adapter exists.
     */
    private static long comments(CommentActivity activity) {
        return activity.mCommentAdapter == null ? 0 : activity.mCommentAdapter.getData().stream().filter(o -> o instanceof CommentBean).count();
    }

    /** The list's row showing this text, as the page lays it out itself. */
    private static DetailCommentHolder row(CommentActivity activity, String text) {
        // Advances the clock 100 ms and then scans only the attached children, with no manual
        // layout. It returns null when no on-screen row has exactly this content.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        RecyclerView list = activity.mBinding.rvContent;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof DetailCommentHolder && ((DetailCommentHolder) holder).binding.tvContent.getText().toString().equals(text)) return (DetailCommentHolder) holder;
        }
        return null;
    }

    @Test
    public void theNextPageOfCommentsFollowsTheFirst() throws Exception {
        // Article 10002 is expected to fill a first page of 20 comments; the second page brings
        // the total to 22.
        CommentActivity activity = open("10002");
        waitFor(() -> comments(activity) == 20);
        activity.mCommentAdapter.footerLoadMore.loadMore(); // what the list's scroll to its end does
        waitFor(() -> comments(activity) == 22);
    }

    @Test
    public void aReplyToACommentIsListedUnderIt() throws Exception {
        LocalApiKt.login("13800000001", "demo1234");
        // The row tapped below must belong to another account, since a tap on one's own comment
        // opens no reply.
        CommentActivity activity = open("10001");
        waitFor(() -> row(activity, "希望跨省通办也能早点覆盖更多事项。") != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a tap within 500 ms counts as a repeat
        row(activity, "希望跨省通办也能早点覆盖更多事项。").itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The reply dialog is looked up by the tag it is shown under.
        View dialog = ((CommentOnWindowDialog) activity.getSupportFragmentManager().findFragmentByTag("CommentOnWindowDialog")).requireView();
        ((EditText) dialog.findViewById(R.id.module_comment_et_input_comment)).setText("说得对，我也深有体会。");
        dialog.findViewById(R.id.module_comment_tv_send_comment).performClick();
        // The reply appears as a row in the same list without reopening the page.
        waitFor(() -> row(activity, "说得对，我也深有体会。") != null);
    }

    /** The emoji panel offers the custom emoji of the API replacement; one sent alone is listed with its picture. */
    @Test
    public void aCustomEmojiSentAloneIsListedWithItsPicture() throws Exception {
        LocalApiKt.login("13800000001", "demo1234");
        CommentActivity activity = open("10001");
        waitFor(() -> comments(activity) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a tap within 500 ms counts as a repeat
        // The comment bar opens the same dialog for a new top-level comment.
        activity.mBinding.tvComment.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        CommentOnWindowDialog dialog = (CommentOnWindowDialog) activity.getSupportFragmentManager().findFragmentByTag("CommentOnWindowDialog");
        dialog.requireView().findViewById(R.id.module_comment_emoji_keyboard).performClick(); // the panel shows when its button is tapped
        androidx.viewpager.widget.ViewPager pager = dialog.requireView().findViewById(R.id.module_comment_emoji_view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2); // the system emoji, then the custom group
        // Page 1 is the custom group.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The emoji grid belongs to a child fragment of the dialog. It is measured by hand because
        // the paused looper draws no frames.
        RecyclerView grid = dialog.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.com.jalvimex.biz.core.ui.fragment.CustomEmojiFragment).findFirst().get()
                .requireView().findViewById(R.id.emoji_recycler);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 600);
        // The local API data supplies three custom emoji.
        org.junit.Assert.assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        // Sending with only an emoji selected and no text exercises the path where the emoji is
        // the whole comment.
        dialog.requireView().findViewById(R.id.module_comment_tv_send_comment).performClick();
        // The dialog closing is taken as the signal that the send finished.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CommentOnWindowDialog") == null);

        CommentActivity again = open("10001"); // the list as the server gives it now
        // The fresh page must hold a comment whose expression_url ends with the file name of the
        // emoji sent above.
        waitFor(() -> again.mCommentAdapter != null && again.mCommentAdapter.getData().stream().anyMatch(o -> o instanceof CommentBean
                && ((CommentBean) o).getExpression_url() != null && ((CommentBean) o).getExpression_url().endsWith("/files/emoji-101.png")));
    }

    /** A picture picked in the comment dialog goes up before the comment, and the list shows the comment in its picture view. */
    @Test
    public void aCommentWithAPictureIsListedWithItsPicture() throws Exception {
        LocalApiKt.login("13800000001", "demo1234");
        CommentActivity activity = open("10001");
        waitFor(() -> comments(activity) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a tap within 500 ms counts as a repeat
        activity.mBinding.tvComment.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("CommentOnWindowDialog").requireView();
        // The import button starts picking an image; pickFromGallery then answers that pick with
        // the stub picture.
        dialog.findViewById(R.id.module_comment_import_image).performClick();
        LocalApiKt.pickFromGallery(); // the device's picture (stubs/media/picture.png)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((EditText) dialog.findViewById(R.id.module_comment_et_input_comment)).setText("湖边的晚霞真美");
        dialog.findViewById(R.id.module_comment_tv_send_comment).performClick();
        // The dialog closes only after the upload and the comment post, so the new page below sees
        // both.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CommentOnWindowDialog") == null);

        CommentActivity again = open("10001"); // the list as the server gives it now
        waitFor(() -> row(again, "湖边的晚霞真美") != null);
        DetailCommentHolder row = row(again, "湖边的晚霞真美");
        // A comment with a picture shows it in the same view that custom emoji use.
        org.junit.Assert.assertEquals(View.VISIBLE, row.binding.moduleCommentCustomEmoji.getVisibility());
        // Fetching pic_url and comparing it byte for byte with the stub file shows that the
        // uploaded picture is served back unchanged.
        try (java.io.InputStream in = new java.net.URL(row.mData.getPic_url()).openStream()) {
            org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/media/picture.png")), in.readAllBytes()); // the picture at its address
        }
    }

    /** After a rotation the comment dialog comes back with its emoji pages, and a tapped custom or system emoji still reaches it. */
    @Test
    public void aRebuiltEmojiPageStillHandsItsEmojiToTheDialog() throws Exception {
        LocalApiKt.login("13800000001", "demo1234");
        ArticleBean article = new ArticleBean();
        article.setId("10001");
        Bundle extras = new Bundle();
        extras.putBinder("data", new BigDataWrapper<>(article));
        // The controller is kept because recreate() below needs it to rebuild the activity.
        org.robolectric.android.controller.ActivityController<CommentActivity> controller = Robolectric.buildActivity(CommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtras(extras)).setup().visible();
        waitFor(() -> comments(controller.get()) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a tap within 500 ms counts as a repeat
        controller.get().mBinding.tvComment.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        CommentOnWindowDialog first = (CommentOnWindowDialog) controller.get().getSupportFragmentManager().findFragmentByTag("CommentOnWindowDialog");
        first.requireView().findViewById(R.id.module_comment_emoji_keyboard).performClick(); // the panel shows when its button is tapped
        androidx.viewpager.widget.ViewPager firstPager = first.requireView().findViewById(R.id.module_comment_emoji_view_pager);
        // Waiting until the first dialog's pager holds both pages lets the state that recreation
        // restores include the emoji pages.
        waitFor(() -> firstPager.getAdapter() != null && firstPager.getAdapter().getCount() == 2); // the system emoji, then the custom group
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // recreate() destroys and rebuilds the activity; the fragment manager restores the dialog
        // under the same tag, and that restored instance is used from here on.
        CommentOnWindowDialog dialog = (CommentOnWindowDialog) controller.recreate().get().getSupportFragmentManager().findFragmentByTag("CommentOnWindowDialog");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The panel button is tapped again on the restored dialog, whose views are new.
        dialog.requireView().findViewById(R.id.module_comment_emoji_keyboard).performClick();
        androidx.viewpager.widget.ViewPager pager = dialog.requireView().findViewById(R.id.module_comment_emoji_view_pager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        RecyclerView grid = dialog.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.com.jalvimex.biz.core.ui.fragment.CustomEmojiFragment).findFirst().get()
                .requireView().findViewById(R.id.emoji_recycler);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 600);
        grid.getChildAt(0).performClick();
        // The custom emoji container becomes visible only if the rebuilt custom page hands the
        // tapped emoji to the restored dialog.
        org.junit.Assert.assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.module_comment_custom_emoji_container).getVisibility());

        // The system emoji page is found by the tag "-1" in the dialog's child fragments.
        RecyclerView faces = dialog.getChildFragmentManager().findFragmentByTag("-1").requireView().findViewById(R.id.module_comment_emoji_recycler);
        faces.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        faces.layout(0, 0, 1080, 600);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        faces.getChildAt(0).performClick(); // a system emoji goes into the input
        // A non-empty input shows that the rebuilt system page also writes into the restored
        // dialog.
        org.junit.Assert.assertNotEquals("", ((EditText) dialog.requireView().findViewById(R.id.module_comment_et_input_comment)).getText().toString());
    }

    /** A comment published on a reporter-help item whose reporter has no account info is reported without a crash. */
    @Test
    public void aCommentOnAReporterHelpItemWithoutAccountInfoIsReported() {
        // The detail is built from JSON with only id and title, so every account-related field is
        // left unset.
        cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean detail = new com.google.gson.Gson().fromJson(
                "{\"id\":\"20001\",\"title\":\"路灯不亮\"}", cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean.class);
        // This test has no assertion: it passes as long as the call returns without throwing.
        cn.com.jalvimex.comment.utils.CommentAnalyticUtilsKt.reportCommentPublish(detail, new CommentBean(), "报料详情页");
    }
}
