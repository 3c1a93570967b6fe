/*
 * Before each test, a check confirms that Robolectric built the manifest's application. A fresh
 * copy of the API data is then served by a local server, so a test that rewrites a file
 * (resource.json) changes only its own copy. Each test builds MainActivity from the same https
 * route intent. It then waits, idling the main looper, for views or fragments filled from the
 * server before asserting on them or tapping them. titles gathers visible list titles for the news
 * check, and dump describes the fragment and view tree for a timeout message.
 */
package zjol.com.cn.launcher

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.startApiServer
import apiserver.tap
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.update.ui.UpdateDialogFragment
import cn.com.jalvimex.biz.core.utils.InitializeResources
import com.bumptech.glide.Glide
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zjol.com.cn.launcher.widget.OnlineRadioGroup
import zjol.com.cn.news.home.fragment.HomeFragment

/**
 * The main screen, opened by its route /launcher/main under the manifest's Application (ZjolApplication):
 * it shows the five bottom tabs and, on the first, the home fragment, whose channel page lists the news
 * of the API server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: ApiServer
    /**
     * Path of this test's copy of the API data; the server reads it, and the tests read or edit
     * its JSON files.
     */
    private lateinit var data: Path

    @Before
    fun setUp() {
        // Robolectric creates the application named in the manifest; this check stops every test
        // at once if that is not ZjolApplication.
        assertTrue(RuntimeEnvironment.getApplication() is ZjolApplication)
        // The copy is made before the server starts so that the server serves it.
        data = copyApiData()
        server = startApiServer(data, passport = false)
    }

    @After
    fun tearDown() {
        // Glide is torn down so this test's image loads leave no state for the next one; the
        // server stops last.
        Glide.tearDown()
        server.stop()
    }

    /**
     * Collects the text of each visible tv_title in the current children of every RecyclerView
     * under root, in tree order. Only rows that are laid out count, so root must be measured and
     * laid out first. An empty result means no list has bound rows yet, which the polling loop
     * treats as a reason to keep waiting.
     */
    private fun titles(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // The walk stops at a RecyclerView: each row is searched with findViewById, which
            // returns the first tv_title in that row.
            if (v is RecyclerView) {
                for (i in 0 until v.childCount) {
                    val title = v.getChildAt(i).findViewById<TextView>(zjol.com.cn.list.R.id.tv_title)
                    if (title != null && title.visibility == View.VISIBLE) out.add(title.text.toString())
                }
            } else if (v is ViewGroup) {
                for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
        }
        walk(root)
        return out
    }

    /**
     * Builds a text tree for a failure message. It lists each fragment with whether it is added
     * and has a view, with the child fragments of added ones indented below. Then come the
     * fragment's views with size, a hidden flag, and item or page counts for lists and pagers.
     */
    private fun dump(f: androidx.fragment.app.Fragment): String {
        val sb = StringBuilder()
        fun frag(x: androidx.fragment.app.Fragment, d: String) {
            sb.append(d).append(x.javaClass.simpleName).append(" added=").append(x.isAdded).append(" view=").append(x.view != null).append('\n')
            if (x.isAdded) x.childFragmentManager.fragments.forEach { frag(it, "$d  ") }
        }
        frag(f, "")
        fun walk(v: View, d: String) {
            sb.append(d).append(v.javaClass.simpleName).append(' ').append(v.width).append('x').append(v.height)
                .append(if (v.visibility == View.VISIBLE) "" else " hidden")
            if (v is RecyclerView) sb.append(" items=").append(v.adapter?.itemCount)
            if (v is androidx.viewpager.widget.ViewPager) sb.append(" pages=").append(v.adapter?.count)
            sb.append('\n')
            // One space is added per level, so children are walked only while the indent is under
            // 40 characters, which caps the message at about 40 levels.
            if (v is ViewGroup && d.length < 40) for (i in 0 until v.childCount) walk(v.getChildAt(i), "$d ")
        }
        f.view?.let { walk(it, "") }
        return sb.toString()
    }

    @Test
    fun mainRouteShowsBottomTabsAndHomeNews() {
        val app = RuntimeEnvironment.getApplication()
        // The main route as an https link on the online data host; setPackage limits resolution to
        // this app's own activities.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.data_host_online)
                + app.getString(R.string.router_path_launcher_main))).setPackage(app.packageName)
        // The web page takes every http(s) link; Nav passes over it when a page of its own matches.
        val resolved = app.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }
            .filter { it != "cn.com.jalvimex.biz.core.ui.activity.BrowserActivity" }
        assertEquals(listOf(MainActivity::class.java.name), resolved)

        // visible() attaches the window, so views get laid out and isShown can turn true.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        val bar = activity.findViewById<OnlineRadioGroup>(R.id.launcher_bottom)
        // Each bottom tab is a ViewGroup whose first child is its label, and the labels must match
        // the string array in order.
        val tabTitles = (0 until bar.childCount).map {
            ((bar.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString()
        }
        assertEquals(app.resources.getStringArray(R.array.module_launcher_bottom_tabs).toList(), tabTitles)
        // Tabs are tagged by index: "0" is the first tab here, and "4" is the Me tab in
        // homepageLinkTurnsToItsTab.
        val home = activity.supportFragmentManager.findFragmentByTag("0")
        assertTrue(home is HomeFragment)

        // Titles of all articles in the copy's articles.json, kept as a set; the shown titles only
        // need to be among them.
        val articles = JsonParser.parseString(String(Files.readAllBytes(data.resolve("articles.json")), Charsets.UTF_8))
            .asJsonObject.getAsJsonArray("items").map { it.asJsonObject.get("list_title").asString }.toSet()
        // Polls for up to 15 seconds. Each round runs the queued main-thread work and sleeps so
        // background requests can answer. It then lays out the home view at 720 by 20000 pixels,
        // so the lists bind many rows rather than one screenful, and reads the titles.
        val end = System.currentTimeMillis() + 15_000
        var shown: List<String> = emptyList()
        while (shown.isEmpty()) {
            // On timeout, the message carries dump(home) to show how far the fragments got.
            assertTrue("no news on the home tab in time: " + dump(home!!), System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            val root = home!!.requireView()
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 20000)
            shown = titles(root)
        }
        assertTrue("not the server's news: $shown", articles.containsAll(shown))
        // the home's channel tabs are the server's channels, in its order
        val channels = JsonParser.parseString(String(Files.readAllBytes(data.resolve("channels.json")), Charsets.UTF_8))
            .asJsonObject.getAsJsonArray("items").map { it.asJsonObject.get("name").asString }
        val tabs = home!!.requireView().findViewById<View>(zjol.com.cn.news.R.id.tab_layout)
        // Empty strings under the tab layout are dropped so only the channel names remain, and
        // these are compared in the server's order.
        assertEquals(channels, texts(tabs).filter { it.isNotEmpty() })
    }

    /** A touch on a home card, where it shows, opens its page (the home's load placeholder, hidden once the channels load, lies over no card). */
    @Test
    fun aHomeCardTappedOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.data_host_online)
                + app.getString(R.string.router_path_launcher_main))).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().visible().get()
        var card: View? = null
        // Depth-first search for the first shown TextView with exactly this title; isShown skips a
        // copy whose parent hides it.
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == "全省推进数字政府建设 一网通办事项再扩容") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // waitFor repeats the block until it returns true; the assignment keeps the view found for
        // the tap.
        waitFor { card = find(activity.window.decorView); card != null }
        // tap touches the card where it is on screen, so anything lying over it would take the
        // touch instead.
        tap(activity, card!!)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.selrovel.zjxw.detail.ui.normal.NewsDetailActivity", opened?.component?.className)
        // The detail page takes the article id as a query parameter of the intent's data URI.
        assertEquals("10001", opened.data!!.getQueryParameter("id"))
    }

    /** The home's search box shows the server's first hot word, and a touch on it opens the search page for that word. */
    @Test
    fun theSearchBoxShowsTheFirstHotWordAndSearchesIt() {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.data_host_online)
                + app.getString(R.string.router_path_launcher_main))).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().visible().get()
        val words = activity.findViewById<View>(zjol.com.cn.news.R.id.v_scroll_layout)
        // Waits until the only shown text in the scrolling box is the first hot word.
        waitFor { texts(words, shownOnly = true) == listOf("一网通办") }
        tap(activity, words)
        val opened = shadowOf(activity).nextStartedActivity
        // The search is opened by route: the intent's data path is the search route, and the word
        // travels as the keyword extra.
        assertEquals(app.getString(R.string.router_path_news_search), opened.data!!.path)
        assertEquals("一网通办", opened.getStringExtra("keyword"))
    }

    /**
     * The recommend list's video card opens the vertical player with the list's videos; there 查看详情, touched where it
     * shows, opens the video's detail (the player's load placeholder, unused for a handed-in list, lies over nothing).
     */
    @Test
    fun aHomeVideoCardOpensThePlayerAndItsDetail() {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.data_host_online)
                + app.getString(R.string.router_path_launcher_main))).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().visible().get()
        // Same search as in aHomeCardTappedOpensItsPage, with the text to match passed in.
        fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
        var card: View? = null
        waitFor { card = find(activity.window.decorView, "视频｜无人机配送首飞现场"); card != null }
        tap(activity, card!!)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("zjol.com.cn.player.activity.shortvideo.PlayVerticalFullScreenActivity", opened?.component?.className)
        @Suppress("UNCHECKED_CAST")
        val player = Robolectric.buildActivity(Class.forName(opened.component!!.className) as Class<android.app.Activity>, opened).setup().visible().get()
        var detail: View? = null
        waitFor { detail = find(player.window.decorView, "查看详情"); detail != null }
        tap(player, detail!!)
        val next = shadowOf(player).nextStartedActivity
        assertEquals("com.selrovel.zjxw.detail.ui.video.activity.NormalVideoDetailActivity", next?.component?.className)
        assertEquals("10101", next.data!!.getQueryParameter("id"))
    }

    /** A tab link (/native/homepage/me, as pushes and web pages send) reaches the main screen, which turns to that tab. */
    @Test
    fun homepageLinkTurnsToItsTab() {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.data_host_online)
                + app.getString(R.string.router_path_launcher_main))).setPackage(app.packageName)
        val controller = Robolectric.buildActivity(MainActivity::class.java, main).setup()
        val activity = controller.get()
        // Nav starts an activity for the homepage/me route, and the next started intent must name
        // MainActivity itself.
        Nav.with(activity).to(app.getString(R.string.router_path_native_homepage_me))
        val routed = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, routed.component!!.className)
        // newIntent hands the routed intent to the running activity, and idling lets it carry out
        // the tab switch.
        controller.newIntent(routed)
        shadowOf(Looper.getMainLooper()).idle()
        val me = activity.supportFragmentManager.findFragmentByTag("4")
        // The Me fragment must exist, be added, and not be hidden behind another tab.
        assertTrue(me != null && me.isAdded && !me.isHidden)
        controller.pause().stop().destroy() // the "Me" tab listens for account broadcasts: none is left to later tests
    }

    /** A newer version in /api/resource's latest_version than the package's (the manifest's 8.4.0): the main screen offers it with its remark. */
    @Test
    fun newerLatestVersionIsOffered() {
        val file = data.resolve("resource.json")
        val resource = JsonParser.parseString(String(Files.readAllBytes(file), Charsets.UTF_8)).asJsonObject
        // Sets a latest_version above the package's own in the copy's resource.json before the
        // activity starts, so the next fetch reads it.
        resource.add("latest_version", JsonParser.parseString("""{"version": "9.0.0", "version_code": 90000, "force_upgraded": false, "remark": "早晚报改版"}"""))
        Files.write(file, resource.toString().toByteArray(Charsets.UTF_8))
        // The resource config is asked once per process: forget an earlier test's answer.
        InitializeResources::class.java.getDeclaredField("mSubject").apply { isAccessible = true }
            .set(InitializeResources.getInstance(), null)
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.data_host_online)
                + app.getString(R.string.router_path_launcher_main))).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().visible().get()
        var dialog: UpdateDialogFragment? = null
        // The dialog is found by its class's simple name as tag; waiting for its view ensures that
        // the version and remark fields are inflated before they are read.
        waitFor { dialog = activity.supportFragmentManager.findFragmentByTag(UpdateDialogFragment::class.java.simpleName) as UpdateDialogFragment?; dialog?.view != null }
        val view = dialog!!.requireView()
        assertEquals("9.0.0", view.findViewById<TextView>(cn.com.jalvimex.biz.core.R.id.update_version).text.toString())
        assertEquals("早晚报改版", view.findViewById<TextView>(cn.com.jalvimex.biz.core.R.id.update_content).text.toString())
    }
}
