/*
 * Forwards each named loading step to NewsViewModel or to a small loader object and adds no logic
 * of its own, so each result is exactly what its delegate returns. The article list steps yield a
 * Pair of a possibly null DataArticleList and a Boolean. Only doubleColumnNewsList runs with a
 * CoroutineScope receiver, which it hands to DoubleColumnNewsLoader.load.
 */
package zjol.com.cn.news.common.viewmodel

import cn.com.jalvimex.biz.core.model.ad.AdResultBean
import cn.com.jalvimex.biz.core.model.ad.HzAdInfo
import cn.com.jalvimex.biz.core.model.type.LoadType
import com.selrovel.core.model.TabBean
import kotlinx.coroutines.CoroutineScope
import zjol.com.cn.list.bean.DataArticleList

/**
 * The suspend steps that the NewsViewModel loaders call by name, each over the request of NewsViewModel
 * that does it.
 */

/** 双栏模式加载：直播频道走直播列表，其余走文章列表（带 Hz 广告） */
internal suspend fun CoroutineScope.doubleColumnNewsList(model: NewsViewModel, loadType: LoadType) =
    DoubleColumnNewsLoader(model, loadType).load(this)

/** 栏目文章列表，hzAdEnabled 时请求带上 Hz 广告位 */
internal suspend fun suspendGetNewsListData(
    model: NewsViewModel,
    loadType: LoadType,
    hzAdEnabled: Boolean?
): Pair<DataArticleList?, Boolean> = model.loadArticleList(loadType, hzAdEnabled)

/** 直播栏目列表 */
internal suspend fun suspendGetLiveListData(model: NewsViewModel, loadType: LoadType): Pair<DataArticleList?, Boolean> =
    model.loadArticleListLive(loadType)

/** 单栏模式的文章列表 */
internal suspend fun fetchArticleListPair(model: NewsViewModel, loadType: LoadType): Pair<DataArticleList?, Boolean> =
    model.loadArticleList(loadType)

/**
 * The result type is inferred from loadSingleColumnArticleList, unlike fetchArticleListPair, which
 * calls model.loadArticleList itself.
 */
internal suspend fun loadDataArticleListPair(model: NewsViewModel, loadType: LoadType) =
    loadSingleColumnArticleList(model, loadType)

/** 栏目广告，超时视为无广告 */
internal suspend fun loadAdResult(model: NewsViewModel): AdResultBean? = SingleColumnAdLoader(model).load()

/**
 * Calls the view model's ad request directly, without the SingleColumnAdLoader that loadAdResult
 * goes through.
 */
internal suspend fun suspendGetAdData(model: NewsViewModel): AdResultBean? = model.loadAdData()

/** Hz 广告，超时视为无广告 */
internal suspend fun loadHzAdList(model: NewsViewModel): List<HzAdInfo>? = loadSingleColumnHzAdsWithTimeout(model)

/**
 * Makes the Hz ad request directly, without the loadSingleColumnHzAdsWithTimeout wrapper that
 * loadHzAdList uses.
 */
internal suspend fun suspendGetHzAdData(model: NewsViewModel): List<HzAdInfo>? = model.loadHzAdData()

/**
 * Passes position, tagId and oaid through unchanged, and the result may be null.
 */
internal suspend fun suspendGetSingleHzAd(model: NewsViewModel, position: Int, tagId: Int, oaid: String): HzAdInfo? =
    model.loadSingleHzAdData(position, tagId, oaid)

/** 定位城市的栏目交给 tabFlow 的订阅者 */
internal suspend fun loadCityChannelInfo(model: NewsViewModel, tab: TabBean) = CityTabEmitter(model, tab).emit()
