/*
 * Foreground color span that also holds a MentionUserBean and exposes the color passed to
 * ForegroundColorSpan.
 */
package cn.com.jalvimex.biz.core.ui.widget.richedittext

import android.text.style.ForegroundColorSpan

import cn.com.jalvimex.biz.core.model.MentionUserBean

open class UserForegroundColorSpan constructor(
    val mentionUserBean: MentionUserBean,
    val color: Int
) : ForegroundColorSpan(color)
