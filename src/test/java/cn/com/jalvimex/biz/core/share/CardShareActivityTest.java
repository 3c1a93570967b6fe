/*
 * Follows a reader from a news detail page to the card share page under Robolectric. The detail
 * activity loads its article from the local API server, and its top-bar share button opens
 * ShareDialogFragment. Tapping that sheet's single card starts an intent, and the package manager
 * must resolve it to CardShareActivity. That activity is then built from the intent and checked
 * for seven share targets and one card. The waitFor, findText and layout helpers run the main
 * looper and give windows a size, so that lists create their rows.
 */
package cn.com.jalvimex.biz.core.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.ui.adapter.NewsCardSharePicListAdapter;

import com.selrovel.daily.db.dao.ReadNewsDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;
import com.selrovel.zjxw.detail.ui.normal.NewsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The news card share page, opened the way a reader opens it: a card in the share sheet of a news
 * detail (the article's cards come from the API server replacement) routes to it, and it shows the
 * share targets and that card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardShareActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), false);
        Application app = RuntimeEnvironment.getApplication();
        // Static fields outlive a single test, so the session and the helper reference are cleared
        // before init and again in stop.
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
        DatabaseLoader.init(app);
    }

    @After
    public void stop() {
        server.stop();
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
    }

    /**
     * Polls done, running pending main-looper tasks and sleeping 20 ms between checks, and fails
     * once 10 000 ms pass. A condition that is true on its third check returns after two sleeps,
     * about 40 ms. The final idle runs whatever the last step posted.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks the view itself before its children in index order. It
     * returns the first TextView whose text has exactly these characters, or null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gives the view an exact 1080 by 8000 pixel size; without one a RecyclerView lays out no rows
     * and getChildCount stays zero.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
    }

    @Test
    public void aCardInTheShareSheetOpensTheCardSharePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri data = Uri.parse("https://www.news.test/news.html").buildUpon().appendQueryParameter("", "10007").build();
        Intent detail = new Intent(app, NewsDetailActivity.class).setData(data);
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup();
        // Setup returns before the article arrives from the local server, so the share button is
        // only clicked once getArticle is non-null.
        waitFor(() -> controller.get().getArticle() != null);
        // The top bar's share button opens the share sheet, which lists the article's cards.
        controller.get().findViewById(com.selrovel.zjxw.detail.R.id.iv_top_share).performClick();
        AtomicReference<RecyclerView> cardList = new AtomicReference<>();
        waitFor(() -> {
            // On early polls the sheet or its dialog may not exist yet, so either null returns
            // false and the loop keeps polling.
            ShareDialogFragment sheet = (ShareDialogFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag(ShareDialogFragment.class.getSimpleName());
            if (sheet == null || sheet.getDialog() == null) {
                return false;
            }
            View root = sheet.getDialog().getWindow().getDecorView();
            layout(root);
            cardList.set(root.findViewById(R.id.module_biz_news_card_list));
            return cardList.get() != null && cardList.get().getChildCount() == 1;
        });
        assertEquals(View.VISIBLE, cardList.get().getVisibility());
        cardList.get().getChildAt(0).performClick();

        // The started intent is resolved through the package manager rather than by its component,
        // which checks that the route maps to CardShareActivity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
        assertEquals(CardShareActivity.class.getName(), target.activityInfo.name);

        ActivityController<CardShareActivity> share = Robolectric.buildActivity(CardShareActivity.class,
                new Intent(next).setClassName(app, CardShareActivity.class.getName())).setup();
        RecyclerView targets = share.get().findViewById(R.id.module_biz_share_list);
        RecyclerView cards = share.get().findViewById(R.id.module_biz_share_pic_list);
        layout(share.get().getWindow().getDecorView());
        // Save to the gallery first, then the six platforms.
        assertEquals(7, targets.getAdapter().getItemCount());
        assertNotNull(findText(targets, app.getString(R.string.module_biz_save_local)));
        NewsCardSharePicListAdapter cardAdapter = (NewsCardSharePicListAdapter) cards.getAdapter();
        assertEquals(1, cardAdapter.getItemCount());
        // The card's content is the cover path from the local data, and one laid-out child shows
        // that the row renders.
        assertEquals("/files/theme-101-cover.png", cardAdapter.getData(0).getContent());
        assertEquals(1, cards.getChildCount());
        share.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
