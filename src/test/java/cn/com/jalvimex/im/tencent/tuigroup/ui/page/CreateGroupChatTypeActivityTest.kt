/*
 * Walks the group creation flow page by page against the API server and LocalIMServer, opening
 * each page from the intent the previous one started. The category page's chosen row yields a
 * categoryId extra. The info page gets a camera picture, which the test writes itself and runs
 * through the crop page, and then submits a name and introduction. The audit page follows, and
 * then the joined-groups page and the IM's joined list must both hold the new group with the
 * account as its owner. A second test checks that the info page will not create a group without a
 * picture.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.dialog.UploadHeadDialog
import com.tencent.imsdk.v2.LocalIMServer
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUILogin
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/**
 * Group create: the category page (search_category; no built page opens it, so it opens by class) hands the chosen
 * category to the info page, whose picture (taken, then cropped) is uploaded and whose create request
 * (apply_create_group) makes the account the owner of a new group in the IM cloud; the page goes on to the audit page,
 * and the account's group chats (/joined/group) list the group.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateGroupChatTypeActivityTest {
    private lateinit var server: ApiServer
    /**
     * Each page opened through open is kept here so that tearDown can destroy it, newest first.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * A getter, so the application is read again on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startApiServer()
        LocalIMServer.reset()
        TUILogin.init(app, 1400000001, null, null)
        // Both tests need a signed-in account, so the login happens here.
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        UserBiz.get().logout()
        server.stop()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }.get()

    private fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the fast-click guard
        view.performClick()
        // Idling after the click runs whatever the click posted, so the next step sees its effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Measures and lays out the list at 1080x2000 so its visible rows become children, then
     * returns the first child whose texts contain text, or null. It is called inside waitFor, so
     * rows that load later are found on a later round.
     */
    private fun shown(list: RecyclerView, text: String): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
    }

    @Test
    fun aGroupCreatedThroughThePagesShowsInTheJoinedList() {
        val type = open(CreateGroupChatTypeActivity::class.java, Intent(app, CreateGroupChatTypeActivity::class.java))
        val types = type.findViewById<RecyclerView>(R.id.group_type_list)
        var row: View? = null
        // The matching row is captured inside the wait so it can be clicked afterwards.
        waitFor { shown(types, "同城生活")?.also { row = it } != null }
        click(row!!)
        click(type.findViewById(R.id.btn_next))
        val next = shadowOf(type).nextStartedActivity
        // The chosen row carries category 2; 0 is only the default when the extra is missing.
        assertEquals(2, next.getIntExtra("categoryId", 0))

        val info = open(CreateGroupInfoActivity::class.java, next)
        // Camera permission is granted before the tap so the camera choice can go on to capture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        click(info.binding.ivUploadGroupHead)
        // single() fails the test unless exactly one UploadHeadDialog fragment is present.
        click(info.supportFragmentManager.fragments.filterIsInstance<UploadHeadDialog>().single().binding.camera)
        val camera = shadowOf(info).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // Writes a 400x300 JPEG to the output URI the capture intent names.
        app.contentResolver.openOutputStream(camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { // the camera app
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // Reports the capture as done with no data; the next started activity is then the crop
        // page.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null)
        val crop = shadowOf(info).nextStartedActivityForResult
        // The crop page runs on the crop intent, and its result code and intent are handed back to
        // the info page.
        val cropPage = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        shadowOf(info).receiveResult(crop.intent, shadowOf(cropPage).resultCode, shadowOf(cropPage).resultIntent)

        info.binding.etGroupName.setText("西湖骑行群")
        info.binding.etGroupIntroduce.setText("周末一起环湖骑行")
        shadowOf(info).clearNextStartedActivities() // the camera and the crop page
        click(info.binding.btnCreateGroup)
        // The create request is answered asynchronously, so the test waits until the page starts
        // its next activity.
        waitFor { shadowOf(info).peekNextStartedActivity() != null }
        val routed = shadowOf(info).nextStartedActivity
        assertEquals(CreateGroupAuditActivity::class.java.name, routed.component!!.className)
        assertTrue(info.isFinishing)
        val audit = open(CreateGroupAuditActivity::class.java, routed)
        click(audit.binding.btnKnow)
        assertTrue(audit.isFinishing)

        // Navigates by the joined-groups route string and opens whatever activity the router
        // started.
        Nav.with(audit).to(audit.getString(R.string.router_path_joined_group))
        val joined = open(JoinedGroupActivity::class.java, shadowOf(audit).nextStartedActivity)
        waitFor { joined.findViewById<RecyclerView>(R.id.rv_group)?.let { shown(it, "西湖骑行群") } != null }
        var groups: List<V2TIMGroupInfo>? = null
        V2TIMManager.getGroupManager().getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
            override fun onSuccess(list: List<V2TIMGroupInfo>) { groups = list }
            override fun onError(code: Int, desc: String?) = Unit
        })
        waitFor { groups != null }
        // single() holds because the account has joined only the group just created.
        val group = groups!!.single()
        assertEquals("周末一起环湖骑行", group.introduction)
        assertEquals(V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER, group.role)
        // The face URL points into the server's uploads, so the cropped picture was uploaded and
        // set on the group.
        assertTrue(group.faceUrl.contains("/files/uploads/"))
    }

    @Test
    fun theInfoPageAsksForAPictureFirst() {
        // Opened directly with category 1 and no picture chosen.
        val info = open(CreateGroupInfoActivity::class.java, Intent(app, CreateGroupInfoActivity::class.java).putExtra("categoryId", 1))
        info.binding.etGroupName.setText("西湖骑行群")
        info.binding.etGroupIntroduce.setText("周末一起环湖骑行")
        click(info.binding.btnCreateGroup)
        assertTrue(texts(ShadowToast.getLatestToast().view!!).contains("请设置群聊头像"))
        // After the toast the page stays open.
        assertFalse(info.isFinishing)
    }
}
