/*
 * Collects a feedback text, a type (bug or advice) and up to nine images or videos, then hands
 * them to FeedbackViewModel for upload and submission. onCreate runs initArgs first to take the
 * type from the launch URI, then initView wires the text counter, the horizontal media list and
 * the click handlers. Tapping the trailing add tile opens a dialog and then the picker. Picked
 * items go into mediaList, which the adapter renders directly, so each change to it is followed by
 * a notify call. The view model's result arrives through LiveData in onFeedbackResult, which on
 * success deletes cached files and closes the screen.
 */
package cn.com.jalvimex.me.activity.common

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.ui.dialog.FeedBackDialog
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.feedback.FeedbackImageAdapter
import cn.com.jalvimex.me.callback.AbsTextWatcher
import cn.com.jalvimex.me.databinding.ModuleMeActivityFeedbackBinding
import cn.com.jalvimex.me.viewmodel.FeedbackViewModel
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FeedbackActivity : LifecycleActivity(), MakeLogin, View.OnClickListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Inflated lazily on first access; onCreate touches it in setContentView, so every later use
     * sees the same binding.
     */
    private val binding by lazy { ModuleMeActivityFeedbackBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<FeedbackViewModel>()

    // 反馈数据类型 1-问题反馈 2-意见吐槽，默认为问题反馈
    private var feedbackType = TYPE_BUG

    // 图片和视频列表适配器
    private lateinit var imageAdapter: FeedbackImageAdapter

    // 图片和视频列表
    private val mediaList = mutableListOf<ScanEntity>()

    // 占位，最后一个的图标，点击后进入图片或者视频选择页面
    private val addPlaceholder = ScanEntity()

    /**
     * Only a "type" query value of exactly 2 switches to advice; a missing parameter or any other
     * number keeps the bug default, and a non-numeric value such as "abc" makes toInt throw, which
     * the catch swallows so the default stays.
     */
    private fun initArgs() {
        intent.data?.let {
            try {
                val type = it.getQueryParameter("type")?.toInt()
                if (type == 2) {
                    feedbackType = TYPE_ADVICE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initView() {
        binding.run {
            tvSubmit.isSelected = false
            updateTypeSelection()
            inputFeedback.addTextChangedListener(object : AbsTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    // The length is taken after trimming, so "  hi " counts as 2 and
                    // whitespace-only input leaves the submit button unselected.
                    val strLength = s?.trim()?.length ?: 0
                    updateInputCount(strLength)
                    tvSubmit.isSelected = strLength > 0
                }
            })
            updateInputCount(0)

            recycler.run {
                layoutManager = LinearLayoutManager(
                    this@FeedbackActivity, LinearLayoutManager.HORIZONTAL, false
                )
                val divider = ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(this@FeedbackActivity, R.dimen.dp_20))
                    .build()
                addItemDecoration(divider)

                // The add tile is put in before the adapter is built, so the list first shows that
                // tile alone; the adapter holds this same list, so later edits to mediaList appear
                // once notified.
                mediaList.add(addPlaceholder)
                imageAdapter = FeedbackImageAdapter(mediaList).apply {
                    setOnItemClickListener(this@FeedbackActivity)
                    addItemChildClickViewIds(R.id.btn_delete)
                    setOnItemChildClickListener(this@FeedbackActivity)
                }
                adapter = imageAdapter
            }

            btnTypeAdvice.setOnClickListener(this@FeedbackActivity)
            btnTypeBug.setOnClickListener(this@FeedbackActivity)
            tvSubmit.setOnClickListener(this@FeedbackActivity)

            // Results from uploadMediaAndSubmit arrive here on the main thread, tied to this
            // activity's lifecycle.
            viewModel.mFeedbackLiveData.observe(this@FeedbackActivity, ::onFeedbackResult)
        }
    }

    /**
     * A null first element means success; the second element is the media list returned with the
     * result, and its cached files are removed. The loading dialog is dismissed on both paths.
     */
    private fun onFeedbackResult(pair: Pair<CustomException?, List<ScanEntity>?>) {
        LoadingDialogUtils.newInstance().dismissLoadingDialog()
        if (pair.first == null) {
            ZBToast.showShortTextToast(
                this@FeedbackActivity,
                "反馈信息成功！"
            )
            clearCacheImage(pair.second)
            finish()
        } else {
            val errorMsg = pair.first?.errorMsg
            ZBToast.showShortTextToast(
                this@FeedbackActivity, errorMsg
            )
        }
    }

    // 提交成功后删除本地缓存的媒体文件
    private fun clearCacheImage(mediaList: List<ScanEntity>?) {
        if (!mediaList.isNullOrEmpty()) {
            // GlobalScope is not bound to the activity, so the deletion keeps running after
            // finish() at the next step; file IO stays off the main thread.
            GlobalScope.launch(Dispatchers.IO) {
                mediaList.forEach {
                    it.privateExternalFilePath?.let { path -> File(path).takeIf { file -> file.exists() }?.delete() }
                }
            }
        }
    }

    private fun pickMediaFrom(isImage: Boolean) {
        // Images allow several picks limited to the free slots, counted with the add tile
        // included: 3 media plus the tile gives 9 + 1 - 4 = 6. Videos allow one. The size filter
        // is 10240 KB for images and 102400 KB for videos.
        PictureSelector.create(this)
            .openGallery(if (isImage) SelectMimeType.ofImage() else SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.getInstance())
            .setSelectionMode(if (isImage) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .setMaxSelectNum(if (isImage) MAX_IMAGE_COUNT + 1 - mediaList.size else 1)
            .setFilterMaxFileSize(if (isImage) 1024L * 10 else 1024L * 100) // KB
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    val selectedMedia = result?.map { ScanEntity(uri = Uri.parse(it.availablePath), mimeType = it.mimeType, duration = it.duration) }
                    // The mapping above runs first, but if the activity has gone the list and
                    // adapter are left untouched.
                    if (!this@FeedbackActivity.isActivityAlive()) {
                        return
                    }

                    if (!selectedMedia.isNullOrEmpty()) {
                        // The type is judged by the first selected item only, which matches one
                        // picker call opening either images or videos.
                        if (selectedMedia.firstOrNull()?.isVideo == true) {
                            //如果选择的是视频，添加到列表开头
                            mediaList.addAll(0, selectedMedia)
                        } else {
                            //找到占位图片的位置
                            var position = mediaList.indexOfFirst { it == addPlaceholder }
                            //插入到占位图片之前
                            mediaList.addAll(position, selectedMedia)
                        }

                        // 大于9张，删除占位图片
                        if (mediaList.size > MAX_IMAGE_COUNT) {
                            // Example: 7 media plus the tile is 8; adding 2 images gives 10, so
                            // the tile is dropped and exactly nine media remain.
                            if (mediaList.contains(addPlaceholder)) {
                                mediaList.remove(addPlaceholder)
                            }
                        }
                        // A full refresh is used because items may have been inserted at the head
                        // or before the tile, and the tile may have been removed.
                        imageAdapter.notifyDataSetChanged()
                    }
                }

                override fun onCancel() {
                }
            })
    }

    private fun updateInputCount(count: Int) {
        binding.run {
            val spb = SpannableStringBuilder("${count}/$MAX_INPUT_LENGTH")
            val span = ForegroundColorSpan(ContextCompat.getColor(this@FeedbackActivity, R.color.color_main))
            // Only the digits of the current count are colored: for 12 the text is "12/500" and
            // the span covers indices 0 to 2.
            spb.setSpan(span, 0, count.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvInputLimit.text = spb
        }
    }

    private fun submitFeedback() {
        binding.run {
            val feedbackText = inputFeedback.text.toString().trim()
            if (feedbackText.isNotEmpty()) {
                UIUtils.hideKeyboard(inputFeedback)

                LoadingDialogUtils
                    .newInstance()
                    .showLoading(this@FeedbackActivity, getString(R.string.me_feedback_submitting))

                var images: List<ScanEntity>? = null
                // The add tile is appended again whenever fewer than nine items remain, so a size
                // of 1 is the tile alone and sends no media. When present the tile is last, so
                // [video, image, tile] yields the first two.
                if (mediaList.size > 1) {// 1张是占位图片
                    images = if (mediaList.contains(addPlaceholder)) {
                        mediaList.subList(0, mediaList.size - 1)
                    } else {
                        mediaList
                    }
                }

                viewModel.uploadMediaAndSubmit(this@FeedbackActivity, feedbackType, feedbackText, images)
                // The analytics event is reported once the request has been started, before its
                // result is known.
                Analytics.createBuilderWithPageAndTrack("700110", "用户中心页", false).build().report()
            } else {
                ZBToast.showShortTextToast(this@FeedbackActivity, "请输入问题描述")
            }
        }
    }

    private fun updateTypeSelection() {
        // The two flags are set from the same value, so exactly one type button shows as selected.
        binding.btnTypeBug.isSelected = feedbackType == TYPE_BUG
        binding.btnTypeAdvice.isSelected = feedbackType == TYPE_ADVICE
    }

    override fun onClick(view: View) {
        // Taps arriving too soon after the previous one are dropped, which keeps a double tap on
        // submit from sending twice.
        if (ClickTracker.isFastClick()) {
            return
        }
        binding.run {
            when (view) {
                btnTypeBug -> {
                    feedbackType = TYPE_BUG
                    updateTypeSelection()
                }

                btnTypeAdvice -> {
                    feedbackType = TYPE_ADVICE
                    updateTypeSelection()
                }

                tvSubmit -> {
                    submitFeedback()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initArgs must run before initView, because initView calls updateTypeSelection, which
        // reads the type taken from the URI.
        initArgs()
        initView()
    }

    companion object {
        //问题
        private const val TYPE_BUG = 1

        //意见
        private const val TYPE_ADVICE = 2

        //上传图片的最大数量
        private const val MAX_IMAGE_COUNT = 9

        //输入框最大字数
        private const val MAX_INPUT_LENGTH = 500
    }

    /**
     * Only the delete button is registered as a child click, so this always removes the media at
     * position.
     */
    override fun onItemChildClick(childView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }

        mediaList.removeAt(position)
        imageAdapter.notifyItemRemoved(position)
        // Rows after the removed one are rebound so their stored positions stay in step; the count
        // is the number of items now from position to the end.
        imageAdapter.notifyItemRangeChanged(position, mediaList.size - position)

        // 小于9张，添加占位图片
        if (mediaList.size < MAX_IMAGE_COUNT && !mediaList.contains(addPlaceholder)) {
            mediaList.add(addPlaceholder)
            imageAdapter.notifyItemInserted(mediaList.size - 1)
            imageAdapter.notifyItemRangeChanged(mediaList.size - 1, 1)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }

        // getOrNull keeps a stale position from throwing; taps on real media fall through and do
        // nothing.
        if (mediaList.getOrNull(position) == addPlaceholder) {
            val hasVideo = mediaList.firstOrNull { it.isVideo }
            // 显示选择图片或视频的dialog
            val dialog = FeedBackDialog.newInstance(hasVideo == null)
            dialog.callback(object : FeedBackDialog.Callback {
                override fun onCancel() {}

                override fun onImage() {
                    // 选择图片
                    pickMediaFrom(true)
                }

                override fun onVideo() {
                    // 选择视频
                    pickMediaFrom(false)
                }
            })
            dialog.show(supportFragmentManager)
        }
    }
}
