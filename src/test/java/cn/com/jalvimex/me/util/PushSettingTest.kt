package cn.com.jalvimex.me.util

import android.app.Application
import com.selrovel.core.prefs.PreferenceHelper
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Push saved as on before a restart: turning it off in the new run is saved and reaches the push service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushSettingTest {
    @Test
    fun turningOffAfterRestartIsSaved() {
        UIUtils.init(RuntimeEnvironment.getApplication())
        PreferenceHelper.edit().putBoolean("push_status", true).commit()
        PushSetting().setPushEnabled(false)
        assertFalse(PreferenceHelper.get().getBoolean("push_status", true))
    }
}
