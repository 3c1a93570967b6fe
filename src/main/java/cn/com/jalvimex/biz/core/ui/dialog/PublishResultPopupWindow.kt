/*
 * Shows a banner at the top of the current activity telling the user whether a publish succeeded,
 * with a thumbnail of the published work. The constructor measures the inflated layout, configures
 * the window and fills in the icon, text and thumbnail. showPopWindow then displays the banner and
 * starts a coroutine that dismisses it after three seconds. mJob links showPopWindow and dismiss,
 * so a dismiss cancels that timer. Tapping the card dismisses the banner and navigates either to
 * the published item or to a follow page.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizPpwPublishUgcResultBinding
import cn.com.jalvimex.biz.core.model.PublishCacheBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.glide.PH
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isAlive
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PublishResultPopupWindow(
    val context: Context,
    private val mPublishCacheBean: PublishCacheBean,
    private val isPublishSuccess: Boolean,
    private val mUrl: String?
) : PopupWindow(), View.OnClickListener {
    /**
     * Inflated lazily, but first touched in init, so the binding exists before any other member
     * uses it.
     */
    private val mBinding: ModuleBizPpwPublishUgcResultBinding by lazy {
        ModuleBizPpwPublishUgcResultBinding.inflate(
            LayoutInflater.from(context), null, false
        )
    }
    /**
     * Auto-dismiss timer set by showPopWindow; it is null before the banner is shown and after
     * dismiss.
     */
    private var mJob: Job? = null

    init {
        // Measuring at the exact screen width with unspecified height gives the content's natural
        // height, which becomes the fixed window height below. For example, on a 1080 px wide
        // screen the text wraps as it would at 1080 px before the height is read.
        mBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = mBinding.root.measuredHeight
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = mBinding.root
        animationStyle = R.style.DialogSlideInTopAnim
        // Not focusable and not outside-touchable: the banner takes taps on itself but leaves
        // focus with the activity beneath it.
        isFocusable = false
        isTouchable = true
        isOutsideTouchable = false

        initView()
    }

    private fun initView() {
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default shadow
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBinding.moduleBizCvPublishResultContainer.outlineSpotShadowColor =
                ContextCompat.getColor(context, R.color.color_p5000000)
        }
        mBinding.moduleBizCvPublishResultContainer.setOnClickListener(this)
        showImage()
        if (isPublishSuccess) {
            mBinding.moduleBizIvPublishResult.setImageResource(R.mipmap.module_biz_ic_publish_success)
            mBinding.moduleBizTvPublishResult.setText(R.string.module_biz_publish_success)
        } else {
            mBinding.moduleBizIvPublishResult.setImageResource(R.mipmap.module_biz_ic_publish_failed)
            mBinding.moduleBizTvPublishResult.setText(R.string.module_biz_publish_fail)
        }
    }

    private fun showImage() {
        // For any docType other than 12, null included, the cover path is tried first and the
        // video Uri is the fallback. With neither set, nothing is loaded and the view keeps
        // whatever its layout gives it.
        if (mPublishCacheBean.docType == null || mPublishCacheBean.docType != 12) {
            if (!mPublishCacheBean.coverPath.isNullOrEmpty()) {
                GlideApp.with(mBinding.moduleBizIvPublishResultCover).load(mPublishCacheBean.coverPath)
                    .apply(
                        AppGlideOptions.roundedCornersPlaceholders(
                            UIUtils.getDimensionPixelSize(context, R.dimen.dp_2),
                            PH.getLoadingLogo(),
                            PH.getLoadingLogo()
                        )
                    )
                    .into(mBinding.moduleBizIvPublishResultCover)
            } else if (mPublishCacheBean.videoUri != null) {
                GlideApp.with(mBinding.moduleBizIvPublishResultCover).load(mPublishCacheBean.videoUri)
                    .apply(
                        AppGlideOptions.roundedCornersPlaceholders(
                            UIUtils.getDimensionPixelSize(context, R.dimen.dp_2),
                            PH.getLoadingLogo(),
                            PH.getLoadingLogo()
                        )
                    )
                    .into(mBinding.moduleBizIvPublishResultCover)
            }
        } else {
            // For docType 12 with a null or empty image list, a fixed placeholder is shown
            // centre-cropped and the method returns early.
            if (mPublishCacheBean.needUploadImages.isNullOrEmpty()) {
                GlideApp.with(mBinding.moduleBizIvPublishResultCover)
                    .load(R.drawable.module_biz_ic_placeholder_publish_short_news)
                    .apply(AppGlideOptions.centerCrop())
                    .into(mBinding.moduleBizIvPublishResultCover)
                return
            }
            // Only the last image in the list is shown. Its sources are tried in order: uri, then
            // privateExternalFilePath, then image_url, then the placeholder. For example, an entry
            // with a null uri, an empty path and a non-empty image_url loads the image_url
            // centre-cropped, without rounded corners.
            val last: ScanEntity? = mPublishCacheBean.needUploadImages?.lastOrNull()
            when {
                last?.uri != null -> {
                    GlideApp.with(mBinding.moduleBizIvPublishResultCover)
                        .load(last.uri)
                        .apply(
                            AppGlideOptions.roundedCornersPlaceholders(
                                UIUtils.getDimensionPixelSize(context, R.dimen.dp_2),
                                R.drawable.module_biz_ic_placeholder_publish_short_news,
                                R.drawable.module_biz_ic_placeholder_publish_short_news
                            )
                        )
                        .into(mBinding.moduleBizIvPublishResultCover)
                }

                !last?.privateExternalFilePath.isNullOrEmpty() -> {
                    GlideApp.with(mBinding.moduleBizIvPublishResultCover)
                        .load(last?.privateExternalFilePath)
                        .apply(
                            AppGlideOptions.roundedCornersPlaceholders(
                                UIUtils.getDimensionPixelSize(context, R.dimen.dp_2),
                                R.drawable.module_biz_ic_placeholder_publish_short_news,
                                R.drawable.module_biz_ic_placeholder_publish_short_news
                            )
                        )
                        .into(mBinding.moduleBizIvPublishResultCover)
                }

                !last?.image_url.isNullOrEmpty() -> {
                    GlideApp.with(mBinding.moduleBizIvPublishResultCover)
                        .load(last?.image_url)
                        .apply(AppGlideOptions.centerCrop())
                        .into(mBinding.moduleBizIvPublishResultCover)
                }

                else -> {
                    GlideApp.with(mBinding.moduleBizIvPublishResultCover)
                        .load(R.drawable.module_biz_ic_placeholder_publish_short_news)
                        .apply(AppGlideOptions.centerCrop())
                        .into(mBinding.moduleBizIvPublishResultCover)
                }
            }
        }
    }

    override fun dismiss() {
        // Cancelling the timer keeps the delayed dismiss from running after the banner has already
        // closed. Clearing mJob means a later show starts with a fresh timer.
        if (mJob?.isActive == true) {
            mJob?.cancel()
        }
        mJob = null
        super.dismiss()
    }

    override fun onClick(v: View) {
        // Dismissing first also cancels the auto-dismiss timer before navigation starts.
        dismiss()
        if (isPublishSuccess) {
            // The analytics event is reported only for a successful publish.
            Analytics.createBuilderWithPageAndTrack(
                "310001",
                "关注频道页",
                false
            )
                .eventName("作品发布成功，点击查看")
                .build()
                .report()

            // When the URL is present and docType is not 12, the scheme, host and query of mUrl
            // are kept but its path is replaced by the single-video route. For example, a URL with
            // path /a and query id=5 keeps its host and id=5 and gets the video route as its path.
            // For docType 12, mUrl is opened unchanged.
            if (!mUrl.isNullOrEmpty()) {
                if (mPublishCacheBean.docType == null || mPublishCacheBean.docType != 12) {
                    Nav.with(v.context).to(
                        Uri.parse(mUrl)
                            .buildUpon()
                            .path(v.context.getString(R.string.router_path_play_single_video))
                            .build()
                            .toString()
                    )
                } else {
                    Nav.with(v.context).to(mUrl)
                }
                return
            }
        }
        // Reached after a failed publish, or when mUrl is null or empty. It opens the common
        // router page with type=follow, built from the scheme and router host that APIManager
        // supplies.
        Nav.with(v.context).to(
            Uri.Builder()
                .scheme(APIManager.scheme(v.context))
                .authority(APIManager.routerHost(v.context))
                .path(v.context.getString(R.string.router_path_native_chaoke_common))
                .appendQueryParameter("type", "follow")
                .build()
                .toString()
        )
    }

    /**
     * 显示popupWindow
     */
    fun showPopWindow() {
        try {
            // takeIf is inline, so the bare return in its lambda leaves showPopWindow itself. If
            // the top activity is null or not an AppCompatActivity, nothing is shown, which is why
            // the cast below cannot fail. An AppCompatActivity that is not alive yields null and
            // is skipped.
            UIUtils.getTopActivity()
                .takeIf { activity ->
                    (activity as? AppCompatActivity)?.let { appCompatActivity ->
                        return@takeIf appCompatActivity.isAlive()
                    }
                    return
                }
                ?.let { activity ->
                    val appCompatActivity = activity as AppCompatActivity
                    appCompatActivity.findViewById<ViewGroup>(android.R.id.content)
                        ?.let { contentView ->
                            showAtLocation(contentView, Gravity.TOP, 0, 0)
                            // lifecycleScope ties the timer to the activity, so the timer is
                            // cancelled if the activity is destroyed first. After 3000 ms it
                            // checks the activity again and dismisses only if the banner is still
                            // showing.
                            mJob = appCompatActivity.lifecycleScope.launch {
                                delay(3000)
                                if (!appCompatActivity.isAlive()) {
                                    return@launch
                                }
                                if (isShowing) {
                                    dismiss()
                                }
                            }
                        }
                }
        } catch (e: Exception) {
            // Any Exception from the lookup or from showing is printed and not rethrown, so the
            // caller gets no failure signal and the banner simply does not appear.
            e.printStackTrace()
        }
    }
}
