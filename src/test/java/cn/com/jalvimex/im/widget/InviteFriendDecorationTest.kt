/*
 * Lays out a horizontal RecyclerView of three text rows in a 720 x 200 box, then runs
 * InviteFriendDecoration.onDraw on a Canvas whose drawRect only counts its calls. The decoration
 * is built with the arguments shown, and the expected count of 2 means rows a and b get a divider
 * while c does not.
 */
package cn.com.jalvimex.im.widget

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.im.R
import com.obribex.adapter.DecorAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The divider drawn beside the rows of a sideways list: with includeLast false the last row has none. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendDecorationTest {

    /**
     * Three fixed items, so a full layout binds three children, each a bare TextView showing its
     * item.
     */
    private class Rows : DecorAdapter<String>(mutableListOf("a", "b", "c")) {
        override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = getData(position)
        }
    }

    @Test
    fun theLastRowOfASidewaysListHasNoDividerWithoutIncludeLast() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = Rows()
        }
        activity.setContentView(list)
        // Exact 720 x 200 specs and the layout pass attach the rows as children before onDraw is
        // called; without them there would be no rows to draw beside.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 200)
        var dividers = 0
        // Each drawRect call counts as one divider and nothing is painted; a divider drawn by
        // another Canvas method would not be counted.
        val canvas = object : Canvas() {
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
                dividers++
            }
        }
        InviteFriendDecoration(0.5, R.color.color_e6e7e8, 0f, 0f, false, false, true)
            .onDraw(canvas, list, RecyclerView.State())
        // Three rows minus the last one gives 2.
        assertEquals(2, dividers)
    }
}
