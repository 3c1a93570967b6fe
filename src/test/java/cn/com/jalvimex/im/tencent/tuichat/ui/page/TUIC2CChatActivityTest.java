/*
 * Drives TUIC2CChatActivity through its chat route after a password login against a local API
 * server. One test checks that a peer known only from the API data reaches the title bar by name.
 * The other checks that the peer's earlier message shows as history and that a typed, sent message
 * is appended and clears the input. It also checks that the IM conversation then ends with that
 * message and has no unread count. waitFor pumps the main looper while it polls, and login chains
 * the passport, LoginValidateTask and UserBiz in that order.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiServer;
import apiserver.LocalApiKt;

import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.MessageAdapter;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.MessageRecyclerView;

import com.selrovel.passport.Entity.AuthInfo;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.listener.ZbAuthListener;
import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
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
 * The one-to-one chat opened by its route (/native/im/chat?chatId=...) while logged in: the screen
 * logs in to IM with the UserSig of the API server, shows the history with the peer, and a message
 * typed and sent appears in the list and becomes the conversation's last message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TUIC2CChatActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The reset precedes startApiServer, whose start imports accounts into IM (as the 2003
        // test relies on), so the tests see the imported profiles.
        LocalIMServer.reset();
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), true);
        Application app = RuntimeEnvironment.getApplication();
        TUILogin.init(app, 1400000001, null, null);
    }

    @After
    public void tearDown() {
        UserBiz.get().logout();
        server.stop();
    }

    /**
     * Polls done until it holds, running pending main-looper tasks between polls so callbacks
     * posted there can fire; the 20 ms sleep leaves time for work on other threads. Fails the test
     * once 15 seconds pass without the condition; a condition already true returns at once without
     * idling.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The password login of the login screen: the passport's code, then LoginValidateTask, then UserBiz. */
    private static void login(String phone, String password) throws InterruptedException {
        // Null means no answer yet; a failure stores the empty string so the wait still ends, and
        // that code is then passed on to LoginValidateTask as is.
        AtomicReference<String> code = new AtomicReference<>();
        ZbPassport.credentialAuth(phone, password, "", new ZbAuthListener() {
            @Override
            public void onSuccess(AuthInfo authInfo) {
                code.set(authInfo.getCode());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                code.set("");
            }
        });
        waitFor(() -> code.get() != null);
        AtomicReference<ZBLoginBean> bean = new AtomicReference<>();
        // Only onSuccess sets bean, so the wait below ends only when the validation answers with a
        // non-null bean.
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
     * Text of the message body at an adapter position, or null when no row is laid out there;
     * findViewByPosition only sees attached rows, so the list must be laid out first.
     */
    private static String textOf(MessageRecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        return row == null ? null : ((TextView) row.findViewById(R.id.msg_body_tv)).getText().toString();
    }

    @Test
    public void theChatWithAnAccountNotYetInIMShowsItsName() throws Exception {
        // Account 2003 of users.json has never logged in to IM: the API server's start has imported it with its profile.
        login("13800000001", "demo1234");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.test/native/im/chat?chatId=2003"))
                .setClass(RuntimeEnvironment.getApplication(), TUIC2CChatActivity.class);
        // setup() takes the activity through create, start and resume; the title arrives later,
        // hence the polling.
        ActivityController<TUIC2CChatActivity> controller = Robolectric.buildActivity(TUIC2CChatActivity.class, intent).setup();
        waitFor(() -> {
            View bar = controller.get().findViewById(R.id.chat_title_bar);
            return bar != null && "科技观察员".equals(((com.tencent.qcloud.tuicore.component.TitleBarLayout) bar).getMiddleTitle().getText().toString());
        });
        // The screen must not finish itself for a peer that has never logged in to IM.
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void theChatShowsTheHistoryAndASentMessage() throws Exception {
        // The peer (account 2002 of users.json) wrote first.
        LocalIMServer.get().issueUserSig("2001");
        // 2001, the receiver, is issued a UserSig before the peer writes to it; the peer's own
        // UserSig is kept to log in as 2002.
        String peerSig = LocalIMServer.get().issueUserSig("2002");
        LocalIMServer.get().setProfile("2002", "西湖边的李老师", null);
        // Logs in as the peer only to send the history message; the chat screen later logs IM in
        // as 2001, which the getLoginUser assertion checks.
        V2TIMManager.getInstance().login("2002", peerSig, null);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("早上好"),
                "2001", null, 0, false, null, null);
        // Runs the send's main-looper work before the login switches to 2001.
        shadowOf(Looper.getMainLooper()).idle();

        login("13800000001", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.test/native/im/chat?chatId=2002"))
                .setClass(app, TUIC2CChatActivity.class);
        ActivityController<TUIC2CChatActivity> controller = Robolectric.buildActivity(TUIC2CChatActivity.class, intent).setup();
        // The chat fragment is added once the IM login (the API server's UserSig) answers.
        waitFor(() -> {
            MessageRecyclerView shown = controller.get().findViewById(R.id.chat_message_layout);
            // HEADER_COUNT rows precede the messages, so HEADER_COUNT + 1 items means one message,
            // the peer's, has loaded; textOf reading it at position 1 puts HEADER_COUNT at 1, so
            // that is 2 items.
            return shown != null && shown.getAdapter().getItemCount() == MessageAdapter.HEADER_COUNT + 1;
        });
        MessageRecyclerView list = controller.get().findViewById(R.id.chat_message_layout);
        assertEquals("2001", V2TIMManager.getInstance().getLoginUser());
        TextView title = ((com.tencent.qcloud.tuicore.component.TitleBarLayout) controller.get().findViewById(R.id.chat_title_bar)).getMiddleTitle();
        assertEquals("西湖边的李老师", title.getText().toString());
        // Rows are created by layout, so the list is measured and laid out by hand at 1080 by 1600
        // before textOf reads position 1, the first message after the header.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        assertEquals("早上好", textOf(list, 1));

        TextView input = controller.get().findViewById(R.id.chat_message_input);
        input.setText("收到，谢谢");
        controller.get().findViewById(R.id.send_btn).performClick();
        // The sent message is appended after the peer's, so the count grows by one; the layout is
        // redone so the new row at position 2 exists.
        waitFor(() -> list.getAdapter().getItemCount() == MessageAdapter.HEADER_COUNT + 2);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        assertEquals("收到，谢谢", textOf(list, 2));
        assertEquals("", input.getText().toString());

        // The conversation with the peer now ends with the sent message, and nothing is unread.
        AtomicReference<V2TIMConversationResult> result = new AtomicReference<>();
        // Lists the conversations of the logged-in user 2001; onError leaves result null, so the
        // wait below then fails the test instead of passing silently.
        V2TIMManager.getConversationManager().getConversationListByFilter(new V2TIMConversationListFilter(), 0, 10,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult r) {
                        result.set(r);
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        waitFor(() -> result.get() != null);
        V2TIMConversation conversation = result.get().getConversationList().get(0);
        assertEquals("2002", conversation.getUserID());
        assertEquals("收到，谢谢", conversation.getLastMessage().getTextElem().getText());
        assertEquals(0, conversation.getUnreadCount());
        controller.pause().stop().destroy();
    }
}
