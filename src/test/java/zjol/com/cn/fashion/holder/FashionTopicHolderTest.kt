/*
 * Robolectric test that binds a blank TopicLabelBean to a FashionTopicHolder built over a
 * FrameLayout of a set-up activity and expects the topic text to come out empty. Glide is torn
 * down after each test so its state does not reach the next test.
 */
package zjol.com.cn.fashion.holder

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A topic row binds a topic that has no name (the no-logo branch already allows for it).
 */
@RunWith(RobolectricTestRunner::class)
class FashionTopicHolderTest {

    @After
    fun tearDown() {
        Glide.tearDown()
    }

    @Test
    fun bindsATopicWithoutName() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = FashionTopicHolder(FrameLayout(activity))
        // The bean has no fields set, so binding must give an empty text rather than throw.
        holder.bindData(TopicLabelBean())
        assertEquals("", holder.topicBinding.tvTopic.text.toString())
    }
}
