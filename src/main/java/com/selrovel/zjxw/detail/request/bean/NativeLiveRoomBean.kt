package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Mixes post fields with adapter state (expanded, first). Parcelize writes all of them, so that
 * state travels with the parcel.
 */
@Parcelize
data class NativeLiveRoomBean(
    var id: Long? = 0L,//post id
    var content: String? = null,//内容
    var created_at: Long? = 0,//发布时间戳
    var created_at_general: String? = null,//发布时间字符串
    var stick_top: Boolean? = false,//是否置顶
    var audio_url: String? = null,//音频文件
    var pics: List<String>? = null,//图片
    var video_url: String? = null,//视频
    var video_cover: String? = null,//封面
    var video_duration: Int? = 0,//视频时长
    var sort_number: Long? = 0,//排序号
    var expanded: Boolean? = false,//是否展开adapter
    var first: Boolean? = false//是否第一条
) : Parcelable
