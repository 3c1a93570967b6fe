/*
 * Shows a banner for a single pending video or short-news publish, covering its progress, its
 * failure state and its cover image. refresh() is the entry point. For a logged-in user it either
 * takes the in-progress publish from PublishUGCUtils, registers this view as its callback and
 * shows progress, or loads an unfinished publish and shows the failure state. The onProgress,
 * onError and onSuccess callbacks switch to the main dispatcher before touching views. Retry
 * re-registers the cached publish and starts it again through the type-specific utility, and
 * cancel stops it. cacheBean holds the publish that the retry, cancel and error paths act on.
 */
package zjol.com.cn.fashion.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.callbacks.PublishCallback
import cn.com.jalvimex.biz.core.model.PublishCacheBean
import cn.com.jalvimex.biz.core.utils.PublishUGCUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import com.jalvimex.video.utils.PublishShortVideoUtils
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.glide.PH
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isViewAlive
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.databinding.ModuleFashionLayoutPublishUgcBinding
import zjol.com.cn.fashion.utils.PublishShortNewsUtils

/**关注模块 发布视频/微头条的布局*/
class PublishUGCLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    View.OnClickListener, PublishCallback {
    /**
     * The publish currently shown. It is set by refresh(), read by updateErrorState and onClick,
     * and cleared after a cancel.
     */
    private var cacheBean: PublishCacheBean? = null
    /**
     * Run once after a successful publish, following the banner being hidden.
     */
    private var successCallback: (() -> Unit)? = null

    //绑定
    private val binding =
        ModuleFashionLayoutPublishUgcBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Property initializers run before this block because they are declared above it, so binding
     * already exists when initViews uses it.
     */
    init {
        initViews()
    }

