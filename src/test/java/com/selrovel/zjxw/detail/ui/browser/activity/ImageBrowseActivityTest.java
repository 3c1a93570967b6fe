/*
 * Checks the image preview from the route to the pager. Three small PNG files are written to the
 * app's cache directory. Their file URLs are wrapped in a BigDataWrapper under "data", with
 * "position" 1, and Nav resolves the preview route with those extras. ImageBrowseActivity is built
 * from the routed intent, and its pager must hold all three pictures and open on the second, with
 * the index and total views reading "2" and "/3". Moving to the last page must change the index to
 * "3".
 */
package com.selrovel.zjxw.detail.ui.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The image preview that the list cards open on a picture tap (/native/detail/image/preview, the pictures
 * handed over as a BigDataWrapper under "data"): it pages through them from the tapped one and counts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageBrowseActivityTest {

    @Test
    public void previewPagesThroughTheHandedPictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Initialised before the first Nav call, as the other route tests that pass extras also
        // do.
        UIUtils.init(app);
        // Three pictures on the device (file:// urls, so nothing is fetched from a network).
        ArrayList<String> urls = new ArrayList<>();
        // Each picture is an 8x8 ARGB bitmap compressed to PNG. Try-with-resources closes each
        // stream before its URL is recorded.
        for (int i = 0; i < 3; i++) {
            File file = new File(app.getCacheDir(), "picture" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            urls.add(Uri.fromFile(file).toString());
        }
        Bundle extras = new Bundle();
        // putBinder takes an IBinder, so the wrapper carries the list itself rather than as a
        // string-array extra.
        extras.putBinder("data", new BigDataWrapper<>(urls));
        // Positions are zero-based: 1 selects the second picture, which the index view shows as
        // "2".
        extras.putInt("position", 1);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Nav.with(from).setExtras(extras).to(from.getString(R.string.router_path_native_detail_image_preview));
        Intent routed = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route resolves to no page", routed);
        assertEquals(ImageBrowseActivity.class.getName(), routed.getComponent().getClassName());

        ActivityController<ImageBrowseActivity> controller = Robolectric.buildActivity(ImageBrowseActivity.class, routed).setup();
        ImageBrowseActivity activity = controller.get();
        // Lets the work posted while the activity was set up run before the views are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TextView index = activity.findViewById(R.id.tv_index);
        TextView total = activity.findViewById(R.id.tv_total_num);
        // The adapter holds exactly the three handed URLs.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The index counts from one (item 1 shows "2"), and the total view carries its own leading
        // slash.
        assertEquals("2", index.getText().toString());
        assertEquals("/3", total.getText().toString());

        // Jumps without animation to the last item; the idle delivers the page change that updates
        // the index.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", index.getText().toString());
        controller.pause().stop().destroy();
    }
}
