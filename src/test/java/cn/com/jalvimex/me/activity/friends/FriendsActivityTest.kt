package cn.com.jalvimex.me.activity.friends

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ZBLoginBean
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.fragment.friends.FindFriendsFragment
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
 * The friends screen of the "Me" tab (FriendsActivity, /native/my/friends): its "find friends" page (FindFriendsFragment,
 * opened with ?index=1) lists the users that the API replacement recommends, those the account does not follow yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendsActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        val data = Files.createTempDirectory("api-data")
        Files.list(Paths.get("stubs/api-data")).use { files ->
            files.forEach { if (Files.isRegularFile(it)) Files.copy(it, data.resolve(it.fileName)) }
        }
        server = ApiServer(data)
        server.start(0)
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        SettingManager.getInstance().setApiHost(app, server.host())
        SettingManager.getInstance().setPassport(app, server.host())
        for (name in arrayOf("progressClient", "foreverCacheClient", "normalCacheClient")) {
            val field = OkHttpClientManager::class.java.getDeclaredField(name)
            field.isAccessible = true
            field.set(OkHttpClientManager, null)
        }
        DailyNetworkManager.init(app)
        ZbPassport.init(app)
        waitFor { ZbPassport.getConfig().signatureKey != null }
        UserBiz.get().logout()
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    private fun waitFor(lazyMessage: () -> String = { "" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no answer in time " + lazyMessage(), System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun login(phone: String, password: String) {
        val code = AtomicReference<String>()
        ZbPassport.credentialAuth(phone, password, "", object : ZbAuthListener {
            override fun onSuccess(authInfo: AuthInfo) = code.set(authInfo.code)
            override fun onFailure(errorCode: Int, msg: String?) = code.set("")
        })
        waitFor { code.get() != null }
        val login = AtomicReference<ZBLoginBean>()
        LoginValidateTask(object : APIExpandCallBack<ZBLoginBean>() {
            override fun onSuccess(data: ZBLoginBean?) = login.set(data)
        }).exe(phone, phone, "user_pwd", code.get())
        waitFor { login.get() != null }
        UserBiz.get().setZBLoginBean(RuntimeEnvironment.getApplication(), login.get())
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun findFriendsListsRecommendedUsers() {
        login("13800000001", "demo1234")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/my/friends?index=1"))
            .setClass(RuntimeEnvironment.getApplication(), FriendsActivity::class.java)
        val activity = Robolectric.buildActivity(FriendsActivity::class.java, intent).setup().visible().get()
        val names = mutableListOf<String>()
        var state = ""
        waitFor(lazyMessage = { state }) {
            val page = activity.supportFragmentManager.fragments.firstOrNull { it is FindFriendsFragment }
            val list = page?.view?.findViewById<RecyclerView>(R.id.recycler)
            state = "pages ${activity.supportFragmentManager.fragments}, list $list, items ${list?.adapter?.itemCount}, shown $names"
            if (list == null) return@waitFor false
            names.clear()
            // A row may fill the list's height: each one is brought in by scrolling to it.
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(i)
                list.measure(0, 0)
                list.layout(0, 0, 1080, 4000)
                list.findViewHolderForAdapterPosition(i)?.let { names.addAll(texts(it.itemView)) }
            }
            names.contains("西湖边的李老师") && names.contains("科技观察员")
        }
        // The account itself is not recommended.
        assertTrue("$names", !names.contains("潮友小张"))
    }
}
