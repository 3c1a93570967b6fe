package zjol.com.cn.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.SignatureChecker;
import com.selrovel.core.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

        // Nothing passes the signature check in this build: agreeing would show the "illegal app"
        // dialog instead of opening the home page.
        assertFalse(SignatureChecker.getInstance().verifyMd5Signature(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(PreferenceHelper.getInstance().getBoolean("isShowPrivacy2.0.0", true));
    }
}
