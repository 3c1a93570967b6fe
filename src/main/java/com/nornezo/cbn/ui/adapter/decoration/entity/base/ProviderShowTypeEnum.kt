package com.nornezo.cbn.ui.adapter.decoration.entity.base

/**
 * The show types of a list unit; each value is the unit code that getProviderShowType maps to it.
 */
enum class ProviderShowType(val showType: Int) {
    HeadItemProvider(1),
    VideoItemProvider(2),
    AudioItemProvider(3),
    WrapBigHorizontalImageItemProvider(4),
    WrapSmallVideoTextItemProvider(5),
    WrapSmallImageTextItemProvider(6),
    PlainTextItemProvider(7),
    WrapTitleBigImageItemProvider(8),
    ServiceLiveProvider(9),
    ServiceWelfareProvider(10),
    EnterSortItemProvider(20);
}
