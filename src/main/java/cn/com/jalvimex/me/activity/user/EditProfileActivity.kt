/*
 * Shows the signed-in account's profile and lets the user edit the avatar, nickname, bio,
 * residence, star sign, university and sex, and it links to the invite code, score level, personal
 * card, background and receive-address screens. onCreate reads the launch flag, wires one click
 * handler for all rows, fills the rows from the account held by UserBiz, registers a local
 * broadcast receiver and may then open an editor for a pending task. Each edit runs a network
 * task, and its success callback updates the row, writes the value back into UserBiz's account and
 * broadcasts "update_user_info" locally. Avatar changes come from the gallery or the camera, go
 * through a square crop and are uploaded from onActivityResult, which uses the companion's request
 * codes to pick a branch.
 */
package cn.com.jalvimex.me.activity.user

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.jalvimex.biz.core.model.AreaBean
import cn.com.jalvimex.biz.core.model.user.UpdateUserInfoBean
import cn.com.jalvimex.biz.core.model.UploadFileBean
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.user.UpdateNickNameTask
import cn.com.jalvimex.biz.core.network.task.user.UploadPortraitTask
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.ui.dialog.InputDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.LocationWheelDialog
import cn.com.jalvimex.biz.core.ui.dialog.PortraitChoiceDialog
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.databinding.ModuleMeActivityEditProfileBinding
import cn.com.jalvimex.me.task.UpdateResidenceTask
import cn.com.jalvimex.me.task.UpdateSexTask
import cn.com.jalvimex.me.task.UpdateStarSignTask
import cn.com.jalvimex.me.task.UpdateUniversityTask
import cn.com.jalvimex.me.task.UserUpdateInformationTask
import cn.com.jalvimex.me.widget.dialog.ConstellationWheelDialog
import cn.com.jalvimex.me.widget.dialog.UniversityWheelDialog
import cn.torvavel.news.analytics.Analytics

import com.hjq.permissions.OnPermissionInterceptorCallback
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selrovel.core.glide.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.theartofdev.edmodo.cropper.CropImage
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive

import java.io.File
import java.util.UUID

/**
 * One activity serves as the click listener for every row; the views come from the
 * ViewBindingActivity base as mBinding.
 */
