/*
 * Builds a SpannableString that colours each non-overlapping match of a keyword in a text.
 */
package com.nornezo.cshd.search.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Spans of search results.
 */
public class TextSpanUtils {

    /** The text with every occurrence of the keyword in the colour. */
    public static SpannableString getColorSpan(String text, String keyword, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // Null text gives an empty span. An empty keyword would match at every index without
        // advancing the loop, so the text is returned without colour.
        if (text == null || keyword == null || keyword.isEmpty()) return span;
        int index = text.indexOf(keyword);
        while (index >= 0) {
            span.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches do not overlap: "aaa" with keyword
            // "aa" colours only the first two characters.
            index = text.indexOf(keyword, index + keyword.length());
        }
        return span;
    }
}
