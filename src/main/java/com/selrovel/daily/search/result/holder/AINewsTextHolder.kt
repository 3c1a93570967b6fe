/*
 * Shows a text news item whose title is limited to two lines, with an ellipsis at the end when
 * longer.
 */
package com.selrovel.daily.search.result.holder

import android.text.TextUtils
import android.view.ViewGroup

import zjol.com.cn.list.holder.NewsTextHolder

class AINewsTextHolder(parent: ViewGroup) : NewsTextHolder(parent){
    init {
        titleText.maxLines = 2
        titleText.ellipsize = TextUtils.TruncateAt.END
    }
}
