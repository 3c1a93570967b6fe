/*
 * Starts SplashActivity from a launcher intent, recreates it as a rotation would, and counts
 * PrivacyDialog fragments: there must be exactly one. Clicking the agree button on that dialog
 * must then lead to a ZBDialog, the signature check's refusal in this build.
 */
package zjol.com.cn.launcher.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;

import com.selrovel.core.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import zjol.com.cn.launcher.R;
import zjol.com.cn.launcher.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    /** After a rotation the splash asks for consent once, with a dialog whose agreement goes on with the start. */
    @Test
    public void aRotatedSplashShowsOneConsentDialog() {
        // UIUtils is initialised with the application before the splash starts.
        UIUtils.init(RuntimeEnvironment.getApplication());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreate stands in for a rotation; a restored dialog plus a newly shown one would make
        // the count two.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts fragments by type, so the check is independent of the tags the dialogs were added
        // under.
        List<Fragment> dialogs = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PrivacyDialog).collect(Collectors.toList());
        assertEquals(1, dialogs.size());
        // agreeing goes on to the signature check, which refuses this build (see SplashActivityTest)
        dialogs.get(0).requireView().findViewById(R.id.module_launcher_tv_agree_privacy).performClick();
        // Drains the main looper so work posted by the click runs before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZBDialog);
    }
}
