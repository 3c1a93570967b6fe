package com.jalvimex.video.recorder.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sticker panel's loading page takes the sticker list's place while the list loads, and gives it back after:
 * in a column where the list fills the rest (weight 1), the page fills it meanwhile and the list fills it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerLoadingPageTest {

    @Test
    public void thePageAndTheListKeepTheListsPlaceInTheColumn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(column);
        View list = new View(activity);
        column.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        StickerLoadingPage page = new StickerLoadingPage(list);
        assertEquals(1f, ((LinearLayout.LayoutParams) column.getChildAt(0).getLayoutParams()).weight, 0f);

        page.onSuccess(null);
        assertSame(column, list.getParent());
        assertEquals(1f, ((LinearLayout.LayoutParams) list.getLayoutParams()).weight, 0f);
    }
}
