/*
 * Checks that LoopRecommendNewsAdapter given an empty list and false lays out no rows in a
 * horizontal RecyclerView of 1080 by 600.
 */
package zjol.com.cn.list.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoopAdapterTest {

    @Test
    public void emptyCarouselShowsNoRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // Empty list: looping must not produce rows from an item count of zero.
        list.setAdapter(new LoopRecommendNewsAdapter(new ArrayList<ArticleBean>(), false));
        activity.setContentView(list);
        // Measured and laid out by hand so the RecyclerView asks the adapter for rows before the
        // count is checked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);

        assertEquals(0, list.getChildCount());
    }
}
