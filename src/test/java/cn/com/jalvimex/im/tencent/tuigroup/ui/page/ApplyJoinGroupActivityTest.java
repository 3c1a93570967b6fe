/*
 * Runs the join page of an approval-required group against a local API server and LocalIMServer.
 * setUp starts the API server on the data from copyApiData and initialises TUILogin. The test logs
 * an account in through the passport and the login-validate task, then opens the page with an
 * ACTION_VIEW intent that carries group_id. Because answers arrive asynchronously, it polls with
 * waitFor while pumping the main looper. tearDown logs out and stops the server.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import apiserver.ApiServer;
import apiserver.LocalApiKt;

import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.im.R;

import com.selrovel.passport.Entity.AuthInfo;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.listener.ZbAuthListener;
import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The join page of a group that needs approval, opened by its route (/native/apply/join/group?group_id=...):
 * it shows the group, files the join request, and shows it as pending when opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApplyJoinGroupActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, stopped in tearDown.
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), true);
        Application app = RuntimeEnvironment.getApplication();
        LocalIMServer.reset();
        TUILogin.init(app, 1400000001, null, null);
    }

    @After
    public void tearDown() {
        // Logs out first, so the shared UserBiz account does not carry into the next test.
        UserBiz.get().logout();
        server.stop();
    }

    /**
     * Polls done until it is true and fails with an assertion after 15 seconds. Each round idles
     * the main looper, so posted callbacks run, then sleeps 20 ms so work on other threads, such
     * as server replies, can move on.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Logs in with two calls: credentialAuth yields a code, then LoginValidateTask exchanges it
     * for a ZBLoginBean, which is stored in UserBiz for the pages to use.
     */
    private static void login(String phone, String password) throws InterruptedException {
        AtomicReference<String> code = new AtomicReference<>();
        ZbPassport.credentialAuth(phone, password, "", new ZbAuthListener() {
            @Override
            public void onSuccess(AuthInfo authInfo) {
                code.set(authInfo.getCode());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Stores an empty code rather than null, so the first wait ends at once instead of
                // running to its timeout.
                code.set("");
            }
        });
        waitFor(() -> code.get() != null);
        AtomicReference<ZBLoginBean> bean = new AtomicReference<>();
        // Only onSuccess is overridden, so a failed validation leaves bean null and the second
        // wait fails after 15 seconds.
        new LoginValidateTask(new APIExpandCallBack<ZBLoginBean>() {
            @Override
            public void onSuccess(ZBLoginBean data) {
                bean.set(data);
            }
        }).exe(phone, phone, "user_pwd", code.get());
        waitFor(() -> bean.get() != null);
        UserBiz.get().setZBLoginBean(RuntimeEnvironment.getApplication(), bean.get());
    }

    /**
     * Builds the route's view intent with group_id as a query parameter but sets the component to
     * ApplyJoinGroupActivity, so no routing is needed. setup then takes the activity through
     * create, start and resume.
     */
    private static ActivityController<ApplyJoinGroupActivity> open(String groupId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.test/native/apply/join/group").buildUpon()
                .appendQueryParameter("group_id", groupId).build())
                .setClass(app, ApplyJoinGroupActivity.class);
        return Robolectric.buildActivity(ApplyJoinGroupActivity.class, intent).setup();
    }

    @Test
    public void aJoinRequestIsFiledAndThenShownAsPending() throws Exception {
        // The owner id needs a signature before it can own the group, and ADD_AUTH makes joining
        // need approval, so a tap files a request instead of joining.
        LocalIMServer.get().issueUserSig("2002");
        String groupId = LocalIMServer.get().createGroup("2002", null, "Public", "西湖读书会", "每周读一本书",
                V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH);
        // The pending-application check below shows that this account is user 2001 in the IM.
        login("13800000001", "demo1234");

        ActivityController<ApplyJoinGroupActivity> first = open(groupId);
        TextView name = first.get().findViewById(R.id.module_im_tv_apply_group_name);
        // The group's name arrives asynchronously, so the test waits for it before touching the
        // button.
        waitFor(() -> "西湖读书会".contentEquals(name.getText()));
        TextView apply = first.get().findViewById(R.id.module_im_btn_apply_group);
        assertTrue(apply.isEnabled());
        apply.performClick();
        // The page finishes once the request has been filed.
        waitFor(() -> first.get().isFinishing());
        assertTrue(LocalIMServer.get().hasPendingApplication(groupId, "2001"));
        // The first page is destroyed before the second opens, so only one copy is alive.
        first.pause().stop().destroy();

        ActivityController<ApplyJoinGroupActivity> again = open(groupId);
        TextView applied = again.get().findViewById(R.id.module_im_btn_apply_group);
        // Reopened, the page shows the request as pending: the button text changes and the button
        // is disabled.
        waitFor(() -> "已申请".contentEquals(applied.getText()));
        assertFalse(applied.isEnabled());
        // The count is 1 because the applicant is still pending and only the owner is a member.
        assertEquals("（1）", ((TextView) again.get().findViewById(R.id.tv_member_count)).getText().toString());
        again.pause().stop().destroy();
    }
}
