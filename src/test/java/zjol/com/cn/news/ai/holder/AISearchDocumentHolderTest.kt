/*
 * Binds an AISearchDocumentHolder to an AIChannelItemBean whose details are null. The test expects
 * the inner list's adapter to exist and to report zero items.
 */
package zjol.com.cn.news.ai.holder

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zjol.com.cn.news.ai.model.AIChannelItemBean

/**
 * The AI channel's search-document card (AISearchDocumentHolder) bound to a card that came without details.
 */
@RunWith(RobolectricTestRunner::class)
class AISearchDocumentHolderTest {
    @Test
    fun cardWithoutDetailsBindsWithAnEmptyList() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The parent is an unattached RecyclerView with a LinearLayoutManager; binding needs no
        // layout pass.
        val holder = AISearchDocumentHolder(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) })
        holder.bindData(AIChannelItemBean(title = "政策解读", details = null))
        // The !! makes a missing adapter fail the test, just as a non-zero count would.
        assertEquals(0, holder.binding.rvContent.adapter!!.itemCount)
    }
}
