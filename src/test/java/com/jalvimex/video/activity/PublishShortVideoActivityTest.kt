package com.jalvimex.video.activity

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.tap
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.ui.dialog.SearchTopicDialogFragment
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.google.gson.JsonParser
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.obribex.adapter.BaseRecyclerViewHolder
import com.jalvimex.video.R
import java.io.File
import java.net.URL
import mediastore.DeviceMediaStore
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The short-video publish page (/native/publish/video) opened from a circle's topic: after the server lets the
 * account publish it lists the circles to post in (/api/circle/list) and starts the text with the topic; that topic
 * has its own H5 page (/api/community/topic/extend), so its card shows, and a tap opens the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublishShortVideoActivityTest {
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

    @Test
    fun opensWithTheCirclesAndTheTopicCard() {
        login("13800000003", "demo0000")
        val url = "http://www.news.test/native/publish/video?circleId=1&topicName=" + Uri.encode("研学游")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setClass(RuntimeEnvironment.getApplication(), PublishShortVideoActivity::class.java)
        val activity = Robolectric.buildActivity(PublishShortVideoActivity::class.java, intent).setup().visible().get()
        waitFor { (activity.findViewById<RecyclerView>(R.id.rv_circles)?.adapter?.itemCount ?: 0) > 0 }
        assertFalse(activity.isFinishing)
        assertEquals("#研学游#", activity.findViewById<EditText>(R.id.et_content).text.toString())
        waitFor { activity.findViewById<TextView>(R.id.tv_topic_name)?.text?.toString() == "研学游" }
        activity.findViewById<View>(R.id.view_stub_community_topic).performClick()
        assertEquals(
            "https://www.news.test/h5/topic/study_tour.html",
            shadowOf(activity).nextStartedActivity?.data?.toString(),
        )
    }

    /**
     * Choosing a topic: a "#" typed in the text opens the topic picker on the server's hot topics (/api/ugc_topic/rank);
     * the one picked goes into the text as "#name#", and that one, having its own H5 page, shows its card.
     */
    @Test
    fun aTypedHashPicksAHotTopicIntoTheText() {
        login("13800000003", "demo0000")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/publish/video?circleId=1"))
            .setClass(RuntimeEnvironment.getApplication(), PublishShortVideoActivity::class.java)
        val activity = Robolectric.buildActivity(PublishShortVideoActivity::class.java, intent).setup().visible().get()
        waitFor { (activity.findViewById<RecyclerView>(R.id.rv_circles)?.adapter?.itemCount ?: 0) > 0 }
        val text = activity.findViewById<EditText>(R.id.et_content)
        text.text!!.append("#")
        var row: View? = null
        waitFor {
            val dialog = activity.supportFragmentManager.findFragmentByTag(SearchTopicDialogFragment::class.java.simpleName)
            val list = dialog?.view?.findViewById<RecyclerView>(cn.com.jalvimex.biz.core.R.id.module_biz_rv_topic)
                ?: return@waitFor false
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                @Suppress("UNCHECKED_CAST")
                (list.getChildViewHolder(it) as? BaseRecyclerViewHolder<TopicLabelBean>)?.mData?.name == "研学游"
            }
            row != null
        }
        row!!.performClick()
        waitFor { activity.findViewById<TextView>(R.id.tv_topic_name)?.text?.toString() == "研学游" }
        assertEquals("#研学游# ", text.text.toString())
    }

    /**
     * A video of the gallery (the media store stand-in over a folder holding a 6 s clip) picked, a text typed and 确定:
     * the video goes to the object storage that the upload token names, the cover through the image upload, and the
     * post, listed on the author's home (/api/user_video/list), carries the video, whose bytes are the file's.
     */
    @Test
    fun aPickedVideoIsUploadedAndItsPostListedWithIt() {
        val clip = File("src/test/resources/publish-video/clip.mp4")
        System.setProperty(DeviceMediaStore.FOLDER_PROPERTY, clip.parent)
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        System.clearProperty(DeviceMediaStore.FOLDER_PROPERTY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        val account = login("13800000001", "demo1234").account.id
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/publish/video"))
            .setClass(RuntimeEnvironment.getApplication(), PublishShortVideoActivity::class.java)
        val activity = Robolectric.buildActivity(PublishShortVideoActivity::class.java, intent).setup().visible().get()
        tap(activity, activity.findViewById(R.id.iv_video))
        val gallery = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().visible().get()
        waitFor { gallery.findViewById<View>(com.luck.picture.lib.R.id.btnCheck)?.isShown == true }
        tap(gallery, gallery.findViewById(com.luck.picture.lib.R.id.btnCheck))
        tap(gallery, gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select))
        waitFor { activity.findViewById<View>(R.id.iv_cover).isShown }
        activity.findViewById<EditText>(R.id.et_content).setText("我的第一个短视频")
        tap(activity, activity.findViewById(R.id.tv_confirm))
        // the cover tip: 直接发布 keeps the video's own frame as the cover
        tap(activity, ShadowDialog.getLatestDialog().findViewById(cn.com.jalvimex.biz.core.R.id.btn_left))
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any { it.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString() == "正在上传中" } }
        var video: String? = null
        waitFor {
            val works = JsonParser.parseString(URL("http://${server.host()}/api/user_video/list?account_id=$account").readText())
                .asJsonObject.getAsJsonObject("data").getAsJsonArray("elements")
            val post = works.map { it.asJsonObject }.firstOrNull { it.get("title").asString == "我的第一个短视频" }
            video = post?.get("video_url")?.asString
            video != null
        }
        assertArrayEquals(clip.readBytes(), URL(video).readBytes())
    }
}
