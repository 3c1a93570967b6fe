package com.jalvimex.video.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The short-video import page: it lists the device's videos from the media store with their
 * lengths, and a tap hands the chosen file back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseMediaActivityTest {

    /** The media store of the test device: two videos. */
    public static class VideoStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[][] videos = {
                    {"/sdcard/DCIM/Camera/lake.mp4", 12_000, "Camera"},
                    {"/sdcard/Movies/bridge.mp4", 65_000, "Movies"},
            };
            for (Object[] video : videos) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(MediaStore.Video.Media.DATA, video[0]);
                row.add(MediaStore.Video.Media.DURATION, video[1]);
                row.add(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, video[2]);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void listsLocalVideosAndReturnsTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UIUtils.init(app);
        VideoStore store = new VideoStore();
        store.onCreate();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);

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
                if (recycler.getChildCount() >= 2) break;
            }
            Thread.sleep(50);
        }
        assertNotNull("the videos were not shown", recycler.getAdapter());
        assertEquals(2, recycler.getChildCount());
        TextView second = recycler.getChildAt(1).findViewById(R.id.tv_duration);
        assertEquals("01:05", second.getText().toString());

        // ClickUtils keeps its last accepted click in a static field, which an earlier test class in this JVM may
        // have set to a time after this test's clock: forget it so this tap is not taken for a repeat.
        java.lang.reflect.Field lastClick = com.selrovel.core.utils.click.ClickUtils.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        recycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/sdcard/DCIM/Camera/lake.mp4",
                shadowOf(activity).getResultIntent().getStringExtra(ChooseMediaActivity.EXTRA_MEDIA_RESULT));
        controller.destroy();
    }
}
