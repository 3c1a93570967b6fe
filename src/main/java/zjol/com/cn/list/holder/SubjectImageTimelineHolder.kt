/*
 * Binds a subject header card. It shows either a title or a tag, then a header image whose aspect
 * ratio comes from the article's custom scale. Under the image sits a vertical timeline of the
 * subject's articles, backed by SubjectTimelineItemAdapter. Tapping a timeline item sends it to
 * the single-video route or to the general item click, depending on doc_type, the fragment's video
 * jump mode and the url. That tap then reports analytics carrying both the clicked article and the
 * subject's id. The header image is loaded in a runnable posted to the image view. Its corner
 * rounding depends on whether any timeline items exist.
 */
package zjol.com.cn.list.holder

import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics

import com.google.android.material.shape.ShapeAppearanceModel
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.findFragment
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive

import java.util.regex.Pattern

import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.SubjectTimelineItemAdapter
import zjol.com.cn.list.databinding.ModuleListSubjectImageTimelineHolderBinding

/**
 * 专题头图，下方以时间线列出专题下的稿件
 */
class SubjectImageTimelineHolder(mParent: ViewGroup) : SuperNewsHolder(
    mParent,
    R.layout.module_list_subject_image_timeline_holder
) {

    val parentView = mParent

    val binding = ModuleListSubjectImageTimelineHolderBinding.bind(itemView)


    init {
        // Vertical scrolling is turned off, so the timeline never scrolls by itself inside the
        // card.
        binding.recycler.layoutManager = object : LinearLayoutManager(mParent.context){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    override fun bindView() {
        if (mData == null) return
        // The title is hidden when list_title is empty, or when hidden_list_title is 1 and there
        // is no highlighted list_title; only in that case is a tag shown.
        if (mData.list_title.isNullOrEmpty() ||
            (mData.hidden_list_title == 1 && mData.highlight_fields?.list_title.isNullOrEmpty())
        ) {
            binding.tvTitle.visibility = View.GONE

            when{
                // An exact "专题" tag shows the image tag; any other non-empty tag is shown as text.
                mData.list_tag == "专题" -> {
                    binding.ivTag.visibility = View.VISIBLE
                    binding.tvTag.visibility = View.GONE
                }

                mData.list_tag.isNullOrEmpty() -> {
                    binding.ivTag.visibility = View.GONE
                    binding.tvTag.visibility = View.GONE
                }

                else -> {
                    binding.ivTag.visibility = View.GONE
                    binding.tvTag.visibility = View.VISIBLE
                    binding.tvTag.text = mData.list_tag
                }
            }

        } else {
            binding.tvTitle.visibility = View.VISIBLE
            bindTitle(binding.tvTitle, true, 0)
            // With a title visible, both tag views are hidden.
            binding.ivTag.visibility = View.GONE
            binding.tvTag.visibility = View.GONE
        }
        // Only ratios of two positive integers without leading zeros are accepted. For example,
        // "4:3" gives "H,4:3", while "0:1", "16:9.5", empty or null give "H,16:9". The "H," prefix
        // makes ConstraintLayout compute the image height from its width.
        val scale = if (
            mData.list_pic_custom_scale.isNullOrEmpty() ||
            !Pattern.matches("^[1-9]\\d*:[1-9]\\d*$",
                mData.list_pic_custom_scale
            )
        ) {
            "H,16:9"
        } else {
            "H,${mData.list_pic_custom_scale}"
        }
        ConstraintSet().run {
            // Cloning first keeps the layout's other constraints; only the header's ratio is
            // changed before applying.
            clone(binding.clRoot)
            setDimensionRatio(binding.ivHeader.id, scale)
            applyTo(binding.clRoot)
        }

        // Posting defers the load until after the view's pending work, such as the layout with the
        // new ratio.
        binding.ivHeader.post {
            this@SubjectImageTimelineHolder
                .loadHeaderImage()
        }

        val cornerSize = getDimenPixelSize(R.dimen.dp_6, itemView.context).toFloat()
        val noTimeline = mData.subject_article_list.isNullOrEmpty()

        if (noTimeline) {
            // With no timeline, the image stands alone and gets all four corners rounded.
            // Otherwise only the top corners are rounded, since the timeline sits beneath it.
            binding.ivHeader.shapeAppearanceModel = ShapeAppearanceModel.Builder()
                .setAllCornerSizes(cornerSize)
                .build()

            binding.recycler.visibility = View.GONE
            binding.viewBg.visibility = View.GONE
            binding.viewTimelineDivider.visibility = View.GONE

        } else {
            binding.ivHeader.shapeAppearanceModel = ShapeAppearanceModel.Builder()
                .setTopLeftCornerSize(cornerSize)
                .setTopRightCornerSize(cornerSize)
                .build()

            binding.recycler.visibility = View.VISIBLE
            binding.viewBg.visibility = View.VISIBLE
            binding.viewTimelineDivider.visibility = View.VISIBLE

            // A new adapter is built per bind. The click listener closes over that adapter and
            // reports the tapped position.
            val adapter = SubjectTimelineItemAdapter(mData.subject_article_list)
            adapter.setOnItemClickListener { _, pos ->
                onTimelineItemClick(adapter, pos)
            }
            binding.recycler.adapter = adapter
        }

    }

    private fun onTimelineItemClick(adapter:SubjectTimelineItemAdapter, index: Int){
        if (ClickTracker.isFastClick()) return
        // A position with no data does nothing.
        adapter.getData(index)?.run {
            openArticle(this)
        }
    }

    private fun SubjectImageTimelineHolder.loadHeaderImage() {
        // The image is loaded only if isViewAlive reports true when the posted runnable runs.
        if (binding.ivHeader.isViewAlive()) {
            binding.ivHeader.run {
                GlideApp.with(this)
                    .load(mData.firstListPicUrl)
                    .apply(
                        AppGlideOptions.centerCropPlaceholders()
                    )
                    .into(binding.ivHeader)
            }
        }
    }

    private fun openArticle(bean: ArticleBean) {
        //open details
        val fragment = parentView.findFragment()
        var analyticsChannelName:String?
        var channelId:String?
        val mVideoJumpMode: Int
        // Fragment arguments take precedence over the bean's own channel fields. Without
        // arguments, the jump mode is 0, so only vertical-video urls take the video route for
        // doc_type 9.
        val args = fragment?.arguments
        if (args != null){
            analyticsChannelName =  args.getString("channel_name")
            channelId = args.getString("channel_id")
            // Bundle.getInt returns 0 when the key is missing.
            mVideoJumpMode = args.getInt("video_jump_mode")
        } else {
            analyticsChannelName = bean.channel_name
            channelId = bean.channel_id
            mVideoJumpMode = 0
        }

        run {
            // doc_type 10 always opens the single-video route. buildUpon().path replaces only the
            // path of bean.url, so its scheme, host and query are kept.
            if (bean.doc_type == 10) {
                val url = Uri.parse(bean.url).buildUpon()
                    .path(itemView.context.getString(R.string.router_path_play_single_video))
                    .build()
                    .toString()
                Nav.with(itemView.context).to(url)
            } else if (
                bean.doc_type == 9
                && (mVideoJumpMode == 1
                        || NewsUtils.isVerticalVideo(bean.url))
            ) {
                val url = Uri.parse(bean.url).buildUpon()
                    .path(itemView.context.getString(R.string.router_path_play_single_video))
                    .build()
                    .toString()
                Nav.with(itemView.context).to(url)
            } else {
                NewsUtils.itemClick(itemView.context,bean)
            }
        }
        // The report is sent after navigation starts. Its object name falls back to list_title
        // when doc_title is empty. The ext field carries the enclosing subject's id, mData.id,
        // alongside the clicked article's own ids.
        Analytics.createBuilderWithPageAndTrack(
            "200007",
            "",
            false,
            ).eventName("1+N专题下稿件点击")
            .selfObjectId(bean.id)
            .eventObjectId(bean.mlf_id)
            .eventObjectName(
                if (bean.doc_title.isNullOrEmpty()) bean.list_title else bean.doc_title
            )
            .eventLinkUrl(bean.url)
            .eventChannelClassId(channelId)
            .eventChannelClassName(analyticsChannelName)
            .ext(
                Analytics.AnalyticsExtBuilder().subjectArticleId(mData.id).build()
            )
            .build().report()
    }

}
