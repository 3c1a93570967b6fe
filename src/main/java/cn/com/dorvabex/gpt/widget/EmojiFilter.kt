/*
 * Rejects typed or pasted text that contains emoji-like characters. The filter first matches the
 * whole source against a character-range regex, then checks the Unicode category of each inserted
 * char. On any hit it shows a short toast and returns an empty string, which drops the whole
 * insertion.
 */
package cn.com.dorvabex.gpt.widget

import android.content.Context
import android.text.InputFilter
import android.text.Spanned

import com.selrovel.core.utils.ZBToast

import java.util.regex.Pattern

class EmojiFilter(var context: Context) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning null tells the framework to keep the input unchanged, so a null or empty
        // source, such as a deletion, is always accepted.
        if (null == source || source.isEmpty()) {
            return null
        }

        val emojiRegex = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"
        val pattern = Pattern.compile(emojiRegex, Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(source)
        if (matcher.find()) {
            ZBToast.showShortTextToast(context, "暂不支持表情等特殊字符哦~")
            return ""
        }

        for (i in start until end) {
            val type = Character.getType(source[i])
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                ZBToast.showShortTextToast(context, "暂不支持表情等特殊字符哦~")
                return ""
            }
        }

        return null
    }
}
