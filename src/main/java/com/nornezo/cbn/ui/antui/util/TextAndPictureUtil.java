/*
 * Builds title text with an icon in front of it, and swaps full-width punctuation for half-width
 * on Vivo devices. getText puts two spaces before the text and turns the first one into an image
 * span. toVivoSBC runs stringFilter only when the device is Vivo and the string is not empty;
 * otherwise it returns the input unchanged.
 */
package com.nornezo.cbn.ui.antui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import com.nornezo.cbn.common.utilcode.util.RomUtils;
import com.nornezo.cbn.common.utilcode.util.StringUtils;
import com.nornezo.cbn.ui.widget.VerticalImageSpan;
import com.nornezo.cshd.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图片和字符串拼接
 */
public class TextAndPictureUtil {


    private TextAndPictureUtil(){

    }

    private static TextAndPictureUtil mTextAndPictureUtil = null;
    /**
     * Creates the instance lazily with a double-checked lock on the class. The instance holds no
     * state.
     */
    public static TextAndPictureUtil getInstance() {
        if (mTextAndPictureUtil == null) {
            synchronized (TextAndPictureUtil.class) {
                if (mTextAndPictureUtil == null) {
                    mTextAndPictureUtil = new TextAndPictureUtil();
                }
            }
        }
        return mTextAndPictureUtil;
    }

    /**
     * 在首位地址前添加图片：图片占位：先添加起始空格，然后再使用 setSpan 设置为图片
     */
    public static SpannableString getText(Context context, String text) {

        // The span covers only index 0, so the second space stays as a gap between the icon and
        // the text. For example, "Hi" becomes "  Hi": the icon at index 0, a space at index 1, and
        // "Hi" at indices 2 and 3.
        String icon = "  ";
        String imgText = icon+text;
        SpannableString spannableString = new SpannableString(imgText);
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_publish_top);
        // An ImageSpan draws its drawable within the drawable's bounds, so the bounds are set to
        // its minimum size here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable) {
            // Taps on the icon do nothing.
            @Override
            public void onClick(View view) {

            }
        };
        //使用 setSpan 设置特定范围的字符为 ImageSpan
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * VIVO 字体问题：将全角标点替换为半角
     */
    public static String stringFilter(String str) {
        // 替换
        str = str.replaceAll("【", "[");
        str = str.replaceAll("】", "]");
        str = str.replaceAll("！", "!");
        str = str.replaceAll("　", " ");
        str = str.replaceAll("“", "\"");
        str = str.replaceAll("”", "\"");
        str = str.replaceAll("：", ":");
        //过滤('『','』');
        String regEx = "[『』]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Removes the corner brackets and then trims whitespace at both ends, including spaces
        // that came from converted full-width spaces.
        return m.replaceAll("").trim();
    }

    public static String toVivoSBC(String strings) {
        if (RomUtils.isVivo() && !StringUtils.isEmpty(strings)) {
            return stringFilter(strings);
        }
        return strings;
    }

}
