/*
 * Drives the vertical full-screen player against a local API server and walks the picture-saving
 * path from the first short-news row through three dialogs. Setup starts the server, clears the
 * database statics, initializes the database with the test application and logs in; teardown stops
 * the server and clears the statics again. Each dialog is found in the activity's fragment manager
 * by its class's simple name used as the tag. Each dialog is polled with waitFor until it has a
 * view, because it only appears after the main looper has run the work the previous tap posted.
 */
package zjol.com.cn.player.ui.widget

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.share.ShareDialogFragment
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zjol.com.cn.player.activity.shortvideo.PlayVerticalFullScreenActivity
import zjol.com.cn.player.ui.dialog.ChooseSavePicDialog
import zjol.com.cn.player.ui.dialog.SavePicDialog
import zjol.com.cn.player.ui.holder.ShortNewsHolder

/**
 * A short-news picture post (doc_type 12, audited, three pictures) in the vertical player
 * (/normal/vertical/video?id=..): its share sheet offers to save the pictures; with several pictures that opens the
 * save dialog, and its "choose" entry lists the post's pictures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortNewsSavePicturesTest {
    /**
     * Started in setUp and stopped in tearDown; its host is also needed to build the expected
     * picture url.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // Both statics are cleared before init, so no session or helper instance left by an
        // earlier test in the same JVM is carried into this one.
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
        DatabaseLoader.init(RuntimeEnvironment.getApplication())
        // The login comes before the page is built, so the page loads as the logged-in account.
        login("13800000002", "demo5678")
    }

    @After
    fun tearDown() {
        server.stop()
        // The statics are cleared again after the test, so the next test starts from nulls
        // whatever order the tests run in.
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
    }

    @Test
    fun shareSheetSavesPicturesThroughTheChooser() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PlayVerticalFullScreenActivity::class.java)
            .setData(Uri.parse("https://www.news.test/normal/vertical/video?id=10603"))
        // The lifecycle stops at resume without making the activity visible, so the recycler is
        // measured and laid out by hand in the wait below.
        val controller = Robolectric.buildActivity(PlayVerticalFullScreenActivity::class.java, intent).create().start().resume()
        val page = controller.get()
        val rv = page.binding.recycler
        var holder: ShortNewsHolder? = null
        // Each poll forces a 720x1280 measure and layout, because no frames are drawn by
        // themselves; the loop ends once adapter position 0 is bound to a ShortNewsHolder.
        waitFor {
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 720, 1280)
            holder = rv.findViewHolderForAdapterPosition(0) as? ShortNewsHolder
            holder != null
        }
        assertEquals("10603", page.articles[0].id)
        // The expected url is built from server.host(), the address the running server reports, so
        // the first picture must come from this server.
        assertEquals("http://${server.host()}/files/short-10603-1.jpg", page.articles[0].list_pics[0])

        // The tap on the share container is expected to add a ShareDialogFragment; the wait below
        // ends once that fragment has a view to click into.
        holder!!.videoContainer.shareContainer.performClick()
        val fm = page.supportFragmentManager
        var share: ShareDialogFragment? = null
        waitFor {
            share = fm.findFragmentByTag(ShareDialogFragment::class.java.simpleName) as? ShareDialogFragment
            share?.view != null
        }
        // The save entry's id comes from the biz core library's R, not this module's.
        share!!.requireView().findViewById<View>(cn.com.jalvimex.biz.core.R.id.custom_module_biz_save_pic).performClick()

        var save: SavePicDialog? = null
        waitFor {
            save = fm.findFragmentByTag(SavePicDialog::class.java.simpleName) as? SavePicDialog
            save?.view != null
        }
        // Only the path is compared, so the dialog's url must point at the first of the post's
        // pictures whatever host it carries.
        assertEquals("/files/short-10603-1.jpg", Uri.parse(save!!.url).path)
        save!!.saveChoosePicLayout.performClick()

        var choose: ChooseSavePicDialog? = null
        waitFor {
            choose = fm.findFragmentByTag(ChooseSavePicDialog::class.java.simpleName) as? ChooseSavePicDialog
            val list = choose?.picList
            // The height is AT_MOST 400, so the list's own measured height then sets the bottom of
            // its layout; the wait ends once an adapter is set and at least one child is laid out.
            list?.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
            list?.layout(0, 0, 720, list.measuredHeight)
            list?.adapter != null && list.childCount > 0
        }
        // Both the adapter count and the dialog's pics follow the post's three pictures, in the
        // order 1, 2, 3.
        assertEquals(3, choose!!.picAdapter.itemCount)
        assertEquals(listOf(1, 2, 3).map { "/files/short-10603-$it.jpg" }, choose!!.pics.map { Uri.parse(it.url).path })
        // The activity is taken down inside the test, so its lifecycle ends before tearDown stops
        // the server.
        controller.pause().stop().destroy()
    }
}
