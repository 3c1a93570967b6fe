/*
 * Shows a list of images in a full-screen pager, one ImagePreviewFragment per page, and lets the
 * user save the current image to the gallery. onCreate reads the extras first, because the
 * scene-transition flag decides whether a window feature is requested before super.onCreate. It
 * then sets up the optional shared-element transition and calls initView, which builds the pager,
 * the page indicator and the optional avatar-border badge. Saving runs from saveCurrentPicture
 * through an optional permission request into savePicture, which either downloads the image or
 * copies local data to the media store. In H5 preview mode the pages viewed and the saves that
 * succeed are collected, and finishAfterTransition returns them to the caller with the last
 * position.
 */
package com.selrovel.zjxw.detail.ui.browser.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.ui.widget.DepthPageTransformer
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType

import com.hjq.permissions.OnPermissionInterceptorCallback
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.setMarginBottom
import com.selrovel.core.utils.setMarginTop
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailImageBrowseBinding
import com.selrovel.zjxw.detail.request.bean.ImagePreviewBean
import com.selrovel.zjxw.detail.ui.browser.fragment.ImagePreviewFragment

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import zjol.com.cn.tab_layout.TabPagerAdapter

/**
 * Handles clicks for the back button, the download button and the avatar badge in one onClick.
 * Shared state (list, current position, flags) is written in initArgs and by the pager listener,
 * and read by saving, the insets callback and the result.
 */
class ImageBrowseActivity : LifecycleActivity(), View.OnClickListener {
    private lateinit var mBinding: ModuleDetailImageBrowseBinding
    private var avatarBorderContainer: View? = null

    /**
     * Stays null unless the "data" binder holds a non-empty list. finishAfterTransition clears it,
     * after which saveCurrentPicture returns at once.
     */
    private var imagePreviewList: MutableList<ImagePreviewBean>? = null
    /**
     * Starts as the "position" extra and then follows onPageSelected. It picks the image to save
     * and is the "position" value in the result.
     */
    private var currentPosition = 0
    private var showDownload = true
    private var showIndicator = true
    private var isHdzxMode = false
    private var useSceneTransition = false
    /**
     * Set by the shared-element enter transition's start listener. The 2-second fallback in
     * onCreate only starts the postponed transition while this is still false.
     */
    private var transitionStarted = false

    // 头像挂件相关
    private var personalHeadLinkUrl: String? = null

    // H5预览相关字段
    private var longPressSaveReceiver: BroadcastReceiver? = null
    private var isH5Preview = false
    /**
     * Both lists are created only in H5 preview mode, so they stay null otherwise and nothing is
     * recorded.
     */
    private var h5PreviewPositions: ArrayList<Int>? = null
    private var h5SavePositions: ArrayList<Int>? = null

    /**
     * Null until initView runs, which lets the shared-element callback tell whether the pager is
     * ready.
     */
    private var pagerAdapter: ImagePagerAdapter? = null

    inner class ImagePagerAdapter(
        fm: FragmentManager?,
        imgList: List<ImagePreviewBean>
    ) :
        TabPagerAdapter<ImagePreviewBean>(fm, imgList) {
        /**
         * Tags are the page index. getKey returns the bean's position, and initArgs sets that to
         * the list index, so tag and key give the same string for a page.
         */
        override fun getItemTag(position: Int): String {
            return position.toString()
        }

        /**
         * Uses the activity's showDownload and useSceneTransition values as they are when each
         * fragment is created.
         */
        override fun createFragment(imagePreviewBean: ImagePreviewBean): Fragment {
            return ImagePreviewFragment.newInstance(showDownload, imagePreviewBean, useSceneTransition)
        }

        override fun getKey(imagePreviewBean: ImagePreviewBean): String {
            return imagePreviewBean.position.toString()
        }
    }

    override fun isImmersive(): Boolean {
        return true
    }

