package cn.com.jalvimex.me.activity.theme

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.tap
import cn.com.jalvimex.biz.core.model.ThemeBean
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.ThemeListAdapter
import com.selrovel.core.db.SPHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The theme setting of the "Me" tab (ThemeSettingActivity, /native/theme/setting, and its preview
 * ThemePreviewActivity): it lists the API replacement's themes; using one in the preview downloads and unpacks its
 * package, keeps it as the selected theme and switches to it, and the list then marks it as the current theme.
 * The preview's word 设置主题 is tapped where it shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeSettingActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
        // The theme manager and the stored selection outlive other tests in this JVM.
        SPHelper.getInstance().remove("sp_key_selected_theme")
        ThemeManager.instance.localSelectedTheme = null
        ThemeManager.instance.themeBean = null
    }

    @After
    fun tearDown() {
        SPHelper.getInstance().remove("sp_key_selected_theme")
        ThemeManager.instance.localSelectedTheme = null
        ThemeManager.instance.themeBean = null
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun usingAThemeSwitchesToItAndKeepsIt() {
        val setting = Robolectric.buildActivity(ThemeSettingActivity::class.java).setup().get()
        val list = setting.findViewById<RecyclerView>(R.id.module_me_rv_theme)
        waitFor { (list.adapter as ThemeListAdapter).dataSize == 3 }
        val adapter = list.adapter as ThemeListAdapter
        assertEquals(listOf("西湖春色", "钱江潮", "江南水乡"), adapter.data.map { it.name })

        // The second theme, opened in the preview as the list's click hands it over.
        val theme = adapter.getData(1)
        val intent = Intent(setting, ThemePreviewActivity::class.java).putExtra("data", theme as java.io.Serializable)
        val preview = Robolectric.buildActivity(ThemePreviewActivity::class.java, intent).setup().get()
        assertEquals("钱江潮", preview.findViewById<TextView>(R.id.module_me_tv_theme_name).text.toString())
        // The user taps the word 设置主题 where it shows.
        val use = preview.findViewById<TextView>(R.id.module_me_tv_use_theme)
        assertEquals("设置主题", use.text.toString())
        assertTrue(use.isShown && use.width > 0)
        tap(preview, use)
        waitFor { ThemeManager.instance.localSelectedTheme != null }

        assertEquals(102L, ThemeManager.instance.localSelectedTheme!!.id)
        assertEquals(102L, ThemeManager.instance.themeBean!!.id)
        assertEquals(102L, SPHelper.getInstance().getObject<ThemeBean>("sp_key_selected_theme")?.id)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.module_me_tv_current_theme).visibility)

        // Back in the list (the preview answers RESULT_OK), the chosen theme is marked current.
        setting.updateSelection()
        assertEquals(listOf(false, true, false), adapter.data.map { it.selected })
    }
}
