/*
 * Prepares an already unpacked theme folder under the app's external files theme root, then asks
 * ThemeManager to download that theme. The test expects the listener's onSuccess with isLocal
 * true. The result is read right after the call returns, so the local case has to answer
 * synchronously.
 */
package cn.com.jalvimex.biz.core.utils

import android.app.Application
import cn.com.jalvimex.biz.core.callbacks.OnThemeDownLoadListener
import cn.com.jalvimex.biz.core.model.ThemeBean
import cn.com.jalvimex.biz.core.model.ThemeResourcesConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A theme's package unpacks into <theme>/<id>/<name before the extension>, where ThemeBean.initResource reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeManagerTest {

    @Test
    fun aThemeAlreadyUnpackedIsUsedWithoutDownloading() {
        val app = RuntimeEnvironment.getApplication()
        // The folder 31/spring is built from theme id 31 and the package's file name spring.zip
        // with its extension dropped.
        val unpacked = File(app.getExternalFilesDir(ThemeManager.THEME_ROOT_DIR), "31/spring")
        unpacked.mkdirs()
        // Writes one one-byte file, so the folder exists and has content.
        File(unpacked, "home_0.png").writeBytes(byteArrayOf(1))
        // The URL's file name gives the folder name. With that folder present, the test expects
        // success reported as local.
        val theme = ThemeBean(id = 31, resources_config = ThemeResourcesConfig("http://127.0.0.1:9/spring.zip"))
        var result: Boolean? = null
        ThemeManager.instance.downloadTheme(app, theme, object : OnThemeDownLoadListener {
            override fun onSuccess(isLocal: Boolean) { result = isLocal }
            override fun onFail() { result = false }
        })
        // true means onSuccess ran with isLocal set. onFail or no callback at all would leave
        // false or null.
        assertEquals(true, result)
    }
}
