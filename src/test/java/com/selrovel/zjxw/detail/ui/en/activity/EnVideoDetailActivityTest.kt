/*
 * Routes an English video link through Nav and checks that EnVideoDetailActivity loads the article
 * from a local API server. Before each test the database singletons are cleared and DatabaseLoader
 * is initialised for this application; after it they are cleared again. The video URL is
 * registered with ShadowMediaPlayer before the page opens. The page is then polled until its
 * article field is set, and its title is compared.
 */
package com.selrovel.zjxw.detail.ui.en.activity

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import apiserver.ApiServer
import apiserver.startApiServer
import cn.com.jalvimex.biz.core.nav.Nav
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The English video detail: a video link with language=en goes through Nav's English category to
 * EnVideoDetailActivity, which loads the article like the Chinese page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnVideoDetailActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
        val app = RuntimeEnvironment.getApplication()
        // The page records the video in the read history: a fresh database for this test.
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
        DatabaseLoader.init(app)
    }

    @After
    fun tearDown() {
        server.stop()
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
    }

    @Test
    fun englishVideoLinkOpensTheEnglishPage() {
        val app = RuntimeEnvironment.getApplication()
        val url = "https://video.news.test/yueju/rehearsal.mp4"
        // ShadowMediaPlayer needs media info for a data source it is asked to play.
        // MediaInfo(180_000, 0) gives a 180000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), ShadowMediaPlayer.MediaInfo(180_000, 0))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The language=en parameter is what sends Nav to the English page rather than the Chinese
        // one.
        Nav.with(from).to("/normal/horizontal/video?id=10102&language=en")
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(EnVideoDetailActivity::class.java.name, routed.component!!.className)
        // Unlike setup(), this chain does not call postCreate; the page is only created, started,
        // resumed and made visible.
        val controller = Robolectric.buildActivity(EnVideoDetailActivity::class.java, routed).create().start().resume().visible()
        val page = controller.get()
        // This wait allows sixty seconds, where the other page waits in this document allow ten.
        val end = System.currentTimeMillis() + 60_000
        // The article field is the load signal; it stays null until the article response has been
        // applied on the main looper.
        while (page.article == null) {
            assertTrue("the page did not load in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("视频｜越剧新编剧目幕后排练", page.article.title)
        // Finishes the lifecycle before tearDown stops the server and clears the database
        // references.
        controller.pause().stop().destroy()
    }
}
