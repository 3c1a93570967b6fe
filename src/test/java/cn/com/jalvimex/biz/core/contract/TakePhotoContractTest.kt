package cn.com.jalvimex.biz.core.contract

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Taking a photo: the camera's result gives back the file the contract asked the camera to write. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TakePhotoContractTest {

    @Test
    fun aCallerRecreatedWhileTheCameraIsOpenGetsThePhoto() {
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        // FileProvider keeps each authority's roots statically; an earlier test's data folder is not this one's
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val intent = TakePhotoContract().createIntent(app, Unit)
        // the recreated caller registers a new contract, which receives the camera's result
        assertEquals(
            intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT),
            TakePhotoContract().parseResult(Activity.RESULT_OK, null)
        )
    }
}
