/*
 * Shows the text size dialog on a plain AppCompat activity, then recreates the activity as a
 * rotation would. It sets the seek bar of the dialog that the fragment manager restored under the
 * same tag. The chosen size must reach the shared settings even though the dialog is a new
 * instance.
 */
package com.selrovel.zjxw.detail.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.SettingBiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextSizeChangeFragmentTest {

    /** After a rotation recreates the open dialog, choosing the smallest size still sets it. */
    @Test
    public void aRecreatedDialogStillChangesTheSize() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new TextSizeChangeFragment().present(controller.get().getSupportFragmentManager(), "size", new ArticleBean());
        // Lets the fragment transaction commit, so the dialog is present when the activity is
        // recreated.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate the old instance is gone; the restored one is found by the "size" tag it
        // was presented with.
        TextSizeChangeFragment dialog = (TextSizeChangeFragment) controller.get().getSupportFragmentManager().findFragmentByTag("size");
        dialog.seekBar.setProgress(0);
        // Progress 0 is the smallest size, and the scale must equal 0.9 exactly, with no
        // tolerance.
        assertEquals(0.9f, SettingBiz.get().getHtmlFontScale(), 0f);
    }
}
