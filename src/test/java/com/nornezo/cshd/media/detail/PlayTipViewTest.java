package com.nornezo.cshd.media.detail;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import com.nornezo.cshd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The playing bars of an episode cell (PlayTipView in wasu_item_details_episodes_episode): a cell
 * in a list that scrolls down the page is measured with no height limit, and its bars still draw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayTipViewTest {

    @Test
    public void barsDrawInACellMeasuredWithoutAHeightLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View cell = LayoutInflater.from(activity).inflate(R.layout.wasu_item_details_episodes_episode, null, false);
        View bars = cell.findViewById(R.id.pt_episode);
        // as a vertically scrolling list measures a row: the width is bounded, the height is not
        bars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bars.layout(0, 0, bars.getMeasuredWidth(), bars.getMeasuredHeight());

        // the bars of the episode playing draw a frame
        bars.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }
}
