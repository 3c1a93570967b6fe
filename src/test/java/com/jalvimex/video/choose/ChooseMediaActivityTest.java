package com.jalvimex.video.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrovel.core.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The short-video import page: it lists the device's videos from the media store with their
 * lengths, and a tap hands the chosen file back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseMediaActivityTest {

    @Test
    public void listsLocalVideosAndReturnsTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UIUtils.init(app);
        Robolectric.setupContentProvider(mediastore.DeviceMediaStore.class, MediaStore.AUTHORITY); // stubs/media: one 2 s video

        ActivityController<ChooseMediaActivity> controller = Robolectric.buildActivity(ChooseMediaActivity.class,
                ChooseMediaActivity.createIntent(app, 5_000, 60_000)).setup();
        ChooseMediaActivity activity = controller.get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (recycler.getAdapter() != null) {
                recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                recycler.layout(0, 0, 1080, 1920);
                if (recycler.getChildCount() >= 1) break;
            }
            Thread.sleep(50);
        }
        assertNotNull("the videos were not shown", recycler.getAdapter());
        assertEquals(1, recycler.getChildCount());
        TextView duration = recycler.getChildAt(0).findViewById(R.id.tv_duration);
        assertEquals("00:02", duration.getText().toString());

        // ClickUtils keeps its last accepted click in a static field, which an earlier test class in this JVM may
        // have set to a time after this test's clock: forget it so this tap is not taken for a repeat.
        java.lang.reflect.Field lastClick = com.selrovel.core.utils.click.ClickUtils.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        recycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new java.io.File("stubs/media/video.mp4").getAbsolutePath(),
                shadowOf(activity).getResultIntent().getStringExtra(ChooseMediaActivity.EXTRA_MEDIA_RESULT));
        controller.destroy();
    }
}
