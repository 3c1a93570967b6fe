/*
 * Holds one live stream's playback addresses, status, cover images and duration, parcelable so it
 * can travel between Android components.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveStreamInfoBean(
    var stream_url: String? = null, //hls格式播放地址
    var stream_status: Int? = 0, // 0-断流、1-直播
    var playback_url: String? = null, //如果为直播，则为直播地址、如果为回放，则为回放地址
    var name: String? = null, // 落址
    var frame_img: String? = null, //视频显示的第一帧地址
    var replay_cover: String? = null,//断流画面
    var live_duration: Int? = 0,//直播时长
    var selected: Boolean? = false,//个人选中状态
):Parcelable
