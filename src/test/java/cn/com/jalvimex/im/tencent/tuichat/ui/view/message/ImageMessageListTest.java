/*
 * Checks that an image sent by bob to alice loads, with alice logged in, into a one-to-one message
 * list as an ImageMessageHolder row. The row's image view must be scaled from the picture's 300 by
 * 200 size. Tapping it must start ImageVideoBrowseActivity with one page for that message. setUp
 * writes the PNG to the cache directory, sends it as bob, then switches the login to alice. The
 * test polls until the bean has a data path and then requires a file there.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.bean.ChatInfo;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.ImageMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.component.imagevideobrowse.ImageVideoBrowseActivity;
import cn.com.jalvimex.im.tencent.tuichat.presenter.C2CChatPresenter;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder.ImageMessageHolder;

import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * A picture that the peer sent shows in the one-to-one chat with the image holder, sized from the
 * picture, once its thumbnail is downloaded; a tap opens the image browser on it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageMessageListTest {
    private String aliceSig;

    @Before
    public void setUp() throws Exception {
        LocalIMServer.reset();
        aliceSig = LocalIMServer.get().issueUserSig("alice");
        String bobSig = LocalIMServer.get().issueUserSig("bob");
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null);
        // bob logs in first so the image is sent from him; the later login as alice makes her the
        // viewer, so the picture is one she received.
        TUILogin.login("bob", bobSig, (V2TIMCallback) null);
        shadowOf(Looper.getMainLooper()).idle();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lake.png");
        // A blank 300 by 200 RGB PNG; only its size matters, as the scaled height is checked
        // against it.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createImageMessage(picture.getPath()),
                "alice", null, 0, false, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        TUILogin.login("alice", aliceSig, (V2TIMCallback) null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theReceivedPictureShowsAndOpensTheBrowser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageRecyclerView list = new MessageRecyclerView(activity);
        C2CChatPresenter presenter = new C2CChatPresenter();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId("bob");
        // The peer id is bob, the sender; with alice logged in this is her one-to-one chat with
        // him.
        presenter.setChatInfo(chatInfo);
        list.setPresenter(presenter);
        presenter.loadMessage(null);
        long end = System.currentTimeMillis() + 10_000;
        RecyclerView.ViewHolder holder = null;
        ImageMessageBean bean = null;
        // The row can exist before its picture is saved, so the loop also waits for the bean's
        // data path; the cast expects the first message row to hold an image bean.
        while (bean == null || bean.getDataPath() == null) {
            assertTrue("the picture did not show", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1600);
            holder = list.findViewHolderForAdapterPosition(MessageAdapter.HEADER_COUNT);
            bean = (ImageMessageBean) list.getMessageAdapter().getItem(MessageAdapter.HEADER_COUNT);
        }
        assertTrue(holder instanceof ImageMessageHolder);
        assertTrue("the thumbnail is saved", new File(bean.getDataPath()).isFile());
        View image = holder.itemView.findViewById(R.id.content_image_iv);
        int maxWidth = activity.getResources().getDimensionPixelSize(R.dimen.chat_message_image_max_width);
        // The image takes the maximum width and keeps the 300 by 200 ratio: with a maximum of 600
        // px the height is 600 * 200 / 300 = 400 px, in integer division as written.
        assertEquals(maxWidth, image.getLayoutParams().width);
        assertEquals(maxWidth * 200 / 300, image.getLayoutParams().height);

        image.performClick();
        // The started intent is read through the application's shadow, then used to build the
        // browser so it receives the same extras.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageVideoBrowseActivity.class.getName(), opened.getComponent().getClassName());
        ImageVideoBrowseActivity browser = Robolectric.buildActivity(ImageVideoBrowseActivity.class, opened).setup().get();
        ViewPager2 pages = browser.findViewById(R.id.view_pager);
        // One page, whose message is the tapped image's bean, matched by id.
        assertEquals(1, pages.getAdapter().getItemCount());
        assertEquals(bean.getId(), browser.getMessages().get(0).getId());
    }
}
