/*
 * Limits an EditText to mMax UTF-16 chars, with a Chinese character counting as one. It shows a
 * toast whenever input would exceed the limit, then accepts, trims or rejects the incoming text.
 */
package cn.com.jalvimex.biz.core.utils

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import cn.com.jalvimex.biz.core.R
import com.selrovel.core.utils.ZBToast

/**
 * 输入字数限制，汉字也算一个字
 **/
class MaxInputFilter @JvmOverloads constructor(
    private val mContext: Context,
    private val mMax: Int,
    private val mToastTip: String? = String.format(
        mContext.getString(R.string.module_biz_input_max_characters),
        mMax
    )
) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int,
    ): CharSequence? {
        // Space left equals the limit minus the text kept outside the replaced range. For example,
        // with max 10, a length of 8 and nothing replaced, a paste of 5 gets enableEnter 2, shows
        // the toast and keeps 2 chars.
        val destLeft = dest.length - (dend - dstart)
        val sourceToAdd = end - start
        val enableEnter = mMax - destLeft
        if (enableEnter < sourceToAdd) {
            ZBToast.showShortTextToast(mContext, mToastTip)
        }
        if (enableEnter <= 0) {
            return ""
        }
        if (enableEnter >= sourceToAdd) {
            return null  // 输入不超过可输入范围
        }
        var newEnd = start + enableEnter
        // 防止 source 正好截断在高代理对中间
        if (Character.isHighSurrogate(source[newEnd - 1])) {
            newEnd--
            if (newEnd == start) {
                return ""
            }
        }
        return source.subSequence(start, newEnd)
    }

}
