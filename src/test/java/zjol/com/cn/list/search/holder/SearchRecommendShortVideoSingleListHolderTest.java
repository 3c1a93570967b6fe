/*
 * Checks that a search short-video row opens nothing when tapped after it is rebound from a result
 * with one video to a result whose element list is missing. The holder sits on a FrameLayout that
 * is never attached, and Gson builds both beans, so the second bean's list field stays absent
 * rather than empty.
 */
package zjol.com.cn.list.search.holder;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import cn.com.jalvimex.biz.core.model.SearchRecommendShortVideoBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchRecommendShortVideoSingleListHolderTest {

    @Test
    public void tapAfterRebindToResultWithoutVideosOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        SearchRecommendShortVideoSingleListHolder holder = new SearchRecommendShortVideoSingleListHolder(parent);

        Gson gson = new Gson();
        holder.setData(gson.fromJson("{\"elements\":[{\"id\":\"v1\",\"doc_type\":9,\"list_title\":\"千岛湖巨网捕鱼\"}]}",
                SearchRecommendShortVideoBean.class));
        // The recycled row now shows a result whose video list is missing.
        holder.setData(gson.fromJson("{\"has_more\":false}", SearchRecommendShortVideoBean.class));
        // Moves Robolectric's system clock two seconds past the binds, so the tap is not issued at
        // the same instant as them.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));

        holder.itemView.performClick();

        // A null means no activity was started by the tap, neither the first result's video nor
        // anything else.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
