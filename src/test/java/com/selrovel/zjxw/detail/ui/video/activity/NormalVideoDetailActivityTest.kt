/*
 * Opens the video and live detail pages against the local API server and polls them until their
 * asynchronous loads land. Each test builds its page through resume and visible, stores it in
 * page0 so that waitFor can print the page's texts on a timeout, and pauses, stops and destroys it
 * at the end. Media urls are registered with the shadow media player before a page starts, so its
 * player finds media info for them. The read-history database singletons are cleared before init
 * in setUp and cleared again in tearDown.
 */
package com.selrovel.zjxw.detail.ui.video.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.tap
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.share.ShareDialogFragment
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import com.selrovel.zjxw.detail.ui.video.holder.VideoDetailLiveAudioHolder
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
 * The horizontal video detail page (/normal/horizontal/video?id=.., where Nav sends a horizontal video): the page
 * loads the article from the API server replacement, shows its title and plays its video_url on the player stand-in.
 * The live detail (/native/horizontal/live/detail, the live room's "details" link) plays the live's stream; a live
 * with a live room opens on its posts, and a post's audio plays on the audio player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NormalVideoDetailActivityTest {
    private lateinit var server: ApiServer
    /**
     * This holds the last page built; only waitFor reads it, to list the page's texts when a wait
     * runs out.
     */
    private var page0: android.app.Activity? = null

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

    /**
     * Polls done every 20 ms for up to 60 s, running queued main-looper work between checks so
     * that results posted from other threads get delivered. page0 must be set before the first
     * call, because the failure message dereferences it.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("$what in time: " + texts(page0!!.window.decorView), System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Collects TextView texts depth first, in child order. A view that is neither a text view nor
     * a group adds nothing, and a group with no children yields an empty list.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun showsTheTitleAndPlaysTheVideo() {
        val app = RuntimeEnvironment.getApplication()
        val url = "https://video.news.test/yueju/rehearsal.mp4"
        // Registers a 180 000 ms duration for the url, so the shadow media player has media info
        // when the page sets it as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), ShadowMediaPlayer.MediaInfo(180_000, 0))
        val intent = Intent(app, NormalVideoDetailActivity::class.java)
            .setData(Uri.parse("https://www.news.test/normal/horizontal/video?id=10102"))
        val controller = Robolectric.buildActivity(NormalVideoDetailActivity::class.java, intent).create().start().resume().visible()
        val page = controller.get()
        page0 = page
        val root = page.window.decorView
        // The article is filled in asynchronously, once the API response arrives.
        waitFor("the page did not load") { page.article != null }
        assertEquals("视频｜越剧新编剧目幕后排练", page.article.title)
        // A list creates its rows only during layout. Each poll therefore measures the root and
        // lays it out at a fixed 1080 by 4000 pixels before it searches the texts.
        waitFor("the title is not shown") {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 4000)
            texts(root).any { it.contains("越剧新编剧目幕后排练") }
        }
        // The ?. lets the check run while playerManager is still null.
        waitFor("the player did not start") { page.playerManager?.mediaController != null }
        // The same url must reach both the player builder and the media controller.
        assertEquals(url, page.playerManager.builder.videoUrl)
        assertEquals(url, page.playerManager.mediaController!!.sourceUrl)
        // Robolectric draws no texture: the player view is handed one, as in the live tests; it plays, and its
        // controller's play button pauses it
        val texture = (page.playerManager.playerView as zjol.com.cn.player.manager.normal.DailyPlayerView).textureView
        val surface = android.graphics.SurfaceTexture(0)
        texture.setSurfaceTexture(surface)
        // Setting the texture does not notify the listener, so it is called directly with a 1080
        // by 608 size.
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, 1080, 608)
        waitFor("the video did not play") { page.playerManager.mediaController!!.isPlaying }
        (page.playerManager.videoController as View).findViewById<View>(zjol.com.cn.player.R.id.cb_play).performClick()
        // isPausedByUser, rather than just not playing, shows that the pause came from the
        // control.
        assertTrue(page.playerManager.mediaController!!.isPausedByUser)
        // Takes the page through the rest of its lifecycle, so its teardown runs before the next
        // test.
        controller.pause().stop().destroy()
    }

    /** The player's share lists 复制链接 in its panel. */
    @Test
    fun playersShareListsCopyLink() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, NormalVideoDetailActivity::class.java)
            .setData(Uri.parse("https://www.news.test/normal/horizontal/video?id=10102"))
        val controller = Robolectric.buildActivity(NormalVideoDetailActivity::class.java, intent).create().start().resume().visible()
        val page = controller.get()
        page0 = page
        // Only the controller's views are needed here, so the wait is on videoController rather
        // than mediaController.
        waitFor("the player did not start") { page.playerManager?.videoController != null }
        tap(page, (page.playerManager.videoController as View).findViewById(zjol.com.cn.player.R.id.ll_share))
        // The share panel is looked up by the fragment's simple class name, used as its tag.
        val tag = ShareDialogFragment::class.java.simpleName
        // The fragment can be found before its dialog exists, so the wait is on the dialog itself.
        // The as? keeps the check false while the tag finds nothing.
        waitFor("no share panel") { (page.supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.dialog != null }
        val panel = (page.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView
        // isShown also needs every ancestor to be visible, so the check fails if the button sits
        // inside a hidden container.
        assertTrue(panel.findViewById<View>(cn.com.jalvimex.biz.core.R.id.custom_module_biz_copy_link).isShown)
        controller.pause().stop().destroy()
    }

    /** On the screen, below the player: the 评论 tab, touched, shows the video's comments, and the bottom bar's input opens the comment panel. */
    @Test
    fun commentTabShowsTheCommentsAndTheInputOpensThePanel() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, NormalVideoDetailActivity::class.java)
            .setData(Uri.parse("https://www.news.test/normal/horizontal/video?id=10101"))
        val controller = Robolectric.buildActivity(NormalVideoDetailActivity::class.java, intent).create().start().resume().visible()
        val page = controller.get()
        page0 = page
        // Searches depth first for the first shown TextView whose text begins with the given
        // prefix. A prefix match lets a label that has more text after its name still match.
        fun shown(v: View, text: String): TextView? = if (v is TextView && v.isShown && v.text.startsWith(text)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), text) } }
        waitFor("no 评论 tab") { shown(page.tabLayout, "评论") != null }
        tap(page, shown(page.tabLayout, "评论")!!)
        // The comment text is searched for only inside the pager, so a match elsewhere on the page
        // does not count.
        waitFor("the comment is not shown") { shown(page.viewPager, "无人机送外卖") != null }
        tap(page, page.findViewById(com.selrovel.zjxw.detail.R.id.tv_comment))
        // The panel counts as open once a CommentOnWindowDialog among the fragments has created
        // its view.
        waitFor("no comment panel") { page.supportFragmentManager.fragments.any { it is CommentOnWindowDialog && it.view != null } }
        controller.pause().stop().destroy()
    }

    @Test
    fun liveDetailPlaysTheLivesStream() {
        val app = RuntimeEnvironment.getApplication()
        val stream = "https://live.news.test/qiantang/main.m3u8"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(stream)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // as the live room's top bar opens it: the room's link with the detail's path and the stream shown
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Stream index 0 goes in the extras. The route must resolve to LiveNativeActivity, which
        // is checked below.
        Nav.with(from).setExtras(Bundle().apply { putInt("key_live_stream_index", 0) })
            .to("https://www.news.test/native/horizontal/live/detail?id=10801")
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(LiveNativeActivity::class.java.name, routed.component!!.className)

        // The routed intent itself starts the page, so the page sees that intent's data and
        // extras.
        val controller = Robolectric.buildActivity(LiveNativeActivity::class.java, routed).create().start().resume().visible()
        val page = controller.get()
        page0 = page
        // Both the article and the player must be ready, and either one may arrive first.
        waitFor("the live did not load") { page.article != null && page.playerManager?.mediaController != null }
        assertEquals("直播｜钱塘江观潮", page.article.title)
        // The player's source must be the stream url registered above.
        assertEquals(stream, page.playerManager.mediaController!!.sourceUrl)
        controller.pause().stop().destroy()
    }

    @Test
    fun liveRoomTabListsThePostsAndPlaysAPostsAudio() {
        val app = RuntimeEnvironment.getApplication()
        val audio = "https://live.news.test/qiantang/report-1.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(audio)), ShadowMediaPlayer.MediaInfo(90_000, 0))
        val intent = Intent(app, LiveNativeActivity::class.java)
            .setData(Uri.parse("https://www.news.test/native/horizontal/live/detail?id=10801"))
        val controller = Robolectric.buildActivity(LiveNativeActivity::class.java, intent).create().start().resume().visible()
        val page = controller.get()
        page0 = page
        // The adapter is set once the posts have loaded.
        waitFor("the live room did not load") { page.liveFragment?.adapter != null }
        val live = page.liveFragment!!
        // The live room fragment must be the pager's current page, so the live opens on its posts.
        assertEquals(live, page.pageFragments[page.viewPager.currentItem])
        // newest first, the pinned post among them by its time
        val posts = listOf("盐官观潮点", "一线潮已过老盐仓", "观潮台上人头攒动", "观潮点开放入场")
        // There must be four posts in the order listed, and each row's content need only contain
        // its phrase.
        assertEquals(posts.size, live.adapter.dataSize)
        posts.forEachIndexed { i, p -> assertTrue(live.adapter.getData(i).content.contains(p)) }
        val list = live.mBinding.lvNotice
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 1080, 4000)
        // single() needs exactly one audio row among the laid-out rows, so the test fails with
        // none or with two.
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<VideoDetailLiveAudioHolder>().single()
        row.audioStateView.performClick()
        waitFor("the post's audio did not play") { row.player?.isPlaying == true }
        // The player's playlist must start with the post's audio url.
        assertEquals(audio, row.player.playlist[0].audio_url)
        controller.pause().stop().destroy()
    }

    /** A post's audio of 90 s, 2 s in: its bar spans the 90 s and stands at 2 s, not full. */
    @Test
    fun aPostsAudioBarSpansItsLength() {
        val app = RuntimeEnvironment.getApplication()
        val audio = "https://live.news.test/qiantang/report-1.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(audio)), ShadowMediaPlayer.MediaInfo(90_000, 0))
        val intent = Intent(app, LiveNativeActivity::class.java)
            .setData(Uri.parse("https://www.news.test/native/horizontal/live/detail?id=10801"))
        val controller = Robolectric.buildActivity(LiveNativeActivity::class.java, intent).create().start().resume().visible()
        val page = controller.get()
        page0 = page
        waitFor("the live room did not load") { page.liveFragment?.adapter != null }
        val list = page.liveFragment!!.mBinding.lvNotice
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<VideoDetailLiveAudioHolder>().single()
        row.audioStateView.performClick()
        waitFor("the post's audio did not play") { row.player?.isPlaying == true }
        // Moves the main looper's clock on by 2 s and runs the progress updates scheduled within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // max must equal the 90 000 ms registered as the audio's duration.
        assertEquals(90_000, row.progressBar.max)
        // Two seconds in, the progress is about 2 000 ms. The range 1 to 10 000 allows for timing
        // slack but fails on 0 and on a full bar of 90 000.
        assertTrue("the bar is full at " + row.progressBar.progress, row.progressBar.progress in 1..10_000)
        controller.pause().stop().destroy()
    }
}
