package com.nornezo.cshd.search

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import apiserver.texts
import apiserver.waitFor
import com.nornezo.cshd.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The TV page's search (SearchActivity, which WSTvFragment's search button starts): each searched word goes into
 * the history once, newest first, and a row's delete takes it out of the shown history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHistoryTest {
    @Test
    fun searchedWordsShowOnceNewestFirstAndADeletedOneLeaves() {
        // what the TV page's search button starts (WSTvFragment: an explicit intent); the TV page itself is
        // WSTvFragmentTest's, and its config request outlives a test that opens it
        val opened = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
        val search = Robolectric.buildActivity(SearchActivity::class.java, opened).setup().get()
        val box = search.findViewById<EditText>(R.id.edt_search)
        for (word in listOf("山海情", "长津湖", "山海情")) {
            box.setText(word)
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            Thread.sleep(5)
        }
        box.setText("")
        val history = search.findViewById<RecyclerView>(R.id.rv_search_history)
        fun shown(): List<String> {
            history.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            )
            history.layout(0, 0, 1080, 1000)
            return texts(history)
        }
        waitFor { shown() == listOf("山海情", "长津湖") }
        history.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        waitFor { shown() == listOf("长津湖") }
    }
}
