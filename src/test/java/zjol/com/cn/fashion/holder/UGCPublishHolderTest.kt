/*
 * Robolectric test of row reuse in UGCPublishHolder. The holder is first bound to an item whose
 * upload (code 1) is under way and then rebound to an item already marked uploaded (code 2).
 * Retrying the first code afterwards must not show its progress in the row, which keeps the
 * published title. tearDown cancels both codes in PublishUtils and tears down Glide, so no upload
 * state reaches later tests.
 */
package zjol.com.cn.fashion.holder

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.utils.PublishUtils

/**
 * A publish row (UGCPublishHolder) shows the progress of its own item only.
 */
@RunWith(RobolectricTestRunner::class)
class UGCPublishHolderTest {

    @After
    fun tearDown() {
        PublishUtils.cancel(UPLOADING)
        PublishUtils.cancel(PUBLISHED)
        Glide.tearDown()
    }

    @Test
    fun recycledRowIgnoresTheEarlierUploadsProgress() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = UGCPublishHolder(FrameLayout(activity))
        PublishUtils.setUploadCallback(UPLOADING, null)
        holder.setData(ArticleBean().apply { optCode = UPLOADING; list_title = "正在上传" })
        val published = ArticleBean().apply { optCode = PUBLISHED; list_title = "已发布的视频" }
        // The second item is marked uploaded before it is bound, so the holder binds it as
        // finished.
        PublishUtils.markUploaded(published)
        holder.setData(published)

        // The retry concerns an item the row no longer shows; idling the main looper runs any
        // updates it posted before the checks.
        PublishUtils.retry(UPLOADING)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.ll_uploading).visibility)
        assertEquals("已发布的视频", holder.itemView.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /**
     * The codes serve as optCode values and as PublishUtils keys, and they must differ so that the
     * two items' uploads stay apart.
     */
    private companion object {
        const val UPLOADING = 1
        const val PUBLISHED = 2
    }
}
