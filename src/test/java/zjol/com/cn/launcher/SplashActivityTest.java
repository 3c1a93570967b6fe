package zjol.com.cn.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import apiserver.ApiServer;
import apiserver.LocalApiKt;

import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.ui.widget.CircleProgress;

import com.bumptech.glide.Glide;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.SignatureChecker;
import com.selrovel.core.utils.UIUtils;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zjol.com.cn.launcher.bean.AdResponse;
import zjol.com.cn.launcher.utils.InitUtils;
import zjol.com.cn.launcher.widget.dialog.PrivacyDialog;

/**
 * The first start from the launcher: the splash screen asks for the privacy agreement and opens
 * nothing else; the signature check that the agreement leads to refuses this build (it is not
 * signed with the release key), so the home page can't be reached from here.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartAsksForPrivacyThenSignatureCheckRefusesTheBuild() {
        // What ZjolApplication.onCreate does first (it waits on MainActivity to come into the build).
        UIUtils.init(RuntimeEnvironment.getApplication());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment privacy = splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        assertTrue(privacy instanceof PrivacyDialog);
        assertNotNull(privacy.getView());

        // Nothing passes the signature check in this build: agreeing shows the "illegal app"
        // dialog instead of opening the home page.
        assertFalse(SignatureChecker.getInstance().verifyMd5Signature(splash));
        privacy.getView().findViewById(R.id.module_launcher_tv_agree_privacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZBDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(PreferenceHelper.getInstance().getBoolean("isShowPrivacy2.0.0", true));
    }

    /**
     * A later start (the privacy agreement given): the splash shows the API's start page with the countdown of its
     * show time; a tap on it opens the main screen with the page's link, which the main screen opens through Nav.
     */
    @Test
    public void laterStartShowsTheStartPageWithItsCountdownAndATapOpensItsLink() throws Exception {
        ApiServer server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), false);
        PreferenceHelper.getInstance().put("isShowPrivacy2.0.0", false).commit();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            CircleProgress countdown = splash.findViewById(R.id.splash_circle_progress);
            LocalApiKt.waitFor(() -> countdown.getDuration() > 0);
            assertEquals(3000, countdown.getDuration());
            assertFalse(splash.isFinishing());
            assertEquals("推广", ((TextView) splash.findViewById(R.id.module_launcher_tv_splash_tag)).getText().toString());

            splash.findViewById(R.id.module_launcher_tv_go_detail).performClick();
            Intent main = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            String link = "http://" + server.host() + "/files/start-page-1.html";
            assertEquals(link, main.getStringExtra("url"));
            // the main screen opens the link through Nav: the web page, as no page of the app takes it
            Intent page = shadowOf(Robolectric.buildActivity(MainActivity.class, main).setup().get()).getNextStartedActivity();
            assertEquals("cn.com.jalvimex.biz.core.ui.activity.BrowserActivity", page.getComponent().getClassName());
            assertEquals(link, page.getDataString());
        } finally {
            PreferenceHelper.getInstance().put("isShowPrivacy2.0.0", true).commit();
            Glide.tearDown();
            server.stop();
        }
    }

    /**
     * A later start with the HongZe ad switch on (resource.json): the start (InitUtils) has set up the ad SDK and the
     * OAID, and the splash asks the SDK's bid (/sdk/bid, hongze_ads.json) for the slot hongze_ad_id and shows its ad
     * after the start page; a tap on it opens the main screen with the ad's page, which the main screen opens through Nav.
     */
    @Test
    public void laterStartShowsTheHongZeAdAfterTheStartPageAndATapOpensItsPage() throws Exception {
        ApiServer server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), true);
        Application app = RuntimeEnvironment.getApplication();
        // the device's Android id, as a device has one (the bid request carries it)
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        PreferenceHelper.getInstance().put("isShowPrivacy2.0.0", false).commit();
        try {
            // what ZjolApplication.onCreate does on a start after the agreement (this test's application was made before it)
            InitUtils.initApp(app);
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            LocalApiKt.waitFor(() -> splash.adapter.getCount() == 2);
            AdResponse.AdSplashBean ad = splash.adapter.splashList.get(1);
            assertTrue(ad.isHongZeAd);
            assertEquals("http://" + server.host() + "/files/hz-1001.png", ad.pic_url);

            // the start page's time is up: the ad's page, with its tag
            splash.showNextAd();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = splash.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getArguments() != null && f.getArguments().getInt("position") == 1).findFirst().get();
            View view = page.requireView();
            assertEquals("广告", ((TextView) view.findViewById(R.id.module_launcher_tv_splash_tag)).getText().toString());
            view.findViewById(R.id.module_launcher_tv_go_detail).performClick();
            Intent main = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            String link = "http://" + server.host() + "/files/hz-1001.html?app_control=1001";
            assertEquals(link, main.getStringExtra("url"));
            Intent web = shadowOf(Robolectric.buildActivity(MainActivity.class, main).setup().get()).getNextStartedActivity();
            assertEquals("cn.com.jalvimex.biz.core.ui.activity.BrowserActivity", web.getComponent().getClassName());
            assertEquals(link, web.getDataString());
        } finally {
            PreferenceHelper.getInstance().put("isShowPrivacy2.0.0", true).commit();
            Glide.tearDown();
            server.stop();
        }
    }

    /** A start by a link after the privacy agreement (kept from an earlier start) hands its url= or base64_url= to the main screen. */
    @Test
    public void linkStartHandsItsUrlOrBase64UrlToTheMainScreen() {
        UIUtils.init(RuntimeEnvironment.getApplication());
        String target = "https://www.news.test/news.html?id=10001";
        String base64 = Base64.encodeToString(target.getBytes(), Base64.NO_WRAP);
        PreferenceHelper.getInstance().put("isShowPrivacy2.0.0", false).commit();
        try {
            for (String link : new String[]{"zjol://open?url=" + Uri.encode(target), "zjol://open?base64_url=" + Uri.encode(base64)}) {
                SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                        new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
                Intent main = shadowOf(splash).getNextStartedActivity();
                assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
                assertEquals(target, main.getStringExtra("url"));
            }
        } finally {
            PreferenceHelper.getInstance().put("isShowPrivacy2.0.0", true).commit(); // PreferenceHelper's prefs are a static
        }
    }
}
