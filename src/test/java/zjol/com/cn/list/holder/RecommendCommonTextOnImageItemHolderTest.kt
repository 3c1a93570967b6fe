/*
 * Robolectric test that binding a new item into the same text-on-image holder clears the
 * background colour band left by the item before.
 */
package zjol.com.cn.list.holder

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.CommonRecommendBean
import com.google.gson.Gson
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A text-on-image row reused for an item without a background colour shows no colour band of the item it showed
 * before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendCommonTextOnImageItemHolderTest {
    /**
     * Builds the bean from JSON with Gson, so a key left out of the string, as bg_color in the
     * second item, is never set.
     */
    private fun item(json: String) = Gson().fromJson(json, CommonRecommendBean::class.java)

    @Test
    fun rowReusedForAnItemWithoutColourDropsTheOldBand() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val holder = RecommendCommonTextOnImageItemHolder(root)
        root.addView(holder.itemView)

        holder.bindData(item("""{"title":"西湖音乐节","bg_color":"#3366CC"}"""))
        // Same holder with no rebuild, so only bindData itself can undo the #3366CC background
        // from the first item.
        holder.bindData(item("""{"title":"运河夜游"}"""))

        assertNull(holder.itemView.findViewById<android.view.View>(zjol.com.cn.list.R.id.module_list_common_bg).background)
    }
}
