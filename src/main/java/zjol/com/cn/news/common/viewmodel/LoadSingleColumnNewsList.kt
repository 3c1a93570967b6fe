/*
 * Loads one page of a single-column news list together with its ads, and posts the outcome to the
 * view model's LiveData. The article request always starts. The two ad requests start only when
 * the load is not LoadMore. All requests run concurrently in the caller's scope and are awaited
 * before anything is merged. A null article result posts an error and stops. Otherwise the ad
 * lists are normalised, the channel's code and name fill blank model fields, and at most one
 * header banner type is built with its background image. The list is then posted with the load
 * type and a cache flag.
 */
package zjol.com.cn.news.common.viewmodel

import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.ad.AdInfo
import cn.com.jalvimex.biz.core.model.ad.AdResultBean
import cn.com.jalvimex.biz.core.model.ad.HzAdInfo
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.ThemeManager

import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.UIUtils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

import zjol.com.cn.list.bean.RecommendAsianGamesBannerBean
import zjol.com.cn.list.bean.RecommendEventFocusBean

/**
 * 加载单栏新闻列表
 */
suspend fun CoroutineScope.loadSingleColumnNewsList(
    loadType: LoadType,
    model: NewsViewModel
) {
    // The second element of this pair is used at the end as the from-cache flag.
    val loadArticleAsync = async { loadDataArticleListPair(model, loadType) }
    // Both ad deferreds stay null on LoadMore, so paging never refetches ads and adResult and
    // hzAdResult are null for it.
    val loadAdAsync: Deferred<AdResultBean?>? =
        if (loadType != LoadType.LoadMore) {
            async { loadAdResult(model) }
        } else {
            null
        }
    val loadHzAdAsync: Deferred<List<HzAdInfo>?>? =
        if (loadType != LoadType.LoadMore) {
            async { loadHzAdList(model) }
        } else {
            null
        }
    // Awaiting the articles first does not stall the ad jobs, which are already running; merging
    // starts only after all three have finished.
    val loadArticleResult = loadArticleAsync.await()
    val adResult: AdResultBean? = if (loadType != LoadType.LoadMore) {
        loadAdAsync?.await()
    } else {
        null
    }
    val hzAdResult: List<HzAdInfo>? = if (loadType != LoadType.LoadMore) {
        loadHzAdAsync?.await()
    } else {
        null
    }
    val dataArticleList = loadArticleResult.first
    // On failure, only an error of code -1 paired with the load type is posted, and
    // articleListLiveData gets nothing.
    if (dataArticleList == null) {
        model.mErrorLiveData.postValue(
            SingleMessage(Pair(loadType, CustomException(-1, "")))
        )
        return
    }
    //填充广告信息
    adResult?.ads?.toList()?.run {
        // Out-of-range ads are kept and moved rather than dropped; for example positions 0 and -2
        // both become 1.
        if (this.isNullOrEmpty().not()) {
            val newAds = ArrayList<AdInfo>()
            this.forEach { adInfo ->
                //最小插入游标为1
                if (adInfo.position < 1) {
                    adInfo.position = 1
                }
                newAds.add(adInfo)
            }
            // The list is replaced only when ads is non-empty; a null or empty ads leaves
            // adInfoList as the response delivered it.
            dataArticleList.adInfoList = newAds
        }
    }
    //填充Hz广告信息
    hzAdResult?.run {
        if (this.isNullOrEmpty().not()) {
            val newAds = ArrayList<HzAdInfo>()
            this.forEach { adInfo ->
                //position不大于0则不加入
                if (adInfo.position > 0) {
                    newAds.add(adInfo)
                }
            }
            dataArticleList.hzAdInfoList = newAds
        }
    }
    //填充栏目信息
    dataArticleList.channel?.let { channelBean ->
        val tabBean = channelBean
        // Values already on the model take precedence over the channel's code and name.
        if (model.channelType.isNullOrEmpty()) {
            model.channelType = tabBean.code
        }
        if (model.areaCode.isNullOrEmpty()) {
            model.areaCode = tabBean.name
        }
    }
    //焦点图轮播与图片模式取自栏目配置
    if (dataArticleList.recommend_focus != null && dataArticleList.channel != null) {
        // Only runs when both focus and channel exist; a missing channel flag falls back to false
        // and a missing mode falls back to 0.
        dataArticleList.recommend_focus?.isFocus_carousel =
            dataArticleList.channel?.isFocus_carousel ?: false
        dataArticleList.recommend_focus?.focus_pic_mode =
            dataArticleList.channel?.focus_pic_mode ?: 0
    }

    //读取导航对象
    if (!dataArticleList.recommend_event_focus.isNullOrEmpty()) {
        val eventFocusBean = RecommendEventFocusBean()
        eventFocusBean.nav_html_content =
            dataArticleList.nav_html_content
        eventFocusBean.nav_html_height =
            dataArticleList.nav_html_height
        eventFocusBean.elements = dataArticleList.recommend_event_focus
        //背景图优先取导航配置，否则取离线主题配置
        if (model.navHead
                ?.bg_down_image_url.isNullOrEmpty()
                .not()
        ) {
            eventFocusBean.bg_down_image_url =
                model.navHead?.bg_down_image_url
            eventFocusBean.channel_down_pic_link_url =
                model.navHead?.channel_down_pic_link_url
        } else if (!ThemeManager.instance
                .themeBean?.top_navigation_below_bg_image_path.isNullOrEmpty()
            && File(
                ThemeManager.instance
                    .themeBean?.top_navigation_below_bg_image_path!!
            ).exists()
        ) {
            // The theme fallback is used only when that file exists on disk, and it sets the image
            // alone, leaving the link URL unset.
            eventFocusBean.bg_down_image_url =
                ThemeManager.instance
                    .themeBean?.top_navigation_below_bg_image_path
        }
        //赋值
        dataArticleList.recommendEventFocusBean = eventFocusBean
    } else if (!dataArticleList.recommend_yayun_focus.isNullOrEmpty()) {
        val asianGamesBannerBean = RecommendAsianGamesBannerBean()
        asianGamesBannerBean.elements = dataArticleList.recommend_yayun_focus
        //背景图优先取导航配置，否则取离线主题配置
        if (model.navHead
                ?.bg_down_image_url.isNullOrEmpty()
                .not()
        ) {
            asianGamesBannerBean.bg_down_image_url =
                model.navHead?.bg_down_image_url
            asianGamesBannerBean.channel_down_pic_link_url =
                model.navHead?.channel_down_pic_link_url
        } else if (!ThemeManager.instance
                .themeBean?.top_navigation_below_bg_image_path.isNullOrEmpty()
            && File(
                ThemeManager.instance
                    .themeBean?.top_navigation_below_bg_image_path!!
            ).exists()
        ) {
            asianGamesBannerBean.bg_down_image_url =
                ThemeManager.instance
                    .themeBean?.top_navigation_below_bg_image_path
        }
        //亚运导航固定信息
        asianGamesBannerBean.recommend_yayun_days = dataArticleList.recommend_yayun_days
        asianGamesBannerBean.recommend_yayun_left_pic = dataArticleList.recommend_yayun_left_pic
        asianGamesBannerBean.recommend_yayun_right_pic = dataArticleList.recommend_yayun_right_pic
        asianGamesBannerBean.recommend_yayun_right_up_pic =
            dataArticleList.recommend_yayun_right_up_pic
        //赋值
        dataArticleList.recommendAsianGamesBannerBean = asianGamesBannerBean
    } else if (!dataArticleList.recommend_focus?.elements.isNullOrEmpty()) {
        //背景图优先取导航配置，否则取离线主题配置
        if (model.navHead
                ?.bg_down_image_url.isNullOrEmpty()
                .not()
        ) {
            // With a navigation head, both the custom and the regular background fields get its
            // image, while the theme fallback below sets only the regular one.
            dataArticleList.recommend_focus?.custom_bg_down_image_url =
                model.navHead?.bg_down_image_url
            dataArticleList.recommend_focus?.bg_down_image_url =
                model.navHead?.bg_down_image_url
            dataArticleList.recommend_focus?.channel_down_pic_link_url =
                model.navHead?.channel_down_pic_link_url
        } else if (!ThemeManager.instance
                .themeBean?.top_navigation_below_bg_image_path.isNullOrEmpty()
            && File(
                ThemeManager.instance
                    .themeBean?.top_navigation_below_bg_image_path!!
            ).exists()
        ) {
            dataArticleList.recommend_focus?.bg_down_image_url =
                ThemeManager.instance
                    .themeBean?.top_navigation_below_bg_image_path
        }
    }
    // Offline, the flag is always false, even when the article pair reported cached data.
    val isFromCache = if (NetUtils.isNetworkAvailable(UIUtils.getApplication())) {
        loadArticleResult.second
    } else {
        false
    }
    // Consumers receive load type, list and cache flag as one Triple wrapped in a SingleMessage.
    model.articleListLiveData.postValue(
        SingleMessage(
            Triple(
                loadType,
                dataArticleList,
                isFromCache
            )
        )
    )
}
