/*
 * Turns a numeric unit value into a ProviderShowType, and the inline comments note each type's
 * layout, such as items per row. Any code not listed falls back to HeadItemProvider, the same
 * result as 1.
 */
package com.nornezo.cbn.ui.adapter.decoration.entity.base

fun getProviderShowType(unitValue: Int): ProviderShowType {
    return when (unitValue) {
        1 -> ProviderShowType.HeadItemProvider//标题，头部
        2 -> ProviderShowType.VideoItemProvider//播放视频
        3 -> ProviderShowType.AudioItemProvider//播放音频
        4 -> ProviderShowType.WrapBigHorizontalImageItemProvider//每行3个，多行
        5 -> ProviderShowType.WrapSmallVideoTextItemProvider//每行3个，多行
        6 -> ProviderShowType.WrapSmallImageTextItemProvider//每行4个，多行
        7 -> ProviderShowType.PlainTextItemProvider//每行4个，多行
        8 -> ProviderShowType.WrapTitleBigImageItemProvider//每行1个，多行
        9 -> ProviderShowType.ServiceLiveProvider //家庭-直播服务
        10 -> ProviderShowType.ServiceWelfareProvider //福利领取
        // Codes 11 to 19 are not mapped, so they fall to else, just as 0 or negative values do.
        20 -> ProviderShowType.EnterSortItemProvider //图标
        else -> ProviderShowType.HeadItemProvider
    }
}
