package com.selrovel.zjxw.detail.utils;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.utils.ClickTracker;

/**
 * What detail pages take from the intent that opened them, and link handling of their texts.
 */
public class ArticleIntentUtils {

    /**
     * The channel the article was opened from ("channel:name:id" of the extras channel_name and
     * channel_id), sent with the detail request as refer_from; null without a channel name.
     */
    @Nullable
    public static String parseExtra(@Nullable Intent intent) {
        return intent == null ? null : NewsUtils.getShowChannel(intent.getExtras());
    }

    /**
     * The text with each link made to open its URL through Nav (the app's routes) on a tap.
     */
    @Nullable
    public static CharSequence handleLinks(@Nullable Spanned text) {
        if (text == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            final String url = span.getURL();
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (ClickTracker.isFastClick()) {
                        return;
                    }
                    Nav.with(widget.getContext()).to(url);
                }
            }, start, end, flags);
        }
        return builder;
    }
}
