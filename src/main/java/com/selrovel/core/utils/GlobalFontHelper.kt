/*
 * Reads the font type stored in SPHelper under "global_font_type" once, when the lazily created
 * singleton is built. It uses that stored value to decide whether to apply the CoreGlobalFontStyle
 * theme overlay to an activity. saveFontType writes a new value, but only getCurrentFontType reads
 * it back. preloadFonts loads three font resources on the IO dispatcher and ignores any failure.
 */
package com.selrovel.core.utils

import android.app.Activity
import androidx.core.content.res.ResourcesCompat
import com.selrovel.core.R
import com.selrovel.core.db.SPHelper
import com.selrovel.core.model.GlobalFontType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 全局字体配置助手
 */
class GlobalFontHelper private constructor() {

    /**
     * Read once at construction and never reassigned, so saveFontType does not change this for the
     * life of the instance.
     */
    private val fontType: GlobalFontType = readFontType()

    fun applyFontStyle(activity: Activity) {
        // Only SONG applies the overlay, and an unset preference also yields SONG.
        if (fontType != GlobalFontType.SONG) return
        activity.theme.applyStyle(R.style.CoreGlobalFontStyle, true)
    }

    /**
     * Reads the preference again, so this can differ from getFontType after saveFontType.
     */
    fun getCurrentFontType(): GlobalFontType = readFontType()

    fun getFontType(): GlobalFontType = fontType

    fun preloadFonts() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                ResourcesCompat.getFont(UIUtils.getContext(), com.selrovel.core.R.font.fzbiaoysk_zbjt)
                ResourcesCompat.getFont(UIUtils.getContext(), com.selrovel.core.R.font.fzzcysk_zbjt)
                ResourcesCompat.getFont(UIUtils.getContext(), com.selrovel.core.R.font.fzpschjw_zbjt)
            } catch (_: Exception) {
                // 预加载失败不影响正常使用
            }
        }
    }

    private fun readFontType(): GlobalFontType {
        // When the key is missing, the default is SONG's value.
        val value = SPHelper.getInstance().getInt("global_font_type", GlobalFontType.SONG.value)
        return GlobalFontType.fromValue(value)
    }

    fun saveFontType(fontType: GlobalFontType) {
        SPHelper.getInstance().putInt("global_font_type", fontType.value)
    }

    companion object {
        // ==================== 单例模式 ====================
        @JvmStatic
        val instance: GlobalFontHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GlobalFontHelper()
        }
    }
}
