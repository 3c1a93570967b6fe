/*
 * Opens the video jump page with a link that carries an id and a channel code, creates it only,
 * and takes the next activity it started. The channel code must reach that activity both in the
 * started intent's data and in its string extras.
 */
package com.selrovel.zjxw.detail.ui.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoJumpControllerActivityTest {

    /** A link's later parameters (the channel code after the id) reach the video page with their values. */
    @Test
    public void forwardsEveryParameterOfTheLink() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.news.test/detail/video.html?id=10001&home_page_channel_code=daguan"));
        VideoJumpControllerActivity activity = Robolectric.buildActivity(VideoJumpControllerActivity.class, link).create().get();
        // This is null if the page starts nothing during create, and the next line then fails.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("daguan", started.getData().getQueryParameter("home_page_channel_code"));
        assertEquals("daguan", started.getStringExtra("home_page_channel_code"));
    }
}
