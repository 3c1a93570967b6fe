/*
 * Builds HotSearchBean objects through their Parcel constructor, then checks that
 * HotSearchWordsAdapter's getView resets the text color when a row is reused. The reference is a
 * freshly inflated row for the word with no color. The same word drawn into the reused row that
 * last showed red text must have the same color.
 */
package zjol.com.cn.news.common.adapter

import android.graphics.Color
import android.os.Parcel
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zjol.com.cn.news.common.holder.HotSearchWordsHolder
import zjol.com.cn.news.home.bean.HotSearchBean

/**
 * The home top bar's hot search words (HotSearchWordsAdapter, the flipper of OnLineHeader): a recycled row.
 */
@RunWith(RobolectricTestRunner::class)
class HotSearchWordsAdapterTest {
    /** A word as it travels in a parcel; Int.MIN_VALUE is "no color". */
    private fun word(id: Int, content: String, color: Int): HotSearchBean {
        val parcel = Parcel.obtain()
        // The write order must match the order the constructor reads, since a Parcel has no field
        // names. The id is written twice, once as an int and once as a long.
        parcel.writeInt(id); parcel.writeString(content); parcel.writeLong(id.toLong()); parcel.writeInt(color)
        // Rewinds to the start, so the constructor reads from the first value written.
        parcel.setDataPosition(0)
        return HotSearchBean(parcel).also { parcel.recycle() }
    }

    @Test
    fun recycledRowOfAWordWithoutColorTakesTheDefaultColor() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val adapter = HotSearchWordsAdapter(listOf(word(1, "杭州亚运", Color.RED), word(2, "西湖夜游", Int.MIN_VALUE)))
        // With no convertView, getView inflates a new row and keeps its holder in the view's tag.
        val fresh = (adapter.getView(1, null, parent).tag as HotSearchWordsHolder).textView.currentTextColor
        val row = adapter.getView(0, null, parent)
        // Passing row as convertView makes the adapter reuse the view that currently shows red
        // text.
        val recycled = adapter.getView(1, row, parent)
        assertEquals(fresh, (recycled.tag as HotSearchWordsHolder).textView.currentTextColor)
    }
}
