package zjol.com.cn.list.holder

import android.app.Application
import android.os.Looper
import android.util.Base64
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.bumptech.glide.Glide
import com.selrovel.core.utils.UIUtils
import java.io.File
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The list's three-picture card, recycled from an item with wide pictures (loaded into the front
 * views) to one with narrow pictures (front views emptied): the old item's pictures must not paint
 * over the emptied front views when their loads finish.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsMultiImageHolderTest {
    @After
    fun tearDown() {
        Glide.tearDown()
    }

    @Test
    fun recycledToNarrowPicturesKeepsFrontPicturesEmpty() {
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        // A real 1x1 PNG for the old item, so its load succeeds.
        val png = File(app.cacheDir, "old.png")
        png.writeBytes(Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==",
            Base64.DEFAULT))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = NewsMultiImageHolder(parent)
        parent.addView(holder.itemView)

        holder.setData(ArticleBean().apply {
            id = "wide"
            list_title = "宽图"
            list_pics = listOf(png.absolutePath, png.absolutePath, png.absolutePath)
        })
        // Rebound before the old loads have finished.
        holder.setData(ArticleBean().apply {
            id = "narrow"
            list_title = "窄图"
            list_pics = List(3) { "http://localhost:1/n$it.jpg?width=800&height=600" }
        })
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end && holder.imageView1.drawable == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertNull(holder.imageView1.drawable)
        assertNull(holder.imageView2.drawable)
        assertNull(holder.imageView3.drawable)
    }
}
