/*
 * Checks which half of the screen a vertical swipe falls in after the screen turns. At mdpi a dp
 * is one pixel. In portrait the width is 320, so x=200 lies right of the 160 midpoint. After
 * switching to landscape the width is 470, and x=200 lies left of 235. Only the landscape width
 * makes the second swipe a brightness change.
 */
package com.nornezo.cbn.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.nornezo.setting.WSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A vertical swipe on the left half of the rotated (landscape) screen changes brightness. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w320dp-h470dp-port-mdpi")
public class WasuVideoControlViewTest {

    /**
     * Sends a down at y=20 and a move to y=200, 180 px straight down within 50 ms, directly to the
     * player's touch handler.
     */
    private static void swipeDown(WasuSimpleVideoPlayer player, float x) {
        long t = SystemClock.uptimeMillis();
        player.onTouch(player.wasuVideoView, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        player.onTouch(player.wasuVideoView, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 200, 0));
    }

    @Test
    public void swipeAfterRotationUsesTheLandscapeWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WSetting.init(activity.getApplication(), null);
        WasuSimpleVideoPlayer player = new WasuSimpleVideoPlayer(activity);
        // The first swipe comes in portrait at x=300, right of the 160 midpoint.
        swipeDown(player, 300);
        // Changes the configuration while the same player instance stays in use.
        RuntimeEnvironment.setQualifiers("w470dp-h320dp-land");

        swipeDown(player, 200);

        assertEquals(WasuVideoControlView.GESTURE_CHANGE_BRIGHTNESS, player.mGestureChangeState);
    }
}
