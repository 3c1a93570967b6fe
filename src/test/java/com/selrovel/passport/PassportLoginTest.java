package com.selrovel.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import apiserver.ApiServer;

import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.network.DailyUrlTransform;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask;

import com.core.network.ApiConfig;
import com.core.network.BaseTask;
import com.core.network.OkHttpClientManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrovel.passport.Entity.AuthInfo;
import com.selrovel.passport.listener.ZbAuthListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Password login as the password login screen does it: the passport (set to the API replacement on
 * this machine) checks phone + password and gives an authorization code, which the app's
 * LoginValidateTask exchanges for a logged-in session and account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PassportLoginTest {
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startFromProperties();
        app = RuntimeEnvironment.getApplication();
        SettingManager.getInstance().setApiHost(app, server.host());
        SettingManager.getInstance().setPassport(app, server.host());
        // The app's envelope parser (DailyParseResponse, DailyNetworkManager) is not in the build yet:
        // the test unwraps {code, message, data} for the login task in its place.
        OkHttpClientManager.init(app, ApiConfig.newBuilder()
                .setUrlTransform(new DailyUrlTransform(app))
                .setParseResponse(PassportLoginTest::unwrapLogin));
        ZbPassport.init(app);
        waitFor(() -> ZbPassport.getConfig().getSignatureKey() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void unwrapLogin(Map<String, Object> options, okhttp3.Response response, BaseTask task) {
        try {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            int code = envelope.get("code").getAsInt();
            if (code != 0) {
                task.onError(code, envelope.get("message").getAsString());
            } else {
                task.onSuccess(new Gson().fromJson(envelope.get("data"), ZBLoginBean.class), false);
            }
        } catch (IOException e) {
            task.onError(-1, e.toString());
        }
    }

    /** Runs the main looper (where the passport answers) until the condition holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static final class Result implements ZbAuthListener {
        final AtomicReference<AuthInfo> auth = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();

        @Override
        public void onSuccess(AuthInfo authInfo) {
            auth.set(authInfo);
        }

        @Override
        public void onFailure(int code, String msg) {
            error.set(code + " " + msg);
        }

        boolean answered() {
            return auth.get() != null || error.get() != null;
        }
    }

    @Test
    public void phoneAndPasswordGiveALoggedInUser() throws Exception {
        Result result = new Result();
        ZbPassport.credentialAuth("13800000001", "demo1234", "", result);
        waitFor(result::answered);
        assertNull(result.error.get());
        String code = result.auth.get().getCode();
        assertFalse(code.isEmpty());

        AtomicReference<ZBLoginBean> login = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        new LoginValidateTask(new APIExpandCallBack<ZBLoginBean>() {
            @Override
            public void onSuccess(ZBLoginBean data) {
                login.set(data);
            }

            @Override
            public void onError(String errMsg, int errCode) {
                error.set(errCode + " " + errMsg);
            }
        }).exe("13800000001", "13800000001", "user_pwd", code);
        waitFor(() -> login.get() != null || error.get() != null);

        assertNull(error.get());
        assertNotNull(login.get().getSession());
        assertFalse(login.get().getSession().isAnonymous());
        assertEquals("潮友小张", login.get().getAccount().getNick_name());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Result result = new Result();
        ZbPassport.credentialAuth("13800000001", "wrong-password", "", result);
        waitFor(result::answered);
        assertNull(result.auth.get());
        assertTrue(result.error.get(), result.error.get().startsWith("100010 "));
    }
}
