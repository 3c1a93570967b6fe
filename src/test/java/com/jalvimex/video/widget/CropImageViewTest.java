package com.jalvimex.video.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cover crop box: a new ratio on a laid-out view refits a 200x100 image to the new box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropImageViewTest {

    @Test
    public void aNewRatioRefitsTheImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CropImageView view = new CropImageView(activity, null);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 1000, 1000);
        view.setCropRatio(1, 1);
        // A 1000x1000 box covered by a 200x100 image needs scale 10 (16:9 gave 5.625).
        assertEquals(10f, view.getBitmapMatrixValues()[Matrix.MSCALE_X], 0.01f);
    }
}
