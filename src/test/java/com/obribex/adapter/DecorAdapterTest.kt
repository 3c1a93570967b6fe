package com.obribex.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiserver.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A list whose rows come after its empty view has shown (the search results: the adapter is set up empty, then
 * filled) shows its load-more footer below the rows: the empty view's holder is not reused as that footer.
 */
@RunWith(RobolectricTestRunner::class)
class DecorAdapterTest {

    private class Rows : DecorAdapter<String>(null) {
        override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = getData(position)
        }
    }

    private fun shown(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        return texts(list)
    }

    @Test
    fun rowsAfterTheEmptyViewShowTheLoadMoreFooter() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = Rows()
        adapter.setEmptyView(TextView(activity).apply { text = "empty" })
        adapter.setFooterLoadMore(TextView(activity).apply { text = "more" })
        list.adapter = adapter
        assertEquals(listOf("empty"), shown(list))

        adapter.setData(mutableListOf("a", "b"), true)
        assertEquals(listOf("a", "b", "more"), shown(list))
    }
}
