package cn.com.jalvimex.me.activity.user

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import apiserver.ApiServer
import apiserver.login
import apiserver.pickFromGallery
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.AccountDetailBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.AccountDetailTask
import cn.com.jalvimex.biz.core.ui.dialog.InputDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.LocationWheelDialog
import cn.com.jalvimex.biz.core.ui.dialog.PortraitChoiceDialog
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import com.selrovel.core.ui.widget.wheel.view.WheelView
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profile editor, opened as the "Me" tab opens it (/native/user/modify) for a logged-in account: it shows the
 * account; a new nickname and a residence picked on the wheel are saved through the API replacement's
 * update_nick_name and update_info/residence, so that the account's detail gives them afterwards; a picked picture
 * goes through the crop page, and the cropped one is uploaded (upload_portrait) as the account's portrait.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileActivityTest {
    private lateinit var server: ApiServer
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = startApiServer()
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() } // the page's logout receiver outlives the test otherwise
        UserBiz.get().logout()
        server.stop()
    }

    private fun open(): EditProfileActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_native_user_modify))
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(EditProfileActivity::class.java.name, routed.component!!.className)
        return Robolectric.buildActivity(EditProfileActivity::class.java, routed).also { opened.add(it) }.setup().get()
    }

    /** The logged-in account as /api/account/account_detail gives it. */
    private fun accountDetail(): AccountDetailBean {
        val detail = AtomicReference<AccountDetailBean>()
        AccountDetailTask(object : APIExpandCallBack<AccountDetailBean>() {
            override fun onSuccess(data: AccountDetailBean?) = detail.set(data)
        }).exe()
        waitFor { detail.get() != null }
        return detail.get()
    }

    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat

    @Test
    fun showsTheAccountAndSavesANewNickname() {
        val activity = open()
        val binding = activity.mBinding
        assertEquals("潮友小张", binding.moduleMeNickname.rightText.text.toString())
        assertTrue(binding.btnMale.isSelected)

        binding.moduleMeNickname.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<InputDialogFragment>().single()
        dialog.requireView().findViewById<EditText>(R.id.module_biz_et_input).setText("西湖潮友")
        dialog.requireView().findViewById<View>(R.id.module_biz_tv_confirm).performClick()
        waitFor { binding.moduleMeNickname.rightText.text.toString() == "西湖潮友" }
        assertEquals("西湖潮友", accountDetail().account!!.nick_name)
    }

    @Test
    fun savesTheResidencePickedOnTheWheel() {
        val activity = open()
        val binding = activity.mBinding
        assertEquals("请选择", binding.location.rightText.text.toString())

        binding.location.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val wheel = activity.supportFragmentManager.fragments.filterIsInstance<LocationWheelDialog>().single()
        val city = wheel.requireView().findViewById<WheelView>(R.id.wv_city)
        waitFor { // the wheel reports the province it settles on 200 ms later; then the city wheel fills
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (city.adapter?.itemsCount ?: 0) > 0
        }
        wheel.requireView().findViewById<View>(R.id.tv_submit).performClick()
        waitFor { binding.location.rightText.text.toString() == "浙江省,杭州市" }
        val account = accountDetail().account!!
        assertEquals("浙江省,杭州市", account.residence)
        assertEquals("33,3301", account.residence_detail_idstr)
    }

    @Test
    fun cropsThePickedPictureAndUploadsIt() {
        val activity = open()
        val before = UserBiz.get().account!!.image_url
        pause()
        activity.mBinding.moduleMeEditAvatar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<PortraitChoiceDialog>().single().requireView().findViewById<View>(R.id.btn_gallery).performClick()
        pickFromGallery() // the device's picture (stubs/media/picture.png), handed on to the crop page
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, crop.intent.component!!.className)

        val page = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        shadowOf(activity).receiveResult(crop.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        waitFor { UserBiz.get().account!!.image_url != before }
        assertEquals(UserBiz.get().account!!.image_url, accountDetail().account!!.image_url)
        // the new portrait's address answers the uploaded picture (a PNG)
        val picture = java.net.URL(UserBiz.get().account!!.image_url).readBytes()
        assertEquals("PNG", String(picture, 1, 3, Charsets.ISO_8859_1))
    }
}
