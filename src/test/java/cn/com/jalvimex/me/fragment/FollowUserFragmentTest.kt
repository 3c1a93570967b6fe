package cn.com.jalvimex.me.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ZBLoginBean
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import androidx.recyclerview.widget.RecyclerView
import com.core.network.OkHttpClientManager
import com.selrovel.core.utils.UIUtils
import com.selrovel.passport.Entity.AuthInfo
import com.selrovel.passport.ZbPassport
import com.selrovel.passport.listener.ZbAuthListener
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The follow list of the "Me" pages (FollowUserFragment over FollowViewModel and UserFollowListTask): after
 * the logged-in account follows another one through UserFollowTask, its follow list from the API server
 * replacement shows that user, and not the one it does not follow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowUserFragmentTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        val data = Files.createTempDirectory("api-data")
        Files.list(Paths.get("stubs/api-data")).use { files ->
            files.forEach { Files.copy(it, data.resolve(it.fileName)) }
        }
        server = ApiServer(data)
        server.start(0)
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        SettingManager.getInstance().setApiHost(app, server.host())
        SettingManager.getInstance().setPassport(app, server.host())
        // Robolectric keeps static state between tests: drop the clients that an earlier test's config built.
        for (name in arrayOf("progressClient", "foreverCacheClient", "normalCacheClient")) {
            val field = OkHttpClientManager::class.java.getDeclaredField(name)
            field.isAccessible = true
            field.set(OkHttpClientManager, null)
        }
        DailyNetworkManager.init(app)
        ZbPassport.init(app)
        waitFor { ZbPassport.getConfig().signatureKey != null }
        UserBiz.get().logout() // the singleton outlives other test classes in this JVM
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun login(phone: String, password: String) {
        val code = AtomicReference<String>()
        ZbPassport.credentialAuth(phone, password, "", object : ZbAuthListener {
            override fun onSuccess(authInfo: AuthInfo) {
                code.set(authInfo.code)
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                code.set("")
            }
        })
        waitFor { code.get() != null }
        val login = AtomicReference<ZBLoginBean>()
        LoginValidateTask(object : APIExpandCallBack<ZBLoginBean>() {
            override fun onSuccess(data: ZBLoginBean?) {
                login.set(data)
            }
        }).exe(phone, phone, "user_pwd", code.get())
        waitFor { login.get() != null }
        UserBiz.get().setZBLoginBean(RuntimeEnvironment.getApplication(), login.get())
        assertTrue(UserBiz.get().isLoginUser)
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun followListShowsTheFollowedUsers() {
        login("13800000001", "demo1234")
        val followed = AtomicReference<UserFollowResponse>()
        UserFollowTask(object : APIExpandCallBack<UserFollowResponse>() {
            override fun onSuccess(data: UserFollowResponse?) {
                followed.set(data)
            }
        }).exe("2002")
        waitFor { followed.get() != null }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FollowUserFragment.createInstance("2001")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            texts(list).any { it.contains("西湖边的李老师") }
        }
        assertTrue(texts(list).none { it.contains("科技观察员") })
    }
}
