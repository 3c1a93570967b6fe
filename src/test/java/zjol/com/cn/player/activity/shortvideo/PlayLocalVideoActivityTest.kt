/*
 * Tests the local player without any server. The page is given three articles, packed in a
 * BigDataWrapper under "data", and a start position of 1, then the main looper is idled once. The
 * test reads the page's articles, currentPosition and recycler adapter directly rather than
 * through laid-out views.
 */
package zjol.com.cn.player.activity.shortvideo

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search card's video player (/player/full/screen/local/vertical): it plays a copy of the list the card
 * hands over under "data", from the card's position, and asks for no further pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayLocalVideoActivityTest {

    @Test
    fun playsACopyOfTheHandedList() {
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        val handed = listOf("20001", "20002", "20003").map { id ->
            ArticleBean().apply {
                this.id = id
                doc_type = 9
                doc_title = "video $id"
            }
        }
        val extras = Bundle()
        // The list goes in as a binder object, not as parcelled items, so the copy check below is
        // about what the page does with the instances it receives.
        extras.putBinder("data", BigDataWrapper(handed))
        extras.putInt("position", 1)
        val intent = Intent(app, PlayLocalVideoActivity::class.java).putExtras(extras)
        val controller = Robolectric.buildActivity(PlayLocalVideoActivity::class.java, intent).create().start().resume()
        // There is no network call here, so one idle runs all the posted main-thread work and no
        // polling loop is needed.
        shadowOf(Looper.getMainLooper()).idle()
        val page = controller.get()

        assertEquals(listOf("20001", "20002", "20003"), page.articles.map { it.id })
        // The ids match but the objects differ, so the page holds its own copy of the first
        // article.
        assertNotSame(handed[0], page.articles[0])
        assertEquals(1, page.currentPosition)
        assertEquals(3, page.binding.recycler.adapter!!.itemCount)
        // With hasMore false, the recycler is not set to load another page after the third item.
        assertFalse(page.binding.recycler.hasMore)
        controller.pause().stop().destroy()
    }
}
