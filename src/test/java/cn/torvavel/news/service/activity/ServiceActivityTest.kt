/*
 * Runs ServiceActivity against the local API server and reads the texts it lays out, and also
 * drives ServiceHeaderHolder directly. The first test polls until the last category title shows.
 * On each pass it runs the main looper's pending work and lays the decor view out at 1080 by
 * 19200. It then checks that the category titles appear in order, and that each title's share of
 * the text list, up to the next title, holds its service names. The second test binds a header
 * with an activity picture and at once rebinds one without it. It then checks that the picture
 * view shows the default header resource.
 */
package cn.torvavel.news.service.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.torvavel.news.service.R
import cn.torvavel.news.service.holder.ServiceHeaderHolder
import cn.torvavel.news.service.model.ServiceDetailBean
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The service hall against the API server replacement (/api/web_link/service_list): the categories
 * of service_hall.json, each with the names of its services from services.json.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun hallListsTheServicesByCategory() {
        val activity = Robolectric.buildActivity(ServiceActivity::class.java).setup().get()
        val root = activity.window.decorView
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        // Polls for the last category's title only. The asserts after the loop check the earlier
        // categories.
        while (shown.none { it == "生活缴费" }) {
            assertTrue("no service categories in time: $shown", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(19200, View.MeasureSpec.EXACTLY),
            )
            // A tall window, so that the list lays out every category.
            root.layout(0, 0, 1080, 19200)
            shown = texts(root, true)
            Thread.sleep(20)
        }
        // Each category's title is followed by the names of its services, in the hall's order.
        val social = shown.indexOf("社保医保")
        val travel = shown.indexOf("出行交通")
        val life = shown.indexOf("生活缴费")
        assertTrue(shown.toString(), social in 0 until travel && travel < life)
        // subList(social, travel) runs from the first title up to, but not including, the second.
        // A service shown under another category therefore fails this check.
        assertTrue(shown.toString(), shown.subList(social, travel).containsAll(listOf("社保查询", "公积金", "医保查询")))
        assertTrue(shown.toString(), shown.subList(travel, life).containsAll(listOf("交通违法查询", "出入境预约")))
        // The last category's share of the list runs to the end of the list.
        assertTrue(shown.toString(), shown.subList(life, shown.size).containsAll(listOf("水电燃气缴费", "预约挂号", "不动产登记", "户籍办理")))
    }

    @Test
    fun headerRefreshedWithoutActivityKeepsItsOwnPicture() {
        val activity = Robolectric.buildActivity(ServiceActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.addContentView(parent, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The holder is built and attached outside any RecyclerView, so bindData can be called on
        // it directly, twice in a row.
        val holder = ServiceHeaderHolder(parent)
        parent.addView(holder.itemView)
        holder.bindData(ServiceDetailBean.ServiceHeaderBean().apply {
            key_services = emptyList()
            this.activity = ServiceBean(pic_url = "https://img.example/activity.jpg", service_url = "https://svc.example/activity")
        })
        // A quick refresh brings the header without an activity before the activity picture loads.
        holder.bindData(ServiceDetailBean.ServiceHeaderBean().apply { key_services = emptyList() })
        // Idling the main looper lets any picture work queued by either bind finish before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        val pic = holder.itemView.findViewById<ImageView>(R.id.activity_pic)
        // The expected drawable is the module_service_bg_header mipmap, read back by resource id.
        // The first bind's activity picture must not have replaced it.
        assertEquals(R.mipmap.module_service_bg_header, shadowOf(pic.drawable).createdFromResId)
    }
}
