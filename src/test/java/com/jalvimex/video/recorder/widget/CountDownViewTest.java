package com.jalvimex.video.recorder.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The recorder's 3-2-1 countdown: its end starts the recording, so a second tap on the countdown button while it
 * runs starts the countdown over and still ends it once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownViewTest {

    @Test
    public void aCountdownStartedAgainEndsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownView countDown = new CountDownView(activity);
        final int[] ends = {0};
        countDown.setOnCountDownCallback(new CountDownView.CountDownCallback() {
            @Override
            public void onFinish() {
                ends[0]++;
            }
        });
        countDown.start();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        countDown.start();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, ends[0]);
    }
}
