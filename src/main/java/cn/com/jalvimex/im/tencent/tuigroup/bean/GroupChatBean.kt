/*
 * Carries one group chat's fields as a Parcelable value that can be passed in Intents or Bundles.
 */
package cn.com.jalvimex.im.tencent.tuigroup.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from these constructor properties; member_count defaults to
 * 0, all others to null.
 */
@Parcelize
data class GroupChatBean(
    var im_id:String? = null,
    var group_name:String?= null,
    var description:String?= null,
    var logo_url:String?= null,
    var member_count:Int?= 0,
    var image_list:List<String>?= null,
    var keyword:String?= null
):Parcelable
