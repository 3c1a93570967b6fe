/*
 * Builds the display text and derived values that news and video lists need from an ArticleBean,
 * and routes taps on list items. highlightTitle passes the title through up to four stages in a
 * fixed order: topic-label links, @mention links, search-highlight colouring, and replacement of
 * embedded URLs by a link icon. Each stage creates the SpannableStringBuilder only when it first
 * needs one, so the result stays null when no stage applies. itemClick turns an ArticleBean,
 * TopicLabelBean, CommentBean or String into a route, first running ad reporting and
 * channel-specific rewriting, and then hands it to Nav. The other members pick share, cover,
 * counter and id values by doc_type through fallback chains, plus picture scaling and a per-URL
 * media-duration cache.
 */
package cn.com.jalvimex.biz.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.CommentBean
import cn.com.jalvimex.biz.core.model.HighLightBean
import cn.com.jalvimex.biz.core.model.MsgCommentData
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean
import cn.com.jalvimex.biz.core.model.ReplyCommentData
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.model.type.VideoType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.task.AdReportTask
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.ui.widget.span.CenterSpaceImageSpan
import com.ads.adscore.manager.AdsHelper
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.UrlUtils
import com.selrovel.daily.db.bean.ReadNewsBean
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

object NewsUtils {
    /**
     * Returns null when there is no title, or when no stage below ran. textSize is used only as
     * the pixel size of the link icon, and highlightSearchColor only for search hits.
     */
    @JvmStatic
    @JvmOverloads
    fun highlightTitle(
        context: Context,
        articleBean: ArticleBean?,
        @ColorInt highlightColor: Int,
        isBold: Boolean? = false,
        textSize: Int,
        @ColorInt highlightSearchColor: Int? = 0
    ): SpannableStringBuilder? {
        articleBean ?: return null
        // Every later stage builds its text from list_title, so an empty title skips all of them.
        if (articleBean.list_title.isNullOrEmpty()) {
            return null
        }
        val topicLabels = articleBean.topic_labels
        var builder: SpannableStringBuilder? = null
        // Topic labels and mentions are linked only for doc_type 10 and 12. doc_type 13 is not
        // included here, although the share helpers treat it together with them.
        if ((articleBean.doc_type == 12 || articleBean.doc_type == 10) && !topicLabels.isNullOrEmpty()) {
            builder = SpannableStringBuilder(articleBean.list_title)
            for (topicLabelBean in topicLabels) {
                if (!topicLabelBean?.name.isNullOrEmpty()) {
                    // the label name is matched literally, not as a regular expression
                    val pattern = Pattern.compile(Pattern.quote(topicLabelBean?.name!!))
                    val matcher = pattern.matcher(builder)
                    // Every occurrence of a label is linked, not only the first, and each one gets
                    // its own bold span and click span.
                    while (matcher.find()) {
                        val startIndex = matcher.start()
                        val endIndex = matcher.end()
                        if (isBold == true) {
                            builder.setSpan(
                                StyleSpan(Typeface.BOLD),
                                startIndex,
                                endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        builder.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    // Guards against repeated taps: a click that
                                    // ClickTracker.isFastClick rejects neither navigates nor sends
                                    // the topic-label analytics.
                                    if (ClickTracker.isFastClick()) {
                                        return
                                    }
                                    Nav.with(widget.context).to(topicLabelBean.url)
                                    PlayerAnalyUtils.analyClickTopicLabel(
                                        articleBean,
                                        topicLabelBean.name,
                                        topicLabelBean.id
                                    )
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.color = highlightColor
                                    ds.isUnderlineText = false
                                }
                            },
                            startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }

        val mentionUsers = articleBean.mention_users
        if ((articleBean.doc_type == 12 || articleBean.doc_type == 10) && !mentionUsers.isNullOrEmpty()) {

            // Reuses the builder from the topic-label stage so its spans survive, or starts a new
            // one from the plain title.
            val spb = builder ?: SpannableStringBuilder(articleBean.list_title)

            // Records the offset of every '@' in the title, and userBean.position indexes into
            // this list. Example: in "hi @Ann and @Bob" the list is [3, 12].
            val atList = ArrayList<Int>()
            val atPattern = Pattern.compile("@")
            val atMatcher = atPattern.matcher(spb)
            while (atMatcher.find()) {
                atList.add(atMatcher.start())
            }

            val atSize = atList.size
            if (atSize > 0) {
                val titleLength = spb.length
                mentionUsers.forEach { userBean ->
                    if (!userBean?.author_url.isNullOrEmpty() && !userBean?.nick_name.isNullOrEmpty() && userBean!!.position < atSize) {
                        val atPos = atList.getOrNull(userBean.position) ?: 0
                        val nameStart = atPos + 1
                        val nameEnd = atPos + 1 + userBean.nick_name!!.length
                        // Links the mention only when the text after that '@' is exactly the
                        // nickname. For position 1 and nick "Bob" in the example, atPos 12 gives
                        // the range 13..16, the slice is "Bob", and the check passes.
                        if (nameEnd <= titleLength && spb.subSequence(
                                nameStart,
                                nameEnd
                            ).toString() == userBean.nick_name
                        ) {
                            if (isBold == true) {
                                // Both spans start at atPos, so the '@' itself is bold and
                                // clickable along with the name, covering range 12..16 in the
                                // example.
                                spb.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    atPos,
                                    nameEnd,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            spb.setSpan(
                                object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        if (ClickTracker.isFastClick()) {
                                            return
                                        }
                                        Nav.with(widget.context).to(userBean.author_url)
                                    }

                                    override fun updateDrawState(ds: TextPaint) {
                                        ds.color = highlightColor
                                        ds.isUnderlineText = false
                                    }
                                },
                                atPos, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
            // Stores the builder back even when no '@' was found, so from here on the result is
            // non-null for these doc types.
            builder = spb
        }



        // A search colour of 0 counts the same as none. The default argument is 0, so callers must
        // pass a real colour to get search highlighting.
        if (articleBean.isNeedHighLightTitle == true && articleBean.highlight_fields != null && (highlightSearchColor != 0 && highlightSearchColor != null)) {
            // doc_type 12 takes its highlight offsets from the content field and every other type
            // from the list_title field, but both are applied to the list title text.
            val fieldHighlight =
                if (articleBean.doc_type != 12) (articleBean.highlight_fields?.list_title) else articleBean.highlight_fields?.content
            if (!fieldHighlight.isNullOrEmpty()) {
                if (builder == null) builder = SpannableStringBuilder(articleBean.list_title)
                fieldHighlight.forEach {
                    // isHighLightValid drops any offsets that do not match the current text, so
                    // stale or out-of-range server offsets are never applied.
                    if (isHighLightValid(it, builder)) {
                        builder?.setSpan(
                            ForegroundColorSpan(highlightSearchColor!!),
                            it.start,
                            it.end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }

        // Only doc_type 12 replaces each URL listed in links_url by an icon and a clickable label.
        // The URL text itself is removed from the result.
        if (articleBean.doc_type == 12 && !articleBean.links_url.isNullOrEmpty()) {
            // Longer URLs are placed first in the alternation because regex alternation takes the
            // first alternative that matches. With "a.com" and "a.com/x", "a.com/x" is then
            // matched whole instead of leaving "/x" behind.
            val patter = articleBean.links_url!!.sortedByDescending {
                it?.length
            }.joinToString("|") { Regex.escape(it!!) }
            val regex = patter.toRegex()
            var resultBuilder: SpannableStringBuilder? = null
            // Matching runs on the current builder if there is one, otherwise on the raw title.
            // Both hold the same characters, so the match offsets fit whichever builder is sliced
            // below.
            val content = builder ?: articleBean.list_title!!
            var currentEndIndex = 0
            // Rebuilds the text into resultBuilder: the text before each match is copied, then the
            // link label replaces the match. currentEndIndex tracks where the previous match
            // ended.
            regex.findAll(content).forEach { matchResult ->
                if (builder == null) {
                    builder = SpannableStringBuilder(
                        articleBean.list_title
                    )
                }
                if (resultBuilder == null) {
                    resultBuilder = SpannableStringBuilder()
                }
                val matchUrl = matchResult.value
                val startIndex = matchResult.range.first
                val endIndex = matchResult.range.last + 1
                resultBuilder?.run {
                    // Slicing a SpannableStringBuilder keeps its spans, so the mention, label and
                    // search spans inside the copied parts carry over.
                    append(builder?.subSequence(currentEndIndex, startIndex))
                    val start = length
                    // The appended text is three characters long. start..start+1 covers the
                    // leading space, which the image span draws as the icon, and start+1..start+3
                    // covers the two-character label.
                    append(" 链接")
                    // The drawable is tinted and sized only when it exists. A missing drawable is
                    // still passed to CenterSpaceImageSpan.
                    val drawable = ContextCompat.getDrawable(context, R.mipmap.module_biz_ic_link)
                    drawable?.let {
                        DrawableCompat.setTint(drawable, highlightColor)
                        it.setBounds(0, 0, textSize, textSize)
                    }
                    setSpan(
                        CenterSpaceImageSpan(drawable),
                        start,
                        start + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (isBold == true) {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            start + 1,
                            start + 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The click span covers the icon and the label (start..start+3), so tapping
                    // either one opens matchUrl.
                    setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (ClickTracker.isFastClick()) {
                                    return
                                }
                                Nav.with(widget.context).to(matchUrl)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = highlightColor
                                ds.isUnderlineText = false
                            }
                        },
                        start, start + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Uses the exclusive end of the match: range.last + 1, as computed above.
                currentEndIndex = endIndex
            }

            // resultBuilder exists only if at least one URL matched. Otherwise the builder from
            // earlier stages is returned unchanged.
            if (builder != null && resultBuilder != null) {
                // Appends the text after the last URL, with its spans. When the title ends with a
                // URL, nothing is appended.
                if (currentEndIndex < builder?.length!!) {
                    resultBuilder?.append(builder?.subSequence(currentEndIndex, builder!!.length))
                }
                builder = resultBuilder
            }
        }
        return builder
    }

    /**
     * Fragment entry point. It takes the context from the fragment, and the fragment's arguments
     * supply the channel data and jump mode used by the private overload.
     */
    @JvmStatic
    fun itemClick(fragment: Fragment?, data: Any?) {
        fragment ?: return
        data ?: return
        itemClick(fragment.context, fragment, data)
    }

    /**
     * Entry point used when there is no fragment, so no channel extras or channel-specific
     * rerouting can apply.
     */
    @JvmStatic
    fun itemClick(context: Context?, data: Any?) {
        context ?: return
        data ?: return
        itemClick(context, null, data)
    }

    /**
     * Shared dispatcher. It works out a link and optional extras from the data's type, may finish
     * early for ad items, and otherwise routes the link through Nav. Types not listed in the when
     * leave link null, so nothing happens.
     */
    @SuppressLint("UnsafeImplicitIntentLaunch")
    private fun itemClick(
        context: Context?,
        fragment: Fragment?,
        data: Any?
    ) {
        context ?: return
        data ?: return
        var link: String? = null
        var extra: Bundle? = null
        when (data) {
            is ArticleBean -> {
                // Extras are built only for a real URL. The literal string "null" is treated the
                // same as empty.
                if (!data.url.isNullOrEmpty() && data.url != "null") {
                    extra = Bundle().apply {
                        if (!data.strategy.isNullOrEmpty()) {
                            putString("strategy", data.strategy)
                        }
                        fragment?.arguments?.let {
                            it.getString("channel_id")?.let { channelId ->
                                putString("channel_id", channelId)
                            }
                            it.getString("channel_name")?.let { channelName ->
                                putString("channel_name", channelName)
                            }
                        }
                    }
                }
                // link is assigned even when it is empty or "null". The check before navigation
                // filters those values out.
                link = data.url

                // Sends the click tracker through AdReportTask only when both businessTag and
                // click_tracker are present.
                if (!data.businessTag.isNullOrEmpty() && !data.click_tracker.isNullOrEmpty()) {
                    AdReportTask(data.click_tracker).exe()
                }

                // Items with isHzAd set always return inside this branch, so they never reach the
                // channel rerouting below.
                if(data.isHzAd == true) {
                    if (!data.tracking.isNullOrEmpty()) {
                        AdsHelper.instance.reportEvent("CLICK", data.tracking!!)
                    }
                    if (!data.deep_link.isNullOrEmpty()) {
                        // Tries the deep link with an implicit ACTION_VIEW intent first. If
                        // startActivity throws, for example because no app handles the URI, it
                        // falls back to opening data.url with sharing turned off.
                        try {
                            Intent(Intent.ACTION_VIEW).apply {
                                setData(data.deep_link?.let { Uri.parse(it) })
                            }.run {
                                context.startActivity(this)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (extra == null) {
                                extra = Bundle()
                            }
                            extra.putBoolean("is_show_share",false)
                            Nav.with(context).setExtras(extra).to(data.url)
                        }
                        return
                    }else{
                        if (extra == null) {
                            extra = Bundle()
                        }
                        extra.putBoolean("is_show_share",false)
                        Nav.with(context).setExtras(extra).to(data.url)
                        return
                    }
                }
            }
            is TopicLabelBean -> {
                if (!data.url.isNullOrEmpty()) {
                    link = data.url
                }
            }
            is CommentBean -> {
                if (!data.url.isNullOrEmpty()) {
                    link = data.url
                    // For comments that need highlighting, it stores the comment id and the id
                    // query parameter of the link in ReplyCommentData.mCommentData before
                    // navigating.
                    if (!data.id.isNullOrEmpty() && data.isNeedHighlight) {
                        ReplyCommentData.mCommentData = MsgCommentData().apply {
                            id = data.id
                            article_report_id = getArticleOrReportId(link)
                        }
                    }
                }
            }
            is String -> {
                link = data
            }
        }
        // Any route with a null, empty or literal "null" link is dropped here without navigating.
        if (link != null && link.isNotEmpty() && link != "null") {
            var url = link
            val arguments = fragment?.arguments
            if (arguments != null) {
                // With video_jump_mode 1, a normal video URL gains isVertical=1. That makes
                // isNormalVerticalVideo true in the next check.
                if (NewsUtils.isNormalVideo(context, url) && arguments.getInt("video_jump_mode", 0) == 1) {
                    url = UrlUtils.setQueryParam(url, "isVertical", "1")
                }
                val channelType = arguments.getString("channel_type", "")
                // Example: the video-html path with video_jump_mode 1 and channel_type "english"
                // gains isVertical=1, then passes this check and is sent to the single-video path.
                // The extras do not get channel_type, because only "daguan" adds it.
                if ((channelType == "daguan" || channelType == "english")
                    && (NewsUtils.isShortVideo(context, url) || NewsUtils.isNormalVerticalVideo(
                        context,
                        url
                    ))
                ) {
                    if (extra == null) {
                        extra = Bundle()
                    }
                    if (channelType == "daguan") {
                        extra.putString("channel_type", "daguan")
                    }
                    // Only the path is replaced. The scheme, host and query, including isVertical,
                    // stay as they were.
                    val uri = Uri.parse(url)
                        .buildUpon()
                        .path(context.getString(R.string.router_path_play_single_video)).build()
                    Nav.with(context).setExtras(extra).to(uri.toString())
                    return
                }
            }
            Nav.with(context).setExtras(extra).to(url)
        }
    }

    /**
     * Returns the id query parameter. If parsing throws, it returns the input instead: null for a
     * null url, or the whole string for an opaque URI such as "mailto:x", where getQueryParameter
     * throws.
     */
    @JvmStatic
    fun getArticleOrReportId(url: String?): String? {
        return try {
            Uri.parse(url).getQueryParameter("id")
        } catch (e: Exception) {
            e.printStackTrace()
            url
        }
    }

    @JvmStatic
    fun getArticleShareContent(articleBean: ArticleBean?): String? {
        if (articleBean == null) {
            return null
        }
        // doc_type 10, 12 and 13 prefer ugc_share_recommend_text and otherwise build a sentence
        // from account_nick_name. doc_type 4 falls back from the summary to the first album image
        // description, and every other type uses the summary as it is.
        return when (articleBean.doc_type) {
            10, 12, 13 -> {
                if (!articleBean.ugc_share_recommend_text.isNullOrEmpty()) {
                    articleBean.ugc_share_recommend_text
                } else {
                    "来自@${articleBean.account_nick_name}的作品分享"
                }
            }
            4 -> {
                if (!articleBean.summary.isNullOrEmpty()) {
                    articleBean.summary
                } else {
                    articleBean.album_image_list?.firstOrNull()?.description
                }
            }
            else -> {
                articleBean.summary
            }
        }
    }

    /**
     * Picks the share image through a fallback chain that depends on doc_type, starting from the
     * first custom list picture. The result is null when every candidate is missing.
     */
    @JvmStatic
    fun getArticleShareImage(articleBean: ArticleBean?): String? {
        if (articleBean == null) {
            return null
        }
        val customPic = articleBean.custom_list_pics?.firstOrNull()
        return when (articleBean.doc_type) {
            10, 12, 13 -> {
                // For doc_type 10, 12 and 13 the chain is custom picture, then the first list
                // picture, then author_img.
                var result = if (!customPic.isNullOrEmpty()) {
                    customPic
                } else {
                    articleBean.list_pics?.firstOrNull()
                }
                result = if (!result.isNullOrEmpty()) {
                    result
                } else {
                    articleBean.author_img
                }


                // Adds a processing parameter that ends in ugc_share_watermark, and only when both
                // an image and a watermark exist.
                if (!result.isNullOrEmpty() && !articleBean.ugc_share_watermark.isNullOrEmpty()) {
                    val watermark =
                        "image/auto-orient,1/quality,Q_100/format,jpg/resize,m_fill,h_300,w_300,limit_0/${articleBean.ugc_share_watermark}"
                    // If the URL already has an x-oss-process=image parameter, the watermark
                    // operations are spliced in right after "image". Example:
                    // "...?x-oss-process=image/resize,w_100" becomes
                    // "...?x-oss-process=image/auto-orient,.../<watermark>/resize,w_100".
                    // Otherwise the parameter is appended as a new query entry.
                    result = if (result.contains("x-oss-process=image")) {
                        result.replace("x-oss-process=image", "x-oss-process=$watermark");
                    } else {
                        Uri.parse(result).buildUpon()
                            .appendQueryParameter("x-oss-process", watermark).build().toString()
                    }
                }
                result
            }
            // For doc_type 5, article_pic is considered only when there is no custom picture and
            // list_style is 8. Otherwise the chain is the custom picture, then the first list
            // picture.
            5 -> {
                val result = if (customPic.isNullOrEmpty() && articleBean.list_style == 8) {
                    if (!articleBean.article_pic.isNullOrEmpty()) {
                        articleBean.article_pic
                    } else {
                        customPic
                    }
                } else {
                    customPic
                }
                if (!result.isNullOrEmpty()) {
                    result
                } else {
                    articleBean.list_pics?.firstOrNull()
                }
            }
            // For doc_type 4 with no custom picture, it uses the URL of the first album image,
            // then the first list picture.
            4 -> {
                val result = if (customPic.isNullOrEmpty()) {
                    val publicPic = articleBean.album_image_list?.firstOrNull()
                    if (!publicPic?.image_url.isNullOrEmpty()) {
                        articleBean.album_image_list?.firstOrNull()?.image_url
                    } else {
                        customPic
                    }
                } else {
                    customPic
                }
                if (!result.isNullOrEmpty()) {
                    result
                } else {
                    articleBean.list_pics?.firstOrNull()
                }
            }
            else -> {
                if (!customPic.isNullOrEmpty()) {
                    customPic
                } else {
                    articleBean.list_pics?.firstOrNull()
                }
            }
        }
    }

    /**
     * Falls back from doc_title to list_title. When both are empty, doc_type 12 gets a fixed text
     * and every other type gets null.
     */
    @JvmStatic
    fun getArticleShareTitle(articleBean: ArticleBean?): String? {
        if (articleBean == null) {
            return null
        }
        return when {
            !articleBean.doc_title.isNullOrEmpty() -> {
                articleBean.doc_title
            }
            !articleBean.list_title.isNullOrEmpty() -> {
                articleBean.list_title
            }
            else -> {
                if (articleBean.doc_type == 12) {
                    "分享图片"
                } else {
                    null
                }
            }
        }
    }

    /**
     * Maps doc_type 10, 13 and 12 to 1, 3 and 5. A null bean or any other type gives 0.
     */
    @JvmStatic
    fun getCollectCategory(articleBean: ArticleBean?): Int {
        var category = 0
        if (articleBean == null) {
            return category
        }
        if (articleBean.doc_type == 10) {
            category = 1
        } else if (articleBean.doc_type == 13) {
            category = 3
        } else if (articleBean.doc_type == 12) {
            category = 5;
        }
        return category
    }

    /**
     * The comment id prefers comment_article_id, then uuid, then id. getLikeAndCollectId uses the
     * same chain without the first step.
     */
    @JvmStatic
    fun getCommentId(articleBean: ArticleBean?): String? {
        if (articleBean == null) {
            return null
        }
        return when {
            !articleBean.comment_article_id.isNullOrEmpty() -> {
                articleBean.comment_article_id
            }
            !articleBean.uuid.isNullOrEmpty() -> {
                articleBean.uuid
            }
            else -> {
                articleBean.id
            }
        }
    }

    /**
     * Also used by isShowRedPacket to look up the red-packet configuration for the item.
     */
    @JvmStatic
    fun getLikeAndCollectId(articleBean: ArticleBean?): String? {
        if (articleBean == null) {
            return null
        }
        return when {
            !articleBean.uuid.isNullOrEmpty() -> {
                articleBean.uuid
            }
            else -> {
                articleBean.id
            }
        }
    }

    /**
     * Chooses a cover for native live items (doc_type 8 with isNative_live) or live rooms
     * (doc_type 16). Whatever it finds falls back to first_cover and then firstListPicUrl, so
     * non-live items also get a cover.
     */
    @JvmStatic
    fun getLiveStreamCover(articleBean: ArticleBean?, currentStream: Int): String? {
        if (articleBean == null) {
            return null
        }
        var liveCover: String? = null
        if (articleBean.doc_type == 8 && articleBean.isNative_live == true) {
            articleBean.native_live_info?.let { info ->
                if (articleBean.live_type == 0) {
                    if (!info.live_image_cover.isNullOrEmpty()) {
                        liveCover = info.live_image_cover
                    }
                    if (!info.live_video_cover.isNullOrEmpty()) {
                        liveCover = info.live_video_cover
                    }
                } else {
                    // currentStream selects the stream. A negative or out-of-range index yields no
                    // stream cover, so the info.cover fallback below applies.
                    liveCover = info.stream_infos?.let { streamBeans ->
                        val streamBean =
                            if (currentStream >= 0 && streamBeans.size > currentStream) {
                                streamBeans.getOrNull(currentStream)
                            } else null
                        streamBean
                    }?.let { streamBean ->
                        var result = streamBean.replay_cover
                        // replay_cover is the default. The frame image replaces it only when the
                        // stream status is 1, a frame image exists, and live_status is not 2.
                        if (streamBean.stream_status == 1 && !streamBean.frame_img.isNullOrEmpty()
                            && articleBean.live_status != 2
                        ) {
                            result = streamBean.frame_img
                        }
                        result
                    }
                    // info.cover is accepted only when it starts with "http", which covers both
                    // http and https URLs.
                    if (liveCover.isNullOrEmpty() && !info.cover.isNullOrEmpty()) {
                        if (info.cover.startsWith("http")) {
                            liveCover = info.cover
                        }
                    }
                }
            }
        } else if (articleBean.doc_type == 16) {
            liveCover = articleBean.live_room?.logo_url
        }

        return when {
            !liveCover.isNullOrEmpty() -> {
                liveCover
            }
            !articleBean.first_cover.isNullOrEmpty() -> {
                articleBean.first_cover
            }
            else -> {
                articleBean.firstListPicUrl
            }
        }
    }


    /**
     * Same as getLiveStreamCover with the first stream selected.
     */
    @JvmStatic
    fun getLiveVideoCover(articleBean: ArticleBean?): String? {
        return getLiveStreamCover(articleBean, 0)
    }

    /**
     * Reads the width and height query parameters as an array [width, height]. Decimals are
     * truncated, so "width=1080.5" gives 1080, and a missing, non-numeric or unparsable value
     * gives 0.
     */
    @JvmStatic
    fun getPictureSize(url: String?): IntArray {
        val size = intArrayOf(0, 0)
        if (!url.isNullOrEmpty()) {
            try {
                val uri = Uri.parse(url)
                size[0] = uri.getQueryParameter("width")?.toFloatOrNull()?.toInt() ?: 0
                size[1] = uri.getQueryParameter("height")?.toFloatOrNull()?.toInt() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return size
    }

    /**
     * Returns live_duration only when the selected stream has stream_status 2. Any missing level
     * or out-of-range index gives 0.
     */
    @JvmStatic
    fun getReplayLiveDuration(data: ArticleBean?, currentStream: Int): Int {
        return data?.native_live_info?.stream_infos?.getOrNull(currentStream)?.let {
            if (it.stream_status == 2) {
                it.live_duration
            } else {
                0
            }
        } ?: 0
    }

    /**
     * Builds a "channel:<name>:<id>" tag. For example, name "news" with no id gives
     * "channel:news:". A missing or empty channel name gives null.
     */
    @JvmStatic
    fun getShowChannel(bundle: Bundle?): String? {
        if (bundle == null) {
            return null
        }
        // The return inside let returns from getShowChannel itself, not just from the lambda.
        val channelName = bundle.getString("channel_name").let {
            if (it.isNullOrEmpty()) {
                return null
            } else {
                it
            }
        }
        val channelId = bundle.getString("channel_id") ?: ""
        return "channel:$channelName:$channelId"
    }

    /**
     * Returns a prefix plus formatted count, or null when no counter applies. Two SettingBiz
     * switches and doc_type decide which counter is shown.
     */
    @JvmStatic
    fun getSpreadOrReadCount(context: Context, articleBean: ArticleBean?): String? {
        if (articleBean != null) {
            // For types other than 8 with spread counting on, propagation_read_count wins whenever
            // it is non-null, even 0. Otherwise read_total is shown when detail counts are on and
            // it is above 0. doc_type 8 only ever shows read_total.
            if (articleBean.doc_type == null || articleBean.doc_type != 8) {
                if (SettingBiz.get().isSpreadCountEnable) {
                    if (articleBean.propagation_read_count != null) {
                        val readCount = articleBean.propagation_read_count.let {
                            FormatUtils.getCountGeneral(context, (it ?: 0).toLong())
                        }
                        // A count of exactly 1 takes the singular string resource and any other
                        // value the plural one. For example, 1 gives the singular prefix plus "1".
                        return (if (articleBean.propagation_read_count == 1) context.getString(
                            R.string.module_biz_impression_in_all
                        )
                        else context.getString(R.string.module_biz_impressions_in_all)) + readCount
                    } else if (SettingBiz.get().isDetailReadCountEnable && (articleBean.read_total
                            ?: 0L) > 0
                    ) {
                        val readCount = articleBean.read_total.let {
                            FormatUtils.getCountGeneral(context, it)
                        }
                        return FormatUtils.getViewUnits(context, articleBean.doc_type) + readCount
                    }
                } else if (SettingBiz.get().isDetailReadCountEnable && (articleBean.read_total
                        ?: 0L) > 0
                ) {
                    val readCount = articleBean.read_total.let {
                        FormatUtils.getCountGeneral(context, it)
                    }
                    return FormatUtils.getViewUnits(context, articleBean.doc_type) + readCount
                }
            } else {
                if (SettingBiz.get().isDetailReadCountEnable && (articleBean.read_total
                        ?: 0L) > 0
                ) {
                    val readCount = articleBean.read_total.let {
                        FormatUtils.getCountGeneral(context, it)
                    }
                    return FormatUtils.getViewUnits(context, articleBean.doc_type) + readCount
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getStreamStatus(data: ArticleBean?, currentStream: Int): Int {
        return data?.native_live_info?.stream_infos?.getOrNull(currentStream)?.stream_status ?: 0
    }

    /**
     * The theme main colour is used only when the context implements MainActivityInterface and
     * main_color parses. A parse failure is logged and the resource drawables are used instead.
     */
    @JvmStatic
    fun getTagBackground(context: Context, tag: String): Drawable? {
        var themeBackground: Drawable? = null
        if (context is MainActivityInterface) {
            val mThemeBean = ThemeManager.instance.themeBean
            if (!mThemeBean?.global_config?.main_color.isNullOrEmpty()) {
                try {
                    val color = Color.parseColor(mThemeBean!!.global_config!!.main_color)
                    themeBackground = GradientDrawable().apply {
                        cornerRadius = getDimenPixelSize(R.dimen.dp_2, context).toFloat()
                        setColor(color)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The tags in the first group use the theme background or the main drawable. The two tags
        // in the second group always use their fixed drawable and ignore the theme. Any other tag
        // uses the theme background or another fixed drawable.
        return when (tag) {
            "推荐", "H5", "视频", "专题", "EN" -> {
                if (themeBackground == null) {
                    ContextCompat.getDrawable(context, R.drawable.moudle_biz_bg_r2_main)
                } else {
                    themeBackground
                }
            }
            "独家", "突发" -> {
                ContextCompat.getDrawable(context, R.drawable.moudle_biz_bg_r2_ff392d)
            }
            else -> {
                themeBackground ?: ContextCompat.getDrawable(context, R.drawable.moudle_biz_bg_r2_156dfc)
            }
        }
    }

    /**
     * Uses the same tag groups and theme rules as getTagBackground, but returns a colour int.
     */
    @JvmStatic
    fun getTagColor(context: Context, tag: String): Int {
        // Int.MIN_VALUE marks that no theme colour was parsed.
        var color = Int.MIN_VALUE
        if (context is MainActivityInterface) {
            val mThemeBean = ThemeManager.instance.themeBean
            if (!mThemeBean?.global_config?.main_color.isNullOrEmpty()) {
                try {
                    color = Color.parseColor(mThemeBean!!.global_config!!.main_color)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return when (tag) {
            "推荐", "H5", "视频", "专题", "EN" -> {
                if (color == Int.MIN_VALUE) {
                    ContextCompat.getColor(context, R.color.color_main)
                } else {
                    color
                }
            }
            "独家", "突发" -> {
                ContextCompat.getColor(context, R.color.color_ff392d)
            }
            else -> {
                if (color != Int.MIN_VALUE) {
                    color
                } else {
                    ContextCompat.getColor(context, R.color.color_156dfc)
                }
            }
        }
    }

    /**
     * A null bean counts as OGC. cert_type 2 is checked first, so it gives PGC even when the
     * doc_category or doc_type rule would give OGC.
     */
    @JvmStatic
    fun getVideoType(articleBean: ArticleBean?): Int {
        return articleBean?.let {
            if (it.cert_type == 2) {
                VideoType.VIDEO_TYPE_PGC
            } else {
                if (it.doc_category == 1 || it.doc_type == 9) {
                    VideoType.VIDEO_TYPE_OGC
                } else {
                    VideoType.VIDEO_TYPE_UGC
                }
            }
        } ?: VideoType.VIDEO_TYPE_OGC
    }

    /**
     * Accepts a highlight only if [start, end) lies inside the content, its length equals the
     * highlight's own text length, and the content really holds that text there. Example: in
     * "hello world", start 6, end 11 and text "world" pass.
     */
    @JvmStatic
    fun isHighLightValid(highLightBean: HighLightBean?, content: CharSequence?): Boolean {
        return highLightBean != null && content != null && content.isNotEmpty()
                && !highLightBean.content.isNullOrEmpty()
                && highLightBean.start >= 0
                && highLightBean.end <= content.length
                && highLightBean.start < highLightBean.end
                && highLightBean.end - highLightBean.start == highLightBean.content.length
                && content.regionMatches(
            highLightBean.start,
            highLightBean.content,
            0,
            highLightBean.content.length)
    }

    /**
     * Checks only the first stream and needs live_status 1, stream status 1 and a stream URL.
     * Unlike isVideoPlaying, it ignores isNative_live and live_type.
     */
    @JvmStatic
    fun isLivePlaying(articleBean: ArticleBean?): Boolean {
        if (articleBean == null) {
            return false
        }
        if (articleBean.doc_type == 8) {
            articleBean.native_live_info?.let { info ->
                val streamInfo = if (!info.stream_infos.isNullOrEmpty()) {
                    info.stream_infos?.firstOrNull()
                } else null
                if (articleBean.live_status == 1 && streamInfo != null && streamInfo.stream_status == 1 && !streamInfo.stream_url.isNullOrEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True only for the video-html router path with isVertical=1. isNormalVideo checks only the
     * path, so it is true for both orientations.
     */
    @JvmStatic
    fun isNormalVerticalVideo(context: Context, url: String?): Boolean {
        if (!url.isNullOrEmpty()) {
            val uri = Uri.parse(url) ?: return false
            return context.getString(R.string.router_path_video_html) == uri.path && uri.getQueryParameter(
                "isVertical"
            ) == "1"
        }
        return false
    }

    @JvmStatic
    fun isNormalVideo(context: Context, url: String?): Boolean {
        if (!url.isNullOrEmpty()) {
            val uri = Uri.parse(url) ?: return false
            return context.getString(R.string.router_path_video_html) == uri.path
        }
        return false
    }


    /**
     * Matches only the path against the short-video router path resource. The query and host are
     * ignored.
     */
    @JvmStatic
    fun isShortVideo(context: Context, url: String?): Boolean {
        if (!url.isNullOrEmpty()) {
            val uri = Uri.parse(url) ?: return false
            val path = uri.path
            return context.getString(R.string.router_path_short_video) == path
        }
        return false
    }


    /**
     * Requires comments not switched off (comment_level 0 blocks, null allows), the reading-reward
     * and like switches both true, and a red-packet configuration for the item's like/collect id.
     * After that only the listed doc_types pass, and only if audited.
     */
    @JvmStatic
    fun isShowRedPacket(articleBean: ArticleBean?): Boolean {
        articleBean ?: return false
        // && binds tighter than ||, so the first clause is "comment_level is non-null and equals
        // 0".
        if (articleBean.comment_level != null && articleBean.comment_level == 0 || articleBean.isRead_reward_switch != true ||
            articleBean.isLike_enabled != true || !PersonalConfigTaskManager.getInstance()
                .isRedPacketVideo(getLikeAndCollectId(articleBean))
        ) {
            return false
        }
        return when (articleBean.doc_type) {
            10, 9, 12, 2, 4 -> {
                articleBean.isAudited
            }
            else -> false
        }
    }

    /**
     * Matches the id against both uuid and id, since other helpers use either one as the article's
     * key.
     */
    @JvmStatic
    fun isTheSameArticle(id: String?, articleBean: ArticleBean?): Boolean {
        if (articleBean == null || id.isNullOrEmpty()) {
            return false
        }
        return id == articleBean.uuid || id == articleBean.id
    }

    /**
     * Same doc_type set (10, 12, 13) that the share helpers handle together.
     */
    @JvmStatic
    fun isUGCArticle(articleBean: ArticleBean?): Boolean {
        articleBean ?: return false
        return when (articleBean.doc_type) {
            10, 12, 13 -> true
            else -> false
        }
    }

    /**
     * Only doc_type 8 is checked, and orientation comes from the isVertical query parameter of the
     * item URL.
     */
    @JvmStatic
    fun isVerticalLive(articleBean: ArticleBean?): Boolean {
        if (articleBean != null && articleBean.doc_type == 8) {
            return isVerticalVideo(articleBean.url)
        }
        return false
    }

    /**
     * True only when the isVertical query parameter is exactly "1".
     */
    @JvmStatic
    fun isVerticalVideo(url: String?): Boolean {
        if (!url.isNullOrEmpty()) {
            val uri = Uri.parse(url) ?: return false
            return uri.getQueryParameter("isVertical") == "1"
        }
        return false
    }

    /**
     * Tells whether the item has something playable right now, with rules that depend on doc_type.
     * Any type not listed returns false.
     */
    @JvmStatic
    fun isVideoPlaying(articleBean: ArticleBean?): Boolean {
        articleBean ?: return false
        when (articleBean.doc_type) {
            8 -> {
                if (articleBean.isNative_live == true) {
                    // Native live with live_type 1 checks only the first stream. It is playable
                    // when live (live_status 1, stream status 1, stream URL present) or when
                    // replaying (live_status 0, stream status 2, playback URL present).
                    if (articleBean.live_type == 1) {
                        var streamInfo: NativeLiveInfoBean.StreamInfoBean? = null
                        articleBean.native_live_info?.stream_infos?.let { streamInfos ->
                            if (streamInfos.isNotEmpty()) {
                                streamInfo = streamInfos.firstOrNull()
                            }
                        }
                        if (articleBean.live_status == 1 && streamInfo != null && streamInfo!!.stream_status == 1 && !streamInfo!!.stream_url.isNullOrEmpty()) {
                            return true
                        } else if (articleBean.live_status == 0 && streamInfo != null && streamInfo!!.stream_status == 2 && !streamInfo!!.playback_url.isNullOrEmpty()) {
                            return true
                        }
                    }
                }
            }
            10, 9 -> {
                if (!articleBean.video_url.isNullOrEmpty()) {
                    return true
                }
            }
            // A live room counts as playing when its stream_status is 1 and it has a stream URL.
            16 -> {
                articleBean.live_room?.let { liveRoom ->
                    liveRoom.stream_status?.let {
                        if (it == 1 && !articleBean.live_room?.stream_url.isNullOrEmpty()) {
                            return true
                        }
                    }
                }
            }
        }
        return false

    }

    /**
     * Audited articles are saved as read history, and unaudited ones are removed by id. An article
     * with a null or empty id does nothing, including a null article.
     */
    @JvmStatic
    fun recordHistory(article: ArticleBean?) {
        // The null check through ?. makes the !! on the next line non-null.
        if (article?.id.isNullOrEmpty()) return
        if (article!!.isAudited) {
            val readNewsBean = ReadNewsBean.newBuilder()
                .id(article.id)
                .title(
                    if (!article.list_title.isNullOrEmpty()) {
                        article.list_title
                    } else {
                        if (!article.doc_title.isNullOrEmpty()) {
                            article.doc_title
                        } else "纯图片内容"
                    })
                .url(article.url)
                .build()
            ReadNewsDaoHelper.getInstance().saveReadNews(readNewsBean)
        } else {
            ReadNewsDaoHelper.getInstance().deleteByKey(article.id)
        }
    }

    /**
     * Brings a picture's size into [minSize, maxSize] and keeps the aspect ratio where the clamp
     * allows. It returns [width, height] and uses integer division, so results are truncated.
     */
    @JvmStatic
    fun scalePic(
        picWidth: Int,
        picHeight: Int,
        minSize: Int,
        maxSize: Int
    ): IntArray {
        var width = picWidth
        var height = picHeight
        // Square pictures are clamped on both sides together. Note the >= here, where non-square
        // pictures use > below.
        if (width == height) {
            if (width < minSize) {
                width = minSize
                height = minSize
            } else if (width >= maxSize) {
                width = maxSize
                height = maxSize
            }
        } else {
            if (width < minSize || height < minSize) { //扩大图片
                // Example: 100x50 with min 120 and max 400 has height as the short side, so width
                // = min(100*120/50, 400) = 240 and height = 120.
                if (height < width) {
                    width = min(width * minSize / height, maxSize)
                    height = minSize
                } else {
                    height = min(height * minSize / width, maxSize)
                    width = minSize
                }
            } else if (width > maxSize || height > maxSize) { //缩小图片
                // Example: 800x400 with min 120 and max 400 gives height = max(400*400/800, 120) =
                // 200 and width = 400.
                if (height < width) {
                    height = max(height * maxSize / width, minSize)
                    width = maxSize
                } else {
                    width = max(width * maxSize / height, minSize)
                    height = maxSize
                }
            }

        }
        return intArrayOf(width, height)
    }

    /**
     * Durations keyed by URL. The concurrent map allows calls from several threads, though two
     * threads asking for the same URL at once can both read the metadata.
     */
    private val mediaDurations = java.util.concurrent.ConcurrentHashMap<String, Int>()

    /**
     * 音频/视频时长（毫秒），读媒体的元数据；读不到时为 0。同一地址只读一次。
     */
    @JvmStatic
    fun getMediaDuration(url: String?): Int {
        if (url.isNullOrEmpty()) return 0
        mediaDurations[url]?.let { return it }
        val retriever = android.media.MediaMetadataRetriever()
        val duration = try {
            // http and https URLs go through the overload that takes request headers, here an
            // empty map. Any other string is passed as a local path. Either way the calling thread
            // blocks until the metadata has been read.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, HashMap())
            } else {
                retriever.setDataSource(url)
            }
            retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
        } catch (e: Exception) {
            // Any failure, whether the source cannot open or the metadata is unreadable, becomes
            // 0.
            0
        } finally {
            try {
                // The retriever is released on every path, and an exception from release is
                // ignored so it cannot replace the result.
                retriever.release()
            } catch (e: Exception) {
            }
        }
        // Only positive durations are cached, so a URL that gave 0 is read again on every call.
        if (duration > 0) mediaDurations[url] = duration
        return duration
    }
}
