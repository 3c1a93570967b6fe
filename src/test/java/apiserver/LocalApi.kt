package apiserver

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ZBLoginBean
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.ads.adscore.config.HttpConfig
import com.ads.adscore.network.APIServices
import com.ads.adscore.network.HttpLoader
import com.ads.adscore.network.MainHost
import com.core.network.OkHttpClientManager
import com.efs.sdk.base.http.HttpEnv
import com.efs.sdk.base.http.HttpResponse
import com.efs.sdk.base.http.IHttpUtil
import com.luck.picture.lib.utils.DoubleUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.click.ClickUtils
import com.selrovel.passport.Entity.AuthInfo
import com.selrovel.passport.ZbPassport
import com.selrovel.passport.listener.ZbAuthListener
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/*
 * What the tests that talk to the API replacement share: a server over a fresh copy of stubs/api-data that the
 * app's settings point at, the main looper's wait, the login screen's password login and a user's tap.
 */

/** A fresh copy of stubs/api-data (its files, and the pictures of its files/ folder that /files/ serves) that a test's server may change. */
fun copyApiData(): Path {
    val data = Files.createTempDirectory("api-data")
    val from = Paths.get("stubs/api-data")
    Files.walk(from).use { files ->
        files.forEach { val to = data.resolve(from.relativize(it).toString()); if (Files.isDirectory(it)) Files.createDirectories(to) else Files.copy(it, to) }
    }
    return data
}

/**
 * Starts an ApiServer over [data], points the API host (and the ad SDK's bid host) at it and starts the app's network as the start does
 * (the Umeng APM SDK's requests get [UnreachableServer]'s answer); with
 * [passport], also the passport (its host and keys). The account is logged out.
 */
fun startApiServer(data: Path = copyApiData(), passport: Boolean = true): ApiServer {
    val server = ApiServer(data)
    server.start(0)
    val app = RuntimeEnvironment.getApplication()
    UIUtils.init(app)
    SettingManager.getInstance().setApiHost(app, server.host())
    // Robolectric keeps static state between tests: drop the clients that an earlier test's config built.
    for (name in arrayOf("progressClient", "foreverCacheClient", "normalCacheClient")) {
        val field = OkHttpClientManager::class.java.getDeclaredField(name)
        field.isAccessible = true
        field.set(OkHttpClientManager, null)
    }
    DailyNetworkManager.init(app)
    // The HongZe ad SDK's bid host is fixed in the SDK (MainHost): its service is pointed at the replacement's /sdk/bid. MainHost
    // makes its first service on the SDK's client, which the app's start (AdsManager.init) builds: built here when not yet.
    if (HttpLoader.client == null) HttpLoader.init(false, HttpConfig())
    MainHost.baseUrl = "http://${server.host()}/"
    MainHost.apiServices = HttpLoader.createService(MainHost.baseUrl, APIServices::class.java)
    // The Umeng APM SDK (com.efs.sdk.base), which the app's UMConfigure.init starts, asks its own server for its config
    // through HttpEnv's HTTP util. That server's name has no address here, and the SDK's util retries an unknown host at
    // once and without end, each try leaving a socket open: its requests get the answer of an unreachable network instead.
    HttpEnv.getInstance().httpUtil = UnreachableServer
    // The click guards keep their last clicks in static fields, and the clock starts again with each test: forget
    // them, so that a tap is not taken for a repeat of an earlier test's.
    ClickTracker.trackerCache.evictAll()
    ClickTracker.lastClickTime = 0
    ClickUtils::class.java.getDeclaredField("sLastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    // The local broadcast manager is a static one: an earlier test's pages, never destroyed, are still registered
    // there and would take this test's login/logout broadcasts (and reload, or route, from them).
    LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    if (passport) {
        SettingManager.getInstance().setPassport(app, server.host())
        ZbPassport.init(app)
        waitFor { ZbPassport.getConfig().signatureKey != null }
    }
    UserBiz.get().logout() // the singleton outlives other test classes in this JVM
    return server
}

/** The Umeng APM SDK's HTTP util on this machine: each request fails as the SDK's own fails when the network is down. */
object UnreachableServer : IHttpUtil {
    private fun answer(url: String) = HttpResponse().apply { httpCode = HttpResponse.REQUEST_ERROR_NETWORK_DISCONNECT; reqUrl = url }
    override fun get(url: String, headers: Map<String, String>?) = answer(url)
    override fun post(url: String, headers: Map<String, String>?, file: File?) = answer(url)
    override fun postAsFile(url: String, headers: Map<String, String>?, body: ByteArray?) = answer(url)
    override fun post(url: String, headers: Map<String, String>?, body: ByteArray?) = answer(url)
}

/** Runs the main looper (where the tasks answer) until [done] holds or 10 s pass. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        assertTrue("no answer in time", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The password login of the login screen: the passport's code, then LoginValidateTask, then UserBiz; its answer. */
fun login(phone: String, password: String): ZBLoginBean {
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
    assertTrue(UserBiz.get().isLoginUser)
    return login.get()
}

/** The texts of the TextViews under [view], depth first; with [shownOnly], only of those shown. */
fun texts(view: View, shownOnly: Boolean = false, out: MutableList<String> = mutableListOf()): List<String> {
    if (view is TextView && (!shownOnly || view.isShown)) out.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), shownOnly, out)
    return out
}

/**
 * A user's tap on [view] (of [activity]'s page, or of a dialog shown over it): a touch at its centre on the screen, a second
 * after the last one (the app drops quicker taps).
 */
fun tap(activity: Activity, view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val t = SystemClock.uptimeMillis()
    for ((action, time) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50)) {
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The user's pick in the gallery (PictureSelector) that the app just started: the device's media store (the
 * stand-in over stubs/media) with the gallery's read access granted, a tap on the first item's check, then on 完成
 * where the gallery shows it; a single pick that returns at once shows no check: the picture itself is tapped.
 */
@Suppress("UNCHECKED_CAST")
fun pickFromGallery() {
    val app = RuntimeEnvironment.getApplication()
    Robolectric.setupContentProvider(mediastore.DeviceMediaStore::class.java, MediaStore.AUTHORITY)
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
    val started = shadowOf(app).nextStartedActivity
    val gallery = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().visible().get()
    waitFor { gallery.findViewById<View>(com.luck.picture.lib.R.id.ivPicture)?.isShown == true }
    val check = gallery.findViewById<View>(com.luck.picture.lib.R.id.btnCheck)
    tap(gallery, if (check.isShown) check else gallery.findViewById(com.luck.picture.lib.R.id.ivPicture))
    gallery.findViewById<View>(com.luck.picture.lib.R.id.ps_tv_complete)?.takeIf { it.isShown }?.let { tap(gallery, it) }
}
