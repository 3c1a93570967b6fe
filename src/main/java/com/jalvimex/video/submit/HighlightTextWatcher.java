/*
 * Highlights every match of a set of keywords in edited text. After each change it removes the
 * spans it added earlier and joins the keywords into one alternation pattern. It then colours each
 * match with a private span subclass, so spans added by other code are left alone.
 */
package com.jalvimex.video.submit;

import android.os.Parcel;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightTextWatcher implements TextWatcher {
    final Set<String> keywords;
    final int highlightColor;

    public HighlightTextWatcher(Set<String> keywords, int highlightColor) {
        this.keywords = keywords;
        this.highlightColor = highlightColor;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s instanceof SpannableStringBuilder) {
            // Only spans of the inner ColorSpan type are cleared. Old highlights therefore vanish
            // when a keyword is deleted or altered, while ForegroundColorSpans set elsewhere stay.
            ColorSpan[] spans = s.getSpans(0, s.length(), ColorSpan.class);
            for (ColorSpan span : spans) {
                s.removeSpan(span);
            }
            if (keywords != null && !keywords.isEmpty()) {
                String rule = "";
                // Keywords are joined as raw regular expression text in the set's iteration order.
                // For example, {"cat", "dog"} gives "cat|dog", and in "hotdog" the match spans 3
                // to 6.
                for (String keyword : keywords) {
                    if (!TextUtils.isEmpty(rule)) {
                        rule += "|";
                    }
                    rule += keyword;

                }
                final Pattern pattern = Pattern.compile(rule);
                final Matcher matcher = pattern.matcher(s);
                // find returns non-overlapping matches from left to right, and setting a span
                // changes no text.
                while (matcher.find()) {
                    s.setSpan(new ColorSpan(highlightColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    class ColorSpan extends ForegroundColorSpan {

        public ColorSpan(int color) {
            super(color);
        }

        public ColorSpan(Parcel src) {
            super(src);
        }
    }
}
