package com.nornezo.cshd.search

import android.app.Application
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.ui.activity.HuashuActivity
import com.nornezo.cbn.common.utilcode.util.SPUtils
import com.nornezo.cshd.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The TV page's search (WSTvFragment's search button): each searched word goes into the history once, newest
 * first, and a row's delete takes it out of the shown history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHistoryTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer(copyApiData())
        server.start(0)
        SPUtils.getInstance("WASU_SP_NAME").put("API_BASE_URL", "http://" + server.host() + "/wasu/")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun searchedWordsShowOnceNewestFirstAndADeletedOneLeaves() {
        val tv = Robolectric.buildActivity(HuashuActivity::class.java).setup().get()
        tv.findViewById<View>(R.id.btn_search).performClick()
        val opened = shadowOf(tv).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, opened.component!!.className)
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
