package zjol.com.cn.topic.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import kotlinx.parcelize.Parcelize

/**
 * IP专栏区块
 */
@Parcelize
data class IPColumnBlockBean(
        var topic_label_id: String? = null,
        var cover_pic: String? = null,
        var name: String? = null,
        var articles: List<ArticleBean>? = null
) : Parcelable
