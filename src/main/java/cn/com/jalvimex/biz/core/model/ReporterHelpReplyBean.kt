/*
 * Extends CommentBean with an unfold flag and a picture string; Parcelize writes only these two
 * constructor properties to a Parcel, not inherited state.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReporterHelpReplyBean(
       var isContentUnfold: Boolean? = false,
        //评论配图
        var pic_urls:String?=null
) : CommentBean(), Parcelable {
    companion object {
        private const val serialVersionUID = -1181803780351595347L
    }

}
