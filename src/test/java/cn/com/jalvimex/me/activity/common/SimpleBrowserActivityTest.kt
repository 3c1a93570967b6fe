package cn.com.jalvimex.me.activity.common

import android.app.Application
import android.content.Intent
import android.net.Uri
import apiserver.texts
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The simple browser, as the first start's privacy dialog opens it for the user agreement: the page's title (its
 * address's "title") heads it and it loads the address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimpleBrowserActivityTest {
    @Test
    fun loadsTheAgreement() {
        val app = RuntimeEnvironment.getApplication()
        val url = APIManager.getAgreementUrl(app)
        val intent = Intent(app, SimpleBrowserActivity::class.java).apply { data = Uri.parse(url) }
        val activity = Robolectric.buildActivity(SimpleBrowserActivity::class.java, intent).setup().get()

        assertTrue(texts(activity.binding.toolBar).contains("用户协议"))
        assertEquals(url, shadowOf(activity.binding.webView).lastLoadedUrl)
    }
}
