/*
 * Binds an article to a list row with a video area. The row's shape and content come from the
 * data. bindView first runs the shared base binding and bindCommonViews. It then sets the video
 * container's aspect ratio through a ConstraintSet and queues the cover image load. Next it
 * decides whether the title, the bottom info row and the duration badge are visible. The
 * videoContainer and article properties expose the container and the bound data for
 * PlayVideoCallback.
 */
package zjol.com.cn.list.holder

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.FormatUtils
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.canLoadImage
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListNewsVideoHolderBinding
import zjol.com.cn.list.listeners.PlayVideoCallback
import java.util.regex.Pattern

/**
 * 新闻文章 Holder
 */
class NewsVideoHolder(parent: ViewGroup) : SuperNewsHolder(parent, R.layout.module_list_news_video_holder), PlayVideoCallback {
    /**
     * Bound to itemView in init, so every later call to bindView can use the generated view
     * references.
     */
    var binding: ModuleListNewsVideoHolderBinding
    override fun bindView() {
        super.bindView()
        if (mData == null) {
            return
        }
        bindCommonViews()
        // 设置视频容器的比例
        var scale = "H,16:9"
        // A blank custom scale keeps the 16:9 default. Otherwise the value must be two positive
        // integers with no leading zero. For example, "4:3" becomes "H,4:3", while "0:1", "4.5:3"
        // or "16 : 9" fall back to "H,16:9".
        if (!mData.list_pic_custom_scale.isNullOrEmpty()) {
            scale = if (Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.list_pic_custom_scale)) {
                "H," + mData.list_pic_custom_scale
            } else {
                "H,16:9"
            }
        }
        // Cloning the container's current constraints first means applyTo writes back everything
        // unchanged except the new ratio on the video container.
        val set = ConstraintSet()
        set.clone(binding.moduleListClVideoContainer)
        set.setDimensionRatio(binding.videoContainer.id, scale)
        set.applyTo(binding.moduleListClVideoContainer)
        // Posted to the view's message queue, so the picture loads after this bind returns rather
        // than in the middle of the constraint change.
        binding.videoContainer.post { loadPicture(this) }
        with(binding.tvTitle) {
            // The title is hidden when it is empty. It is also hidden when hidden_list_title is 1
            // and there is no highlighted title. A non-empty highlight therefore keeps the title
            // visible despite the hide flag.
            if (mData.list_title.isNullOrEmpty() ||
                (mData.hidden_list_title == 1 && mData.highlight_fields?.list_title.isNullOrEmpty())) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                bindTitle(this)
            }
        }
        bindAuthor(binding.rlAuthor)
        bindTag(binding.tvTag)
        bindOtherInfo(binding.tvOther)
        bindTopicTags(binding.tagLayout, binding.tvChannel)
        // This must run after the four bind calls above, because it reads the visibility they just
        // set. The bottom row collapses only when all four are gone.
        binding.moduleListLlVideoBottom.visibility = if (binding.tvTag.visibility == View.VISIBLE
                || binding.tvOther.visibility == View.VISIBLE
                || binding.tvChannel.visibility == View.VISIBLE
                || binding.tagLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        // 视频时长
        if ((mData.video_duration ?: 0) > 0) {
            binding.includeVideoDuration.moduleListRlVideoDuration.visibility = View.VISIBLE
            binding.includeVideoDuration.moduleListTvVideoDuration.text = FormatUtils.formatDuration(mData.video_duration!! * 1000L)
        } else {
            binding.includeVideoDuration.moduleListRlVideoDuration.visibility = View.GONE
        }

        bindSearchContent(binding.moduleListTvSearchContent)
    }

    override val videoContainer: ViewGroup
        get() = binding.videoContainer
    override val article: ArticleBean?
        get() = mData

    companion object {
        // 图片
        private fun loadPicture(holder: NewsVideoHolder) {
            if (canLoadImage(holder.binding.ivPicture)) {
                GlideApp
                    .with(holder.binding.ivPicture)
                    .load(holder.mData.getListPicUrl(0))
                    .apply(AppGlideOptions.defaultOptions(holder.itemView.context))
                    .into(holder.binding.ivPicture)
            }
        }
    }

    init {
        binding = ModuleListNewsVideoHolderBinding.bind(itemView)
    }
}
