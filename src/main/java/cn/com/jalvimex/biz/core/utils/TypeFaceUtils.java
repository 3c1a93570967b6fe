/*
 * Applies spans to digits and whitespace in text. The first formatNumToDin gives each digit an
 * absolute pixel size and each whitespace character a serif typeface. The TextView overload
 * collects the digits of the view's text, and if they appear as one run it wraps the text in a
 * SpannableString and sets it back.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TypeFaceUtils {

    public static SpannableString formatNumToDin(Context context, String data, int textSize) {
        SpannableString spannableString = new SpannableString(data);

        String textString = data;
        //匹配数字
        String numStartRegex = "[\\d]";
        Pattern pattern = Pattern.compile(numStartRegex);
        Matcher matcher = pattern.matcher(textString);
        //循坏匹配,获取下标
        while (matcher.find()) {
            int strBeginIndex = matcher.start();//开始角标

            // Each digit gets its own span, so 123 gets three one-character spans; false means
            // textSize is in pixels, not dip.
            spannableString.setSpan(new AbsoluteSizeSpan(textSize, false), strBeginIndex, strBeginIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String all = "\\s";
        pattern = Pattern.compile(all);
        matcher = pattern.matcher(textString);
        while (matcher.find()) {//循坏匹配,获取下标
            TypefaceSpan normaSttpan = new TypefaceSpan("serif");
            int strBeginIndex = matcher.start();//开始角标
            // INCLUSIVE_EXCLUSIVE lets text inserted at the start of a whitespace span also take
            // the serif typeface.
            spannableString.setSpan(normaSttpan, strBeginIndex, strBeginIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static void formatNumToDin(TextView tvView) {

        String textString = tvView.getText().toString();

        if (TextUtils.isEmpty(textString))
            return;

        String resultStr = "";
        for (int i = 0; i < textString.length(); i++) {
            // 48 to 57 are the ASCII codes of '0' to '9', so only ASCII digits are collected.
            if (textString.charAt(i) >= 48 && textString.charAt(i) <= 57) {
                resultStr += textString.charAt(i);
            }
        }

        // The joined digits are found only when they form one unbroken run. For A12B, resultStr is
        // 12 and is found at index 1. For 1a2 it is also 12, is not found, and the block is
        // skipped.
        if (textString.contains(resultStr) && !"".equals(resultStr)) {
            int startIndex = textString.indexOf(resultStr);
            int endIndex = startIndex + resultStr.length();
            SpannableString sp = new SpannableString(textString);
            tvView.setText(sp);
        }
    }
}
