/*
 * Each test starts its own local API server in setUp and stops it in tearDown. Both the typed-in
 * and the tapped logins end in the shared UserBiz login state. The open helper builds the screen
 * through its lifecycle and writes into its fields, so tests can call attemptLogin directly. The
 * routed test reaches the screen through Nav and plain view clicks. The network answer arrives off
 * the main thread, so waitFor drains the main looper in a loop until a condition holds, or fails
 * after ten seconds.
 */
package cn.com.jalvimex.me.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import apiserver.ApiServer;
import apiserver.LocalApiKt;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The password login screen against the API replacement: phone + password log the user in (UserBiz),
 * a wrong password leaves the user logged out with the button usable again; opened on its route, typed into and tapped
 * as a user does, it logs in and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordLoginActivityTest {
    /**
     * Replaced in every setUp, so each test talks to a server of its own.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server is built before the activity, so the activity's first request already finds
        // it running.
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), true);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test lets the next setUp start a new one.
        server.stop();
    }

    /**
     * Polls done until it is true: a condition already true on entry returns at once, without
     * idling the looper.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is fixed once, ten seconds after entry; it is not reset by progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // The deadline is checked before each idle, so a condition that never holds fails with
            // this message rather than hanging.
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            // Robolectric's main looper does not run posted work by itself; idling it delivers
            // callbacks that the login answer posted back to the UI thread.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background threads time to finish their request between polls.
            Thread.sleep(20);
        }
    }

    /**
     * The fields are set in code rather than typed, so no click debounce or focus handling is
     * involved.
     */
    private PasswordLoginActivity open(String phone, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are filled.
        ActivityController<PasswordLoginActivity> c = Robolectric.buildActivity(PasswordLoginActivity.class).setup();
        PasswordLoginActivity a = c.get();
        a.mobileInput.setText(phone);
        a.passwordInput.setText(password);
        // Setting the agreement view's selected state stands in for the user ticking the
        // agreement.
        a.agreementText.setSelected(true);
        return a;
    }

    @Test
    public void phoneAndPasswordLogIn() throws Exception {
        PasswordLoginActivity a = open("13800000001", "demo1234");
        // attemptLogin is called directly, bypassing the login button and its repeat-tap guard.
        a.attemptLogin();
        // Login completes asynchronously; the nickname is read only once UserBiz reports a
        // logged-in user.
        waitFor(() -> UserBiz.get().isLoginUser());
        assertEquals("潮友小张", UserBiz.get().getAccount().getNick_name());
    }

    /** On /login/password a user types the phone and password, ticks the agreement and taps the login button. */
    @Test
    public void typingAndTappingLoginLogsIn() throws Exception {
        // A bare Activity serves only as the starting point for the router.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Nav.with(from).to(from.getString(R.string.router_path_login_password));
        // Nav records the started intent instead of launching it; getNextStartedActivity takes it
        // off the recorded queue.
        Intent routed = shadowOf(from).getNextStartedActivity();
        assertEquals(PasswordLoginActivity.class.getName(), routed.getComponent().getClassName());
        // The routed intent is passed in, so the screen is built as the router would start it.
        PasswordLoginActivity a = Robolectric.buildActivity(PasswordLoginActivity.class, routed).setup().get();
        ((EditText) a.findViewById(R.id.input_mobile)).setText("13800000001");
        ((EditText) a.findViewById(R.id.input_password)).setText("demo1234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap within 500 ms counts as a repeat
        a.findViewById(R.id.module_me_tv_agreement).performClick();
        // Clicking the agreement text also marks the login button selected, so the tap below is
        // taken.
        assertTrue(a.findViewById(R.id.btn_login).isSelected());
        // A second second passes so the login tap is not taken as a repeat of the agreement tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.btn_login).performClick();
        waitFor(() -> UserBiz.get().isLoginUser());
        assertEquals("潮友小张", UserBiz.get().getAccount().getNick_name());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the success message shows for a second
        // The screen finishes itself once the success message has shown.
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPasswordDoesNotLogIn() throws Exception {
        // Same account as the successful test, so only the password differs.
        PasswordLoginActivity a = open("13800000001", "wrong-password");
        a.attemptLogin();
        // Right after the attempt the button is disabled while the request is in flight.
        assertFalse(a.loginButton.isEnabled());
        // Waiting on the button, not on login state: the failure answer re-enables it, and login
        // state never changes here.
        waitFor(() -> a.loginButton.isEnabled());
        // After the failure the user is still not logged in.
        assertFalse(UserBiz.get().isLoginUser());
    }
}
