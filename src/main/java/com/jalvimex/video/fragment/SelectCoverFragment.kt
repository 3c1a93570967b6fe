/*
 * Lets the user pick a cover for a short video, either a frame from the video or a photo from the
 * gallery, and crop it to a fixed aspect ratio. The working choice lives in the activity-scoped
 * PublishShortVideoViewModel's cropState, where coverType 0 means no cover, 1 means a video frame
 * and 2 means a photo. Two flows feed frames in: frameFlow fills the FRAME_COUNT thumbnail strip,
 * and timeFrameFlow answers scrubbing on coverView. Confirm saves a separate copy of cropState
 * into cropInfo and posts the cropped bitmap, and cancel restores cropState from that copy.
 * initView must run first, because every other method reads the lateinit mViewModel.
 */
package com.jalvimex.video.fragment

import android.net.Uri
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager

import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.AnalyticsTracker

import com.selrovel.core.glide.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.jalvimex.video.R
import com.jalvimex.video.adapter.VideoCoverAdapter
import com.jalvimex.video.databinding.ModuleUgcFragmentSelectCoverBinding
import com.jalvimex.video.impl.OnCoverScrollListener
import com.jalvimex.video.model.CropState
import com.jalvimex.video.viewmodel.PublishShortVideoViewModel
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ImageUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.core.utils.setMarginBottom
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setRoundedCorners
import com.selrovel.core.utils.setWidth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectCoverFragment : ViewBindingFragment<ModuleUgcFragmentSelectCoverBinding>(), View.OnClickListener,
    OnWindowInsetsListener {

    /**
     * Holds one slot per thumbnail, all null at first. frameFlow fills a slot by its index, and
     * the adapter is then notified for that position.
     */
    private val bitmaps = MutableList<Bitmap?>(FRAME_COUNT) { null }

    private var coverAdapter: VideoCoverAdapter? = null

    private lateinit var mViewModel: PublishShortVideoViewModel

    private fun initView() {
        // The view model is scoped to the activity, so any fragment of the same activity that asks
        // for it gets the same instance and the same cropState.
        mViewModel = ViewModelProvider(requireActivity())[PublishShortVideoViewModel::class.java]
        (activity as? BaseActivity)?.registerWindowInsetsListener(this@SelectCoverFragment)

        mBinding.rvCover.setRoundedCorners(getDimenPixelSize(R.dimen.dp_6, this.activity))
        // The strip width is the screen width minus two side margins, one dp_47 and one dp_10,
        // split into FRAME_COUNT cells. Each cell is capped at dp_47. For example, at 1080px with
        // dp_15=45, dp_47=141 and dp_10=30, totalWidth is 819 and w is 819/7=117, which stays
        // under the cap. Integer division drops any remainder, so the strip never exceeds
        // totalWidth.
        var totalWidth = UIUtils.getScreenWidth(this.activity) - getDimenPixelSize(R.dimen.dp_15, this.activity) * 2
        totalWidth -= getDimenPixelSize(R.dimen.dp_47, this.activity)
        totalWidth -= getDimenPixelSize(R.dimen.dp_10, this.activity)
        var w = totalWidth / FRAME_COUNT
        w = w.coerceAtMost(getDimenPixelSize(R.dimen.dp_47, this.activity))
        mBinding.rvCover.setWidth(FRAME_COUNT * w)

        // Each item pairs a thumbnail index with its bitmap. repeatOnLifecycle stops collection
        // below STARTED and restarts it when the view is started again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.frameFlow.collect {
                    bitmaps[it.first] = it.second
                    coverAdapter?.notifyItemChanged(it.first)
                    // The first thumbnail becomes the default cover only while no cover exists.
                    // Switching coverType to 1 stops later index-0 emissions from overriding the
                    // user's choice.
                    if (it.first == 0 && mViewModel!!.cropState.coverType == 0) {
                        mBinding!!.ivCover.setImageBitmap(it.second)
                        mBinding!!.ivCover.fitImageToCrop()

                        mBinding!!.coverView.setAlpha(1f)
                        mBinding!!.coverView.setShowBitmap(it.second)
                        mViewModel!!.cropState.let { state ->
                            state.coverType = 1
                            state.frameBitmap = it.second
                        }
                    }
                }
            }
        }

        // Each item pairs a frame time with its bitmap, and that time is stored as frameTime.
        // Scrubbing always makes a video frame the cover.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.timeFrameFlow.collect {
                    mBinding.ivCover.setImageBitmap(it.second)
                    // When a photo was the cover, its crop matrix belongs to the photo, so the
                    // matrix is dropped, the frame is refitted and the photo highlight is removed.
                    if (mViewModel.cropState.coverType == 2) {
                        mBinding.ivCover.fitImageToCrop()
                        mBinding.ivPhoto.foreground = null
                        mViewModel.cropState.matrixValues = null
                        mBinding.tvHint.text = "左右滑动，选择最优的封面"
                    }
                    mViewModel.cropState.let { state ->
                        state.coverType = 1
                        state.frameBitmap = it.second
                        state.frameTime = it.first
                    }
                    mBinding.coverView.alpha = 1f
                    mBinding.coverView.setShowBitmap(it.second)
                }
            }
        }

        // A single row with FRAME_COUNT columns, one column per thumbnail slot.
        mBinding.rvCover.layoutManager = GridLayoutManager(activity, FRAME_COUNT)
        coverAdapter = VideoCoverAdapter(bitmaps as MutableList<Bitmap>)
        mBinding.rvCover.adapter = coverAdapter

        // Asks for FRAME_COUNT thumbnails. The results arrive through the frameFlow collector
        // above.
        mViewModel.initThumbnails(requireActivity(), FRAME_COUNT)

        mBinding.coverView.setImageWidth(w)
        // Each cell is w wide, the same as the thumbnail cells in the strip.
        mBinding.coverView.setOnScrollBorderListener(object : OnCoverScrollListener {
            override fun onCoverScrolled(progress: Float) {
                // Scroll progress is scaled to a time within the video. For example, 0.25 of a
                // 20000 duration requests 5000. A missing video or duration gives 0.
                mViewModel.getFrameAtTime(
                    requireActivity(),
                    (progress * (mViewModel.video?.duration ?: 0L)).toLong()
                )
            }
        })
        // When the video is taller than it is wide, the crop is 3:4, otherwise 16:9. For example,
        // width 1080 and height 1920 gives 3:4. Without a video, 0 > 0 is false, so the crop is
        // 16:9.
        val landscape = (mViewModel.video?.height ?: 0) > (mViewModel.video?.width ?: 0)
        val widthRatio = if (landscape) 3 else 16
        val heightRatio = if (landscape) 4 else 9
        mBinding.ivCover.setCropRatio(widthRatio, heightRatio)
        mBinding.apply {
            tvCancel.setOnClickListener(this@SelectCoverFragment)
            tvConfirm.setOnClickListener(this@SelectCoverFragment)
            viewSelectPhoto.setOnClickListener(this@SelectCoverFragment)
            viewRemovePhoto.setOnClickListener(this@SelectCoverFragment)
        }
    }

    fun confirmCover() {
        val landscape = (mViewModel.video?.height ?: 0) > (mViewModel.video?.width ?: 0)
        // Picks the output width for getCroppedBitmap: 1080 when the video is taller than wide,
        // 1280 otherwise. This matches the crop ratio chosen in initView.
        val width = if (landscape) 1080 else 1280
        val bitmap = mBinding.ivCover.getCroppedBitmap(width)
        if (bitmap == null) {
            ZBToast.showShortTextToast(activity, "封面图裁剪失败")
            return
        }
        val matrixValues = mBinding.ivCover.getBitmapMatrixValues()
        // A separate CropState object, so later edits to mViewModel.cropState leave the confirmed
        // copy unchanged. The bitmap fields are the same references, not copies.
        val cropState = CropState()
        cropState.coverType = mViewModel.cropState.coverType
        cropState.frameBitmap = mViewModel.cropState.frameBitmap
        cropState.frameTime = mViewModel.cropState.frameTime
        cropState.photoBitmap = mViewModel.cropState.photoBitmap
        cropState.matrixValues = matrixValues
        mViewModel.cropInfo = cropState

        // Storing the matrix in the working state too lets revertChanges see that nothing changed
        // since this confirm.
        mViewModel.cropState.matrixValues = matrixValues
        // postValue hands the cropped cover to observers on the main thread.
        mViewModel.bitmap.postValue(bitmap)
        hideFragment()

        AnalyticsTracker.create("110036", "短视频提交页", false).build().send()
    }

    // Restores the state saved on the last confirm (or the defaults) and redraws the views if anything changed.
    fun revertChanges() {
        // Each block below copies one field back and reports whether it differed. changed is true
        // if any field was restored.
        var changed = false
        val cropState = mViewModel.cropInfo
        if (cropState != null) {
            if (mViewModel.let {
                    val coverType = it.cropState.coverType
                    if (coverType != cropState.coverType) {
                        it.cropState.coverType = cropState.coverType
                        return@let true
                    }
                    return@let false
                }
            )
                changed = true
            if (mViewModel.let {
                    val bitmap = it.cropState.frameBitmap
                    if (bitmap != cropState.frameBitmap) {
                        it.cropState.frameBitmap = cropState.frameBitmap
                        return@let true
                    }
                    return@let false
                }) changed = true
            if (mViewModel.let {
                    val frameTime = it.cropState.frameTime
                    if (frameTime != cropState.frameTime) {
                        it.cropState.frameTime = cropState.frameTime
                        return@let true
                    }
                    return@let false
                }) changed = true
            if (mViewModel.let {
                    val photoBitmap = it.cropState.photoBitmap
                    if (photoBitmap != cropState.photoBitmap) {
                        it.cropState.photoBitmap = cropState.photoBitmap
                        return@let true
                    }
                    return@let false
                }) changed = true
            if (mViewModel.let {
                    val values = it.cropState.matrixValues
                    // contentEquals compares the matrix arrays element by element, so two equal
                    // arrays that are different objects count as unchanged.
                    if (!values.contentEquals(cropState.matrixValues)) {
                        it.cropState.matrixValues = cropState.matrixValues
                        return@let true
                    }
                    return@let false
                }) changed = true
        } else {
            // With nothing confirmed yet, cropState falls back to its starting state: a frame
            // cover if a frame has been loaded, otherwise no cover. frameTime is reset to 0, and
            // the photo and matrix are cleared. frameBitmap is kept.
            val type = if (mViewModel.cropState.frameBitmap == null) 0 else 1
            if (mViewModel.let {
                    val coverType = it.cropState.coverType
                    if (coverType != type) {
                        it.cropState.coverType = type
                        return@let true
                    }
                    return@let false
                }
            )
                changed = true
            if (mViewModel.let {
                    val frameTime = it.cropState.frameTime
                    if (frameTime != 0L) {
                        it.cropState.frameTime = 0
                        return@let true
                    }
                    return@let false
                }) changed = true
            if (mViewModel.let {
                    val photoBitmap = it.cropState.photoBitmap
                    if (photoBitmap != null) {
                        it.cropState.photoBitmap = null
                        return@let true
                    }
                    return@let false
                }) changed = true
            if (mViewModel.let {
                    val matrixValues = it.cropState.matrixValues
                    if (matrixValues != null) {
                        it.cropState.matrixValues = null
                        return@let true
                    }
                    return@let false
                }) changed = true
        }
        // Pan or zoom on ivCover changes the view's matrix without touching cropState. So the
        // fragment closes without redrawing only when the fields match and the view's matrix
        // equals the stored one. For example, before any confirm the stored matrix is null, so any
        // matrix on the view forces a redraw.
        if (!changed && mBinding.ivCover.getBitmapMatrixValues().contentEquals(mViewModel.cropState.matrixValues)) {
            hideFragment()
            return
        }
        mViewModel!!.cropState.let {
            it.coverType = it.coverType
            it.frameBitmap = it.frameBitmap
        }
        // Redraws every view from the restored cropState so the screen matches what will be
        // reopened.
        when (mViewModel!!.cropState.coverType) {
            1 -> {
                mBinding!!.ivCover.setImageBitmap(mViewModel!!.cropState.frameBitmap)
                if (mViewModel!!.cropState.matrixValues != null) {
                    mBinding!!.ivCover.setBitmapMatrixValues(mViewModel!!.cropState.matrixValues!!)
                } else {
                    mBinding!!.ivCover.fitImageToCrop()
                }
                mBinding!!.coverView.setAlpha(1f)
                mBinding!!.coverView.setShowBitmap(mViewModel!!.cropState.frameBitmap)
                // The seek position is frameTime as a fraction of the duration. For example, 3000
                // of 12000 gives 0.25. It is 0 when the duration is missing or not positive.
                mBinding!!.coverView.setSeekPercent(
                    if (mViewModel!!.video?.duration?:0L > 0) mViewModel!!.cropState.frameTime.toFloat() / mViewModel!!.video?.duration!! else 0f
                )

                // A picked photo stays available as a thumbnail with its remove control even while
                // a frame is the cover.
                if (mViewModel!!.cropState.photoBitmap != null) {
                    GlideApp.with(this).load(mViewModel!!.cropState.photoBitmap).apply(
                        AppGlideOptions.roundedCornersDefaults(
                            getDimenPixelSize(
                                R.dimen.dp_6, this.activity
                            )
                        )
                    ).into(mBinding!!.ivPhoto)
                    mBinding!!.ivRemovePhoto.visibility = View.VISIBLE
                    mBinding.viewRemovePhoto.visibility = View.VISIBLE
                } else {
                    mBinding!!.ivPhoto.setImageResource(0)
                    mBinding!!.ivRemovePhoto.visibility = View.GONE
                    mBinding.viewRemovePhoto.visibility = View.GONE
                }

                mBinding!!.ivPhoto.foreground = null
                mBinding!!.tvHint.text = "左右滑动，选择最优的封面"
            }
            // Photo cover: the frame scrubber is made invisible, and the photo thumbnail gets the
            // stroke highlight.
            2 -> {
                mBinding!!.ivCover.setImageBitmap(mViewModel!!.cropState.photoBitmap)
                if (mViewModel!!.cropState.matrixValues != null) {
                    mBinding!!.ivCover.setBitmapMatrixValues(mViewModel!!.cropState.matrixValues!!)
                } else {
                    mBinding!!.ivCover.fitImageToCrop()
                }
                mBinding!!.coverView.setAlpha(0f)
                GlideApp.with(this).load(mViewModel!!.cropState.photoBitmap).apply(
                    AppGlideOptions.roundedCornersDefaults(getDimenPixelSize(R.dimen.dp_6, this.activity))
                ).into(mBinding.ivPhoto)
                mBinding!!.ivPhoto.foreground =
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.module_ugc_stroke_r6_w1_main
                    )
                mBinding!!.tvHint.text = "点击右轨道可选择视频帧作为封面"
                mBinding.ivRemovePhoto.visibility = View.VISIBLE
                mBinding.viewRemovePhoto.visibility = View.VISIBLE
            }
            else -> {
                mBinding!!.ivCover.setImageBitmap(null)
                mBinding!!.coverView.setAlpha(0f)
                mBinding!!.ivPhoto.setImageResource(0)
                mBinding!!.ivPhoto.foreground = null
                mBinding.ivRemovePhoto.visibility = View.GONE
                mBinding.viewRemovePhoto.visibility = View.GONE
                mBinding!!.tvHint.text = "左右滑动，选择最优的封面"
            }
        }
        hideFragment()
    }

    fun hideFragment() {
        // The fragment is hidden rather than removed, so its view and state stay in place for the
        // next time it is shown. commitAllowingStateLoss lets this run even after the activity's
        // state has been saved.
        activity?.supportFragmentManager?.beginTransaction()?.hide(this@SelectCoverFragment)?.commitAllowingStateLoss()
        SystemBarUtils.setStatusBarAppearance(activity?.window,true)
        SystemBarUtils.setNavigationBarAppearance(activity?.window,true)
    }

    fun removePhoto() {
        // Does nothing when no photo has been picked.
        if (mViewModel!!.cropState.photoBitmap == null) {
            return
        }
        mViewModel!!.cropState.photoBitmap = null
        mBinding!!.ivPhoto.setImageResource(0)
        mBinding!!.ivPhoto.foreground = null
        mBinding!!.ivRemovePhoto.visibility = View.GONE
        mBinding.viewRemovePhoto.visibility = View.GONE
        mBinding!!.tvHint.text = "左右滑动，选择最优的封面"
        // If the removed photo was the cover, the cover falls back to the video frame. The frame
        // is refitted because the old matrix belonged to the photo.
        if (mViewModel!!.cropState.coverType == 2) {
            mViewModel!!.cropState.coverType = 1
            mViewModel!!.cropState.matrixValues = null
            mBinding!!.coverView.setAlpha(1f)
            mBinding!!.ivCover.setImageBitmap(mViewModel!!.cropState.frameBitmap)
            mBinding!!.ivCover.fitImageToCrop()
        }
    }

    fun selectPhoto() {
        // Does nothing when the photo is already the cover.
        if (mViewModel!!.cropState.coverType == 2) {
            return
        }
        // A photo picked earlier is reused without opening the gallery again. Its matrix is reset
        // so the photo is fitted fresh.
        if (mViewModel!!.cropState.photoBitmap != null) {
            mViewModel!!.cropState.coverType = 2
            mViewModel!!.cropState.matrixValues = null
            mBinding!!.ivCover.setImageBitmap(mViewModel!!.cropState.photoBitmap)
            mBinding!!.ivCover.fitImageToCrop()
            mBinding!!.coverView.setAlpha(0f)
            mBinding!!.ivPhoto.foreground =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.module_ugc_stroke_r6_w1_main
                )
            mBinding!!.tvHint.text = "点击右轨道可选择视频帧作为封面"
        } else {
            // Opens the gallery for exactly one image.
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.getInstance()).setSelectionMode(
                SelectModeConfig.SINGLE
            ).setMaxSelectNum(1).forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // The result can arrive after the fragment is gone, so any work on views is
                    // skipped in that case.
                    if (!this@SelectCoverFragment.isFragmentAlive()) {
                        return
                    }
                    // An empty or null result, or a missing path, leaves everything unchanged.
                    val uri = result?.firstOrNull()?.availablePath?.let { Uri.parse(it) }
                    if (uri != null) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            val bitmap =
                                withContext(Dispatchers.IO) { ImageUtils.loadUriBitmap(requireActivity(), uri) }
                            // If decoding fails, the current cover is left unchanged and no
                            // message is shown.
                            if (bitmap == null)return@launch
                            mViewModel!!.cropState.coverType = 2
                            mViewModel!!.cropState.let {
                                it.photoBitmap = bitmap
                                it.matrixValues = null
                            }
                            mBinding.ivCover.setImageBitmap(bitmap)
                            mBinding.ivCover.fitImageToCrop()
                            mBinding.coverView.setAlpha(0f)
                            mBinding.ivPhoto.visibility = View.VISIBLE
                            GlideApp.with(this@SelectCoverFragment).load(bitmap).apply(
                                AppGlideOptions.roundedCornersDefaults(getDimenPixelSize(R.dimen.dp_6, activity))
                            ).into(mBinding.ivPhoto)
                            mBinding.ivPhoto.foreground = ContextCompat.getDrawable(requireActivity(), R.drawable.module_ugc_stroke_r6_w1_main)
                            mBinding.tvHint.text = "点击右轨道可选择视频帧作为封面"
                            mBinding.ivRemovePhoto.visibility = View.VISIBLE
                            mBinding.viewRemovePhoto.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onCancel() {}
            })
        }
    }

    override fun onClick(v: View?) {
        // Repeated fast taps are ignored, so an action such as confirm cannot run twice.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == mBinding.tvCancel) {
            revertChanges()
        } else if (v == mBinding.tvConfirm) {
            confirmCover()
        } else if (v == mBinding.viewSelectPhoto) {
            selectPhoto()
        } else if (v == mBinding.viewRemovePhoto) {
            removePhoto()
        }
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this@SelectCoverFragment)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding exists, because initView uses mBinding throughout.
        initView()
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int
    ) {
        // Keeps the title below the status bar and lifts the cancel button dp_15 above the
        // navigation bar.
        mBinding.tvTitle.setMarginTop(statusBarHeight)
        mBinding.tvCancel.setMarginBottom(navigationBarHeight + getDimenPixelSize(R.dimen.dp_15, this.activity))
    }

    companion object {
        /**
         * Sets the thumbnail list size, the grid column count, the number of thumbnails requested
         * and the divisor for the strip width.
         */
        const val FRAME_COUNT = 7
    }
}
