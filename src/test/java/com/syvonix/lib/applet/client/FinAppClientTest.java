/*
 * Robolectric tests that call init on the shared FinAppClient.INSTANCE and read the outcome
 * through a recording callback. The first test checks what init keeps even when it fails: the
 * application and the store settings. It then checks that the failed init also blocks a later
 * applet start through the applet API manager. The second test checks that a config with no store
 * settings is refused with its own code.
 */
package com.syvonix.lib.applet.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.interfaces.FinCallback;
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mini-program SDK starts in the app and checks its SDK key; with no key for this app the
 * start of a mini-program is refused as FinAppManager words it (11012, SDK not initialised).
 */
@RunWith(RobolectricTestRunner.class)
public class FinAppClientTest {

    /**
     * Holds the outcome of a single callback. Until a callback fires, success stays false and code
     * stays null, so an expected error that never arrives fails the Integer comparison instead of
     * matching a default 0.
     */
    static class Result<T> extends FinCallback<T> {
        Integer code;
        String message;
        boolean success;

        @Override
        public void onSuccess(T result) {
            success = true;
        }

        @Override
        public void onError(int code, String error) {
            this.code = code;
            this.message = error;
        }
    }

    private FinAppConfig config() {
        // The store the app is set up with; no SDK key exists for it.
        return new FinAppConfig.Builder()
                .setSdkKey("")
                .setSdkSecret("")
                .setApiUrl("https://applet-store.example")
                .setApiPrefix("/api/v1/mop/")
                .setEncryptionType("SM")
                .build();
    }

    @Test
    public void initialisesAndRefusesAnAppWithoutKey() {
        Application app = RuntimeEnvironment.getApplication();
        Result<Object> init = new Result<>();
        // The callback is read right after this call with no looper idle, so the test expects the
        // error to be delivered before init returns.
        FinAppClient.INSTANCE.init(app, config(), init);

        assertSame(app, FinAppClient.INSTANCE.getApplication());
        // build() turns the single apiUrl into the store config at index 0.
        assertEquals("https://applet-store.example",
                FinAppClient.INSTANCE.getFinAppConfig().getFinStoreConfigs().get(0).getApiServer());
        // The Robolectric application runs as the host app's process, which the client does not
        // count as the applet process.
        assertFalse(FinAppClient.INSTANCE.isFinAppProcess(app));
        assertFalse(init.success);
        // The empty key gives 11001 with the invalid-key text, and init success stays false even
        // though the application and config were kept.
        assertEquals(Integer.valueOf(11001), init.code);
        assertEquals(app.getString(R.string.fin_applet_error_code_offline_app_key_invalid), init.message);
        assertFalse(FinAppClient.INSTANCE.getInitSuccess());

        // Opening a mini-program from its QR-code URL, as Nav does.
        Result<String> start = new Result<>();
        // Read without idling as well; after the failed init the start ends in 11012 rather than
        // reaching onSuccess.
        FinAppClient.INSTANCE.getAppletApiManager().startApplet(app,
                IFinAppletRequest.fromQrCode("https://applet-store.example/api/v1/mop/runtime/applet/-f-abc"), start);
        assertFalse(start.success);
        assertEquals(Integer.valueOf(11012), start.code);
        assertEquals(app.getString(R.string.fin_applet_error_code_sdk_not_init), start.message);
    }

    @Test
    public void configWithoutStoreIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        Result<Object> init = new Result<>();
        // A default Builder carries no store, which gives 11002; only a non-empty message is
        // required, not a particular string.
        FinAppClient.INSTANCE.init(app, new FinAppConfig.Builder().build(), init);
        assertEquals(Integer.valueOf(11002), init.code);
        assertTrue(init.message.length() > 0);
        assertFalse(FinAppClient.INSTANCE.getInitSuccess());
    }
}
