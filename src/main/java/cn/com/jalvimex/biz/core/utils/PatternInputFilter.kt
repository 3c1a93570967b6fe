package cn.com.jalvimex.biz.core.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * 输入内容须整段匹配 [regex]，否则不输入并回调 [onMismatch]（多用于弹出提示）
 **/
class PatternInputFilter(
    regex: String,
    private val onMismatch: (() -> Unit)? = null
) : InputFilter {

    private val mPattern: Pattern = Pattern.compile(regex)

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int,
    ): CharSequence? {
        if (start >= end) {
            return null  // 删除不受限制
        }
        if (mPattern.matcher(source.subSequence(start, end)).matches()) {
            return null  // 按输入保留
        }
        onMismatch?.invoke()
        return ""
    }

}
