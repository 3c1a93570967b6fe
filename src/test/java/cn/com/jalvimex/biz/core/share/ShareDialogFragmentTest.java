/*
 * Exercises the share sheet that UmengShareUtils.startShare opens over a bare activity. Each test
 * logs a reader into the local API server and into the IM SDK through TUILogin, then polls the
 * sheet's dialog until its list has rows. The first test sends one text to 2002 so that a
 * conversation exists, then taps that conversation in the sheet. It reads the C2C history until
 * two messages are there, and the custom message must carry the shared title and link as JSON. The
 * second test taps the friend entry and waits for the friend dialog to list recommended accounts.
 */
package cn.com.jalvimex.biz.core.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.ui.dialog.ShareToFriendDialogFragment;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.im.tencent.tuichat.util.ChatMessageBuilder;

import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The share sheet lists the logged-in reader's IM conversations; tapping one sends the shared
 * article to that chat as a card message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareDialogFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), true);
        // LocalIMServer is reached through a static get(), so it is reset before each test.
        LocalIMServer.reset();
    }

    @After
    public void tearDown() {
        // UserBiz is a static singleton, so logging out here keeps this reader from carrying into
        // the next test.
        UserBiz.get().logout();
        server.stop();
    }

    /**
     * Polls like the card share test's helper but has no final idle: it returns as soon as done is
     * true and fails after 10 000 ms.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void anArticleIsSharedToAChatListedInTheSheet() throws Exception {
        LocalApiKt.login("13800000001", "demo1234");
        // 2002 gets a signature and a profile nickname, which the chat row must later show; only
        // 2001 logs in.
        String sig = LocalIMServer.get().issueUserSig("2001");
        LocalIMServer.get().issueUserSig("2002");
        LocalIMServer.get().setProfile("2002", "西湖边的李老师", null);
        // No login callback is passed, so the main looper is idled to let the login run before any
        // message is sent.
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
        TUILogin.login("2001", sig, (V2TIMCallback) null);
        shadowOf(Looper.getMainLooper()).idle();
        // An earlier chat with 2002 puts it in the conversation list.
        V2TIMManager.getMessageManager().sendMessage(ChatMessageBuilder.buildTextMessage("你好").getV2TIMMessage(),
                "2002", null, 0, false, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The sheet is a dialog fragment found through the activity's support fragment manager, so
        // a bare AppCompatActivity is enough to host it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UmengShareBean share = new UmengShareBuilder().setTitle("西湖边的新书店")
                .setTargetUrl("http://www.news.test/article/1001").build();
        UmengShareUtils.getInstance().startShare(activity, share);

        AtomicReference<RecyclerView> chats = new AtomicReference<>();
        waitFor(() -> {
            ShareDialogFragment sheet = (ShareDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ShareDialogFragment.class.getSimpleName());
            if (sheet == null || sheet.getDialog() == null) {
                return false;
            }
            View root = sheet.getDialog().getWindow().getDecorView();
            // The window is sized on each poll so the conversation list lays out rows; exactly one
            // row is expected, the chat with 2002.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            chats.set(root.findViewById(R.id.rv_friends_list));
            return chats.get().getChildCount() == 1;
        });
        View chat = chats.get().getChildAt(0);
        // The row must show 2002's profile nickname among its texts.
        assertTrue(LocalApiKt.texts(chat, false, new java.util.ArrayList<>()).contains("西湖边的李老师"));
        chat.performClick();

        AtomicReference<List<V2TIMMessage>> sent = new AtomicReference<>();
        // Each poll asks again for up to 20 messages and idles so the callback fires and
        // overwrites sent. It stops when both the earlier text and the shared card are there.
        waitFor(() -> {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList("2002", 20, null,
                    new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onSuccess(List<V2TIMMessage> messages) {
                            sent.set(messages);
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
            shadowOf(Looper.getMainLooper()).idle();
            return sent.get() != null && sent.get().size() == 2;
        });
        // The test does not rely on history order: the card is whichever message has a custom
        // element.
        V2TIMMessage card = sent.get().get(0).getCustomElem() != null ? sent.get().get(0) : sent.get().get(1);
        // The custom bytes are decoded with the default charset into JSON whose title and link
        // must equal the shared article's.
        JSONObject data = new JSONObject(new String(card.getCustomElem().getData()));
        assertEquals("西湖边的新书店", data.getString("title"));
        assertEquals("http://www.news.test/article/1001", data.getString("link"));
    }

    @Test
    public void theFriendEntryListsTheRecommendedAccounts() throws Exception {
        LocalApiKt.login("13800000001", "demo1234");
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
        TUILogin.login("2001", LocalIMServer.get().issueUserSig("2001"), (V2TIMCallback) null);
        shadowOf(Looper.getMainLooper()).idle();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UmengShareUtils.getInstance().startShare(activity, new UmengShareBuilder().setTitle("西湖边的新书店")
                .setTargetUrl("http://www.news.test/article/1001").build());
        AtomicReference<View> entry = new AtomicReference<>();
        waitFor(() -> {
            ShareDialogFragment sheet = (ShareDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ShareDialogFragment.class.getSimpleName());
            // The entry is searched on the dialog itself and stays null until both the sheet and
            // its dialog exist.
            entry.set(sheet == null || sheet.getDialog() == null ? null
                    : sheet.getDialog().findViewById(R.id.ll_module_core_me_chao_you));
            return entry.get() != null;
        });
        entry.get().performClick();

        // 2001 follows nobody, so the dialog lists the accounts the server recommends.
        AtomicReference<RecyclerView> friends = new AtomicReference<>();
        waitFor(() -> {
            ShareToFriendDialogFragment dialog = (ShareToFriendDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ShareToFriendDialogFragment.class.getSimpleName());
            if (dialog == null || dialog.getDialog() == null) {
                return false;
            }
            View root = dialog.getDialog().getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            friends.set(root.findViewById(R.id.rv_friend));
            // There is no assertion after this wait, so the check is that a row showing 2002's
            // nickname appears within 10 000 ms.
            return friends.get().getChildCount() > 0
                    && LocalApiKt.texts(friends.get(), false, new java.util.ArrayList<>()).contains("西湖边的李老师");
        });
    }
}
