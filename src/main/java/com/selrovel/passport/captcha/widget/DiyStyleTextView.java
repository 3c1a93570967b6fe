/*
 * Colors each match of a regular expression in the text. setHighlightRule stores the pattern and
 * color, and every setText call goes through applyHighlight. That method records match positions
 * and wraps each match in a span painted with highlightColor. A rule set after the text takes
 * effect on the next setText.
 */
package com.selrovel.passport.captcha.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiyStyleTextView extends AppCompatTextView {

    public String highlightRegex = ""; // 匹配的正则
    public int highlightColor = 0; // 文字高亮颜色
    /**
     * Start offsets and matched strings from the last highlight pass, paired by index and cleared
     * on each pass with a non-empty regex.
     */
    public ArrayList<Integer> matchStarts = new ArrayList<>();
    public ArrayList<String> matchTexts = new ArrayList<>();

    public DiyStyleTextView(Context context) {
        super(context);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 设置高亮规则（正则以及高亮的颜色）
    public final DiyStyleTextView setHighlightRule(String regex, int color) {
        this.highlightRegex = regex;
        this.highlightColor = color;
        return this;
    }

    // 为文字段落设置特效
    public final CharSequence applyHighlight(CharSequence text, Boolean applyToTextView) {
        // Null or empty text is returned as is; applyToTextView is unboxed, so a null value
        // throws.
        if (TextUtils.isEmpty(text)) {
            if (applyToTextView)
                super.setText(text);
            return text; // 为空不处理
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // 通过正则解析设置好的文字，然后分别进行突出处理
        if (!TextUtils.isEmpty(highlightRegex)) {
            matchStarts.clear();
            matchTexts.clear();

            // 匹配文字，然后记录匹配文字的位置
            Matcher matcher = Pattern.compile(highlightRegex).matcher(text);
            // For regex \d+ on "code 42 in 7s" this records "42" at 5 and "7" at 11.
            while (matcher.find()) {
                matchTexts.add(matcher.group());
                matchStarts.add(matcher.start());
            }

            // 突出显示匹配文字
            for (int i = 0; i < matchStarts.size(); i++) {
                int matchStart = matchStarts.get(i);
                String matchText = matchTexts.get(i);
                builder.setSpan(new TextViewClickSpan(matchText), matchStart, matchStart + matchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (applyToTextView)
            super.setText(builder);
        return builder;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(applyHighlight(text, false), type);
    }

    // 匹配文字的可点击SPAN，设置高亮颜色
    public class TextViewClickSpan extends ClickableSpan {
        public TextViewClickSpan(String content) {
        }

        @Override
        public void onClick(@NonNull View view) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // The span reads the outer view's highlightColor at draw time, so a changed color
            // shows on the next redraw.
            ds.setColor(highlightColor); // 设置高亮颜色
        }
    }
}