class EditProfileActivity : ViewBindingActivity<ModuleMeActivityEditProfileBinding>(), View.OnClickListener,
    MakeLogin {
    /**
     * Kept in a field so onDestroy can unregister the same instance; it is null before onCreate
     * registers it and after onDestroy.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * Only broadcasts sent through LocalBroadcastManager in this process reach this receiver.
     * onCreate calls it after bindAccount, so the invite-row state it may override is already set.
     */
    private fun registerLogoutReceiver() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val action = intent.action
                when (action) {
                    "user_logout" -> {
                        // A logout closes the screen, because every row is drawn from UserBiz's
                        // account.
                        finish()
                    }

                    "invite_code_input_success" -> {
                        // After an invite code is entered on another screen, the row is locked and
                        // shows the stored code. This matches bindAccount's rule that the row is
                        // enabled only while ref_user_code is empty.
                        mBinding.invite.isEnabled = false
                        mBinding.invite.setRightText(UserBiz.get().account?.ref_user_code)
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("invite_code_input_success")
        filter.addAction("user_logout")
        // The `!!` holds because receiver was assigned a few lines above.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver!!, filter)
    }

    /**
     * Set from the launch intent. checkPendingTasks uses it to open the nickname dialog unless the
     * task "4" path has already opened one.
     */
    private var modifyNickname = false

    private fun initArgs() {
        // Defaults to false when the launcher passes no extra.
        modifyNickname = intent.getBooleanExtra("modify_nickname", false)
    }

    private fun initView() {
        // The AI camera icon replaces the plain camera icon only when the settings resource has a
        // non-empty ai_avatar_url, which is the URL that onAi later opens.
        if (SettingBiz.get().getResourceBiz()?.ai_avatar_url.isNullOrEmpty()) {
            mBinding.ivAiCamera.visibility = View.GONE
            mBinding.ivCamera.visibility = View.VISIBLE
        } else {
            mBinding.ivAiCamera.visibility = View.VISIBLE
            mBinding.ivCamera.visibility = View.GONE
        }
        // Every row shares this listener, and onClick dispatches on view identity.
        mBinding.moduleMeEditAvatar.setOnClickListener(this)
        mBinding.moduleMeNickname.setOnClickListener(this)
        mBinding.moduleMeDesc.setOnClickListener(this)
        mBinding.moduleMeChaoId.setOnClickListener(this)
        mBinding.rlQrcode.setOnClickListener(this)
        mBinding.invite.setOnClickListener(this)
        mBinding.score.setOnClickListener(this)
        mBinding.location.setOnClickListener(this)
        mBinding.constellation.setOnClickListener(this)
        mBinding.btnSecret.setOnClickListener(this)
        mBinding.btnMale.setOnClickListener(this)
        mBinding.btnFemale.setOnClickListener(this)
        mBinding.school.setOnClickListener(this)
        mBinding.workBackground.setOnClickListener(this)
        mBinding.moduleMeReceiveAddress.setOnClickListener(this)
    }

    /**
     * Offers five avatar sources. The gallery result returns through the PictureSelector callback.
     * The library, camera and crop results return through onActivityResult. Cancel only reports an
     * analytics event.
     */
    private fun showChoice() {
        PortraitChoiceDialog.newInstance().apply {
            callback(object : PortraitChoiceDialog.Callback {
                override fun onGallery() {
                    openGallery()
                }

                override fun onLibrary() {
                    openPortraitEdit()
                }

                override fun onShot() {
                    navigateToCamera()
                }

                override fun onCancel() {
                    Analytics.createBuilderWithPageAndTrack(
                        "700087",
                        "个人资料页",
                        false
                    )
                        .eventName("点击取消设置头像")
                        .build().report()
                }

                override fun onAi() {
                    val url: String? = SettingBiz.get().getResourceBiz()?.ai_avatar_url
                    // With no configured URL, tapping the AI option does nothing.
                    if (url.isNullOrEmpty()) return
                    Nav.with(this@EditProfileActivity).to(url)
                }

            })
        }.show(supportFragmentManager)
    }

    /**
     * Picks exactly one image and returns as soon as it is chosen. The result is mapped to
     * ScanEntity and sent to startCrop, which keeps PNG output for PNG sources and uses JPEG for
     * everything else.
     */
    fun openGallery() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.getInstance())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(media: ArrayList<LocalMedia>?) {
                    val result = media?.map { ScanEntity(uri = Uri.parse(it.availablePath), mimeType = it.mimeType) }
                    // The picker result can arrive after the activity has finished, so nothing
                    // further runs once it is gone.
                    if (!this@EditProfileActivity.isActivityAlive()) {
                        return
                    }
                    // A null or empty result stops here: no crop is started and no event is
                    // reported.
                    val media = result?.firstOrNull() ?: return
                    startCrop(
                        media.uri,
                        if (media.mimeType.equals(PictureMimeType.ofPNG(), true)) {
                            Bitmap.CompressFormat.PNG
                        } else {
                            Bitmap.CompressFormat.JPEG
                        }
                    )
                    // The success event is reported when the crop is launched, before the crop or
                    // the upload has finished.
                    Analytics.createBuilderWithPageAndTrack(
                        "700084",
                        "个人资料页",
                        false
                    )
                        .eventName("从相册选取设置头像成功")
                        .build().report()
                }

                // A cancelled pick does nothing.
                override fun onCancel() {

                }

            })
    }

    /**
     * Opens the built-in portrait screen for a result under requestPortrait. onActivityResult
     * reads "portrait_url" from its result and does no upload.
     */
    fun openPortraitEdit() {
        Nav.with(this).to(
            getString(R.string.router_path_user_portrait_edit),
            requestPortrait
        )
    }

    /**
     * Square 1:1 crop with no initial padding, rotation and flipping turned off, and output sized
     * to 1080x1080 in the given format. The result returns under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE and is then uploaded.
     */
    fun startCrop(uri: Uri?, outputFormat: Bitmap.CompressFormat) {
        CropImage.activity(uri).setAspectRatio(1, 1).setInitialCropWindowPaddingRatio(0f).setAllowRotation(false).setAllowFlipping(false)
            .setRequestedSize(1080, 1080).setOutputCompressFormat(outputFormat)
            .start(this)
    }

    /**
     * Requests camera permission through XXPermissions. The interceptor's onReRequest calls this
     * method again, which restarts the whole request. Once the permission is granted, it creates a
     * cache file, wraps it as a FileProvider URI and launches the system camera to write into it.
     */
    private fun navigateToCamera() {
        XXPermissions.with(this).permission(PermissionLists.getCameraPermission())
            .interceptor(
                PermissionInterceptor(
                    2,
                    object : OnPermissionInterceptorCallback {
                        override fun onReRequest() {
                            navigateToCamera()
                        }

                        override fun onCancel() {}
                    })
            )
            .description(PermissionDescription()).request { grantedList, deniedList ->
                if (!deniedList.isNullOrEmpty()) {
                    return@request
                }
                // The random UUID gives each capture its own file name in cacheDir, so successive
                // captures do not share a file.
                val cacheFile = File(cacheDir, "${UUID.randomUUID()}.jpg")
                // The camera's result intent carries no path, so the URI is kept in a field that
                // onActivityResult reads under REQUEST_CAMERA.
                cameraUri = FileUtils.getFileProviderUri(this, cacheFile)
                val outputUri = cameraUri
                // If no FileProvider URI can be produced, the camera is not launched.
                if (outputUri == null) {
                    return@request
                }
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                // Grants read access to the content URI handed to the camera app.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivityForResult(
                    intent,
                    REQUEST_CAMERA
                )
            }
    }

    /**
     * Set just before the camera is launched. The REQUEST_CAMERA branch consumes it and clears it
     * after starting the crop.
     */
    private var cameraUri: Uri? = null

    // Task "4" asks to finish the profile (nickname), task "5" asks to set an avatar
    fun checkPendingTasks() {
        // Records whether the task "4" path already opened the nickname dialog, so that the
        // modifyNickname flag does not open a second one. Example: task "4" is selected, the
        // nickname is still the default and modifyNickname is true, which gives exactly one
        // dialog.
        var isPendingDelivery: Boolean = false
        if (ActivityTaskManager.isTaskSelected("4")) {
            // A nickname equal to "潮客_" followed by ref_code counts as unchanged. For example,
            // with ref_code "A1", the nickname "潮客_A1" opens the editor, while any other nickname
            // finishes the task at once.
            if (UserBiz.get().nickname == "潮客_" + UserBiz.get().account?.ref_code) {
                updateNickname()
                isPendingDelivery = true
            } else {
                ActivityTaskManager.finishTask(this)
            }
        } else if (ActivityTaskManager.isTaskSelected("5")) {
            // Only the chooser is opened here. Task "5" is finished later, after a library
            // portrait result or a successful upload.
            showChoice()
        }
        if ((modifyNickname) && !isPendingDelivery) {
            updateNickname()
        }
    }

    /**
     * Navigates first, then reports the click event.
     */
    fun openScoreLevel() {
        Nav.with(this).to(getString(R.string.router_path_my_score_level))
        Analytics.createBuilderWithPageAndTrack(
            "700116",
            "个人资料页",
            false
        )
            .build().report()
    }

    /**
     * Builds the personal-card URL with APIManager.uriBuilder and adds the current account ID as
     * the "id" query parameter.
     */
    fun openPersonalCard() {
        Nav.with(this).to(
            APIManager.uriBuilder(this, getString(R.string.router_path_personal_card_html))
                .appendQueryParameter("id", UserBiz.get().getAccountID()).build().toString()
        )

        Analytics.createBuilderWithPageAndTrack(
            "800019",
            "个人主页"
        )
            .eventName("点击个人名片")
            .build().report()
    }

    /**
     * Last sex value confirmed by the server or loaded from the account. updateSex compares
     * against it to skip taps that change nothing, and only a success callback updates it.
     */
    private var sex: String? = null
    /**
     * Fills every row once from UserBiz's account. If there is no account, the rows keep their
     * layout defaults. Later edits update single rows rather than running this again.
     */
    fun bindAccount() {
        val account = UserBiz.get().account ?: return
        loadAvatar(account.image_url)
        mBinding.moduleMeNickname.setRightText(account.nick_name)
        mBinding.moduleMeNickname.setRightSelected(true)
        mBinding.moduleMeChaoId.setRightText(account.chao_id)
        mBinding.moduleMeChaoId.setRightSelected(true)
        val information = account.information
        // An empty bio shows the default prompt text and sets the row's selected state to false. A
        // non-empty bio shows the text and sets it to true.
        mBinding.moduleMeDesc.setRightText(
            if (!information.isNullOrEmpty()) information else getString(R.string.me_profile_edit_profile_default)
        )
        mBinding.moduleMeDesc.setRightSelected(!information.isNullOrEmpty())
        // The invite row appears only when the Yqm setting is on, virtual_type is 0 and cert_type
        // is not 2. It is enabled only while no code is stored, so an existing code cannot be
        // changed from here.
        if (SettingBiz.get().isYqmEnable() && account.virtual_type == 0 && account.cert_type != 2) {
            mBinding.invite.visibility = View.VISIBLE
            val inviteCode = account.ref_user_code
            mBinding.invite.setRightText(
                if (!inviteCode.isNullOrEmpty()) inviteCode else getString(
                    R.string.me_profile_invite_default
                )
            )
            mBinding.invite.isEnabled = inviteCode.isNullOrEmpty()
        } else {
            mBinding.invite.visibility = View.GONE
        }

        mBinding.workBackground.visibility =
            if (SettingBiz.get().isCustomBgEnable()) View.VISIBLE else View.GONE

        // Uses the same account condition as the invite row to show or hide the feature container
        // and the score row.
        val isVisitor = (account.virtual_type == 0 && account.cert_type != 2)
        mBinding.llFeatureContainer.visibility = if (isVisitor) View.VISIBLE else View.GONE
        mBinding.score.visibility = if (isVisitor) View.VISIBLE else View.GONE

        // The score row's divider follows the custom-background setting, the same setting that
        // controls workBackground's visibility.
        mBinding.score.setDividerVisible(SettingBiz.get().isCustomBgEnable())

        // Seeding the field here lets updateSex ignore a tap on the button that is already
        // selected.
        sex = account.sex
        updateSexButtons(account.sex)
        // For example, score_level 3 shows "LV 3".
        mBinding.score.setRightText("LV ${account.score_level}")
        // An empty value shows the "请选择" placeholder, the same text the update methods show after
        // a clear.
        mBinding.school.setRightText(
            if (!account.university.isNullOrEmpty()) account.university else "请选择"
        )
        mBinding.constellation.setRightText(
            if (!account.xingzuo.isNullOrEmpty()) account.xingzuo else "请选择"
        )
        mBinding.location.setRightText(
            if (!account.residence.isNullOrEmpty()) account.residence else "请选择"
        )

        // The row shows only whether a custom background image is set, not which image.
        mBinding.workBackground.setRightText(
            if (account.account_background_img.isNullOrEmpty()) "默认" else "自定义"
        )
    }

    /**
     * Used by bindAccount, the library portrait result and upload success, so all three render the
     * avatar with the same default-avatar options.
     */
    fun loadAvatar(url: String?) {
        GlideApp.with(mBinding.ivAvatar).load(url)
            .apply(AppGlideOptions.defaultAvatar())
            .into(mBinding.ivAvatar)
    }

    /**
     * Holds the nickname or bio dialog that is showing. Only a success callback dismisses it, so
     * it stays open after a validation failure or a network error.
     */
    private var inputDialog: InputDialogFragment? = null

    /**
     * Residence is stored as comma-separated names and split here to preselect the wheel. For
     * example, "A,B" preselects province "A" and city "B", while a null residence passes null for
     * both.
     */
    fun showLocationDialog() {
        val account = UserBiz.get().account
        val locationSplits = account?.residence?.split(",")

        // takeIf turns empty pieces into null, so an empty string or a missing second piece means
        // no preselection for that level.
        val province = locationSplits?.firstOrNull().takeIf { !it.isNullOrEmpty() }
        val city = locationSplits?.getOrNull(1).takeIf { !it.isNullOrEmpty() }

        val dialogFragment = LocationWheelDialog.newInstance(province, city) { proResult, cityResult ->
            if (proResult?.name == province && cityResult?.name == city) return@newInstance

            // Picking the same province and city again does nothing. If either level is missing,
            // the pick counts as a clear: a confirmation dialog opens first, and only its right
            // button sends nulls.
            if (proResult == null || cityResult == null) {
                ZBDialog.Builder(this).apply {
                    setMessage("确定清除已设置的资料，恢复到默认空态？")
                    setRightClickListener {
                        updateResidence(null, null)
                    }
                }.create().show()
            } else {
                updateResidence(proResult, cityResult)
            }

        }
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, instead of throwing.
        supportFragmentManager.beginTransaction()
            .add(dialogFragment, LocationWheelDialog::class.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * Works like the location dialog but for a single value: the current xingzuo preselects the
     * wheel, or null when it is empty.
     */
    fun showConstellationDialog() {
        val account = UserBiz.get().account
        val xingzuo = account?.xingzuo.takeIf { !it.isNullOrEmpty() }
        val dialogFragment = ConstellationWheelDialog.newInstance(xingzuo) {
            // Re-selecting the current value is ignored. A null or empty pick clears the value,
            // but only after confirmation.
            if (it == xingzuo) return@newInstance
            if (it.isNullOrEmpty()) {
                ZBDialog.Builder(this).apply {
                    setMessage("确定清除已设置的资料，恢复到默认空态？")
                    setRightClickListener { updateConstellation(null) }
                }.create().show()
            } else {
                updateConstellation(it)
            }
        }
        supportFragmentManager.beginTransaction()
            .add(dialogFragment, ConstellationWheelDialog::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * university_detail_idstr holds up to three comma-separated numeric IDs. For example,
     * "11,1101,42" gives 11, 1101 and 42. Missing or non-numeric pieces become null through
     * toLongOrNull.
     */
    fun showUniversityDialog() {
        val account = UserBiz.get().account
        val locationSplits = account?.university_detail_idstr?.split(",")

        val provinceId = locationSplits?.firstOrNull().takeIf { !it.isNullOrEmpty() }?.toLongOrNull()
        val cityId = locationSplits?.getOrNull(1).takeIf { !it.isNullOrEmpty() }?.toLongOrNull()
        val districtId = locationSplits?.getOrNull(2).takeIf { !it.isNullOrEmpty() }?.toLongOrNull()

        val dialogFragment =
            UniversityWheelDialog.newInstance(provinceId, cityId, districtId) { province, city, district ->
                if (province?.id == provinceId && city?.id == cityId && district?.id == districtId) return@newInstance
                // Only a missing province or city triggers the clear prompt. A null district
                // passes through to updateUniversity, which then stores a null ID string.
                if (province == null || city == null) {
                    ZBDialog.Builder(this).apply {
                        setMessage("确定清除已设置的资料，恢复到默认空态？")
                        setRightClickListener {
                            updateUniversity(null, null, null)
                        }
                    }.create().show()
                } else {
                    updateUniversity(province, city, district)
                }
            }
        supportFragmentManager.beginTransaction()
            .add(dialogFragment, UniversityWheelDialog::class.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * Opens the nickname dialog with the current nickname and a 16-character limit. The submit
     * callback checks the length and then the regex before it shows the loading dialog and calls
     * UpdateNickNameTask.
     */
    fun updateNickname() {
        inputDialog = InputDialogFragment.newInstance(
            "修改昵称",
            UserBiz.get().nickname, "输入你的个性化昵称",
            16, 1, "请输入1-16位中文/数字/字母，符号仅支持“-”和“_”",
            true, false
        ) { nickname ->
            if (nickname.isNullOrEmpty() || nickname.length > 16) {
                ZBToast.showShortTextToast(this, "昵称必须是1-16个字符")
                return@newInstance
            }
            //^[a-zA-Z0-9_\-\u4e00-\u9fa5]+$
            val compile = "^[a-zA-Z0-9_\\-\\u4e00-\\u9fa5]+\$"
            // The allowed characters are ASCII letters, digits, "_", "-" and CJK ideographs from
            // U+4E00 to U+9FA5. For example, "abc_中" passes, while "a b" fails because of the
            // space.
            if (!compile.toRegex().matches(nickname)) {
                ZBToast.showShortTextToast(this, "输入不符合规范")
                return@newInstance
            }

            // The loading dialog is shown before the request. Both callbacks dismiss it, but only
            // when the activity is still alive.
            LoadingDialogUtils.newInstance().showLoading(this)

            UpdateNickNameTask(object : APIExpandCallback<UpdateUserInfoBean>() {
                override fun onSuccess(t: UpdateUserInfoBean?) {
                    if (!this@EditProfileActivity.isActivityAlive()) return
                    inputDialog?.dismissAllowingStateLoss()
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    // A null body means the change was accepted. A non-null body carries tips,
                    // which are shown as a long toast, and the row is left unchanged.
                    if (t == null) {
                        mBinding.moduleMeNickname.setRightText(nickname)
                        mBinding.moduleMeNickname.setRightSelected(true)
                        // Writes the change back to the shared account and then broadcasts it, so
                        // other screens listening for "update_user_info" can refresh.
                        UserBiz.get().account?.nick_name = nickname
                        LocalBroadcastManager.getInstance(this@EditProfileActivity)
                            .sendBroadcast(
                                Intent("update_user_info")
                            )
                        ZBToast.showShortTextToast(this@EditProfileActivity, "修改成功")
                        Analytics.createBuilderWithPageAndTrack(
                            "700001",
                            "个人资料页",
                            false
                        ).build().report()
                    } else {
                        ZBToast.showLongTextToast(this@EditProfileActivity, t.tips)
                    }
                    // Task "4" is finished after any success response, including one that carries
                    // tips. onError leaves the task pending.
                    if (ActivityTaskManager.isTaskSelected("4")) {
                        ActivityTaskManager.finishTask(this@EditProfileActivity)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    // super runs first, so the base handling happens even when the activity is
                    // already gone.
                    super.onError(errCode, errMsg)
                    if (!this@EditProfileActivity.isActivityAlive()) return
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    ZBToast.showShortTextToast(this@EditProfileActivity, errMsg)
                }

            }).exe(nickname)
        }
        // The `!!` holds because inputDialog was assigned just above.
        supportFragmentManager.beginTransaction()
            .add(inputDialog!!, InputDialogFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * Edits the bio with a 30-character limit. Unlike the nickname, empty text passes validation
     * and is sent as-is, which clears the bio.
     */
    fun updateProfile() {
        val account = UserBiz.get().account
        val information = account?.information
        inputDialog = InputDialogFragment.newInstance(
            "修改简介",
            information, getString(R.string.me_profile_edit_profile_default),
            30, 2, "可填写个人职业、兴趣爱好、生活方式等",
            false, true
        ) { descText ->
            if (!descText.isNullOrEmpty() && descText.length > 30) {
                ZBToast.showShortTextToast(this, "不能超过30个字")
                return@newInstance
            }
            // There is no character-set check here, only the length limit above.
            LoadingDialogUtils.newInstance().showLoading(this)
            UserUpdateInformationTask(object : APIExpandCallback<UpdateUserInfoBean>() {
                override fun onSuccess(t: UpdateUserInfoBean?) {
                    if (!(this@EditProfileActivity).isActivityAlive()) return
                    inputDialog?.dismissAllowingStateLoss()
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    if (t == null) {
                        mBinding.moduleMeDesc.setRightText(
                            if (!descText.isNullOrEmpty()) descText else getString(R.string.me_profile_edit_profile_default)
                        )
                        mBinding.moduleMeDesc.setRightSelected(!descText.isNullOrEmpty())
                        // Stores the text exactly as typed, including an empty string.
                        UserBiz.get().account?.information = descText
                        LocalBroadcastManager.getInstance(this@EditProfileActivity)
                            .sendBroadcast(
                                Intent("update_user_info")
                            )
                        ZBToast.showShortTextToast(this@EditProfileActivity, "修改成功")
                        Analytics.createBuilderWithPageAndTrack(
                            "700073",
                            "个人资料页",
                            false
                        ).build().report()
                    } else {
                        ZBToast.showLongTextToast(this@EditProfileActivity, t.tips)
                    }

                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (!(this@EditProfileActivity).isActivityAlive()) return
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    ZBToast.showShortTextToast(this@EditProfileActivity, errMsg)
                }

            }).exe(descText)
        }
        supportFragmentManager.beginTransaction()
            .add(inputDialog!!, InputDialogFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * The ID and name strings are built only when both levels are present. For example, IDs 44 and
     * 4403 give "44,4403". Only the ID string is sent, and the names are kept locally. If either
     * level is null, both strings are null.
     */
    fun updateResidence(proResult: AreaBean?, cityResult: AreaBean?) {
        val provinceId = if (proResult == null || cityResult == null) null else "${proResult.id},${cityResult.id}"
        val location = if (proResult == null || cityResult == null) null else "${proResult.name},${cityResult.name}"
        UpdateResidenceTask(object : APIExpandCallback<Void?>() {
            override fun onSuccess(t: Void?) {
                if (!(this@EditProfileActivity).isActivityAlive()) return
                ZBToast.showShortTextToast(this@EditProfileActivity, "操作成功")
                mBinding.location.setRightText(
                    if (location.isNullOrEmpty()) "请选择" else location
                )
                // Keeps the ID string and the name string in step. showLocationDialog reads the
                // names back for preselection.
                UserBiz.get().account?.residence_detail_idstr = provinceId
                UserBiz.get().account?.residence = location
                LocalBroadcastManager.getInstance(this@EditProfileActivity).sendBroadcast(
                    Intent("update_user_info")
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!(this@EditProfileActivity).isActivityAlive()) return
                ZBToast.showShortTextToast(this@EditProfileActivity, errMsg)
            }

        }).exe(provinceId)
    }

    /**
     * Does nothing when the value equals the last confirmed one. The field changes only on
     * success, so a failed request leaves the buttons on the old value.
     */
    fun updateSex(sex: String?) {
        if (this.sex == sex) {
            return
        }
        UpdateSexTask(object : APIExpandCallback<String?>() {
            override fun onSuccess(t: String?) {
                if (!(this@EditProfileActivity).isActivityAlive()) return
                this@EditProfileActivity.sex = sex
                ZBToast.showShortTextToast(this@EditProfileActivity, "保存成功")
                // The buttons are redrawn from the field just assigned, so the selection shown is
                // always the server-confirmed one.
                updateSexButtons(this@EditProfileActivity.sex)
                UserBiz.get().account?.sex = sex
                LocalBroadcastManager.getInstance(this@EditProfileActivity).sendBroadcast(
                    Intent("update_user_info")
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!(this@EditProfileActivity).isActivityAlive()) return
                ZBToast.showShortTextToast(this@EditProfileActivity, errMsg)
            }

        }).exe(sex)
    }

    /**
     * The ID string requires all three levels, for example "11,1101,42". The row and the stored
     * university use only the district name, so a null district shows "请选择" and stores null.
     */
    fun updateUniversity(proResult: AreaBean?, cityResult: AreaBean?, districtResult: AreaBean?) {
        val provinceId = if (proResult == null || cityResult == null || districtResult == null) null else "${proResult.id},${cityResult.id},${districtResult.id}"
        UpdateUniversityTask(object : APIExpandCallback<Void?>() {
            override fun onSuccess(t: Void?) {
                if (!(this@EditProfileActivity).isActivityAlive()) return
                ZBToast.showShortTextToast(this@EditProfileActivity, "操作成功")
                mBinding.school.setRightText(
                    if (districtResult?.name.isNullOrEmpty()) "请选择" else districtResult?.name
                )
                UserBiz.get().account?.university_detail_idstr = provinceId
                UserBiz.get().account?.university = districtResult?.name
                LocalBroadcastManager.getInstance(this@EditProfileActivity).sendBroadcast(
                    Intent("update_user_info")
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!(this@EditProfileActivity).isActivityAlive()) return
                ZBToast.showShortTextToast(this@EditProfileActivity, errMsg)
            }

        }).exe(provinceId)
    }

    /**
     * Each of the three known values selects exactly one button. Any other value, including null,
     * clears all three.
     */
    fun updateSexButtons(sex: String?) {
        when (sex) {
            "保密" -> {
                mBinding.btnSecret.isSelected = true
                mBinding.btnMale.isSelected = false
                mBinding.btnFemale.isSelected = false
            }

            "男" -> {
                mBinding.btnSecret.isSelected = false
                mBinding.btnMale.isSelected = true
                mBinding.btnFemale.isSelected = false
            }

            "女" -> {
                mBinding.btnSecret.isSelected = false
                mBinding.btnMale.isSelected = false
                mBinding.btnFemale.isSelected = true
            }

            else -> {
                mBinding.btnSecret.isSelected = false
                mBinding.btnMale.isSelected = false
                mBinding.btnFemale.isSelected = false
            }
        }
    }

    /**
     * Sends the value as given; null clears it. After success, an empty value shows the
     * placeholder and the account stores the value unchanged.
     */
    fun updateConstellation(xingzuo: String?) {
        UpdateStarSignTask(object : APIExpandCallback<String?>() {
            override fun onSuccess(t: String?) {
                if (!(this@EditProfileActivity).isActivityAlive()) return
                ZBToast.showShortTextToast(this@EditProfileActivity, "操作成功")
                mBinding.constellation.setRightText(
                    if (xingzuo.isNullOrEmpty()) "请选择" else xingzuo
                )
                UserBiz.get().account?.xingzuo = xingzuo
                LocalBroadcastManager.getInstance(this@EditProfileActivity).sendBroadcast(
                    Intent("update_user_info")
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!(this@EditProfileActivity).isActivityAlive()) return
                ZBToast.showShortTextToast(this@EditProfileActivity, errMsg)
            }

        }).exe(xingzuo)
    }

    /**
     * Any result other than RESULT_OK is ignored for every request code, including a cancelled
     * camera or crop.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // A library portrait already has a URL, so it is stored and shown with no upload. This
            // path also finishes task "5".
            requestPortrait -> {
                val portraitUrl = data?.getStringExtra("portrait_url")
                // If the extra is missing, null is stored and loadAvatar receives null.
                UserBiz.get().account?.image_url = portraitUrl
                loadAvatar(portraitUrl)
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent("update_user_info")
                )
                Analytics.createBuilderWithPageAndTrack(
                    "700086",
                    "个人资料页",
                    false
                )
                    .eventName("选择系统默认设置头像成功")
                    .build().report()
                if (ActivityTaskManager.isTaskSelected("5")) {
                    ActivityTaskManager.finishTask(this)
                }
            }

            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                // The cropped image's URI string is passed to uploadPortrait. A missing result
                // shows a failure toast and starts no upload.
                val path = CropImage.getActivityResult(data)?.uri?.toString()
                if (path.isNullOrEmpty()) {
                    ZBToast.showShortTextToast(this, "图片裁剪失败")
                } else {
                    uploadPortrait(path)
                }
            }

            REQUEST_CAMERA -> {
                // The photo is read from the saved URI, not from the result intent. It is cleared
                // after the crop starts, so a later REQUEST_CAMERA result returns here early.
                val uri = cameraUri ?: return
                startCrop(uri, Bitmap.CompressFormat.JPEG)
                cameraUri = null
                Analytics.createBuilderWithPageAndTrack(
                    "700085",
                    "个人资料页",
                    false
                )
                    .eventName("拍照设置头像成功")
                    .build().report()
            }

            // The background screen does the saving. Here the row is only relabelled from the
            // account's account_background_img.
            requestBackground -> {
                mBinding.workBackground.setRightText(
                    if (UserBiz.get().account?.account_background_img.isNullOrEmpty()) "默认" else "自定义"
                )
            }
        }
    }

    /**
     * Shows the loading dialog and uploads the file. A null body shows a failure toast. A body
     * with a URL updates the account and the avatar, broadcasts "update_user_info" and finishes
     * task "5" if it is selected.
     */
    fun uploadPortrait(filePath: String?) {
        LoadingDialogUtils.newInstance().showLoading(this)
        UploadPortraitTask(object : APIExpandCallback<UploadFileBean?>() {
            override fun onSuccess(t: UploadFileBean?) {
                if (!(this@EditProfileActivity).isActivityAlive()) return
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                if (t == null) {
                    ZBToast.showShortTextToast(this@EditProfileActivity, "修改失败")
                    return
                }
                val portraitUrl = t.url
                UserBiz.get().account?.image_url = portraitUrl
                loadAvatar(portraitUrl)
                ZBToast.showShortTextToast(this@EditProfileActivity, "修改成功")
                LocalBroadcastManager.getInstance(this@EditProfileActivity).sendBroadcast(
                    Intent("update_user_info")
                )
                if (ActivityTaskManager.isTaskSelected("5")) {
                    ActivityTaskManager.finishTask(this@EditProfileActivity)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!(this@EditProfileActivity).isActivityAlive()) return
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                ZBToast.showShortTextToast(this@EditProfileActivity, errMsg)
                // One specific error code also finishes task "5"; any other error leaves the task
                // pending.
                if (ActivityTaskManager.isTaskSelected("5")
                    && errCode == 55021
                ) {
                    ActivityTaskManager.finishTask(this@EditProfileActivity)
                }
            }
        }).exe(filePath)
    }

    /**
     * ClickTracker.isFastClick drops rapid repeated taps before dispatch, across all rows.
     */
    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.moduleMeEditAvatar -> {
                showChoice()
                Analytics.createBuilderWithPageAndTrack(
                    "700002",
                    "个人资料页",
                    false
                )
                    .eventName("点击修改头像")
                    .build().report()
            }

            mBinding.moduleMeNickname -> {
                updateNickname()
            }

            mBinding.moduleMeDesc -> {
                updateProfile()
            }

            mBinding.moduleMeChaoId -> {
                // Copies chao_id and repeats it in the toast; with no account, both receive null.
                AppUtils.copyToClipboard(this, UserBiz.get().account?.chao_id)
                ZBToast.showShortTextToast(this, "已复制小潮号：" + UserBiz.get().account?.chao_id)
            }

            mBinding.rlQrcode -> {
                openPersonalCard()
            }

            mBinding.invite -> {
                // Tells the invitation-code screen which page opened it.
                val bundle = Bundle()
                bundle.putString("page_type", "个人资料页")
                Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_native_invitation_code))
                Analytics.createBuilderWithPageAndTrack(
                    "700091", "个人资料页").build().report()
            }

            mBinding.score -> {
                openScoreLevel()
            }

            mBinding.location -> {
                showLocationDialog()
            }

            mBinding.constellation -> {
                showConstellationDialog()
            }

            // The three buttons send fixed strings that updateSexButtons recognises, which keeps
            // the server value and the button state consistent.
            mBinding.btnSecret -> {
                updateSex("保密")
            }

            mBinding.btnMale -> {
                updateSex("男")
            }

            mBinding.btnFemale -> {
                updateSex("女")
            }

            mBinding.school -> {
                showUniversityDialog()
            }

            mBinding.workBackground -> {
                // Opened for a result under requestBackground, whose branch in onActivityResult
                // relabels this row.
                Nav.with(this).to(getString(R.string.router_path_user_background_preview), requestBackground)
                Analytics.createBuilderWithPageAndTrack(
                    "700111", "个人资料页", false).build().report()
            }

            mBinding.moduleMeReceiveAddress -> {
                Nav.with(this).to(getString(R.string.router_path_user_receive_address))
            }
        }

    }

    /**
     * The order matters. initArgs must run before checkPendingTasks reads modifyNickname.
     * bindAccount seeds the sex field and the rows before the receiver can change the invite row.
     * checkPendingTasks comes last, so any dialog opens over a filled screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
        initView()
        bindAccount()
        registerLogoutReceiver()
        checkPendingTasks()
    }

    /**
     * Unregisters the same receiver instance before super, then clears the field so the receiver
     * is not held after destroy.
     */
    override fun onDestroy() {
        receiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        receiver = null
        super.onDestroy()
    }

    companion object {
        /**
         * Each code selects a branch in onActivityResult, so the codes must stay distinct from one
         * another and from CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
         */
        const val requestPortrait = 2
        const val REQUEST_CAMERA = 3
        const val requestBackground = 6
    }
}
