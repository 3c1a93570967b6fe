/*
 * Seeds a public group created by 2002 with 2001 added, logs in to the API server, and opens
 * JoinedGroupActivity through a view intent for its path. The test passes once the group list
 * shows the group's name, and it polls until that happens. tearDown destroys the page if it was
 * built, then logs out and stops the server.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import com.tencent.imsdk.v2.LocalIMServer
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.qcloud.tuicore.TUILogin
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The reader's group chats (/joined/group, the "Me" tab's group entry once logged in): the page logs in to the IM with
 * the API server's UserSig and its first tab lists the groups the account is in, from the IM cloud.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JoinedGroupActivityTest {
    private lateinit var server: ApiServer
    /**
     * Nullable so tearDown skips it when the test fails before the page is built.
     */
    private var page: ActivityController<JoinedGroupActivity>? = null

    @Before
    fun setUp() {
        server = startApiServer()
        LocalIMServer.reset()
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null)
    }

    @After
    fun tearDown() {
        page?.pause()?.stop()?.destroy()
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun theJoinedTabListsTheAccountsGroups() {
        // Both accounts need signatures before the group can be created and 2001 added to it.
        LocalIMServer.get().issueUserSig("2002")
        LocalIMServer.get().issueUserSig("2001")
        val group = LocalIMServer.get().createGroup("2002", null, "Public", "西湖读书会", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY)
        LocalIMServer.get().addGroupMembers(group, listOf("2001"))
        login("13800000001", "demo1234")

        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/joined/group"))
            .setClass(app, JoinedGroupActivity::class.java)
        page = Robolectric.buildActivity(JoinedGroupActivity::class.java, intent).setup()
        waitFor {
            // Returns false instead of failing while the list view is not in the layout yet, so
            // waitFor keeps polling.
            val list = page!!.get().findViewById<RecyclerView>(R.id.rv_group) ?: return@waitFor false
            // Measured unspecified and laid out at 1080 by 2000 so rows are attached before their
            // texts are read.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 2000)
            texts(list).contains("西湖读书会")
        }
    }
}
