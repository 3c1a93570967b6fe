/*
 * Checks the publish freeze notice. setUp adds a publish_freeze block to one user in a copy of the
 * API data, starts the server and logs that user in. The test then runs
 * CommunityPublishValidHelper from a bare activity and expects it to report false and start
 * AccountPublishFreezeActivity. It builds that activity from the started intent and reads its tip
 * text.
 */
package cn.com.jalvimex.biz.core.ui.activity

import android.app.Activity
import android.app.Application
import android.widget.TextView
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.ui.widget.CommunityPublishValidHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The publish freeze notice, as the publish pages' check (CommunityPublishValidHelper, /api/community/validate) opens
 * it for a frozen account: it tells until when and why, and names the rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountPublishFreezeActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        val data = copyApiData()
        val users = data.resolve("users.json")
        // replaceFirst inserts the freeze right after the first matching nick_name entry. Its
        // epoch-millisecond time, its reason and its tips title are what the tip text must show.
        Files.writeString(users, Files.readString(users).replaceFirst("\"nick_name\": \"科技观察员\",",
            "\"nick_name\": \"科技观察员\", \"publish_freeze\": {\"time\": 1798776000000, \"reason\": \"多次发布广告\", \"tips\": {\"title\": \"发布规范\"}},"))
        server = startApiServer(data)
        login("13800000003", "demo0000")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun frozenAccountSeesUntilWhenAndWhy() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        var allowed: Boolean? = null
        // The helper reports through its callback, so allowed starts null and waitFor polls until
        // the callback sets it.
        CommunityPublishValidHelper(from) { allowed = it }
        waitFor { allowed != null }
        assertEquals(false, allowed)
        val started = shadowOf(from).nextStartedActivity
        assertEquals(AccountPublishFreezeActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(AccountPublishFreezeActivity::class.java, started).setup().get()
        val tip = activity.findViewById<TextView>(R.id.tvFreezeTip).text.toString()
        assertTrue(tip, tip.contains("已被冻结发布权限至2027-01-01") && tip.contains("具体原因为多次发布广告") && tip.endsWith("《发布规范》。"))
    }
}
