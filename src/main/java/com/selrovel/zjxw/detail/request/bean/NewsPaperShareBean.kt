package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 分享数据的实体类
 */

@Parcelize
class NewsPaperShareBean(var title: String? = null, var content: String? = null, var link_url: String? = null) : Parcelable
