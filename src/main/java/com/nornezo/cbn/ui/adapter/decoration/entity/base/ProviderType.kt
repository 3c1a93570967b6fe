/*
 * Turns a numeric unit value into a ProviderType. Each listed code maps to exactly one type, and
 * because the when compares constants only, the order of the branches has no effect. Any unlisted
 * code gets HighBannerItemProvider.
 */
package com.nornezo.cbn.ui.adapter.decoration.entity.base

fun getProviderType(unitValue: Int): ProviderType {
    return when (unitValue) {
        // Code 101 and every unknown code both return HighBannerItemProvider, so from the result
        // alone a caller can't tell an unmapped value from 101.
        101 -> ProviderType.HighBannerItemProvider
        114 -> ProviderType.BannerWrapImageItemProvider
        115 -> ProviderType.RectFourItemProvider
        116 -> ProviderType.BannerDoubleWrapImageItemProvider
        102 -> ProviderType.ItemLiveCommonHeaderProvide//live头部
        104 -> ProviderType.ServiceBannerItemProvider
        159 -> ProviderType.ServiceEasyPayTopItemProvider
        // 7 is the only single-digit code in this table. In getProviderShowType, 7 means
        // PlainTextItemProvider, so the two functions read the same number differently.
        7 -> ProviderType.WrapScrollImageItemProvider
        123 -> ProviderType.ItemVerticalFourProvider
        128 -> ProviderType.ItemDoubleRowFourProvider
        160 -> ProviderType.VideoListAreaItemProvider
        161 -> ProviderType.TvGuideItemProvider
        162 -> ProviderType.WaterfallsItemProvider
        127 -> ProviderType.ItemHorizontalTwoProvider
        126 -> ProviderType.ItemHorizontalThreeProvider
        122 -> ProviderType.ItemVerticalThreeProvider
        112 -> ProviderType.MineFunctionItemProvider
        310 -> ProviderType.MineRoleItemProvider
        156 -> ProviderType.MineListTopicItemProvider
        152 -> ProviderType.SingleTopicThreeItemProvider
        151 -> ProviderType.SingleTopicTwoItemProvider
        150 -> ProviderType.SingleTopicItemProvider
        117 -> ProviderType.ItemLiveOneProvider
        103 -> ProviderType.ItemLiveChoicenessHeaderProvider
        140 -> ProviderType.MultiTopicOneItemProvider
        141 -> ProviderType.MultiTopicTwoItemProvider
        118 -> ProviderType.WrapTitleImageItemProvider
        119 -> ProviderType.WrapScrollTitleImageItemProvider
        120 -> ProviderType.WrapImageItemProvider
        121 -> ProviderType.WrapPointImageItemProvider
        130 -> ProviderType.ListItemProvider
        153 -> ProviderType.TodayNewProvider
        154 -> ProviderType.CountDownProvider
        125 -> ProviderType.WrapScrollPointImageItemProvider//热播推荐
        // 101114 is matched as one whole value, not split into 101 and 114. For example, passing
        // 101114 returns HighBannerWrapImageItemProvider, while passing 101 returns
        // HighBannerItemProvider.
        101114 -> ProviderType.HighBannerWrapImageItemProvider//高度banner
        198 -> ProviderType.MineIntegralItemProvider//我的积分
        149 -> ProviderType.TitleBlockItemProvider//标题、划块
        129 -> ProviderType.WrapHorizontalImageItemProvider//横向刷分
        113 -> ProviderType.ServiceEasyPayItemProvider//易收中心
        155 -> ProviderType.BusinessBannerItemProvider//业务推荐
        170 -> ProviderType.CommunityItemProvider//社区
        199 -> ProviderType.ServiceSmartHomeProvider//家庭-智能设备
        158 -> ProviderType.MineSmartHomeItemProvider//我的-智能设备
        133 -> ProviderType.BusinessWrapImageSubjectProvider//家庭-专题频道
        157 -> ProviderType.BusinessThreeItemProvider//家庭-业务大厅三个图标
        124 -> ProviderType.ServiceCityLifeItemProvider//家庭-城市生活服务
        106 -> ProviderType.BannerVideoItemProvider
        // 110 returns ProviderType.EnterSortItemProvider, whereas getProviderShowType uses 20 for
        // its own EnterSortItemProvider, so the codes differ between the two tables.
        110 -> ProviderType.EnterSortItemProvider
        else -> ProviderType.HighBannerItemProvider
    }
}
