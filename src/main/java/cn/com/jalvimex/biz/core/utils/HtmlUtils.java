/*
 * Turns HTML into display text. parseLink parses it, trims outer whitespace from the styled result
 * and replaces each link span with a clickable span that passes its URL to Nav, drawn in the given
 * color without underline; the Context overload takes that color from R.color.color_main.
 * parseHtmlToText parses the same way and returns only the trimmed plain string.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.selrovel.core.utils.ClickTracker;

public class HtmlUtils {

    @Nullable
    public static CharSequence parseLink(@NonNull Context context, @Nullable String html) {
        int color = ContextCompat.getColor(context, R.color.color_main);
        return parseLink(html, color);
    }

    @Nullable
    public static CharSequence parseLink(@Nullable String html, int color) {

        // Null and the empty string both give null rather than an empty sequence.
        if (TextUtils.isEmpty(html)) {
            return null;
        }

        Spanned mText = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING);

        if (null == mText) {
            return null;
        }

        // Trimming happens before the span lookup, so the span positions read below already
        // account for the removed whitespace.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(mText);
        trimSpanned(stringBuilder);
        URLSpan[] urls = stringBuilder.getSpans(0, mText.length(), URLSpan.class);

        if (urls != null && urls.length > 0) {
            for (URLSpan url : urls) {
                if (url == null) {
                    continue;
                }
                int spanStart = stringBuilder.getSpanStart(url);
                int spanEnd = stringBuilder.getSpanEnd(url);
                int flags = stringBuilder.getSpanFlags(url);
                final String realUrl = url.getURL();
                stringBuilder.removeSpan(url);
                ClickableSpan clickable = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Ignored when ClickTracker reports a fast click, so quick repeat taps
                        // don't navigate again.
                        if (ClickTracker.isFastClick()) {
                            return;
                        }
                        Nav.with(view.getContext()).to(realUrl);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Integer.MIN_VALUE works as a no-color sentinel: the paint keeps the
                        // default link color, while the underline is removed in every case.
                        if (color != Integer.MIN_VALUE) {
                            ds.setColor(color);
                        }
                        ds.setUnderlineText(false);
                    }
                };
                stringBuilder.setSpan(clickable, spanStart, spanEnd, flags);
            }
        }

        return stringBuilder;
    }

    @Nullable
    public static String parseHtmlToText(String html) {
        if (TextUtils.isEmpty(html)) {
            return null;
        }
        Spanned span = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING);
        if (null == span) {
            return null;
        }
        // Unlike parseLink, this trims with String.trim, which strips characters up to U+0020
        // rather than every Unicode whitespace.
        return span.toString().trim();
    }


    /**
     * Deletes whitespace one char at a time from the front, then the back; spans shift with each
     * deletion, so a link on "Hi" in a space, a newline, then "Hi" moves from offset 2 to 0.
     */
    private static void trimSpanned(SpannableStringBuilder span) {
        if (span == null || span.length() == 0) {
            return;
        }

        while (span.length() > 0 && Character.isWhitespace(span.charAt(0))) {
            span.delete(0, 1);
        }

        while (span.length() > 0 && Character.isWhitespace(span.charAt(span.length() - 1))) {
            span.delete(span.length() - 1, span.length());
        }
    }

}
