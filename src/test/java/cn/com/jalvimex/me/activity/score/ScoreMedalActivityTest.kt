package cn.com.jalvimex.me.activity.score

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.adapter.score.MedalAdapter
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
 * The medal page against the API replacement: after login it shows the medals that the account has
 * earned; choosing one saves it on the server, marks it worn and gives its name back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScoreMedalActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun showsEarnedMedalsAndSavesTheChosenOne() {
        val controller = Robolectric.buildActivity(ScoreMedalActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(cn.com.jalvimex.me.R.id.recycler)
        waitFor { (list.adapter as? MedalAdapter)?.dataSize == 2 }
        val adapter = list.adapter as MedalAdapter
        assertEquals(listOf("阅读达人", "评论新星"), (0 until 2).map { adapter.getData(it).name })
        assertEquals(listOf(false, false), (0 until 2).map { adapter.getData(it).isSelected })

        activity.onMedalSelected(adapter.getData(1))
        waitFor { adapter.getData(1).isSelected }
        assertEquals("评论新星", shadowOf(activity).resultIntent.getStringExtra("save_medal_result"))
    }
}
