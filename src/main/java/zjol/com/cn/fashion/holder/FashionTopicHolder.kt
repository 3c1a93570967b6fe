/*
 * Renders one topic row with several parts. The avatar is either the logo image or a one-character
 * text fallback; there is also a video tag, a title built as a SpannableStringBuilder with inline
 * image badges, a description and a counts line. bindView starts the title from the name. When
 * rank_logo is set, it waits for Glide to deliver that bitmap and appends it. appendTopicBadges
 * then adds the new and hot icons and is the only place that writes tvTopic. rankLogoTarget keeps
 * the latest rank-logo request so that a later bind can cancel it.
 */
package zjol.com.cn.fashion.holder

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.ui.widget.span.CenterSpaceImageSpan
import cn.com.jalvimex.biz.core.utils.FormatUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isViewAlive
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.databinding.ModuleFashionItemTopicBinding

class FashionTopicHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<TopicLabelBean>(
        ModuleFashionItemTopicBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    var topicBinding: ModuleFashionItemTopicBinding = ModuleFashionItemTopicBinding.bind(itemView)

    /**
     * Kept across binds so that when this recycled holder is rebound to a topic without rank_logo,
     * the earlier request is cleared instead of delivering its bitmap to the wrong row.
     */
    private var rankLogoTarget: CustomTarget<Bitmap>? = null

    override fun bindView() {
        mData ?: return
        if (mData.logo_url.isNullOrEmpty()) {
            // Clearing cancels any logo request still pending for this view, and
            // setImageResource(0) empties the view so only the text fallback shows.
            GlideApp.with(topicBinding.moduleTopicIvAvatar).clear(topicBinding.moduleTopicIvAvatar)
            topicBinding.moduleTopicIvAvatar.setImageResource(0)
            topicBinding.moduleTopicTvLogo.isVisible = true
            // A name longer than one character shows its second character, so "ABC" shows "B". A
            // one-character name shows as it is, and a null name shows nothing.
            topicBinding.moduleTopicTvLogo.text =
                if ((mData.name?.length ?: 0) > 1) mData.name?.substring(1, 2) else mData.name
        } else {
            topicBinding.moduleTopicTvLogo.isVisible = false
            GlideApp.with(topicBinding.moduleTopicIvAvatar)
                .load(mData.logo_url).apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
                .into(topicBinding.moduleTopicIvAvatar)
        }

        // Only type 1 shows the video tag; the same value chooses "视频" (video) over "参与" (joined)
        // in the counts line.
        topicBinding.moduleTopicVideoTag.isVisible = mData.type == 1

        if (mData.rank_logo.isNullOrEmpty()) {
            rankLogoTarget?.let { GlideApp.with(itemView).clear(it) }
            appendTopicBadges(SpannableStringBuilder(mData.name ?: ""))
        } else {
            // The callbacks read mData when they fire, not when the request started, so the title
            // uses whichever topic is bound at that moment.
            rankLogoTarget = GlideApp.with(itemView).asBitmap().load(mData.rank_logo)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // A clear of this target lands here, including the one in the no-rank_logo
                        // branch, and rebuilds the title without the rank image. Nothing runs once
                        // isViewAlive() reports false.
                        if (!itemView.isViewAlive()) return
                        val ssb = SpannableStringBuilder(mData.name ?: "")
                        appendTopicBadges(ssb)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (!itemView.isViewAlive()) return
                        val ssb = SpannableStringBuilder(mData.name ?: "")
                        // The appended space is the placeholder character that the image span
                        // covers.
                        ssb.append(" ")
                        val drawable: Drawable = BitmapDrawable(itemView.context.resources, resource)
                        val bitmapWidth = resource.width
                        val bitmapHeight = resource.height

                        // Fits the bitmap inside a dp_18 square while keeping its aspect ratio. If
                        // dp_18 is 54 px, a 120×60 bitmap gives scaleX 0.45 and scaleY 0.9; the
                        // smaller scale, 0.45, gives bounds of 54×27.
                        val targetSize = UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_18).toFloat()
                        val scaleX: Float = targetSize / bitmapWidth
                        val scaleY: Float = targetSize / bitmapHeight
                        val scale: Float = minOf(scaleX, scaleY)

                        // 计算缩放后的宽度和高度
                        val newWidth: Int = (bitmapWidth * scale).toInt()
                        val newHeight: Int = (bitmapHeight * scale).toInt()

                        drawable.setBounds(0, 0, newWidth, newHeight)
                        val centerSpaceImageSpan = CenterSpaceImageSpan(
                            drawable,
                            UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_6)
                        )
                        // The span covers only the last character, the space appended above, so
                        // the name text itself stays plain.
                        ssb.setSpan(
                            centerSpaceImageSpan,
                            ssb.length - 1,
                            ssb.length,
                            1
                        )
                        appendTopicBadges(ssb)
                    }
                })
        }

        if (mData.description.isNullOrEmpty()) {
            topicBinding.moduleTopicTvInfo.isVisible = false
        } else {
            topicBinding.moduleTopicTvInfo.isVisible = true
            topicBinding.moduleTopicTvInfo.text = mData.description
        }

        // Builds text such as "<count>视频｜<count>点赞" (videos, likes). The "｜" separator is added
        // only when both counts are positive, and the line is hidden when neither count is.
        val ssb = StringBuilder()
        if (mData.article_count > 0L) {
            ssb.append(FormatUtils.getCountGeneral(itemView.context, mData.article_count.toLong()))
            if (mData.type == 1) {
                ssb.append("视频")
            } else {
                ssb.append("参与")
            }
        }

        if (mData.like_count > 0L) {
            if (mData.article_count > 0L) ssb.append("｜")
            ssb.append(FormatUtils.getCountGeneral(itemView.context, mData.like_count.toLong()))
                .append("点赞")
        }

        if (ssb.isNotEmpty()) {
            topicBinding.moduleTopicTvCount.isVisible = true
            topicBinding.moduleTopicTvCount.text = ssb
        } else {
            topicBinding.moduleTopicTvCount.isVisible = false
        }
    }

    /**
     * 追加话题徽标
     */
    private fun appendTopicBadges(ssb: SpannableStringBuilder) {
        // Each badge appends a space and covers it with an 18dp square icon span, passing dp_6 to
        // CenterSpaceImageSpan. The new badge comes before the hot badge, and both follow whatever
        // the caller already put in ssb.
        if (mData.isShow_new) {
            ssb.append(" ")
            val drawable = ContextCompat.getDrawable(
                itemView.context,
                R.mipmap.module_biz_ic_topic_new
            )
            drawable?.setBounds(
                0,
                0,
                UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_18),
                UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_18)
            )
            val centerSpaceImageSpan = CenterSpaceImageSpan(
                drawable,
                UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_6)
            )
            ssb.setSpan(
                centerSpaceImageSpan,
                ssb.length - 1,
                ssb.length,
                1
            )
        }
        if (mData.isShow_hot) {
            ssb.append(" ")
            val drawable = ContextCompat.getDrawable(
                itemView.context,
                R.mipmap.module_biz_ic_topic_hot
            )
            drawable!!.setBounds(
                0,
                0,
                UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_18),
                UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_18)
            )
            val centerSpaceImageSpan = CenterSpaceImageSpan(
                drawable,
                UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_6)
            )
            ssb.setSpan(
                centerSpaceImageSpan,
                ssb.length - 1,
                ssb.length,
                1
            )
        }
        // Every title path ends here, so tvTopic is written only after the badges are in place.
        topicBinding.tvTopic.text = ssb
    }
}
