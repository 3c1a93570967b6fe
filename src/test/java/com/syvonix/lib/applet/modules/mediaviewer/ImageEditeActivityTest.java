/*
 * Tests that write a blank PNG of a chosen size, open ImageEditeActivity on it with mode and
 * crop-ratio extras, and click the editor's buttons by id. They then read the result intent for
 * the returned width-to-height ratio, the saved file and its finfile path. Fixed-crop mode opens
 * on the crop view, where one done click saves. Free mode opens on a preview and needs edit, an
 * action, apply, and then the preview's done.
 */
package com.syvonix.lib.applet.modules.mediaviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvonix.lib.applet.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The applet's image editor crops a picture and returns the saved file with its size.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageEditeActivityTest {

    /**
     * Each test gets a fresh folder. newFile throws when the name already exists, so open can be
     * called only once per test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Activity open(int width, int height, String mode, String scale) throws Exception {
        File picture = tmp.newFile("picture.png");
        // Only the pixel size matters; TYPE_INT_RGB starts all black.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", picture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditeActivity.class)
                .putExtra("EXTRA_APP_ID", "app1")
                .putExtra("filePath", picture.getAbsolutePath())
                .putExtra("imgFileCacheDir", tmp.newFolder("cache").getAbsolutePath())
                .putExtra("imgEditeMode", mode)
                .putExtra("imgCropScale", scale);
        // setup() runs create, start and resume, so the first view is already visible.
        return Robolectric.buildActivity(ImageEditeActivity.class, intent).setup().get();
    }

    @Test
    public void fixedCropReturnsThePictureCutToTheRatio() throws Exception {
        Activity activity = open(400, 400, "fixedCrop", "4:3");
        // Fixed crop opens straight on the crop view; its done button saves and returns the cut.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_image_edit).getVisibility());
        activity.findViewById(R.id.iv_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result keys are spelled as the activity writes them, "imageWith" included.
        int w = result.getIntExtra("imageWith", 0);
        int h = result.getIntExtra("imageHeight", 0);
        // 4/3 is about 1.333, and a 400 by 300 cut of the 400 by 400 source, for example, passes
        // within 0.02.
        assertEquals(4f / 3f, (float) w / h, 0.02f);
        File saved = new File(result.getStringExtra("absolutePath"));
        assertTrue(saved.length() > 0);
        // The temp path is just the saved file's name under the finfile scheme.
        assertEquals("finfile://" + saved.getName(), result.getStringExtra("tempFilePath"));
    }

    @Test
    public void freeCropKeepsTheTurnedPictureUntilDone() throws Exception {
        // A quarter turn of 400 by 200 gives 200 by 400, a ratio of 0.5 rather than the source's
        // 2.
        Activity activity = open(400, 200, "unFixedCrop", "");
        // The preview comes first; edit, turn a quarter, apply, then done saves the turned picture.
        activity.findViewById(R.id.iv_edit).performClick();
        activity.findViewById(R.id.iv_rotate).performClick();
        activity.findViewById(R.id.iv_done).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_image_show).getVisibility());
        activity.findViewById(R.id.tv_done).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A missing height falls back to 1 to avoid dividing by zero, and a missing width gives 0,
        // which fails.
        assertEquals(0.5f, (float) result.getIntExtra("imageWith", 0) / result.getIntExtra("imageHeight", 1), 0.02f);
    }

    @Test
    public void freeCropReopenedAndCancelledSavesThePictureThePreviewShows() throws Exception {
        Activity activity = open(400, 200, "unFixedCrop", "");
        // Turn and apply, then open the editor again and leave it: the preview still shows the turned picture.
        activity.findViewById(R.id.iv_edit).performClick();
        activity.findViewById(R.id.iv_rotate).performClick();
        activity.findViewById(R.id.iv_done).performClick();
        // Reopening and cancelling must keep the turn already applied, so the ratio is still 0.5,
        // not 2.
        activity.findViewById(R.id.iv_edit).performClick();
        activity.findViewById(R.id.iv_cancel).performClick();
        activity.findViewById(R.id.tv_done).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0.5f, (float) result.getIntExtra("imageWith", 0) / result.getIntExtra("imageHeight", 1), 0.02f);
    }
}
