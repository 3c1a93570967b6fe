/*
 * Binds one article inside a subject card's horizontal list: a cover image, the title, and one
 * line joining the timeline with a read count. Tapping the card reports an analytics event and
 * then opens the article url. The card's shadow colour is set once, when the holder is created.
 */
package zjol.com.cn.list.holder

import android.os.Build
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListSubjectBigCardItemBinding
import zjol.com.cn.list.utils.getChannelInfoFromHolder

/**
 * 专题大卡片中的单个稿件
 */
class SubjectBigCardItemHolder(mParent: ViewGroup) : SuperNewsHolder(
    mParent,
    R.layout.module_list_subject_big_card_item
) {

    val parentView = mParent

    val binding = ModuleListSubjectBigCardItemBinding.bind(itemView)

    init {
        // outlineSpotShadowColor exists only from API 28 (P), so older devices keep the default
        // shadow colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.root.outlineSpotShadowColor =
                ContextCompat.getColor(mParent.context, R.color.color_p52393939)
        }
    }

    override fun bindView() {
        if (mData==null) return
        binding.ivTitle.run {
            // Loads the picture at index 0 with centre-crop placeholder options into the title
            // image.
            GlideApp.with(itemView.context)
                .load(mData.getListPicUrl(0))
                .apply(AppGlideOptions.centerCropPlaceholders())
                .into(this)
        }
        binding.tvTitle.text = mData.list_title
        binding.tvTime.run {
            // 时间与阅读数拼接显示
            var time = if (mData.timeline.isNullOrEmpty()) null else StringBuilder(mData.timeline!!)

            // Yields text only when read_total, with null treated as 0, is positive and read
            // counts are enabled.
            val readCountText = (mData.read_total ?: 0L).let { total ->
                if (total > 0 && isReadCountEnabled) formatReadCount(mData.read_total)
                else null
            }

            // Joining works as follows: timeline "T" and read text "R" give "T R"; only "R" gives
            // "R"; only "T" gives "T"; neither gives an empty string.
            readCountText?.let {
                if (time == null) {
                    time = StringBuilder(readCountText)
                } else {
                    time?.append(" ")
                    time?.append(readCountText)
                }
            }
            text = time?.toString() ?: ""
        }

        // Rebinding replaces the listener, so the click always acts on the currently bound mData.
        binding.root.setOnClickListener(this::onCardClick)
    }

    private fun onCardClick(view: View) {

        // Repeated taps within ClickTracker's fast-click window are ignored.
        if (ClickTracker.isFastClick()) return

        // Articles without a url neither report a click nor navigate.
        if (mData.url.isNullOrEmpty()) {
        } else {
            // The pair's second value is sent as the channel class id and its first as the channel
            // class name.
            val channelInfo = getChannelInfoFromHolder(this)
            Analytics.createBuilderWithPageAndTrack(
                "550005",
                "",
                false,
                ).eventName("点击专题稿件")
                .eventObjectId(mData.mlf_id)
                .selfObjectId(mData.id)
                .eventObjectName(mData.doc_title)
                .eventLinkUrl(mData.url)
                .eventChannelClassId(channelInfo.second)
                .eventChannelClassName(channelInfo.first)
                .build().report()
            // Navigation happens only after the report has been built and sent.
            Nav.with(binding.root.context).to(mData.url)
        }

    }

}