    /**
     * Each element of the wrapped list is cast to String and wrapped with its index. A non-String
     * element throws, the exception is caught, and only the images added before it are kept. The
     * remaining extras are read only when at least one image was found. Otherwise every flag keeps
     * its default, and initView finishes the activity.
     */
    private fun initArgs() {
        val extras = intent?.extras ?: return
        try {
            val binder = extras.getBinder("data")
            val bigDataWrapper = binder as? BigDataWrapper<*>
            val list = bigDataWrapper?.data as? MutableList<*>
            if (!list.isNullOrEmpty()) {
                imagePreviewList = ArrayList()
                for (position in list.indices) {
                    val pictureUrl = list[position] as String
                    imagePreviewList?.add(ImagePreviewBean(pictureUrl, position))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!imagePreviewList.isNullOrEmpty()) {
            isH5Preview = extras.getBoolean("h5_preview_image", false)
            if (isH5Preview) {
                h5PreviewPositions = ArrayList()
                h5SavePositions = ArrayList()
            }
            currentPosition = extras.getInt("position", 0)
            showDownload = extras.getBoolean("intent_show_download", true)
            showIndicator = extras.getBoolean("intent_show_indicator", true)
            isHdzxMode = extras.getBoolean("hdzx", false)
            useSceneTransition = extras.getBoolean("scene_transition_animation", false)
        }
    }

    /**
     * Must run after mBinding is inflated. With no images it finishes at once and sets up nothing
     * else.
     */
    private fun initView() {
        if (imagePreviewList.isNullOrEmpty()) {
            finish()
            return
        }
        mBinding.ivBack.setOnClickListener(this)
        mBinding.ivDownload.setOnClickListener(this)
        pagerAdapter = ImagePagerAdapter(
            supportFragmentManager,
            imagePreviewList!!
        )
        // Passing true makes the pager draw pages in reverse order, which DepthPageTransformer is
        // given.
        mBinding.viewPager.setPageTransformer(true, DepthPageTransformer())
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.ivDownload.visibility = if (showDownload) View.VISIBLE else View.GONE
        if (showIndicator) {
            mBinding.tvIndex.visibility = View.VISIBLE
            mBinding.tvTotalNum.visibility = View.VISIBLE
            // The label starts at "1". When the start page is not 0, setting currentItem below
            // fires onPageSelected and the listener replaces it.
            mBinding.tvIndex.text = "1"
            mBinding.tvTotalNum.text = "/" + imagePreviewList!!.size
        } else {
            mBinding.tvIndex.visibility = View.GONE
            mBinding.tvTotalNum.visibility = View.GONE
        }

        // 处理头像挂件
        if (isHdzxMode) {
            // The border is looked up using the first image's URL. The badge stub is inflated only
            // when that border is non-empty and the config has both a head text and a link URL.
            // Otherwise avatarBorderContainer stays null.
            val avatarBorderUrl = PersonalConfigTaskManager.getInstance()
                .getAvatarBorder(imagePreviewList?.firstOrNull()?.url)
            if (!avatarBorderUrl.isNullOrEmpty()) {
                val personalConfigBean = PersonalConfigTaskManager.getInstance().getPersonalConfigBean()
                if (personalConfigBean != null) {
                    val hudongConfig = personalConfigBean.hudongzx_config
                    if (hudongConfig != null && !hudongConfig.personal_head_text.isNullOrEmpty()
                        && !hudongConfig.personal_head_link_url.isNullOrEmpty()) {
                        this.personalHeadLinkUrl = hudongConfig.personal_head_link_url
                        val stub = mBinding.moduleDetailAvatarBorderContainer.inflate()
                        avatarBorderContainer = stub.findViewById<View?>(R.id.module_detail_avatar_border_container)
                        val ivAvatar = stub.findViewById<ImageView>(R.id.module_detail_iv_avatar_border)
                        val tvTitle = stub.findViewById<TextView>(R.id.module_detail_tv_title)

                        GlideApp.with(this@ImageBrowseActivity)
                            .load(avatarBorderUrl)
                            .into(ivAvatar)
                        tvTitle.text = hudongConfig.personal_head_text
                        // Clicks reach onClick, which matches this view by identity and opens
                        // personalHeadLinkUrl.
                        avatarBorderContainer?.setOnClickListener(this@ImageBrowseActivity)
                    }
                }
            }
        }

        // Registered before currentItem is set, so that a non-zero start page already updates the
        // indicator, currentPosition and the H5 preview record.
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                if (showIndicator) {
                    mBinding.tvIndex.text = (position + 1).toString()
                }
                currentPosition = position
                recordPreviewPosition(position)
            }
        })
        mBinding.viewPager.currentItem = currentPosition
        // The opening page is recorded explicitly only when it is page 0, because selecting page 0
        // fires no page change. Positions are not deduplicated, so revisits and repeat saves appear
        // more than once, in order.
        if (mBinding.viewPager.currentItem == 0) {
            recordPreviewPosition(currentPosition)
        }

