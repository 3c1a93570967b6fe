/*
 * A list row that shows a subject as one featured article in a video-style header, with an
 * optional timeline of related articles underneath. bindView sets the title's visibility and sizes
 * the header from the article's picture scale using a ConstraintSet. It then loads the header
 * image in a posted task and shows or hides the timeline depending on subject_article_list. Clicks
 * on the header, the featured title or a timeline row all end in openArticleAndTrack, which picks
 * a route by doc_type and fragment arguments and then reports an analytics event.
 */
package zjol.com.cn.list.holder

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.findFragment
import com.selrovel.core.utils.isViewAlive
import com.selrovel.daily.db.utils.ReadNewsHelper

import java.util.regex.Pattern

import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.SubjectTimelineItemAdapter
import zjol.com.cn.list.databinding.ModuleListSubjectVideoTimelineHolderBinding
import zjol.com.cn.list.listeners.PlayVideoCallback

class SubjectVideoTimelineHolder(val mParent: ViewGroup) :
  SuperNewsHolder(mParent, R.layout.module_list_subject_video_timeline_holder), View.OnClickListener,
  PlayVideoCallback {

  /**
   * Gives the playback callback the container the player is placed in; binding is only read here
   * when called, after construction has finished.
   */
  override fun getVideoContainer(): ViewGroup = binding.videoContainer

  private val binding = ModuleListSubjectVideoTimelineHolderBinding.bind(itemView).apply {
    // Vertical scrolling is turned off so the nested timeline does not scroll on its own inside
    // the outer list.
    recycler.layoutManager = object : LinearLayoutManager(mParent.context) {
      override fun canScrollVertically() = false
    }
    // Both views share this holder as listener; onClick tells them apart by identity.
    videoContainer.setOnClickListener(this@SubjectVideoTimelineHolder)
    moduleListSubjectRelatedArticleTitle.setOnClickListener(this@SubjectVideoTimelineHolder)
  }

  override fun bindView() {
    val item = mData ?: return
    val title = item.list_title
    val hiddenTitle = item.hidden_list_title
    // An empty title hides the view. With hidden_list_title == 1 the title shows only if a
    // highlighted list_title exists. Any other value shows it.
    if (title.isNullOrEmpty()) {
      binding.tvTitle.visibility = View.GONE
    } else if (hiddenTitle == 1) {
      if (item.highlight_fields?.list_title.isNullOrEmpty()) {
        binding.tvTitle.visibility = View.GONE
      } else {
        binding.tvTitle.visibility = View.VISIBLE
        bindTitle(binding.tvTitle, true, 0)
      }
    } else {
      binding.tvTitle.visibility = View.VISIBLE
      bindTitle(binding.tvTitle, true, 0)
    }

    item.subject_show_article?.let {
      // Only positive "w:h" integers pass the pattern: "3:4" gives "H,3:4", while "0:4" or "16/9"
      // falls back to "H,16:9".
      val ratio = when {
        it.list_pic_custom_scale.isNullOrEmpty() -> "H,16:9"
        Pattern.matches(
                "^[1-9]\\d*:[1-9]\\d*$",
                it.list_pic_custom_scale
            ) -> "H,${it.list_pic_custom_scale}"
        else -> "H,16:9"
      }

      // Cloning copies clRoot's current constraints, so applying the set changes only the video
      // container's ratio.
      ConstraintSet().apply {
        clone(binding.clRoot)
        setDimensionRatio(binding.videoContainer.id, ratio)
      }.applyTo(binding.clRoot)
      // Posted so the image loads after the ratio change is queued; loadHeaderImage skips the load
      // if the view is no longer alive.
      binding.videoContainer.post { loadHeaderImage(this, it) }
      binding.moduleListSubjectRelatedArticleTitle.text = it.list_title
      binding.moduleListSubjectRelatedArticleTitle.isSelected =
        ReadNewsHelper.getInstance().isRead(it.id)
    }

    // With a null or empty list the title gets the flip background and the timeline, its dividers
    // and its backdrop are hidden. Otherwise the title gets a white background and they are shown.
    if (item.subject_article_list.isNullOrEmpty()) {
      binding.moduleListSubjectRelatedArticleTitle.background =
        ContextCompat.getDrawable(itemView.context, R.drawable.module_list_bg_subject_flip)
      binding.moduleListViewDivider.visibility = View.GONE
      binding.recycler.visibility = View.GONE
      binding.viewTimelineDivider.visibility = View.GONE
      binding.viewBg.visibility = View.GONE
    } else {
      binding.moduleListSubjectRelatedArticleTitle.setBackgroundColor(Color.WHITE)
      binding.moduleListViewDivider.visibility = View.VISIBLE
      binding.recycler.visibility = View.VISIBLE
      binding.viewTimelineDivider.visibility = View.VISIBLE
      binding.viewBg.visibility = View.VISIBLE
      // A new adapter is built on every bind. Row clicks are dropped during fast repeats, and a
      // null item at the position is ignored.
      SubjectTimelineItemAdapter(item.subject_article_list).let {
        it.setOnItemClickListener { _, pos ->
          if (ClickTracker.isFastClick()) {
            return@setOnItemClickListener
          }
          it.getData(pos)?.let { data -> onTimelineItemClick(this, data) }
        }
        binding.recycler.adapter = it
      }
    }
  }

  override fun getArticle(): ArticleBean? = mData.subject_show_article

  override fun onClick(v: View) {
    // Ignores clicks before any data is bound, and rapid repeat clicks.
    if (mData == null || ClickTracker.isFastClick()) return
    if (v == binding.videoContainer || v == binding.moduleListSubjectRelatedArticleTitle) {
      // Marks the featured title as selected at once, matching the read state set in bindView.
      binding.moduleListSubjectRelatedArticleTitle.isSelected = true
      mData.subject_show_article?.let { openArticleAndTrack(it) } ?: return
    }
  }

  private fun openArticleAndTrack(bean: ArticleBean) {
    // With no fragment arguments, the channel comes from the article and videoJumpMode stays 0;
    // Bundle.getInt also yields 0 for a missing key.
    val argument = mParent.findFragment()?.arguments

    val channelName: String?
    val channelId: String?
    var videoJumpMode = 0

    when (argument) {
      null -> {
        channelId = bean.channel_id
        channelName = bean.channel_name
      }
      else -> {
        channelName = argument.getString("channel_name")
        channelId = argument.getString("channel_id")
        videoJumpMode = argument.getInt("video_jump_mode")
      }
    }

    // doc_type 10 always opens the single-video route. Type 9 does so only when videoJumpMode is 1
    // or the URL counts as vertical video. Any other type uses the generic item click. The route
    // keeps the article URL and replaces only its path.
    when (bean.doc_type) {
      10 -> {
        Nav.with(itemView.context).to(
            Uri.parse(bean.url).buildUpon()
                .path(itemView.context.getString(R.string.router_path_play_single_video)).build()
                .toString()
        )
      }
      9 -> {
        if (videoJumpMode == 1 || NewsUtils.isVerticalVideo(bean.url)) {
          Nav.with(itemView.context).to(
              Uri.parse(bean.url).buildUpon()
                  .path(itemView.context.getString(R.string.router_path_play_single_video)).build()
                  .toString()
          )
        } else {
          NewsUtils.itemClick(itemView.context, bean)
        }
      }
      else -> {
        NewsUtils.itemClick(itemView.context, bean)
      }
    }

    // The event name falls back to list_title when doc_title is empty, and the extension carries
    // the parent subject's id.
    Analytics.createBuilderWithPageAndTrack("200007")
      .eventName("1+N专题下稿件点击").selfObjectId(bean.id).eventObjectId(bean.mlf_id)
      .eventObjectName(
          if (bean.doc_title.isNullOrEmpty()) bean.list_title else bean.doc_title
      )
      .eventLinkUrl(bean.url)
      .eventChannelClassId(channelId)
      .eventChannelClassName(channelName)
      .ext(
          Analytics.AnalyticsExtBuilder().subjectArticleId(mData.id).build()
      ).build().report()
  }

  companion object {

    /**
     * item点击
     */
    fun onTimelineItemClick(holder: SubjectVideoTimelineHolder, bean: ArticleBean) =
      holder.openArticleAndTrack(bean)

    /**
     * Loads the article's first list picture center-cropped with placeholders, only while the
     * header view is still alive.
     */
    fun loadHeaderImage(holder: SubjectVideoTimelineHolder, bean: ArticleBean) {
      holder.binding.ivHeader.takeIf { it.isViewAlive() }
        ?.let {
          GlideApp.with(it).load(bean.getListPicUrl(0))
            .apply(AppGlideOptions.centerCropPlaceholders())
            .into(it)
        }
    }
  }
}
