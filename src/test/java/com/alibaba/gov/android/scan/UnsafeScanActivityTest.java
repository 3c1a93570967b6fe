/*
 * Builds UnsafeScanActivity with Robolectric in two variants chosen by the "type" extra. Without
 * the extra, the title bar must be visible with its title and the default tip, and a tap on the
 * close view must finish the page. With type 1 the title is empty and another tip is shown. setUp
 * hands the Robolectric application to ApplicationAgent before each test, ahead of any activity
 * being built.
 */
package com.alibaba.gov.android.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.gov.android.common.view.BaseTitleBar;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.google.zxing.client.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The unsafe-link page (a gov BaseActivity) opens with its title bar and warning, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class UnsafeScanActivityTest {

    @Before
    public void setUp() {
        // Has to run before buildActivity, so the application is already injected when the
        // activity goes through its lifecycle.
        ApplicationAgent.injectApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void blockedLinkShowsWarningUnderTitleAndCloses() {
        // setup() drives create, start and resume, so the views exist before they are looked up.
        ActivityController<UnsafeScanActivity> controller = Robolectric.buildActivity(UnsafeScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnsafeScanActivity.class)).setup();
        UnsafeScanActivity activity = controller.get();

        BaseTitleBar titleBar = activity.getTitleBar();
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        assertEquals("安全提示", titleBar.getTitleTextView().getText().toString());
        TextView tip = activity.findViewById(R.id.unsafe_tip);
        assertEquals("为了您的信息安全，“浙里办”APP暂不支持打开该链接。", tip.getText().toString());

        // performClick runs the click handler at once, so isFinishing reports whether finish() was
        // called by that tap.
        activity.findViewById(R.id.unsafe_close_tv).performClick();
        assertTrue(activity.isFinishing());

        // type 1, the busy network's variant: no title, its own tip
        Intent busy = new Intent(RuntimeEnvironment.getApplication(), UnsafeScanActivity.class).putExtra("type", 1);
        // A second, fresh activity is built because the first one is already finishing.
        UnsafeScanActivity other = Robolectric.buildActivity(UnsafeScanActivity.class, busy).setup().get();
        // An empty string rather than a null check: the title view exists but carries no text in
        // this variant.
        assertEquals("", other.getTitleBar().getTitleTextView().getText().toString());
        assertEquals("网络繁忙，请稍后重试", ((TextView) other.findViewById(R.id.unsafe_tip)).getText().toString());
    }
}
