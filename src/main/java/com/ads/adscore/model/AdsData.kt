package com.ads.adscore.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * One ad as the app shows it (taken from the first bid of a response).
 */
@Keep
@Parcelize
data class AdsData(
    val data_ID: String = "",
    val data_Title: String = "",
    val data_Desc: String = "",
    val data_AdMark: String = "",
    val data_Logo: Logo = Logo("", ""),
    val data_BigImage: String = "",
    val data_ClickUrl: String = "",
    val data_Nurl: String = "",
    val data_Deeplink: String? = null,
    val data_WxApp_Id: String = "",
    val data_WxApp_Path: String = "",
    val data_IsDown: Int = 0,
    val data_WxApp: Int = 0,
    val data_Deep: Int = 0,
    val data_UniqueKey: String = "",
    val data_Crid: String = "",
    val data_Impid: String = "",
    val data_Video: String = "",
    val data_Tracking: List<Tracking> = emptyList(),
) : Parcelable {
    val adId: String get() = data_ID
    val title: String get() = data_Title
    val imageUrl: String get() = data_BigImage
    val videoUrl: String get() = data_Video
    val clickUrl: String get() = data_ClickUrl
    val deeplink: String? get() = data_Deeplink
    val tracking: List<Tracking> get() = data_Tracking

    /** The kind of creative, in the app's ad codes: 4 a video, 2 an image, 0 none. */
    val adType: Int
        get() = when {
            data_Video.isNotEmpty() -> 4
            data_BigImage.isNotEmpty() -> 2
            else -> 0
        }
}
