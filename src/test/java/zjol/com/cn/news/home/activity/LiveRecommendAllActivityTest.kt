/*
 * Starts LiveRecommendAllActivity directly, with no API server. Its intent carries a title and two
 * live articles in the extras. The window is laid out at 1080 by 3000 and the main looper is
 * drained, and then the title and both live titles must be among the shown texts.
 */
package zjol.com.cn.news.home.activity

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import apiserver.texts
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The "all lives" page that a live card's "view all" opens (/news/live/recommend/all): it lists the
 * card's lives, handed over in the extras, through the news list's holders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveRecommendAllActivityTest {

    /**
     * Builds a live article with the given id and list title and doc type 8, the one type both
     * items share.
     */
    private fun live(id: String, title: String) = ArticleBean().apply {
        setId(id)
        setDoc_type(8)
        setList_title(title)
    }

    @Test
    fun listsTheLivesOfTheCard() {
        // Initialised with the test application before the activity is built, so it is set when
        // the page and its holders are created.
        UIUtils.init(RuntimeEnvironment.getApplication())
        val extras = Bundle().apply {
            putString("title", "正在直播")
            // The list goes in as a binder wrapped in BigDataWrapper under "data", next to the
            // "title" string, not as a parcelable array.
            putBinder("data", BigDataWrapper(listOf(live("801", "西湖音乐节现场直播"), live("802", "钱塘江观潮直播"))))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveRecommendAllActivity::class.java).putExtras(extras)
        val activity = Robolectric.buildActivity(LiveRecommendAllActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, 1080, 3000)
        // Idling after layout runs the work posted during setup and layout, so the rows are bound
        // before texts reads the window.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(root, true)
        // Each failure message prints every shown text, which shows what the page did render.
        assertTrue(shown.toString(), shown.contains("正在直播"))
        assertTrue(shown.toString(), shown.any { it.contains("西湖音乐节现场直播") })
        assertTrue(shown.toString(), shown.any { it.contains("钱塘江观潮直播") })
    }
}
