/*
 * Sets text on a TextView at the maximum size, then switches on uniform auto-sizing between the
 * given pixel bounds.
 */
package cn.com.jalvimex.biz.core.utils;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

/**
 * 设置自适应文字大小工具类
 */
public class AutoSizeTextUtil {

    /**
     * @param textView  文字控件
     * @param content   文字内容
     * @param minTextSize   最小文字大小
     * @param maxTextSize   最大文字大小
     */
    public static void setAutoTextSize(@NonNull TextView textView, @Nullable String content, int minTextSize, int maxTextSize) {
        // Auto-sizing is turned off first so that the explicit pixel size below takes effect for
        // the new text.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        textView.setText(content);
        //延迟设置
        textView.post(() ->{
            // Runs in a posted task after the text is set; sizes step by 1 px, so bounds of 24 and
            // 40 allow any whole size from 24 to 40.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView,
                    minTextSize,
                    maxTextSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX);
        });
    }

}
