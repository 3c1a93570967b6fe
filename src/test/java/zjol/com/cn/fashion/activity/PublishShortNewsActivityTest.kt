package zjol.com.cn.fashion.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import apiserver.ApiServer
import apiserver.Store
import apiserver.login
import apiserver.pickFromGallery
import apiserver.startApiServer
import apiserver.tap
import apiserver.waitFor
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.dialog.CommunityImageChoiceDialog
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.core.network.api.CallManager
import com.google.gson.JsonObject
import java.io.File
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
import org.robolectric.annotation.Config
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.CommunityLocationAroundAdapter
import zjol.com.cn.location.AroundAddressService

/**
 * The short-news publish screen (/native/publish/short/news): a post typed and sent there goes through the
 * app's publisher to the API replacement, which keeps it as the account's article; with location on and granted,
 * it starts the nearby-places service, whose places fill the row under the text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublishShortNewsActivityTest {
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

    /** Whether the calls that [page] started have answered: the network layer keeps each under its page until then. */
    private fun answered(page: Any): Boolean {
        val calls = CallManager::class.java.getDeclaredField("calls").apply { isAccessible = true }.get(CallManager.get()) as Map<*, *>
        return synchronized(CallManager.get()) { !calls.containsKey(page) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun published(): List<JsonObject> {
        val field = Store::class.java.getDeclaredField("published")
        field.isAccessible = true
        return synchronized(server.store()) { ArrayList(field.get(server.store()) as List<JsonObject>) }
    }

    @Test
    fun aTypedPostIsSentAndKept() {
        login("13800000003", "demo0000")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/publish/short/news"))
            .setClass(RuntimeEnvironment.getApplication(), PublishShortNewsActivity::class.java)
        val activity = Robolectric.buildActivity(PublishShortNewsActivity::class.java, intent).setup().visible().get()
        // The screen asks the server first whether this account may publish; it stays open when it may.
        waitFor { answered(activity) }
        assertTrue(!activity.isFinishing)
        activity.findViewById<EditText>(R.id.et_content).setText("西湖边的银杏叶黄了，周末去走走")
        activity.findViewById<View>(R.id.tv_publish).performClick()
        waitFor { published().isNotEmpty() }
        val post = published()[0]
        assertEquals("西湖边的银杏叶黄了，周末去走走", post.get("content").asString)
        assertEquals(12, post.get("doc_type").asInt)
        assertTrue(activity.isFinishing)
    }

    /** The device's picture, picked in the gallery, goes up (token, upload, completion) before the post, which lists it among its pictures. */
    @Test
    fun aPostWithAPictureCarriesIt() {
        login("13800000003", "demo0000")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/publish/short/news"))
            .setClass(RuntimeEnvironment.getApplication(), PublishShortNewsActivity::class.java)
        val activity = Robolectric.buildActivity(PublishShortNewsActivity::class.java, intent).setup().visible().get()
        waitFor { answered(activity) }
        tap(activity, activity.findViewById<RecyclerView>(R.id.rv_pic).getChildAt(0))
        tap(activity, activity.supportFragmentManager.fragments.filterIsInstance<CommunityImageChoiceDialog>().single().requireView().findViewById(R.id.btn_gallery))
        pickFromGallery() // the device's picture (stubs/media/picture.png)
        activity.findViewById<EditText>(R.id.et_content).setText("湖边的晚霞")
        activity.findViewById<View>(R.id.tv_publish).performClick()
        waitFor { published().isNotEmpty() }
        val pics = published()[0].getAsJsonArray("list_pics")
        assertEquals(1, pics.size())
        assertEquals(File("stubs/media/picture.png").readBytes().toList(), java.net.URL(pics[0].asString).readBytes().toList()) // the picture at its address
    }

    @Test
    fun theNearbyPlacesServiceFillsThePlacesRow() {
        login("13800000003", "demo0000")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_native_publish_short_news))
        val activity = Robolectric.buildActivity(PublishShortNewsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // the page's action, within this package, reaches the service through the manifest
        val started = shadowOf(app).nextStartedService
        assertEquals(AroundAddressService::class.java.name, app.packageManager.resolveService(started, 0).serviceInfo.name)
        val service = Robolectric.buildService(AroundAddressService::class.java, started).create().startCommand(0, 1).get()
        // it locates, then asks AMap's search, which no map service answers here: it is handed the answer as the search does
        val pois = arrayListOf(PoiItem("1", LatLonPoint(30.25, 120.16), "断桥残雪", ""), PoiItem("2", LatLonPoint(30.24, 120.15), "苏堤", ""))
        val located = AMapLocation("").apply { latitude = 30.25; longitude = 120.16 }
        AroundAddressService::class.java.getDeclaredMethod("sendAddresses", PoiResult::class.java, AMapLocation::class.java, Int::class.java)
            .apply { isAccessible = true }
            .invoke(service, PoiResult.createPagedResult(PoiSearch.Query("", ""), null, emptyList(), emptyList(), 20, 1, pois), located, 5)
        val row = activity.findViewById<RecyclerView>(R.id.rv_location)
        waitFor { row.adapter != null }
        val places = row.adapter as CommunityLocationAroundAdapter
        assertEquals(listOf("断桥残雪", "苏堤", "查看更多"), (0 until places.itemCount).map { places.getData(it)?.name })
        assertEquals("120.15", places.getData(1)?.longitude)
    }
}
