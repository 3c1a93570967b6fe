/*
 * Shows a text-and-image news item, limiting its title to two lines and ending any overflowing
 * title with an ellipsis.
 */
package com.selrovel.daily.search.result.holder

import android.text.TextUtils
import android.view.ViewGroup

import zjol.com.cn.list.holder.NewsTextImageHolder

class AINewsTextImageHolder(parent: ViewGroup) : NewsTextImageHolder(parent){
    init {
        titleText.maxLines = 2
        titleText.ellipsize = TextUtils.TruncateAt.END
    }
}
