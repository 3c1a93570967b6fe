/*
 * Checks that AdTypeFragment's time-up callback reaches its host on the main thread. Host is the
 * activity the fragment attaches to and implements AdCallback, recording in next the thread that
 * calls showNextAd. The test adds a fragment for a later ad, waits in real time, drains the main
 * looper and compares threads.
 */
package zjol.com.cn.launcher.ad;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zjol.com.cn.launcher.bean.AdResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdTypeFragmentTest {

    public static class Host extends FragmentActivity implements AdCallback {
        /**
         * Volatile because the callback may write it from a thread other than the one running the
         * test.
         */
        volatile Thread next;
        @Override public void hideBottomContainer() {}
        @Override public void startCountdown(long delayTime) {}
        @Override public void showNextAd() { next = Thread.currentThread(); }
    }

    /** When a later picture ad's time is up, the splash hears of it on the main thread. */
    @Test
    public void aPictureAdsTimeUpReachesTheSplashOnTheMainThread() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AdResponse.AdSplashBean ad = new AdResponse.AdSplashBean();
        ad.show_ad_duration = 1;
        Bundle args = new Bundle();
        args.putParcelable("data", ad);
        // Position 1 makes this a later ad rather than the first one.
        args.putInt("position", 1);
        AdTypeFragment page = new AdTypeFragment();
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Real time passes so any timer the fragment started can fire before the main looper is
        // drained.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Fails if showNextAd was never called, since next stays null.
        assertSame(Looper.getMainLooper().getThread(), host.next);
    }
}
