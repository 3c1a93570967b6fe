/*
 * Data holder for one user dynamic entry that pairs a comment with its parent comment, plus media,
 * timing, display flags and a nested article and report object. Every property is a mutable
 * nullable constructor parameter with a default, so an instance can be created with no arguments
 * and filled field by field. Its only logic, getYear, reads opt_date.
 */
package cn.com.jalvimex.userhome.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.CommentLinkBean
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary-constructor properties, so only those
 * properties are written to a Parcel, and the nested list and object types must also be
 * parcelable.
 */
@Parcelize
data class UserDynamicBean(
    var account_id: String? = null,
    var comment_id: String? = null,
    var nick_name: String? = null,
    var author_url: String? = null,
    var cert_type: Int? = 0,
    var medal_pic_url: String? = null,
    var parent_account_id: String? = null,
    var parent_nick_name: String? = null,
    var parent_author_url: String? = null,
    var parent_cert_type: Int? = 0,
    var parent_medal_pic_url: String? = null,
    var id: String? = null,
    var channel_article_id: Int? = 0,
    var title: String? = null,
    var content: String? = null,
    var parent_content: String? = null,
    var comment_link_list: List<CommentLinkBean>? = null,
    var parent_comment_link_list: List<CommentLinkBean>? = null,
    var expression_url: String? = null,
    var parent_expression_url: String? = null,
    var pic_url: String? = null,
    var parent_pic_url: String? = null,
    var liked: Boolean? = false,
    var created_at: Long? = 0,
    var doy_type: Int? = 0,
    var video_url: String? = null,
    var list_pics: String? = null,
    var video_size: Long? = 0,
    var parent_comment_id: String? = null,
    var comment_level: Int? = 0,
    var own: Boolean? = false,
    var parent_own: Boolean? = false,
    var url: String? = null,
    var time_line: String? = null,
    var mlf_id: Int? = 0,
    var parent_status: Int? = 0,
    var record_status: Int? = 0,
    var sort_number: Long? = 0,
    var opt_date: String? = null,
    var show_day: Boolean? = false,
    var show_year: Boolean? = false,
    var channel_article_dto: ArticleBean? = null,
    var report_dto: ReporterHelpDetailBean? = null
) :Parcelable {

    // Year part of opt_date, only when it has three "-"-separated parts
    fun getYear(): String? {
        // A null opt_date short-circuits to a null list. Otherwise split always returns at least
        // one element.
        val list = opt_date?.split("-")
       return if (list != null && list.size == 3) {
           // For "A-B-C" the parts are ["A","B","C"] and "A" is returned without checking that it
           // is numeric.
           list.first()
        }else {
           // Any other shape gives null. For example, "A-B" has two parts, "A-B-C-D" has four, and
           // an empty string splits into [""].
           null
        }
    }
}