    private fun initViews() {
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default shadow
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.moduleNewsCvContainer.outlineSpotShadowColor =
                ContextCompat.getColor(context, R.color.color_p6000000)
        }
        binding.moduleNewsTvPublishVideoRetry.setOnClickListener(this)
        binding.moduleNewsTvPublishVideoCancel.setOnClickListener(this)
    }

    /**
     * 加载视频的封面
     */
    private fun loadCover(bean: PublishCacheBean) {
        if (!this.isViewAlive())
            return
        // docType 12：微头条
        if (bean.docType == 12) {
            // For short news (docType 12) the cover comes from the last image in needUploadImages.
            // The sources are tried in order: local uri, private file path, remote image_url, then
            // the placeholder.
            if (bean.needUploadImages?.isNotEmpty() == true) {
                val imageEntity = bean.needUploadImages?.last()
                if (imageEntity?.uri != null) {
                    GlideApp.with(binding.moduleNewsIvPublishVideoCover)
                        .load(imageEntity.uri)
                        .apply(
                            AppGlideOptions.roundedCornersPlaceholders(
                                UIUtils.getDimensionPixelSize(
                                    context,
                                    R.dimen.dp_2
                                ), R.drawable.module_biz_ic_placeholder_publish_short_news,
                                R.drawable.module_biz_ic_placeholder_publish_short_news
                            )
                        )
                        .into(binding.moduleNewsIvPublishVideoCover)
                } else if (imageEntity?.privateExternalFilePath?.isNotEmpty() == true) {
                    GlideApp.with(binding.moduleNewsIvPublishVideoCover)
                        .load(imageEntity.privateExternalFilePath)
                        .apply(
                            AppGlideOptions.roundedCornersPlaceholders(
                                UIUtils.getDimensionPixelSize(
                                    context,
                                    R.dimen.dp_2
                                ), R.drawable.module_biz_ic_placeholder_publish_short_news,
                                R.drawable.module_biz_ic_placeholder_publish_short_news
                            )
                        )
                        .into(binding.moduleNewsIvPublishVideoCover)
                } else if (imageEntity?.image_url?.isNotEmpty() == true) {
                    // A remote URL is drawn center-cropped, without the rounded corners and
                    // placeholders used for the local sources above.
                    GlideApp.with(binding.moduleNewsIvPublishVideoCover)
                        .load(imageEntity.image_url)
                        .apply(
                            AppGlideOptions.centerCrop()
                        )
                        .into(binding.moduleNewsIvPublishVideoCover)
                } else {
                    // An image entry with no usable source falls back to the short-news
                    // placeholder.
                    GlideApp.with(binding.moduleNewsIvPublishVideoCover)
                        .load(R.drawable.module_biz_ic_placeholder_publish_short_news)
                        .apply(
                            AppGlideOptions.centerCrop()
                        )
                        .into(binding.moduleNewsIvPublishVideoCover)
                }
            } else
                GlideApp.with(binding.moduleNewsIvPublishVideoCover)
                    .load(R.drawable.module_biz_ic_placeholder_publish_short_news)
                    .apply(AppGlideOptions.centerCrop())
                    .into(binding.moduleNewsIvPublishVideoCover)
        } else {
            // Videos prefer coverPath over videoUri. If both are missing, nothing is loaded and
            // the image view keeps whatever it showed before.
            if (bean.coverPath?.isNotEmpty() == true) {
                GlideApp.with(binding.moduleNewsIvPublishVideoCover)
                    .load(bean.coverPath)
                    .apply(
                        AppGlideOptions.roundedCornersPlaceholders(
                            UIUtils.getDimensionPixelSize(
                                context,
                                R.dimen.dp_2
                            ), PH.getLoadingLogo(), PH.getLoadingLogo()
                        )
                    )
                    .into(binding.moduleNewsIvPublishVideoCover)
            } else if (bean.videoUri != null) {
                GlideApp.with(binding.moduleNewsIvPublishVideoCover)
                    .load(bean.videoUri)
                    .apply(
                        AppGlideOptions.roundedCornersPlaceholders(
                            UIUtils.getDimensionPixelSize(
                                context,
                                R.dimen.dp_2
                            ), PH.getLoadingLogo(), PH.getLoadingLogo()
                        )
                    )
                    .into(binding.moduleNewsIvPublishVideoCover)
            }
        }
    }

    /**
     * 发布失败
     */
    private fun updateErrorState(code: Int, errorMsg: String?) {
        // Without a cached publish there is nothing to retry or cancel, so the banner is hidden.
        if (cacheBean == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        binding.apply {
            moduleNewsPbPublishVideoProgress.visibility = View.GONE
            // For code 11002 the retry button is not made visible and keeps its earlier
            // visibility, which is GONE after updateProgress. refresh() passes -1, so retry is
            // shown there.
            if (code != 11002) {
                moduleNewsTvPublishVideoRetry.visibility = View.VISIBLE
            }
            moduleNewsTvPublishVideoCancel.visibility = View.VISIBLE
            moduleNewsIvPublishVideoFailed.visibility = View.VISIBLE
            moduleNewsTvPublishVideoProgress.visibility = View.GONE
            // The text says upload failure when uploads are incomplete and publish failure
            // otherwise, with "-errorMsg" appended when it is non-empty. For example, a short news
            // item with one image lacking image_id and errorMsg "timeout" gives "上传失败-timeout".
            moduleNewsTvPublishVideoStatus.text = cacheBean?.let {
                if (it.docType == 12) {
                    if (!it.needUploadImages.isNullOrEmpty()
                        && it.needUploadImages?.find { imageEntity -> imageEntity.image_id.isNullOrEmpty() } != null
                    ) (if (!errorMsg.isNullOrEmpty()) "上传失败-$errorMsg" else "上传失败")
                    else
                        (if (!errorMsg.isNullOrEmpty()) "发布失败-$errorMsg" else "发布失败")
                } else {
                    // A video counts as not uploaded if either videoId or coverId is missing. For
                    // example, videoId "v1" with a null coverId and a null errorMsg gives "上传失败".
                    if (it.videoId.isNullOrEmpty() || it.coverId.isNullOrEmpty())
                        (if (!errorMsg.isNullOrEmpty()) "上传失败-$errorMsg" else "上传失败")
                    else
                        (if (!errorMsg.isNullOrEmpty()) "发布失败-$errorMsg" else "发布失败")
                }
            } ?: "发布失败"
            moduleNewsTvPublishVideoStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_808080
                )
            )
            // The percentage text is hidden on failure and is also emptied, so a stale value does
            // not reappear.
            moduleNewsTvPublishVideoProgress.text = ""
        }
    }

    /**
     * 发布进度
     */
    override fun onProgress(progress: Double) {
        // The update is launched on the main dispatcher, so view changes happen on the UI thread
        // whichever thread calls onProgress.
        MainScope().launch {
            updateProgress(progress)
        }
    }

    /**
     * Switches the banner into its uploading look: retry, cancel and the failure icon are hidden,
     * and the bar and percentage are shown.
     */
    private fun updateProgress(progress: Double) {
        visibility = View.VISIBLE
        binding.apply {
            moduleNewsTvPublishVideoRetry.visibility = View.GONE
            moduleNewsTvPublishVideoCancel.visibility = View.GONE
            moduleNewsPbPublishVideoProgress.visibility = View.VISIBLE
            moduleNewsIvPublishVideoFailed.visibility = View.GONE
            moduleNewsTvPublishVideoProgress.visibility = View.VISIBLE
            // The fraction is turned into an integer percent capped at 100. For example, 0.456
            // gives 45, and 1.2 gives 120, which is capped to 100.
            val percent = Math.min(100, (progress * 100).toInt())
            moduleNewsTvPublishVideoProgress.text = "$percent%"
            moduleNewsPbPublishVideoProgress.progress = percent
            moduleNewsTvPublishVideoStatus.text = "正在上传中"
            moduleNewsTvPublishVideoStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_808080
                )
            )
        }
    }

    /**
     * 刷新布局
     */
    fun refresh() {
        // When logged out, the shared callback and current publish are cleared so no progress
        // reaches this view, and the banner is hidden.
        if (!UserBiz.get().isLoginUser) {
            PublishUGCUtils.instance.setPublishCallback(null)
            PublishUGCUtils.instance.setCurrentPublishCacheInfo(null)
            visibility = View.GONE
            return
        }
        val bean = PublishUGCUtils.instance.getCurrentPublishCacheInfo()
        if (bean != null) {//正在发布中
            cacheBean = bean
            // Registering as the callback here is what lets later onProgress, onError and
            // onSuccess calls update this banner.
            PublishUGCUtils.instance.setPublishCallback(this)
            visibility = View.VISIBLE
            //判断是视频还是微头条
            if (bean.docType == 12)
                // The progress shown at first is read from the type-specific utility, and later
                // values arrive through onProgress.
                updateProgress(PublishShortNewsUtils.instance.getTotalProgress())
            else
                updateProgress(PublishShortVideoUtils.instance.getTotalProgress())
            loadCover(bean)
        } else {//未发布完成的作品
            // With nothing in progress, an unfinished publish from PublishUGCUtils is shown as
            // failed together with its stored error message.
            val undoneInfo = PublishUGCUtils.instance.getPublishUndoneInfo(context)
            //没有未发布完成的作品
            if (undoneInfo == null) {
                visibility = View.GONE
                return
            } else {
                visibility = View.VISIBLE
                cacheBean = undoneInfo
                // Passing -1 (not 11002) makes sure the retry button is offered for an unfinished
                // publish.
                updateErrorState(-1, undoneInfo.errorMsg)
                loadCover(undoneInfo)
            }
        }
    }

    override fun onClick(v: View) {
        // Fast repeated clicks are ignored, so retry or cancel cannot fire twice.
        if (ClickTracker.isFastClick())
            return
        if (v == binding.moduleNewsTvPublishVideoRetry) {//重新发布
            Analytics.createBuilderWithPageAndTrack(
                "310002",
                "关注频道页",
                false
            )
                .eventName("发布失败，点击重试").build().report()
            // The banner hides at once and reappears when the restarted publish reports progress
            // or an error.
            visibility = View.GONE
            cacheBean?.let {
                // The current publish and the callback are set before the publish starts, so its
                // first callbacks already reach this layout.
                PublishUGCUtils.instance.setCurrentPublishCacheInfo(it)
                PublishUGCUtils.instance.setPublishCallback(this)
                if (it.docType == 12) {//发布微头条
                    // The application context is passed so the publish does not hold onto this
                    // view's context.
                    PublishShortNewsUtils.instance
                        .publishShortNews(context.applicationContext, it)
                } else {//发布视频
                    PublishShortVideoUtils.instance
                        .publishShortVideo(context.applicationContext, it)
                }

            }
        } else if (v == binding.moduleNewsTvPublishVideoCancel) {//取消发布
            Analytics.createBuilderWithPageAndTrack(
                "310003",
                "关注频道页",
                false
            )
                .eventName("发布失败，点击取消").build()
                .report()
            visibility = View.GONE
            // Cancelling goes to the utility matching docType. cacheBean is then cleared, so a
            // later updateErrorState hides the banner.
            cacheBean?.let {
                if (it.docType == 12)
                    PublishShortNewsUtils.instance.cancelPublish(it)
                else
                    PublishShortVideoUtils.instance.cancelPublish(it)
                cacheBean = null
            }
        }
    }

    /**
     * 发布失败
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        // The failure state is updated, and any non-empty error message is also shown as a short
        // toast.
        MainScope().launch {
            updateErrorState(errorCode, errorMsg)
            if (!errorMsg.isNullOrEmpty())//toast提示错误信息
                ZBToast.showShortTextToast(context, errorMsg)
        }
    }

    /**
     * 发布成功
     */
    override fun onSuccess() {
        MainScope().launch {
            // Resource 0 clears the cover so the old image does not show the next time the banner
            // appears.
            binding.moduleNewsIvPublishVideoCover.setImageResource(0)
            visibility = View.GONE
            successCallback?.invoke()
        }
    }

    /**
     * Passing null removes the success callback.
     */
    fun setOnPublishSuccessCallback(block: (() -> Unit)?) {
        this.successCallback = block
    }
}
