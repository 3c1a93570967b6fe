/*
 * Checks that ShortNewsMultiImageLinearAdapter sizes a picture's view from the width and height in
 * its URL's query, scaled to the list width given to its constructor.
 */
package com.selrovel.zjxw.detail.ui.community.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obribex.adapter.BaseRecyclerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortNewsMultiImageLinearAdapterTest {

    /** A 2000x1000 picture in a 1000 px wide list is shown 1000x500. */
    @Test
    public void widePictureIsScaledToTheListWidth() {
        // 2000x1000 is a 2:1 ratio, so at a list width of 1000 the height is 1000 * 1000 / 2000 =
        // 500.
        String url = "http://img.news.test/a.jpg?width=2000&height=1000";
        ShortNewsMultiImageLinearAdapter adapter = new ShortNewsMultiImageLinearAdapter(Collections.singletonList(url), 1000);
        // View type 0; the FrameLayout only serves as the parent the holder's view is created
        // against.
        BaseRecyclerViewHolder<String> holder = adapter.onAbsCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        holder.bindData(url);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        assertEquals(1000, params.width);
        assertEquals(500, params.height);
    }
}
