package cn.com.jalvimex.biz.core.location.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.nav.Nav
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The place chooser that the publish pages open on their location route: with location on and granted it searches
 * the places around (no map service answers here, so only the "don't show the place" row is listed); that row
 * returns an empty place to the page that opened it. Its search row opens the place search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationChooserActivityTest {

    @Test
    fun routeOpensTheChooserAndTheBlankRowReturnsNoPlace() {
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_location_choose_activity))
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(LocationChooserActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(LocationChooserActivity::class.java, routed).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(View.VISIBLE, list.visibility)
        val end = System.currentTimeMillis() + 10_000
        var blank: View? = null
        while (blank == null) {
            assertTrue("the list shows no rows", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // row 0 is the search header, row 1 the "don't show the place" row
            blank = list.findViewHolderForAdapterPosition(1)?.itemView
            Thread.sleep(20)
        }
        blank!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNull(shadowOf(activity).resultIntent.getStringExtra("location"))
    }

    @Test
    fun searchRowOpensThePlaceSearchWhoseCancelReturnsNoPlace() {
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        // the click guard keeps the last click in a static field and the clock starts again with each test
        ClickTracker.trackerCache.evictAll()
        ClickTracker.lastClickTime = 0
        val chooser = Robolectric.buildActivity(LocationChooserActivity::class.java).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.recycler)
        val end = System.currentTimeMillis() + 10_000
        var search: View? = null
        while (search == null) {
            assertTrue("the list shows no search row", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            search = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.tv_search)
            Thread.sleep(20)
        }
        search!!.performClick()
        val started = shadowOf(chooser).nextStartedActivityForResult
        assertEquals(LocationSearchActivity::class.java.name, started.intent.component!!.className)

        // a keyword shows the clear button (no map service answers its search here); cancel goes back with no place
        val page = Robolectric.buildActivity(LocationSearchActivity::class.java, started.intent).setup().get()
        page.findViewById<EditText>(R.id.input).setText("西湖")
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv_clear).visibility)
        page.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
    }
}
