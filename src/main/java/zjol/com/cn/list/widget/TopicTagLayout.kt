/*
 * Shows an article's topic labels as one row of clickable tags, aligned to the end, shortening or
 * dropping tags so the row fits the view's width. setTopicTag keeps the labels that have names and
 * measures each one's full and shortened pixel width. If the view already has a width, it renders
 * at once. Otherwise onLayout builds a DisplayRule from the laid-out width, and if that rule
 * differs from the one shown, it posts a task that rebuilds the child views after layout. Each tag
 * click opens the label's url and sends one of two analytics events, chosen by the article's
 * listRecommendId.
 */
package zjol.com.cn.list.widget

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.callbacks.HotRecommendListActivityInterface
import cn.com.jalvimex.biz.core.callbacks.NormalTopicHomeActivityInterface
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.analytics.GsAnalytics

import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize

import zjol.com.cn.list.R

import kotlin.math.ceil

class TopicTagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var article: ArticleBean? = null
    private var topicLabels: List<TopicLabelBean>? = null
    private var displayRule: DisplayRule? = null
    /**
     * pendingRule holds a rule computed in onLayout until the posted task renders it, while
     * displayRule is the rule now shown; data-class equality between them decides whether a
     * rebuild is needed.
     */
    private var pendingRule: DisplayRule? = null

    private val horizontalPadding = getDimenPixelSize(R.dimen.dp_5, context)
    private val tagSpacing = getDimenPixelSize(R.dimen.dp_5, context)

    /**
     * Per-label pixel widths, indexed like topicLabels and filled in setTopicTag: full is the
     * whole name plus padding on both sides, min is the shortened form from measureShortTagWidth.
     */
    private var fullWidths = intArrayOf()
    private var minWidths = intArrayOf()

    private val applyRuleTask = Runnable {
        applyPendingRule()
    }

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = getDimenPixelSize(R.dimen.sp_10, context).toFloat()
    }

    /**
     * Measured once, because textPaint's size never changes after construction.
     */
    private val ellipsisWidth by lazy {
        textPaint.measureText("…")
    }

    private var itemTextColor: Int
    private var itemBackground: Int

    /**
     * Either attribute falls back to the library colour or drawable when the layout does not set
     * it.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TopicTagLayout, 0, 0)

        itemTextColor = a.getColor(R.styleable.TopicTagLayout_item_text_color, ContextCompat.getColor(this.context, R.color.color_999999))
        itemBackground = a.getResourceId(R.styleable.TopicTagLayout_item_text_back_ground, R.drawable.module_list_bg_flex_item)

        a.recycle()
    }


    /**
     * Adds characters while the summed widths plus the ellipsis stay within maxWidth less both
     * paddings, and always keeps at least one character. Example: available 30, each character 10,
     * ellipsis 10: the first character gives 20 and the second 30, both kept, while the third
     * would make 40, so two characters plus "…" are returned.
     */
    private fun ellipsize(text: String, maxWidth: Int): String {
        val available = maxWidth - horizontalPadding * 2
        if (textPaint.measureText(text) <= available) return text

        var visibleWidth = 0f
        var visibleCount = 0
        for (char in text) {
            val charWidth = textPaint.measureText(char.toString())
            if (visibleWidth + charWidth + ellipsisWidth > available) break
            visibleWidth += charWidth
            visibleCount++
        }

        return text.take(visibleCount.coerceAtLeast(1)) + "…"
    }

    /**
     * Rebuilds all children from scratch. If topicLabels is null, it returns after clearing the
     * views and setting visibility, leaving displayRule unchanged.
     */
    private fun renderTags(rule: DisplayRule) {
        removeAllViews()

        visibility = if (rule.visibleCount > 0) View.VISIBLE else View.GONE
        val labels = topicLabels ?: return
        val tagViews = ArrayList<TextView>(rule.visibleCount)
        repeat(rule.visibleCount) { index ->
            val label = labels[index]
            val tagView = TextView(context).apply {
                id = View.generateViewId()
                text = rule.texts[index]
                background = ContextCompat.getDrawable(context, itemBackground)
                setPadding(horizontalPadding, 0, horizontalPadding, 0)
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenPixelSize(R.dimen.sp_10, context).toFloat())
                maxLines = 1
                setTextColor(itemTextColor)
                setOnClickListener {
                    // Ignores rapid repeated clicks before navigating or logging.
                    if (ClickTracker.isFastClick()) return@setOnClickListener
                    Nav.with(context).to(label.url)
                    val shortTitle: String?
                    val pageType: String
                    // A positive listRecommendId sends event 525002, with the page type taken from
                    // the hosting context. Otherwise event 200006 is sent with the topic name and
                    // id.
                    val recommendId = article?.listRecommendId ?: 0L
                    if (recommendId > 0) {
                        pageType = when (context) {
                            is HotRecommendListActivityInterface -> "热点新闻推荐位详情页"
                            else -> "首页"
                        }
                        GsAnalytics.event("525002")
                            .pageType(pageType)
                            .eventName("点击栏目")
                            .selfObjectId(article?.id)
                            .eventObjectId(article?.mlf_id)
                            .eventObjectName(article?.doc_title)
                            .eventLinkUrl(article?.url)
                            .eventChannelClassId(article?.channel_id)
                            .eventChannelClassName(article?.channel_name)
                            .eventObjectClassId(label.id)
                            .eventObjectClassName(label.name)
                            .eventObjectType(EventObjectType.C01.code)
                            .ext(AnalyticsExtBean().operationId(article?.listRecommendId))
                            .onEvent()
                    } else {
                        shortTitle = if (context is NormalTopicHomeActivityInterface) "话题主页" else "首页"
                        GsAnalytics.event("200006")
                            .pageType(shortTitle)
                            .eventName("稿件关联话题标签点击")
                            .selfObjectId(article?.id)
                            .eventObjectId(article?.mlf_id)
                            .eventObjectName(article?.doc_title)
                            .eventLinkUrl(article?.url)
                            .eventChannelClassId(article?.channel_id)
                            .eventChannelClassName(article?.channel_name)
                            .eventObjectType(EventObjectType.C01.code)
                            .eventObjectClassId(article?.account_id)
                            .eventObjectClassName(article?.account_nick_name)
                            .topicName(label.name)
                            .topicID(label.id)
                            .onEvent()
                    }
                }
            }
            tagViews.add(tagView)
        }

        // Chain the tags horizontally, packed and aligned to the end
        val lastIndex = tagViews.lastIndex
        tagViews.forEachIndexed { index, tagView ->
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, 0)
            if (index == 0) {
                params.startToStart = LayoutParams.PARENT_ID
                params.horizontalChainStyle = LayoutParams.CHAIN_PACKED
                // With the chain packed, a bias of 1.0 pushes all spare space to the start, so the
                // tags sit against the end.
                params.horizontalBias = 1.0f
            } else {
                params.startToEnd = tagViews[index - 1].id
            }
            if (index == lastIndex) {
                params.endToEnd = LayoutParams.PARENT_ID
            } else {
                params.endToStart = tagViews[index + 1].id
                // Only tags before the last get the end margin, so the gaps match the tagSpacing
                // counted in buildDisplayRule.
                params.marginEnd = tagSpacing
            }
            // Lets wrap_content widths respect the constraints, so a tag cannot spill past the
            // parent.
            params.constrainedWidth = true
            params.topToTop = LayoutParams.PARENT_ID
            params.bottomToBottom = LayoutParams.PARENT_ID
            addView(tagView, params)
        }

        // Recorded so the next onLayout can compare against it and skip an identical rebuild.
        displayRule = rule
    }

    // Shows all tags in full if they fit; otherwise drops tags from the end until the
    // shortened widths fit and shares the remaining space in proportion to each tag's shortfall
    private fun buildDisplayRule(availableWidth: Int): DisplayRule {
        val labels = topicLabels
        if (labels.isNullOrEmpty()) return DisplayRule(0, emptyList())

        var count = labels.size
        val full = fullWidths
        val min = minWidths

        // Fits when the full widths plus one gap between each pair of tags are no wider than the
        // view.
        if (full.sum() + tagSpacing * (count - 1) <= availableWidth) {
            return DisplayRule(count, labels.map { it.name.orEmpty() })
        }

        var minTotal = min.sum()
        var gapTotal = tagSpacing * (count - 1)
        // Drops tags from the end until the shortened widths fit. Example: width 100, spacing 5,
        // minimums 40, 40, 40: three tags need 130, two need 85, so count stops at 2.
        while (count > 1 && minTotal + gapTotal > availableWidth) {
            count--
            minTotal -= min[count]
            gapTotal -= tagSpacing
        }
        // Even a single shortened tag is too wide, so nothing is shown.
        if (minTotal + gapTotal > availableWidth) {
            return DisplayRule(0, emptyList())
        }

        // Spare width is shared in proportion to each tag's full-minus-min gap. Example: remaining
        // 15, gaps 20 and 10 (total 30): the first tag gains 10 and the second 5, with integer
        // division rounding down.
        val remaining = availableWidth - gapTotal - minTotal
        val totalBonus = (0 until count).sumOf { (full[it] - min[it]).coerceAtLeast(0) }

        return DisplayRule(count, List(count) { index ->
            val name = labels[index].name.orEmpty()
            val width = if (totalBonus <= 0) {
                min[index]
            } else {
                min[index] + (full[index] - min[index]).coerceAtLeast(0) * remaining / totalBonus
            }
            ellipsize(name, width)
        })
    }

    /**
     * Cleared before rendering, so a later onLayout can post a new rule.
     */
    private fun applyPendingRule() {
        val rule = pendingRule ?: return
        pendingRule = null
        renderTags(rule)
    }

    private fun measureTagWidth(text: String): Int {
        return ceil(textPaint.measureText(text)).toInt() + horizontalPadding * 2
    }

    private fun measureShortTagWidth(text: String): Int {
        // Names of one or two characters are kept whole; longer ones become the first character
        // plus an ellipsis.
        val displayText = if (text.length > 2) text.take(1) + "…" else text
        return ceil(textPaint.measureText(displayText)).toInt() + horizontalPadding * 2
    }

    /**
     * Also removes any posted task, so a rule computed for earlier data is not applied after
     * rebinding.
     */
    fun reset() {
        removeAllViews()
        removeCallbacks(applyRuleTask)
        pendingRule = null
        displayRule = null
        article = null
        topicLabels = null
        fullWidths = intArrayOf()
        minWidths = intArrayOf()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val availableWidth = right - left
        // Nothing can be fitted until the view has a real width.
        if (availableWidth <= 0) return

        // No article means setTopicTag found no named labels, or the view was reset.
        if (article == null) {
            visibility = View.GONE
            return
        }

        val rule = buildDisplayRule(availableWidth)
        // Returning on an equal rule stops a loop, since rendering triggers another layout pass.
        if (rule == displayRule) return

        // Views cannot be rebuilt during layout, so apply the new rule afterwards
        pendingRule = rule
        removeCallbacks(applyRuleTask)
        // Removing first keeps at most one pending render; the task reads pendingRule when it
        // runs, so it uses the newest rule.
        post(applyRuleTask)
    }

    fun setTopicTag(article: ArticleBean?) {
        reset()

        // Dropping null and unnamed labels keeps every measured width tied to a label with text.
        val labels = article?.topic_labels
            ?.filterNotNull()
            ?.filter { !it.name.isNullOrEmpty() }
        if (labels.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        topicLabels = labels
        fullWidths = labels.map { measureTagWidth(it.name.orEmpty()) }.toIntArray()
        minWidths = labels.map { measureShortTagWidth(it.name.orEmpty()) }.toIntArray()
        this.article = article

        // A non-zero width means the view was laid out before, so it can render now. Otherwise it
        // is made visible so it takes part in layout and onLayout can build the rule.
        if (width > 0) {
            val rule = buildDisplayRule(width)
            displayRule = rule
            renderTags(rule)
        } else {
            visibility = View.VISIBLE
        }
    }

    /**
     * visibleCount tags are shown, and texts holds the possibly shortened name for each, in label
     * order.
     */
    private data class DisplayRule(val visibleCount: Int, val texts: List<String>)
}
