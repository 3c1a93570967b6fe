/*
 * Points the app's API host at a local HttpServer that answers every path with code 0 and no data
 * field. It then adds FashionSelectRecommendFragment for channel 101 and waits until the
 * fragment's apiCall is null, meaning the call has ended.
 */
package zjol.com.cn.fashion.fragment

import android.app.Application
import androidx.fragment.app.FragmentActivity
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.db.SettingManager
import com.selrovel.core.model.TabBean
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The community's selected page takes an answer that succeeds without data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FashionSelectRecommendFragmentTest {
    @Test
    fun anAnswerWithoutDataKeepsThePage() {
        val server = startApiServer(passport = false)
        // an API host whose every answer is a success without data
        val empty = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        empty.createContext("/") { ex ->
            val body = """{"code":0,"message":"ok"}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        empty.start()
        // The host is changed before the fragment is created, so its first request goes to the
        // empty-answer server.
        SettingManager.getInstance().setApiHost(RuntimeEnvironment.getApplication(), "127.0.0.1:${empty.address.port}")
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = FashionSelectRecommendFragment.newInstance(TabBean().apply { nav_parameter = "101" })
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            waitFor { fragment.apiCall == null }
        } finally {
            empty.stop(0)
            server.stop()
        }
    }
}
