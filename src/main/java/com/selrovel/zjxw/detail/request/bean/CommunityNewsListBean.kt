package com.selrovel.zjxw.detail.request.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean

/**
 * 社区首页消息列表
 */
@Parcelize
data class CommunityNewsListBean(
    //列表
    var article_list: MutableList<ArticleBean>? = null,
    var has_more: Boolean? = false
) : Parcelable
