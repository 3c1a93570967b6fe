/*
 * Shows a bottom-sheet dialog where a logged-in user changes their avatar and nickname. Tapping
 * the avatar opens a chooser that leads to either the camera (after a permission check, writing to
 * a temporary file in the cache dir) or a single-image gallery pick. Both paths end in
 * performCrop, and the cropped result returns to onActivityResult, which shows a loading dialog
 * and calls mViewModel.uploadAvatar. The nickname is typed or AI-generated, validated on save and
 * sent with updateNickname. The LiveData observers in initListener hide the loading dialog, update
 * the cached account, broadcast "update_user_info" and report the result.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogSetPersonalityInfoBinding
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.viewmodel.SetPersonalityInfoViewModel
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
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.theartofdev.edmodo.cropper.CropImage
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.i
import com.selrovel.core.utils.k
import com.selrovel.core.utils.y
import java.io.File
import java.util.UUID

class SetPersonalityInfoDialogFragment : BaseBottomDialogFragment(), View.OnClickListener {

    /**
     * Scoped to this fragment; its LiveData is observed with viewLifecycleOwner in initListener,
     * so the observers stop with the view.
     */
    private val mViewModel by viewModels<SetPersonalityInfoViewModel>()
    /**
     * Assigned in onCreateView; every other method runs after that, and touching it earlier
     * throws.
     */
    private lateinit var mBinding: ModuleBizDialogSetPersonalityInfoBinding

    /**
     * 相机拍摄图片uri
     */
    private var mCameraUri: Uri? = null

    /**
     * Both codes are dispatched by the when in onActivityResult, so they must stay distinct from
     * each other and from CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    companion object {
        /**
         * camera request code
         */
        private const val REQUEST_CAMERA = 2

        /**
         * login request code
         */
        private const val REQUEST_CODE_LOGIN = 1
    }

    /**
     * The window resizes instead of panning when the keyboard opens for the nickname field.
     */
    override fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    private fun initListener() {
        // A null or empty value means the upload failed; otherwise the string is the new avatar
        // URL, which is cached, loaded and broadcast, and the dialog stays open.
        mViewModel.mUploadAvatarLiveData.observe(viewLifecycleOwner) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            if (it.isNullOrEmpty()) {
                ZBToast.f(activity, "修改失败")
                return@observe
            }

            // 更新本地缓存数据
            UserBiz.get().getAccount()?.image_url = it
            // 加载头像
            loadUserAvatar(it)

            // requireActivity throws when the fragment is detached, so the broadcast is skipped
            // then.
            if (activity != null) {
                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(Intent("update_user_info"))
            }
            ZBToast.f(activity, "修改成功")
        }

        // In the Pair, a null first means success, and second is the saved nickname; otherwise
        // first supplies the error tips.
        mViewModel.mUpdateNicknameLiveData.observe(viewLifecycleOwner) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            if (it.first == null) {
                // 更新本地缓存数据
                UserBiz.get().getAccount()?.nick_name = it.second
                if (activity != null) {
                    LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(Intent("update_user_info"))
                }
                ZBToast.f(activity, "保存成功")
            } else {
                ZBToast.c(activity, it.first?.getTips())
            }
            // Runs on both success and failure, so any save attempt closes the dialog.
            dismissAllowingStateLoss()
        }

        // Re-enables the button that onClick disabled, then fills the field with the cursor at the
        // end; setText also fires the TextWatcher, which updates the clear and save states.
        mViewModel.mAINicknameLiveData.observe(viewLifecycleOwner) {
            mBinding.tvAiCreateNickname.text = "AI生成"
            mBinding.tvAiCreateNickname.isEnabled = true

            mBinding.etInputNickname.setText(it)
            mBinding.etInputNickname.setSelection(mBinding.etInputNickname.length())
        }

        // Without this reset, a failed generation would leave the button disabled showing
        // "生成中...".
        mViewModel.mAINicknameThrowable.observe(viewLifecycleOwner) {
            mBinding.tvAiCreateNickname.text = "AI生成"
            mBinding.tvAiCreateNickname.isEnabled = true
            ZBToast.f(activity, it)
        }

        // Dismisses the loading dialog shown before an avatar upload or nickname save.
        mViewModel.mThrowable.observe(viewLifecycleOwner) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            ZBToast.f(activity, it)
        }

        // All five views route to onClick, which tells them apart by identity.
        mBinding.ivAvatar.setOnClickListener(this)
        mBinding.tvAiCreateNickname.setOnClickListener(this)
        mBinding.ivClear.setOnClickListener(this)
        mBinding.ivClose.setOnClickListener(this)
        mBinding.tvSave.setOnClickListener(this)
    }

    /**
     * 初始化用户信息
     */
    private fun initUserInfo() {
        // If the user is not logged in, the login page opens with REQUEST_CODE_LOGIN, and
        // onActivityResult either reruns this method or closes the dialog.
        if (UserBiz.get().isLoginUser()) {
            // 加载头像
            val avatarUrl = UserBiz.get().getAvatar()
            loadUserAvatar(avatarUrl)

            // 显示用户昵称
            mBinding.tvNickname.text = "当前昵称：" + UserBiz.get().getNickname()

            // The AI camera icon replaces the plain one only when the resource config has a
            // non-empty ai_avatar_url, the same URL that showChoice's onAi opens.
            if (SettingBiz.get().getResourceBiz()?.ai_avatar_url.isNullOrEmpty()) {
                mBinding.ivAiCamera.visibility = View.GONE
                mBinding.ivCamera.visibility = View.VISIBLE
            } else {
                mBinding.ivAiCamera.visibility = View.VISIBLE
                mBinding.ivCamera.visibility = View.GONE
            }
        } else {
            Nav.with(this).to(getString(R.string.router_path_login), REQUEST_CODE_LOGIN)
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        val innerShadowPx = i(R.dimen.dp_12, activity)
        mBinding.clContainer.y(innerShadowPx, innerShadowPx, 0, 0, android.graphics.Color.WHITE)

        // 保存按钮默认未选中
        mBinding.tvSave.isSelected = false

        // 昵称编辑框
        mBinding.etInputNickname.apply {
            // 昵称限制16位
            filters = arrayOf<InputFilter>(MaxInputFilter(activity, 16, ""))
            // 默认使用滚动的移动方法
            movementMethod = ScrollingMovementMethod.getInstance()
            // 添加文本变化监听器
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // The clear button shows for any text, even spaces only, while save is selected
                // only for non-blank text; for example, "  " shows clear but leaves save
                // unselected. Save stays clickable either way, since onClick does its own
                // validation.
                override fun afterTextChanged(s: Editable?) {
                    // 控制清空按钮
                    mBinding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE

                    // 控制保存按钮
                    mBinding.tvSave.isSelected = s.toString().trim().isNotEmpty()
                }
            })
        }
    }

    /**
     * 加载用户头像
     */
    private fun loadUserAvatar(avatarUrl: String) {
        // Used both for the cached avatar at start-up and for the new URL after an upload
        // succeeds.
        GlideApp.l(mBinding.ivAvatar)
            .i(avatarUrl)
            .l(AppGlideOptions.c())
            .y1(mBinding.ivAvatar)
    }

    /**
     * 相机拍摄
     */
    private fun navigateToCamera() {
        // The capture is launched only from the permission result callback, and mCameraUri is held
        // until onActivityResult so the captured file can be found again.
        XXPermissions.l0(this)
            .G(PermissionLists.v())
            .u(PermissionInterceptor(
                REQUEST_CAMERA,
                object : OnPermissionInterceptorCallback {
                    override fun onCancel() {
                    }

                    // Restarts the whole permission request chain from the beginning.
                    override fun onReRequest() {
                        navigateToCamera()
                    }
                }
            ))
            .f(PermissionDescription())
            .J { _, deniedList ->
                if (!deniedList.isEmpty()) {
                    return@J
                }

                // 相机拍摄图片存放地址
                val photoFile = File(requireActivity().cacheDir, "${UUID.randomUUID()}.jpg")
                mCameraUri = FileUtils.J(requireActivity(), photoFile)
                // Without a Uri there is nowhere for the camera to write, so nothing is launched.
                if (mCameraUri == null) {
                    return@J
                }

                // 相机拍摄并输出到指定地址
                val captureImageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    // The camera writes the full image to this Uri, so onActivityResult reads
                    // mCameraUri instead of the returned intent's data.
                    putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri)
                    // 授予临时读取权限
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // Started from the fragment so the result arrives in this fragment's
                // onActivityResult.
                startActivityForResult(captureImageIntent, REQUEST_CAMERA)
            }
    }

    /**
     * 从相册中选择
     */
    private fun navigateToGallery() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.getInstance())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .forResult(object : OnResultCallbackListener<ScanEntity> {
                override fun onResult(result: ArrayList<ScanEntity>?) {
                    if (!k(this@SetPersonalityInfoDialogFragment)) {
                        return
                    }

                    // A null result is treated the same as an empty selection.
                    val images = result ?: arrayListOf()
                    if (images.isEmpty()) {
                        return
                    }

                    val media = images.firstOrNull() ?: return
                    val crop = media.uri ?: return
                    // A PNG pick is cropped to PNG; any other type, such as WebP or HEIC, falls
                    // back to JPEG.
                    val format = if (media.mimeType.contains(PictureMimeType.ofPNG(), ignoreCase = true)
                    )
                        Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                    performCrop(crop, format)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * 裁剪界面
     */
    private fun performCrop(uri: Uri, format: Bitmap.CompressFormat) {
        // Shared by the gallery path (with the detected format) and the camera path (always JPEG);
        // onActivityResult picks up the result under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.b(uri)
            // 以几比几的比例裁剪
            .h(1, 1)
            .z(0f)
            .f(false)
            .g(false)
            .I(format)
            // 输出的最大宽、高
            .L(1080, 1080)
            .W(requireContext(), this)
    }

    /**
     * 显示选择对话框
     */
    private fun showChoice() {
        val dialog = PortraitChoiceDialog.newInstance(false).apply {
            // Only onAi, onGallery and onShot act; onCancel and onLibrary do nothing.
            callback(object : PortraitChoiceDialog.Callback {
                override fun onAi() {
                    Nav.with(this@SetPersonalityInfoDialogFragment).to(SettingBiz.get().getResourceBiz()!!.ai_avatar_url)
                }

                override fun onCancel() {
                }

                override fun onGallery() {
                    navigateToGallery()
                }

                override fun onLibrary() {
                }

                override fun onShot() {
                    navigateToCamera()
                }
            })
        }

        // Shown with childFragmentManager so the chooser belongs to this dialog.
        dialog.show(childFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; a cancelled login, capture or crop leaves the dialog as it
        // is.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_LOGIN -> {
                    if (UserBiz.get().isLoginUser()) {
                        // 登录成功，更新数据
                        initUserInfo()
                    } else {
                        dismissAllowingStateLoss()
                    }
                }

                REQUEST_CAMERA -> {
                    // Nothing can be cropped if no capture Uri was recorded.
                    if (mCameraUri == null) return

                    performCrop(mCameraUri!!, Bitmap.CompressFormat.JPEG)
                    // Cleared after the crop is started, so a later stray camera result cannot
                    // crop the same file again.
                    mCameraUri = null
                }

                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    val croppedUri = CropImage.c(data).getUri()
                    // A crop result without a Uri is reported and not uploaded.
                    if (croppedUri == null) {
                        ZBToast.f(activity, "所选头像不存在")
                        return
                    }

                    // The loading dialog shown here is dismissed by the mUploadAvatarLiveData or
                    // mThrowable observer.
                    LoadingDialogUtils.newInstance().showLoading(activity)
                    mViewModel.uploadAvatar(croppedUri.toString())
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (ClickTracker.c()) return

        if (v == mBinding.ivAvatar) {
            showChoice()
        } else if (v == mBinding.tvAiCreateNickname) {
            // Disabled until an AI observer restores it, so only one generation request can be in
            // flight.
            mBinding.tvAiCreateNickname.isEnabled = false
            mBinding.tvAiCreateNickname.text = "生成中..."
            mViewModel.aiGenerateNickname()
        } else if (v == mBinding.ivClear) {
            // Clearing fires the TextWatcher, which hides this button and deselects save.
            mBinding.etInputNickname.setText(null)
        } else if (v == mBinding.ivClose) {
            dismissAllowingStateLoss()
        } else if (v == mBinding.tvSave) {
            val nickname = mBinding.etInputNickname.text.toString().trim()
            // Accepts 1 to 16 characters after trimming, limited to ASCII letters, digits, "_",
            // "-" and CJK U+4E00–U+9FA5. For example, "张三_01" passes, while "a b" (space) and
            // "Tom!" fail; length counts UTF-16 chars, one per CJK character in that range.
            if (nickname.isEmpty() || nickname.length > 16 || !nickname.matches("^[a-zA-Z0-9_\\-\\u4e00-\\u9fa5]+$".toRegex())) {
                ZBToast.f(activity, "请输入1-16位中文/数字/字母，符号仅支持“-”和“_”")
                return
            }

            // Dismissed by the mUpdateNicknameLiveData or mThrowable observer.
            LoadingDialogUtils.newInstance().showLoading(activity)
            mViewModel.updateNickname(nickname)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ModuleBizDialogSetPersonalityInfoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart; the safe call skips styling when there is none.
        dialog?.window?.let {
            SystemBarUtils.c(it, false, ContextCompat.getColor(requireActivity(), R.color.color_e2f6ff))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView installs the filter and watcher before initUserInfo may start login, and
        // initListener needs viewLifecycleOwner, which is valid from here on.
        initView()
        initUserInfo()
        initListener()

        Analytics.c("A0100", "自定义信息弹窗", false)
            .o("自定义信息弹窗曝光")
            .h()
            .d()
    }
}