        // 只有在H5预览模式下才注册长按保存监听器
        if (isH5Preview) {
            // Saves triggered inside a preview page arrive as local broadcasts. A missing
            // "position" extra is recorded as 0.
            longPressSaveReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action == "action_preview_image_long_press_save") {
                        val position = intent!!.getIntExtra("position", 0)
                        recordSavePosition(position)
                    }
                }
            }
            // Registered only in H5 mode. onDestroy unregisters it.
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                    longPressSaveReceiver!!,
                    IntentFilter("action_preview_image_long_press_save")
                )
        }

        // Reports the page view once per initView, which means once per onCreate that reaches this
        // point.
        Analytics.createBuilderWithPageAndTrack("APS0015", "图片预览页", true)
            .eventObjectType(EventObjectType.C11.code)
            .build()
            .report()
    }

    /**
     * Does nothing outside H5 preview mode, so callers need no mode check of their own.
     */
    private fun recordPreviewPosition(position: Int) {
        if (isH5Preview) {
            h5PreviewPositions?.add(position)
        }
    }

    private fun recordSavePosition(position: Int) {
        if (isH5Preview) {
            h5SavePositions?.add(position)
        }
    }

    /**
     * Clearing the field after unregistering means a second onDestroy pass does not unregister the
     * same receiver again.
     */
    override fun onDestroy() {
        longPressSaveReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            longPressSaveReceiver = null
        }
        super.onDestroy()
    }

    /**
     * Can be called before onCreate has inflated the binding, hence the isInitialized guard. The
     * back button is pushed below the status bar. The indicator sits dp_10 above the navigation
     * bar and the badge dp_34 above it.
     */
    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(
            isKeyboardShown,
            keyboardHeight,
            statusBarHeight,
            navigationBarHeight
        )
        if (!::mBinding.isInitialized) return
        mBinding.ivBack.setMarginTop(statusBarHeight)
        mBinding.tvIndex.setMarginBottom(
            navigationBarHeight + R.dimen.dp_10.getDimenPixelSize(this)
        )
        if (avatarBorderContainer != null) {
            avatarBorderContainer!!.setMarginBottom(
                navigationBarHeight + R.dimen.dp_34.getDimenPixelSize(this)
            )
        } else {
            // When the badge has not been inflated, the margin goes on the stub itself. A ViewStub
            // hands its layout params to the view it inflates.
            mBinding.moduleDetailAvatarBorderContainer.setMarginBottom(
                navigationBarHeight + R.dimen.dp_34.getDimenPixelSize(this)
            )
        }
    }

    override fun onClick(view: View?) {
        // Rapid repeated taps are dropped before any branch runs, so a double tap cannot start two
        // saves.
        if (ClickTracker.isFastClick()) return
        if (view === mBinding.ivBack) {
            onBackPressed()
        } else if (view === mBinding.ivDownload) {
            saveCurrentPicture()
        } else if (view === avatarBorderContainer) {
            openAvatarLink()
        }
    }

    /**
     * Returns silently when there is no image at currentPosition or its URL is empty. From Android
     * Q on, no storage permission is requested before saving. The analytics event is reported when
     * the save starts, whatever its outcome.
     */
    fun saveCurrentPicture() {
        val pictureUrl = imagePreviewList?.getOrNull(currentPosition)?.url ?: return
        if (pictureUrl.isEmpty()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savePicture(pictureUrl, currentPosition)
        } else {
            requestPermissionAndSave(pictureUrl)
        }

        Analytics.createBuilderWithPageAndTrack("A0025", "图片预览页")
            .eventName("保存图片")
            .eventLinkUrl(pictureUrl)
            .eventObjectType(EventObjectType.C11.code)
            .build()
            .report()
    }

    /**
     * The interceptor's re-request callback calls this method again with the same URL, so a retry
     * repeats the whole request. The save runs only when the second list passed to the result
     * callback is null or empty. The position saved is whatever currentPosition is when that
     * callback runs.
     */
    private fun requestPermissionAndSave(pictureUrl: String) {
        XXPermissions.with(this)
            .permission(PermissionLists.getWriteExternalStoragePermission())
            .interceptor(
                PermissionInterceptor(2,
                    object : OnPermissionInterceptorCallback {
                        override fun onCancel() {}
                        override fun onReRequest() {
                            requestPermissionAndSave(pictureUrl)
                        }
                    }))
            .description(PermissionDescription())
            .request { _, never ->
                if (never.isNullOrEmpty()) {
                    savePicture(pictureUrl, currentPosition)
                }
            }
    }

    /**
     * 打开头像挂件链接
     */
    fun openAvatarLink() {
        if (!personalHeadLinkUrl.isNullOrEmpty()) {
            Nav.with(this@ImageBrowseActivity).to(personalHeadLinkUrl)
            Analytics.createBuilderWithPageAndTrack("660001")
                .eventName("点击了解头像挂件")
                .build()
                .report()
        }
    }

    /**
     * HTTP(S) URLs are downloaded through DownloadUtils into public storage. Any other string is
     * treated as local data and copied on a coroutine. In both paths the position is recorded only
     * after a successful save, so the save list includes only completed saves.
     */
    @SuppressLint("CheckResult")
    fun savePicture(pictureUrl: String, imagePosition: Int) {
        LoadingDialogUtils.newInstance().showLoading(this, "保存中...")
        if (FileUtils.isHttpUrl(pictureUrl)) {
            DownloadUtils.get().download(
                ParamsBody.Builder()
                    .url(FileUtils.addImageAutoOrient(pictureUrl))
                    .setSaveToPublicStorage(true)
                    .callback(object : AbsDownloadCallback() {
                        override fun onSuccess(filePath: String) {
                            // The download callback can arrive after the activity is gone.
                            // Returning early avoids touching the dialog then, and the save is not
                            // recorded.
                            if (!this@ImageBrowseActivity.isActivityAlive()) {
                                return
                            }
                            LoadingDialogUtils.newInstance().dismissLoadingDialog(true, "保存成功")
                            recordSavePosition(imagePosition)
                        }

                        override fun onFail(err: String) {
                            if (!this@ImageBrowseActivity.isActivityAlive()) {
                                return
                            }
                            LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "保存失败")
                        }
                    })
                    .build(),
                this
            )
            return
        }

        // lifecycleScope cancels this coroutine when the activity is destroyed, so the dialog is
        // not touched after that.
        lifecycleScope.launch {
            LoadingDialogUtils.newInstance().showLoading(this@ImageBrowseActivity)
            try {
                saveLocalPictureToGallery(this@ImageBrowseActivity, pictureUrl)
                LoadingDialogUtils.newInstance().dismissLoadingDialog(true, "保存成功")
                recordSavePosition(imagePosition)
            } catch (e: Exception) {
                e.printStackTrace()
                LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "保存失败")
            }
        }
    }

    /**
     * Runs on the IO dispatcher and tries four sources in turn: an existing content Uri, a file
     * FileUtils can resolve from the string, a plain file path, and finally the string as base64
     * data. An exception while handling the plain path also falls back to base64.
     */
    suspend fun saveLocalPictureToGallery(context: Context, pictureUrl: String): Uri = withContext(Dispatchers.IO) {
        val contentUri = FileUtils.toExistingContentUri(context, pictureUrl)
        val savedUri = if (contentUri != null) {
            FileUtils.saveUriToMedia(context, contentUri)
        } else {
            val existingFile = FileUtils.toExistingFileFromString(pictureUrl)
            if (existingFile != null) {
                FileUtils.saveFileToMedia(context, existingFile)
            } else {
                try {
                    val file = File(pictureUrl)
                    if (file.exists()) {
                        FileUtils.saveFileToMedia(context, file)
                    } else {
                        FileUtils.saveBase64ToMedia(context, pictureUrl)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FileUtils.saveBase64ToMedia(context, pictureUrl)
                }
            }
        }
        // A null result becomes an IllegalStateException, which savePicture catches and reports as
        // a failed save.
        savedUri ?: error("保存失败")
    }

    /**
     * With a scene transition, the controls are hidden and the window background made transparent
     * before the root fades out. This way only the shared image appears to move back. Any
     * exception there is swallowed, so the result below is still set.
     */
    override fun finishAfterTransition() {
        if (useSceneTransition) {
            try {
                mBinding.ivBack.visibility = View.GONE
                mBinding.ivDownload.visibility = View.GONE
                mBinding.tvIndex.visibility = View.GONE
                mBinding.tvTotalNum.visibility = View.GONE
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                SystemBarUtils.setStatusBarAppearance(window, true, Color.TRANSPARENT)
                SystemBarUtils.setNavigationBarAppearance(window, true, Color.TRANSPARENT)
                val fadeOutAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
                mBinding.root.startAnimation(fadeOutAnim)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The lists are added only when they are non-empty, while "position" is always added. The
        // caller gets this result only when finishing goes through this method.
        val data = Intent()
        if (isH5Preview) {
            if (h5PreviewPositions != null && h5PreviewPositions!!.isNotEmpty()) {
                data.putIntegerArrayListExtra("h5_preview_image_list", h5PreviewPositions)
            }
            if (h5SavePositions != null && h5SavePositions!!.isNotEmpty()) {
                data.putIntegerArrayListExtra("h5_save_image_list", h5SavePositions)
            }
        }
        data.putExtra("position", currentPosition)
        setResult(Activity.RESULT_OK, data)
        imagePreviewList = null
        super.finishAfterTransition()
    }

    /**
     * initArgs has to come first, because requestFeature needs useSceneTransition and must be
     * called before super.onCreate and setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initArgs()
        if (useSceneTransition) {
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        }
        super.onCreate(savedInstanceState)

        mBinding = ModuleDetailImageBrowseBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        SystemBarUtils.setStatusBarAppearance(window, false, Color.TRANSPARENT)
        SystemBarUtils.setNavigationBarAppearance(window, false, Color.TRANSPARENT)

        // Window enter and exit transitions are cleared so that only the shared image animates.
        // Each direction gets its own move transition.
        if (useSceneTransition) {
            getWindow()?.let { window ->
                window.setEnterTransition(null)
                window.setExitTransition(null)
                val move1 =
                    TransitionInflater.from(this).inflateTransition(android.R.transition.move)
                // The listener removes itself on the first start, so transitionStarted is set
                // once.
                move1.addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {
                        transitionStarted = true
                        transition.removeListener(this)
                    }

                    override fun onTransitionEnd(transition: Transition) {}
                    override fun onTransitionCancel(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionResume(transition: Transition) {}
                })
                window.setSharedElementEnterTransition(move1)
                window.setSharedElementReturnTransition(
                    TransitionInflater.from(this).inflateTransition(android.R.transition.move)
                )
            }
            // The enter transition waits until supportStartPostponedEnterTransition is called,
            // either from elsewhere or by the fallback below.
            supportPostponeEnterTransition()
            // The shared element is remapped to whichever page is current. For example, at page 2
            // the map holds only "image_2" pointing to that fragment's photo view, so returning
            // animates the page being shown. It returns early when the callback runs before
            // initView has created the adapter. It leaves the map untouched when the item is not
            // an ImagePreviewFragment or has no photo view.
            ActivityCompat.setEnterSharedElementCallback(this, object : SharedElementCallback() {
                override fun onMapSharedElements(
                    names: MutableList<String>?,
                    sharedElements: MutableMap<String, View>
                ) {
                    if (!::mBinding.isInitialized || pagerAdapter == null) {
                        return
                    }

                    val currentItem = mBinding.viewPager.currentItem
                    val currentTag = "image_$currentItem"

                    val fragment = pagerAdapter?.getItem(currentItem)
                    if (fragment is ImagePreviewFragment) {
                        val currentImageView = fragment.getPhotoView()
                        if (currentImageView != null) {
                            sharedElements.clear()
                            sharedElements.put(currentTag, currentImageView)
                        }
                    }
                }
            })
            // 转场动画迟迟未开始时，兜底启动被推迟的进入转场
            lifecycleScope.launch {
                // After 2000 ms the postponed transition is started, but only if the activity is
                // still alive and the move transition has not begun.
                delay(2000)
                if (!isActivityAlive()) {
                    return@launch
                }
                if (!transitionStarted) {
                    supportStartPostponedEnterTransition()
                }
            }
        }
        // Runs last so that the binding, the window setup and the transition callbacks already
        // exist when the pager and the listeners are created.
        initView()
    }
}
