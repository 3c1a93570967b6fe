/*
 * With SOURCE retention the annotation can't be seen by reflection, so only the Int constants
 * below exist at runtime.
 */
package com.obribex.adapter.page

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 加载类型。
 *
 * 分为：
 *
 * [TYPE_NONE] : 响应后，页面无需改变状态。
 *
 * [TYPE_REFRESH] : 刷新数据。
 *
 * [TYPE_LOAD_MORE] : 加载更多。
 *
 * [TYPE_ERROR] : 出现异常。
 *
 */
@Retention(AnnotationRetention.SOURCE)
public annotation class LoadType {

    public companion object {
        public const val TYPE_NONE: Int = 0
        public const val TYPE_REFRESH: Int = 1
        public const val TYPE_LOAD_MORE: Int = 2
        public const val TYPE_ERROR: Int = 4
    }
}
