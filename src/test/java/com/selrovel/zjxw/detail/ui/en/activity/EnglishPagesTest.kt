package com.selrovel.zjxw.detail.ui.en.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.comment.activity.EnCommentActivity
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.ui.topbar.SubjectTopBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The English article, link and subject pages: an article url with language=en goes through Nav's English
 * category to the English page, which loads the article like the Chinese page; the English link page's comments
 * open the English comment page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnglishPagesTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
        // The pages record the article as read: a fresh database for this test.
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
        DatabaseLoader.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.stop()
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
    }

    private fun open(url: String, expected: Class<out Activity>): Intent {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(url)
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(expected.name, routed.component!!.className)
        return routed
    }

    @Test
    fun englishArticleOpensTheEnglishNewsPage() {
        // The news page reads the article id under the blank key, as the Chinese page's test does.
        val routed = open("/news.html?=10001&language=en", EnNewsDetailActivity::class.java)
        val controller = Robolectric.buildActivity(EnNewsDetailActivity::class.java, routed).setup()
        waitFor { controller.get().article != null }
        assertEquals("全省推进数字政府建设 一网通办事项再扩容", controller.get().article.list_title)
        controller.pause().stop().destroy()
    }

    @Test
    fun englishLinkOpensTheEnglishLinkPage() {
        val routed = open("/link.html?id=10301&language=en", EnWebLinkActivity::class.java)
        val controller = Robolectric.buildActivity(EnWebLinkActivity::class.java, routed).setup()
        waitFor { controller.get().article != null }
        assertEquals("省博物馆线上展厅开放 足不出户看国宝", controller.get().article.title)
        controller.pause().stop().destroy()
    }

    @Test
    fun englishSubjectOpensTheEnglishSubjectPage() {
        val routed = open("/subject.html?id=10401&language=en", EnSubjectActivity::class.java)
        val controller = Robolectric.buildActivity(EnSubjectActivity::class.java, routed).setup()
        val topBar = controller.get().findViewById<SubjectTopBar>(R.id.module_detail_topbar)
        waitFor { SubjectTopBar.getArticle(topBar) != null }
        assertEquals("专题：数字浙江建设进行时", SubjectTopBar.getArticle(topBar).title)
        controller.pause().stop().destroy()
    }

    @Test
    fun englishLinksCommentsOpenTheEnglishCommentPage() {
        val routed = open("/link.html?id=10301&language=en", EnWebLinkActivity::class.java)
        val controller = Robolectric.buildActivity(EnWebLinkActivity::class.java, routed).setup()
        waitFor { controller.get().article != null }
        // the English link page puts language=en on the comment route
        controller.get().openComments()
        val comments = shadowOf(controller.get()).nextStartedActivity
        assertEquals(EnCommentActivity::class.java.name, comments.component!!.className)
        val page = Robolectric.buildActivity(EnCommentActivity::class.java, comments).setup().get()
        assertEquals("en", page.resources.configuration.locales[0].language)
        val list = page.mBinding.rvContent
        waitFor {
            // the list lays out its rows one by one (a paused looper draws no frames by itself)
            (0 until (page.mCommentAdapter?.itemCount ?: 0)).any { p ->
                list.scrollToPosition(p)
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                texts(list).contains("线上展厅做得很用心，文物细节都看得清。")
            }
        }
        controller.pause().stop().destroy()
    }
}
