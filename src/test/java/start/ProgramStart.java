package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program under Robolectric (not a test; CI does not run it): the manifest's Application, then the
 * launcher activity (or -Dstart=ROUTE|ACTIVITY_CLASS), following the screens each one opens, printing each activity
 * reached and saving a PNG of each under target/start/. The app's API server, replaced on this machine, answers it: a
 * server over a copy of stubs/api-data, which the app's API and passport host settings point at. The device's media
 * store is the stand-in over the folder of -Dmedia.dir (default stubs/media).
 *   mvn -o test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart=/launcher/main]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart {
    static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        apiserver.ApiServer server = apiserver.LocalApiKt.startApiServer(apiserver.LocalApiKt.copyApiData(), true);
        System.out.println("[start] API replacement at " + server.host());
        // The TV/film content API's settings, as the tests set them: its requests go to the replacement's /wasu/.
        com.nornezo.cbn.common.utilcode.util.SPUtils.getInstance("WASU_SP_NAME").put("API_BASE_URL", "http://" + server.host() + "/wasu/");
        com.nornezo.cbn.common.utilcode.util.SPUtils.getInstance("WASU_SP_NAME").put("PLAY_URL_API", "http://" + server.host() + "/wasu/playurl");
        // The device's Android id, as a device has one: the ad SDK's bid request (the splash's and the feeds' HongZe ads) carries it.
        android.provider.Settings.System.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        // The device's media store: the pictures and videos of the folder that -Dmedia.dir names (default stubs/media).
        Robolectric.setupContentProvider(mediastore.DeviceMediaStore.class, android.provider.MediaStore.AUTHORITY);
        String start = System.getProperty("start", "");
        if (!start.isEmpty()) afterAgreement();
        Intent intent = firstIntent(app, start);
        File dir = new File(System.getProperty("start.dir", "target/start"));
        dir.mkdirs();
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            ComponentName target = resolve(app, intent);
            if (target == null) {
                System.out.println("[start] no activity of this program takes " + intent);
                return;
            }
            intent.setComponent(target);
            Activity activity;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target.getClassName());
                activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            } catch (Throwable e) {
                System.out.println("[start] " + target.getClassName() + " failed to start: " + e);
                e.printStackTrace(System.out);
                return;
            }
            System.out.println("[start] reached " + target.getClassName() + (activity.isFinishing() ? " (finishing)" : ""));
            screenshot(activity, new File(dir, (i + 1) + "-" + target.getShortClassName().replaceAll(".*\\.", "") + ".png"));
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("[start] no further screen was opened");
    }

    /**
     * A start at a route or an activity begins behind the splash's signature check: first what follows the passed check
     * there (the privacy flag, then the start that waits for the agreement), as a later start after the agreement does.
     */
    static void afterAgreement() {
        com.selrovel.core.prefs.PreferenceHelper.getInstance().put("isShowPrivacy2.0.0", false).commit();
        zjol.com.cn.launcher.init.AppInitializer.init();
    }

    static Intent firstIntent(Application app, String start) {
        if (start.startsWith("/") || start.contains("://")) {
            Uri uri = Uri.parse(start.contains("://") ? start : app.getString(resId(app, "data_scheme_https", "https"))
                    + "://" + app.getString(resId(app, "data_host_online", "localhost")) + start);
            return new Intent(Intent.ACTION_VIEW, uri).setPackage(app.getPackageName());
        }
        if (!start.isEmpty()) return new Intent().setClassName(app, start);
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    }

    static int resId(Application app, String name, String fallback) {
        int id = app.getResources().getIdentifier(name, "string", app.getPackageName());
        if (id == 0) throw new IllegalStateException("no string " + name + " (" + fallback + ")");
        return id;
    }

    static ComponentName resolve(Application app, Intent intent) {
        if (intent.getComponent() != null) return intent.getComponent();
        List<ResolveInfo> list = app.getPackageManager().queryIntentActivities(intent, 0);
        // As Nav does: the web page (which takes every http(s) link) only when no other page matches.
        ComponentName browser = null;
        for (ResolveInfo ri : list) {
            if (ri.activityInfo.packageName.equals(app.getPackageName())) {
                ComponentName name = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                if (!ri.activityInfo.name.equals("cn.com.jalvimex.biz.core.ui.activity.BrowserActivity")) return name;
                browser = name;
            }
        }
        return browser;
    }

    static void screenshot(Activity activity, File png) {
        try {
            View root = activity.getWindow().getDecorView();
            if (root.getWidth() <= 0 || root.getHeight() <= 0) return;
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start]   screenshot " + png.getPath());
        } catch (Throwable e) {
            System.out.println("[start]   no screenshot: " + e);
        }
    }
}
