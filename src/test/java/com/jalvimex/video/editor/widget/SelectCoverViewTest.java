package com.jalvimex.video.editor.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.selrovel.core.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cover strip: a thumbnail of a 2:1 video is twice as wide as the strip is high. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectCoverViewTest {

    @Test
    public void aLandscapeThumbIsWiderThanHigh() {
        UIUtils.init(RuntimeEnvironment.getApplication());
        SelectCoverView view = new SelectCoverView(RuntimeEnvironment.getApplication());
        view.prepareThumbs(200, 100);
        // The selection frame spans the thumbnail less the padding on both sides.
        assertEquals(2 * SelectCoverView.DEFAULT_HEIGHT - 4, view.getRightInterval() - view.getLeftInterval(), 0.01f);
    }
}
