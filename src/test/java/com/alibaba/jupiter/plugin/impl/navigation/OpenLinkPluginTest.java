package com.alibaba.jupiter.plugin.impl.navigation;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.foundation.ApplicationAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The page asks to open another app that is not installed: it gets one failure and no success.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenLinkPluginTest {

    private static class RecordingCallback implements IJSCallback {
        int successes;
        int failures;

        @Override
        public void onSuccess() {
            successes++;
        }

        @Override
        public void onSuccess(JSONObject data) {
            successes++;
        }

        @Override
        public void onFailure(String errMsg) {
            failures++;
        }

        @Override
        public void onFailure(int code, String errMsg) {
            failures++;
        }

        @Override
        public void onFailure(int code, String errMsg, JSONObject data) {
            failures++;
        }
    }

    @Test
    public void appNotInstalledAnswersFailureOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the application with ApplicationAgent before the plugin is created or run.
        ApplicationAgent.injectApplication(app);
        OpenLinkPlugin plugin = new OpenLinkPlugin();
        plugin.updateContext(app, null);
        RecordingCallback callback = new RecordingCallback();
        JSONObject param = new JSONObject();
        // The Android query parameter carries the package name; no package of that name exists in
        // the test environment.
        param.put("url", "schema://openApp?Android=com.example.notinstalled&param=abc");

        plugin.execute(param, callback);

        // Checking both counters catches a plugin that reports the failure and then also a
        // success.
        assertEquals(1, callback.failures);
        assertEquals(0, callback.successes);
    }
}
