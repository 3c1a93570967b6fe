/*
 * Chooses the single-column loader by channel type, returning nullable article data paired with a
 * Boolean.
 */
package zjol.com.cn.news.common.viewmodel

import cn.com.jalvimex.biz.core.model.type.LoadType

import zjol.com.cn.list.bean.DataArticleList

/** 单栏模式的数据加载：直播频道走直播列表，其余走文章列表 */
internal suspend fun loadSingleColumnArticleList(
    model: NewsViewModel,
    loadType: LoadType,
): Pair<out DataArticleList?, Boolean> =
    if (model.channelType == "live") {
        // Only the exact channel type "live" takes this branch.
        suspendGetLiveListData(model, loadType)
    } else {
        fetchArticleListPair(model, loadType)
    }
