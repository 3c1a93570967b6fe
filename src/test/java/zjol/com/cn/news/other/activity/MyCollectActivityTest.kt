package zjol.com.cn.news.other.activity

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.google.gson.Gson
import com.selrovel.core.ui.widget.CommonLoadPlaceholder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zjol.com.cn.list.bean.DataArticleList
import zjol.com.cn.news.R
import zjol.com.cn.news.other.fragment.MyCollectNewsFragment
import zjol.com.cn.news.other.videmodel.CollectionViewModel

/**
 * "My collections" of the "Me" tab (MyCollectActivity, /news/my/collect/activity): the account's collected articles
 * show on its news page, newest collect first, as the API replacement's collect list gives them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyCollectActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun collectedArticlesAreListed() {
        // This account's data holds two collects: 10004, then 10002.
        login("13800000003", "demo0000")
        val activity = Robolectric.buildActivity(MyCollectActivity::class.java).setup().visible().get()
        val titles = mutableListOf<String>()
        waitFor {
            val list = activity.findViewById<RecyclerView>(R.id.recycler) ?: return@waitFor false
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            titles.clear()
            for (i in 0 until list.childCount) titles.addAll(texts(list.getChildAt(i)))
            titles.any { it.contains("多地储备充足") } && titles.any { it.contains("冬季夜游线路") }
        }
        // The newest collect comes first.
        val first = titles.indexOfFirst { it.contains("多地储备充足") }
        val second = titles.indexOfFirst { it.contains("冬季夜游线路") }
        assertTrue("$titles", first < second)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recycler).adapter!!.let {
            (it as zjol.com.cn.news.other.adapter.MyCollectListAdapter).dataSize
        })
    }

    /**
     * A load-more page that comes while the news page's full-page load (Init or Retry) is still showing is dropped:
     * the loading placeholder stays and the list is not extended with the stale page.
     */
    @Test
    fun loadMorePageDuringAFullPageLoadIsDropped() {
        login("13800000003", "demo0000")
        val activity = Robolectric.buildActivity(MyCollectActivity::class.java).setup().visible().get()
        waitFor {
            val adapter = activity.findViewById<RecyclerView>(R.id.recycler)?.adapter
            (adapter as? zjol.com.cn.news.other.adapter.MyCollectListAdapter)?.dataSize == 2
        }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MyCollectNewsFragment>().first()
        val placeholder = page.requireView().findViewById<CommonLoadPlaceholder>(R.id.load_placeholder)
        placeholder.showLoading() // a retry's full-page load has started
        val stale = Gson().fromJson("""{"collection_list":[{"id":10009,"list_title":"旧的下一页"}],"has_more":false}""",
            DataArticleList::class.java)
        ViewModelProvider(page)[CollectionViewModel::class.java].getArticleListLiveData().value =
            SingleMessage(Pair(LoadType.LoadMore, stale))
        assertTrue(placeholder.isLoading)
        assertEquals(2, (activity.findViewById<RecyclerView>(R.id.recycler).adapter
            as zjol.com.cn.news.other.adapter.MyCollectListAdapter).dataSize)
    }
}
