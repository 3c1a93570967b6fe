/*
 * Helpers for clickable text in chat messages. They provide a span with a fixed color and no
 * underline that forwards clicks, hit-testing of a point against a TextView's ClickableSpans, and
 * conversion of web URLs in text into clickable spans that open through Nav.
 */
package cn.com.jalvimex.im.tencent.tuichat.util

import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.net.Uri
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.im.R

import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils

import java.util.regex.Matcher

object TextUtil {
    /**
     * 固定颜色、无下划线的可点击 span，点击转发给 listener
     */
    class ForegroundColorClickableSpan(private val color: Int, private val listener: View.OnClickListener?) : ClickableSpan() {

        override fun onClick(widget: View) {
            listener?.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = color
        }
    }

    /**
     * 返回坐标处命中的 ClickableSpan，文本不是 Spannable 时返回 null
     */
    @JvmStatic
    fun getClickableSpansAt(tv: TextView?, x: Int, y: Int): MutableList<ClickableSpan>? {
        // A null view or text that is not Spannable returns null, which differs from an empty list
        // meaning nothing was hit.
        if (tv?.text !is Spannable) {
            return null
        }
        val spanned: Spanned = tv.text as Spannable
        val layout: Layout = tv.layout

        val idx: Int = getOffsetAt(tv, x, y)

        // A zero-length range also returns spans that only touch the offset at an edge, so each
        // candidate is checked against its drawn area below.
        val spans: Array<ClickableSpan> = spanned.getSpans(idx, idx, ClickableSpan::class.java)

        val retSpans: MutableList<ClickableSpan> = mutableListOf()

        spans.forEach {
            val start: Int = spanned.getSpanStart(it)
            val end: Int = spanned.getSpanEnd(it)
            val path: Path = Path()
            // This builds the pixel region the span's text covers. A point past the end of a line
            // maps to the nearest offset but lies outside this region, so it is rejected.
            layout.getSelectionPath(start, end, path)
            val rectF: RectF = RectF()
            path.computeBounds(rectF, true)
            val region: Region = Region()
            region.setPath(path, Region(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt()))
            if (region.contains(x.toInt(), y.toInt())) {
                retSpans.add(it)
            }
        }

        return retSpans
    }

    /**
     * x and y are in the layout's own coordinates. The method finds the line from y and the
     * nearest offset from x. If that character starts to the right of x, it steps one to the left
     * so the result is the character under the point. It returns -1 before the view has a layout.
     */
    fun getOffsetAt(tv: TextView, x: Int, y: Int): Int {
        val layout: Layout? = tv.layout
        if (layout != null) {
            val line: Int = layout.getLineForVertical(y)
            var offset: Int = layout.getOffsetForHorizontal(line,x.toFloat())
            val offsetX = layout.getPrimaryHorizontal(offset).toInt()
            if (offsetX > x) {
                offset = layout.getOffsetToLeftOf(offset)
            }
            return offset
        }
        return -1
    }

    @JvmStatic
    fun linkifyUrls(text: CharSequence): SpannableString? {
        val urlMatcher: Matcher = Patterns.WEB_URL.matcher(text)
        // This stays null when no URL matches, so callers get null rather than an unchanged copy.
        var linkified: SpannableString? = null

        while (urlMatcher.find()) {
            if (linkified == null) {
                linkified = SpannableString(text)
            }

            val url: String = urlMatcher.group()
            linkified.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Rapid repeated taps are dropped.
                    if (ClickTracker.isFastClick()) {
                        return
                    }
                    Nav.with(widget.context).to(
                        if (Uri.parse(url).getScheme().isNullOrEmpty())
                            if (url.startsWith("http")) url else "https://${url}"
                        else url
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    // The color is resolved from the application context each time the span is
                    // drawn.
                    ds.color = ContextCompat.getColor(UIUtils.getApplication(), R.color.color_main)
                }
            }, urlMatcher.start(), urlMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return linkified
    }
}
