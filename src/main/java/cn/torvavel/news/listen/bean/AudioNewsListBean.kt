/*
 * Parcelable page of ArticleBean results with a display type, a detail object and a has-more flag.
 */
package cn.torvavel.news.listen.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.MorningEveningNewsDetail
import kotlinx.parcelize.Parcelize

/**
 * Not a data class, so equality is by reference.
 */
@Parcelize
class AudioNewsListBean(var article_list: List<ArticleBean>? = null,var paper_show_type: Int? = null,var read_zwb: MorningEveningNewsDetail? = null,var has_more: Boolean? = false):
    Parcelable
