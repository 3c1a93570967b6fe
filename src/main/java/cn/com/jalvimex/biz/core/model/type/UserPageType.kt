/*
 * Integer codes 1 through 10, with no 0, for the pages a user-content item can appear on, kept as
 * constants in the companion of a marker annotation. SOURCE retention drops the annotation at
 * compile time, so nothing stops any other Int from being passed where these codes are expected.
 */
package cn.com.jalvimex.biz.core.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class UserPageType {
    companion object {
        const val USER_HOME_PAGE = 1 //个人主页
        const val UGC_TOPIC_DETAIL = 2 //UGC话题详情页
        const val MAIN_HOME_PAGE_RECOMMEND_SINGLE_UGC = 3 //首页信息流推荐的单条UGC文章
        const val FASHION_COMMUNITY_RECOMMEND_SINGLE_UGC = 4 //时尚专区_社区推荐的单条UGC文章
        const val FASHION_COMMUNITY_UGC = 5 //时尚专区_社区
        const val FASHION_AND_COLUMN_FOLLOW = 6 //时尚专区_栏目_关注
        const val CIRCLES_DETAIL_SELECTED_TAB = 7 //圈子详情页_精选
        const val CIRCLES_DETAIL_NORMAL_TAB = 8 //圈子详情页_非精选(文章、提问、回答等）
        const val SHORT_NEWS_DETAIL = 9 //资讯帖子详情页
        const val SEARCH_CIRCLE_ARTICLE = 10 //圈子搜索结果页
    }
}
