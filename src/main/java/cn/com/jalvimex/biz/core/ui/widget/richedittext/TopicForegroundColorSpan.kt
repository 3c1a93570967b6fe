/*
 * Foreground color span that also keeps a topic name and exposes the color it was built with.
 */
package cn.com.jalvimex.biz.core.ui.widget.richedittext

import android.text.style.ForegroundColorSpan

open class TopicForegroundColorSpan constructor(val topicName: String, val color: Int) :
    ForegroundColorSpan(color)
