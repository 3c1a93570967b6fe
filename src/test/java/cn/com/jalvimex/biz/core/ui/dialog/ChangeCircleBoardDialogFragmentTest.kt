/*
 * Shows the board sheet of circle 1 over a bare FragmentActivity, with a post board id that the
 * server's list lacks. The test waits for the list to fill, presses confirm, and checks that the
 * sheet closed without calling back. The local API server is started before each test and stopped
 * after it.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The board sheet of a circle (ChangeCircleBoardDialogFragment): the boards come from /api/circle/manager/board/list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeCircleBoardDialogFragmentTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun confirmWithTheCurrentBoardGoneJustCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: CircleBoardBean? = null
        // Circle 1 has the boards 11 and 12; the post's board 99 is no longer among them, so no row is selected.
        val dialog = ChangeCircleBoardDialogFragment(1L, 99L) { picked = it }
        dialog.show(activity.supportFragmentManager, "board")
        // Running the main looper performs the pending show transaction, so requireDialog below
        // finds a dialog.
        shadowOf(Looper.getMainLooper()).idle()
        // This is a lambda rather than a value, so the decor view is looked up afresh on each use
        // once the dialog's window exists.
        val root = { dialog.requireDialog().window!!.decorView }
        // A missing adapter counts as 0 rows. At least three rows is the sign that the server's
        // boards have been bound.
        waitFor { (root().findViewById<RecyclerView>(R.id.rv_circles_board).adapter?.itemCount ?: 0) >= 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        root().findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // picked staying null shows that no board was handed to the callback. isAdded being false
        // shows that the sheet dismissed itself.
        assertNull(picked)
        assertFalse(dialog.isAdded)
    }
}
