package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * @description    内容详情的标题组装
 */
@Parcelize
class NewsPaperTitleBean(
        var title: String? = null,
        var subtitle: String? = null) : Parcelable
