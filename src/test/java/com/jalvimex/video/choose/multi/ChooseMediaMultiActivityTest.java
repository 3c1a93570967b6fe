package com.jalvimex.video.choose.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import com.jalvimex.video.choose.R;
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
 * The multi-select chooser: a video tab and an image tab over the media store; picking two
 * videos puts both in the preview row and on the next button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseMediaMultiActivityTest {

    /** The test device's media store: two videos and one picture. */
    public static class Store extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean video = uri.getPath().contains("video");
            Object[][] rows = video
                    ? new Object[][]{{"/sdcard/DCIM/Camera/lake.mp4", 12_000, "Camera"}, {"/sdcard/Movies/bridge.mp4", 65_000, "Movies"}}
                    : new Object[][]{{"/sdcard/DCIM/Camera/tower.jpg", 0, "Camera"}};
            for (Object[] r : rows) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(MediaStore.MediaColumns.DATA, r[0]);
                row.add(MediaStore.Video.Media.DURATION, r[1]);
                row.add(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, r[2]);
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
    public void picksTwoLocalVideos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UIUtils.init(app);
        Store store = new Store();
        store.onCreate();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);

        ActivityController<ChooseMediaMultiActivity> controller = Robolectric.buildActivity(ChooseMediaMultiActivity.class).setup();
        ChooseMediaMultiActivity activity = controller.get();
        MyFragmentStatePagerAdapter pager = activity.pagerAdapter;
        assertEquals(2, pager.getCount());
        assertEquals("视频", pager.getPageTitle(0).toString());
        assertEquals("图片", pager.getPageTitle(1).toString());

        View root = activity.getWindow().getDecorView();
        RecyclerView videos = null;
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            if (pager.videoFragment != null && pager.videoFragment.getView() != null) {
                videos = pager.videoFragment.getView().findViewById(R.id.recycler);
                if (videos.getChildCount() >= 2) break;
            }
            Thread.sleep(50);
        }
        assertNotNull("the video tab was not shown", videos);
        assertNotNull(pager.imageFragment);
        assertNotSame(pager.videoFragment, pager.imageFragment);
        assertEquals(2, videos.getChildCount());

        videos.getChildAt(0).performClick();
        videos.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.selectedMedia.size());
        assertEquals("/sdcard/DCIM/Camera/lake.mp4", activity.selectedMedia.get(0).getFilePath());
        assertEquals("/sdcard/Movies/bridge.mp4", activity.selectedMedia.get(1).getFilePath());
        TextView next = activity.findViewById(R.id.tv_next);
        assertEquals("2", next.getText().toString());
        assertTrue(next.isEnabled());
        RecyclerView preview = activity.findViewById(R.id.recycler_preview);
        assertEquals(2, preview.getAdapter().getItemCount());
        controller.destroy();
    }
}
