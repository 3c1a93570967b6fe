/*
 * Calls CommonWebView.callbackToJs with three kinds of text and, after draining the main looper,
 * compares the last script the WebView evaluated. Plain text is expected wrapped in quotes. An
 * object literal and a text that is already a quoted string are expected untouched, so the third
 * case must not be quoted twice.
 */
package com.common.bridge.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A text result handed to the page's callback reaches it as a string: plain text is quoted, while
 * JSON text, a JSON string included, goes in as it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonWebViewTest {

    @Test
    public void textResultReachesThePageCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWebView webView = new CommonWebView(activity);
        activity.setContentView(webView);

        webView.callbackToJs("onSaved", "saved to album");
        // Idling the main looper runs any evaluation that callbackToJs posted there before the
        // last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onSaved(JSON.stringify(\"saved to album\"))", shadowOf(webView).getLastEvaluatedJavascript());

        webView.callbackToJs("onInfo", "{\"code\":\"1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onInfo(JSON.stringify({\"code\":\"1\"}))", shadowOf(webView).getLastEvaluatedJavascript());

        // Already a JSON string: if it were quoted again, the expected script would contain
        // escaped quotes.
        webView.callbackToJs("onName", "\"ok\"");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onName(JSON.stringify(\"ok\"))", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
