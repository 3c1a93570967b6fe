/*
 * Starts a local API server and downloads its files/sample.txt through DownloadUtils into a
 * private dl folder as copy.txt. The test polls until the callback reports a path or an error, or
 * ten seconds pass. It then checks that no error came, that the path is dl/copy.txt, and that the
 * saved text matches the source file under stubs/api-data. The callbacks are delivered on the main
 * looper, so the polling loop has to run it.
 */
package cn.com.jalvimex.biz.core.utils.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import apiserver.ApiServer;
import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A download through the app's DownloadUtils from the API server stand-in writes the file into the
 * asked private folder and reports its path on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadUtilsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void downloadWritesTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "dl");
        // Holders the anonymous callback can write into, since Java inner classes cannot reassign
        // the test's local variables.
        AtomicReference<String> saved = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        // Public storage is switched off, so the file should land in dir under the asked name,
        // which is what the path check below expects.
        ParamsBody body = new ParamsBody.Builder()
                .url("http://" + server.host() + "/files/sample.txt")
                .setPrivateDirectoryPath(dir.getAbsolutePath())
                .setFileName("copy.txt")
                .setSaveToPublicStorage(false)
                .callback(new AbsDownloadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        saved.set(path);
                    }

                    @Override
                    public void onFail(String err) {
                        error.set(err);
                    }
                })
                .build();

        // The result comes only through the callback, so the test waits for it below.
        DownloadUtils.get().download(body, app);
        // The deadline is 10,000 ms from now. A download that never calls back then fails the
        // assertions below instead of hanging the test.
        long end = System.currentTimeMillis() + 10_000;
        while (saved.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Runs the main looper every 20 ms so the posted callback can fire. Without this,
            // saved and error would stay null until the deadline.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Checking the error first makes a failed download show its message, rather than just a
        // missing path.
        assertNull(error.get());
        assertNotNull(saved.get());
        File file = new File(saved.get());
        // File.equals compares abstract paths, so the reported path must be exactly dir/copy.txt.
        assertEquals(new File(dir, "copy.txt"), file);
        // The relative path resolves against the test's working directory. Both sides are decoded
        // as UTF-8, so a mismatch shows as a text difference.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/api-data/files/sample.txt")), StandardCharsets.UTF_8),
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
