package zjol.com.cn.launcher.widget.dialog;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Binder;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiDailyPaperDialogTest {

    /** A dialog the system restores after the process died, its list gone with the process, closes without crashing. */
    @Test
    public void aDialogRestoredWithoutItsListCloses() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AiDailyPaperDialog dialog = AiDailyPaperDialog.newInstance(Arrays.asList(new ArticleBean(), new ArticleBean(), new ArticleBean()));
        dialog.show(controller.get().getSupportFragmentManager(), () -> kotlin.Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        // what a new process reads back for the list's binder: a plain binder, not the wrapper
        dialog.requireArguments().putBinder("data", new Binder());
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(AiDailyPaperDialog.class.getName()));
    }
}
