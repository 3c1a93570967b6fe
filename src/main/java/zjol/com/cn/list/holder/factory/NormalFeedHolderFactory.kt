/*
 * Chooses the row layout for a feed item in two steps: resolveFeedType reduces an ArticleBean's
 * doc_type, list_style, subject and picture fields to an integer feed type, and createViewHolder
 * turns that integer into a concrete holder attached to the parent ViewGroup. The two methods
 * share only these integer codes, so a code must be handled on both sides or it falls through to
 * NewsTextImageHolder. resolveDefaultType is the shared fallback when no special rule fits. The
 * object keeps no state of its own, but resolveFeedType can write to the article it reads.
 */
package zjol.com.cn.list.holder.factory

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.NewsUtils

import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.DoubleColumnLivePlaybackHolder
import zjol.com.cn.list.holder.DoubleColumnLivePlaybackTitleHolder
import zjol.com.cn.list.holder.FeedAdImageHolder
import zjol.com.cn.list.holder.FeedAdTextImageHolder
import zjol.com.cn.list.holder.NewsCommonBigImageHolder
import zjol.com.cn.list.holder.NewsLiveHolder
import zjol.com.cn.list.holder.NewsMultiImageHolder
import zjol.com.cn.list.holder.NewsTextHolder
import zjol.com.cn.list.holder.NewsTextImageHolder
import zjol.com.cn.list.holder.NewsVideoHolder
import zjol.com.cn.list.holder.RecommendAdBannerHolder
import zjol.com.cn.list.holder.RecommendAggregationHolder
import zjol.com.cn.list.holder.RecommendAudioHolder
import zjol.com.cn.list.holder.RecommendBookRankHolder
import zjol.com.cn.list.holder.RecommendCityRankHolder
import zjol.com.cn.list.holder.RecommendColumnHorizontalHolder
import zjol.com.cn.list.holder.RecommendCommentHolder
import zjol.com.cn.list.holder.RecommendCommonHolder
import zjol.com.cn.list.holder.RecommendCirclesHolder
import zjol.com.cn.list.holder.RecommendCirclesStyleTwoHolder
import zjol.com.cn.list.holder.RecommendCommonLiveForecastHolder
import zjol.com.cn.list.holder.RecommendEventFocusHolder
import zjol.com.cn.list.holder.RecommendFingerNewspaperHolder
import zjol.com.cn.list.holder.RecommendFocusCustomBgHolder
import zjol.com.cn.list.holder.RecommendFocusHolder
import zjol.com.cn.list.holder.RecommendH5Holder
import zjol.com.cn.list.holder.RecommendHotNewsListHolder
import zjol.com.cn.list.holder.RecommendLiveForecastHolder
import zjol.com.cn.list.holder.RecommendLiveHolder
import zjol.com.cn.list.holder.RecommendMorningEveningNewspaperImageHolder
import zjol.com.cn.list.holder.RecommendMorningEveningNewspaperImageTextHolder
import zjol.com.cn.list.holder.RecommendMorningEveningNewspaperTextHolder
import zjol.com.cn.list.holder.RecommendNewsAlertsHolder
import zjol.com.cn.list.holder.RecommendNewsImageTextHolder
import zjol.com.cn.list.holder.RecommendNewsTextHolder
import zjol.com.cn.list.holder.RecommendPicBigImageHolder
import zjol.com.cn.list.holder.RecommendPicHolder
import zjol.com.cn.list.holder.RecommendPicStyleFifthHolder
import zjol.com.cn.list.holder.RecommendReportHolder
import zjol.com.cn.list.holder.RecommendTopicHolder
import zjol.com.cn.list.holder.RecommendTopicSecondStyleHolder
import zjol.com.cn.list.holder.RecommendUserContentBigCardHolder
import zjol.com.cn.list.holder.RecommendUserContentHolder
import zjol.com.cn.list.holder.RecommendUserHolder
import zjol.com.cn.list.holder.RecommendUserWithImageColorHolder
import zjol.com.cn.list.holder.RecommendVideoGalleryHolder
import zjol.com.cn.list.holder.RecommendVideoHorizontalHolder
import zjol.com.cn.list.holder.RecommendVideoVerticalHolder
import zjol.com.cn.list.holder.RecommendVoteHolder
import zjol.com.cn.list.holder.SubjectBigCardHolder
import zjol.com.cn.list.holder.SubjectImageFlipHolder
import zjol.com.cn.list.holder.SubjectImageListHolder
import zjol.com.cn.list.holder.SubjectImageTimelineHolder
import zjol.com.cn.list.holder.SubjectLiveFlipHolder
import zjol.com.cn.list.holder.SubjectLiveListHolder
import zjol.com.cn.list.holder.SubjectLiveTimelineHolder
import zjol.com.cn.list.holder.SubjectVideoFlipHolder
import zjol.com.cn.list.holder.SubjectVideoListHolder
import zjol.com.cn.list.holder.SubjectVideoTimelineHolder
import zjol.com.cn.list.holder.asiangames.AsianGamesRecommendBannerHolder
import zjol.com.cn.list.holder.asiangames.AsianGamesScheduleRecommendHolder
import zjol.com.cn.list.holder.community.HomeCommunityHorizontalVideoHolder
import zjol.com.cn.list.holder.community.HomeCommunityLongNewsHolder
import zjol.com.cn.list.holder.community.HomeCommunityTextHolder
import zjol.com.cn.list.holder.community.HomeCommunityTextMultiImageHolder
import zjol.com.cn.list.holder.community.HomeCommunityTextSingleImageHolder
import zjol.com.cn.list.holder.community.HomeCommunityVerticalVideoHolder

/**
 * Stateless singleton; every method result depends only on its arguments, apart from the one write
 * resolveFeedType makes to the article.
 */
object NormalFeedHolderFactory {

    /**
     * Lets Java callers use NormalFeedHolderFactory.createViewHolder without going through
     * INSTANCE.
     */
    @JvmStatic
    fun createViewHolder(parent: ViewGroup, feedType: Int): BaseRecyclerViewHolder<*> = when (feedType) {
        // The return type is BaseRecyclerViewHolder<*> because each branch builds a holder with
        // its own type argument; codes missing from this when, such as 2 or 35, go to the else
        // branch.
        1 -> NewsTextHolder(parent)
        3 -> NewsMultiImageHolder(parent)
        4 -> NewsLiveHolder(parent)
        5 -> NewsVideoHolder(parent)
        // resolveFeedType returns 6 either for list_style 7 in resolveDefaultType or for a subject
        // with list_style 8, and that second path has already set list_pic_custom_scale to "3:1".
        6 -> NewsCommonBigImageHolder(parent)

        // The ad codes 21 and 22 never come from resolveFeedType, so they must already be set on
        // the item before this method is called.
        22 -> FeedAdTextImageHolder(parent)
        21 -> FeedAdImageHolder(parent)

        // 社区内容流
        29 -> HomeCommunityTextHolder(parent) //文章
        // Codes 29 to 31 come from doc_type 12 and depend on the number of list pictures: none,
        // one, or more than one.
        30 -> HomeCommunityTextSingleImageHolder(parent) //文章单图
        31 -> HomeCommunityTextMultiImageHolder(parent) //文章多图
        32 -> HomeCommunityVerticalVideoHolder(parent) //竖版视频
        33 -> HomeCommunityHorizontalVideoHolder(parent) //横版视频
        34 -> HomeCommunityLongNewsHolder(parent) //社区长文
        // resolveFeedType never returns 36; only 37 is produced, for live items with
        // double_column_live_playback set.
        36 -> DoubleColumnLivePlaybackTitleHolder(parent) //一拖二直播带回看（带标题）
        37 -> DoubleColumnLivePlaybackHolder(parent) //一拖二直播带回看
        // 专题
        38 -> SubjectImageListHolder(parent) //专题大图多文
        // Codes 38 to 47 come from subject items (doc_type 5); each show style has an image, a
        // video and a live variant, chosen by the doc_type of subject_show_article.
        39 -> SubjectVideoListHolder(parent)  //专题视频多文
        40 -> SubjectLiveListHolder(parent)  //专题直播多文
        41 -> SubjectImageFlipHolder(parent)  //专题翻图
        42 -> SubjectVideoFlipHolder(parent)  //专题翻视频
        43 -> SubjectLiveFlipHolder(parent)  //专题翻直播
        44 -> SubjectImageTimelineHolder(parent)  //专题时间轴图文
        45 -> SubjectVideoTimelineHolder(parent)  //专题时间轴视频
        46 -> SubjectLiveTimelineHolder(parent)  //专题时间轴直播
        47 -> SubjectBigCardHolder(parent)  //专题翻大卡片

        //推荐流
        50 -> RecommendAdBannerHolder(parent) //推荐流广告
        51 -> RecommendVideoVerticalHolder(parent) //竖版视频
        52 -> RecommendVideoHorizontalHolder(parent) //横版视频
        53 -> RecommendVideoGalleryHolder(parent) //视频轮播
        54 -> RecommendNewsImageTextHolder(parent) //图文
        55 -> RecommendNewsTextHolder(parent) //纯文
        56 -> RecommendNewsAlertsHolder(parent) //咢报卡片
        57 -> RecommendFocusHolder(parent) //焦点图
        // Same holder as 57; the second argument true picks the variant the comment describes.
        58 -> RecommendFocusHolder(parent, true) //焦点图暗版
        59 -> RecommendFocusCustomBgHolder(parent) //自定义背景焦点图
        60 -> RecommendFocusCustomBgHolder(parent, true) //自定义背景焦点图暗版
        61 -> AsianGamesRecommendBannerHolder(parent) //亚运广告
        62 -> RecommendEventFocusHolder(parent) //直播卡片焦点图
        63 -> RecommendCommentHolder(parent) //评论卡片
        64 -> RecommendLiveHolder(parent, false) //直播卡片横划
        65 -> RecommendLiveHolder(parent, true) //直播卡片暗版横划
        66 -> RecommendH5Holder(parent) //H5卡片
        // Codes 67 to 70 share one holder class, and the constant passed to it (31 to 34) is the
        // only thing that tells the four cards apart.
        67 -> RecommendColumnHorizontalHolder(parent, 31) //多个内容-横划-图文单图卡片
        68 -> RecommendColumnHorizontalHolder(parent, 32) //多个内容-横划-纯文卡片
        69 -> RecommendColumnHorizontalHolder(parent, 33) //多个内容-横划-小视频卡片
        70 -> RecommendColumnHorizontalHolder(parent, 34) //多个内容-横划-大视频卡片
        71 -> RecommendLiveForecastHolder(parent) //直播预约卡片
        73 -> RecommendHotNewsListHolder(parent) //热点清单
        76 -> RecommendUserHolder(parent) //用户卡片
        77 -> RecommendUserWithImageColorHolder(parent) //用户卡片垂直轮播
        80 -> RecommendTopicHolder(parent) //热点汇总卡片
        81 -> RecommendTopicSecondStyleHolder(parent) //热点汇总卡片（第二版）
        84 -> RecommendCirclesHolder(parent) //推荐圈子
        // Codes 87, 89 and 90 share RecommendPicHolder and differ only in the constant passed (0,
        // 62 or 63); 88 and 91 use separate classes.
        87 -> RecommendPicHolder(parent, 0) //图片卡片
        88 -> RecommendPicBigImageHolder(parent) //摄影大图卡片
        89 -> RecommendPicHolder(parent, 62) //图片卡片
        90 -> RecommendPicHolder(parent, 63) //图片卡片
        91 -> RecommendPicStyleFifthHolder(parent) //图片卡片（文字浮层+左右轮播图）
        93 -> RecommendUserContentHolder(parent) //用户卡片（内容版）
        94 -> RecommendUserContentBigCardHolder(parent) //用户卡片（内容版大卡片)
        97 -> AsianGamesScheduleRecommendHolder(
            parent
        ) //亚运会 赛程推荐卡片
        // Codes 100 to 102 build the same RecommendCommonHolder with the constants 71, 72 and 73.
        100 -> RecommendCommonHolder(
            parent,
            71
        ) //纯图片卡片
        101 -> RecommendCommonHolder(
            parent,
            72
        ) //纯图片卡片
        102 -> RecommendCommonHolder(
            parent,
            73
        ) //纯图片卡片
        103 -> RecommendFingerNewspaperHolder(
            parent
        ) //指间报卡片
        106 -> RecommendMorningEveningNewspaperTextHolder(parent) //晨报/晚报 咢报
        107 -> RecommendMorningEveningNewspaperImageHolder(parent) //晨报/晚报 晨/晚刊
        108 -> RecommendMorningEveningNewspaperImageTextHolder(parent) //晨报/晚报 每日热榜_晨刊\晚刊
        111 -> RecommendAggregationHolder(parent) //推荐流社区内容汇总卡片
        114 -> RecommendCityRankHolder(parent) //城市风采活动榜单卡片。
        117 -> RecommendReportHolder(parent) //向作者举报的卡片。
        120 -> RecommendBookRankHolder(parent) //书单
        123 -> RecommendVoteHolder(parent) //投票
        126 -> RecommendAudioHolder(parent) //电台
        129 -> RecommendCommonLiveForecastHolder(parent) //直播预约
        130 -> RecommendCirclesStyleTwoHolder(parent) //推荐圈子（第二版）
        // Same holder as code 56, so the two codes produce the same row type.
        131 -> RecommendNewsAlertsHolder(parent) //内容推荐流咢报卡片。
        else -> NewsTextImageHolder(parent)
    }

    /**
     * A Java-visible static. Expects a non-null article; the fields it reads may be null, and the
     * result is always a code that createViewHolder accepts or sends to its default.
     */
    @JvmStatic
    fun resolveFeedType(article: ArticleBean): Int {
        val list_style = article.list_style
        val doc_type = article.doc_type
        // Dispatches on doc_type first, and list_style only refines the choice within a doc_type;
        // any doc_type not listed goes straight to resolveDefaultType.
        return when (doc_type) {
            9 -> //视频
                if (list_style == 7) 5
                else resolveDefaultType(article, list_style)
            8 -> //直播
                when {
                    // The comparison with true means a null or false flag moves on to the
                    // list_style check, so a live item with list_style 7 and no flag gives 4.
                    article.double_column_live_playback == true -> //是否同时显示两个直播
                        37 //一拖二直播带回看
                    list_style == 7 -> 4 //直播电视
                    else -> resolveDefaultType(article, list_style)
                }
            5 -> //专题
                when (list_style) {
                    // A subject with list_style 51 gets the big-card layout 47 only when it has
                    // articles to show; otherwise it falls back, for example to 2, which
                    // createViewHolder renders as NewsTextImageHolder.
                    51 ->
                        if (article.subject_article_list.isNullOrEmpty()) resolveDefaultType(article, list_style)
                        else 47
                    // Show style 1 picks the flip layouts (41 to 43), 2 picks the timeline layouts
                    // (44 to 46), and any other value, including null, picks the list layouts (38
                    // to 40).
                    50 -> when (article.subject_show_style) {
                        1 -> when {
                            article.subject_article_list.isNullOrEmpty() ->
                                resolveDefaultType(article, list_style)
                            // When there is no show article, the image variant is used; a show
                            // article whose doc_type is neither 9 nor 8 falls back to
                            // resolveDefaultType with list_style 50 instead of using the image
                            // variant.
                            article.subject_show_article == null -> 41
                            else -> {
                                when (article.subject_show_article?.doc_type) {
                                    9 -> 42
                                    8 -> 43
                                    else -> resolveDefaultType(article, list_style)
                                }
                            }
                        }
                        2 -> when {
                            article.subject_article_list.isNullOrEmpty() ->
                                resolveDefaultType(article, list_style)
                            article.subject_show_article == null -> 44
                            else -> {
                                when (article.subject_show_article?.doc_type) {
                                    9 -> 45
                                    8 -> 46
                                    else -> resolveDefaultType(article, list_style)
                                }
                            }
                        }
                        else -> when {
                            article.subject_article_list.isNullOrEmpty() ->
                                resolveDefaultType(article, list_style)
                            article.subject_show_article == null -> 38
                            else -> {
                                when (article.subject_show_article?.doc_type) {
                                    9 -> 39
                                    8 -> 40
                                    else -> resolveDefaultType(article, list_style)
                                }
                            }
                        }
                    }
                    // Writes to the article, so calling resolveFeedType has a side effect: the
                    // "3:1" scale stays on the bean and is there when the big-image holder later
                    // binds it.
                    8 -> {
                        article.list_pic_custom_scale = "3:1"
                        6
                    }
                    else -> resolveDefaultType(article, list_style)
                }
            12 -> when {//社区内容流
                // A null list_pics counts the same as an empty one, so an item without pictures
                // gives 29.
                article.list_pics.isNullOrEmpty() -> 29
                article.list_pics?.size == 1 -> 30
                else -> 31
            }
            10 -> {
                // 宽大于高为横版视频，否则为竖版视频
                val pictureSize = NewsUtils.getPictureSize(article.firstListPicUrl)
                // NewsUtils.getPictureSize returns a pair read by index, and only a strictly
                // greater first value gives the horizontal layout. For example, 1280 by 720 gives
                // 33, while a square 720 by 720 or a portrait 720 by 1280 gives 32.
                if (pictureSize[0] > pictureSize[1]) 33 else 32
            }
            13 -> 34 //社区长文
            else -> resolveDefaultType(article, list_style)
        }
    }

    fun resolveDefaultType(article: ArticleBean, listStyle: Int?): Int {
        return when {
            listStyle == 1 -> 1
            listStyle == 2 -> 2
            listStyle == 3 -> 3
            // list_style 7 maps to code 6 (the common big-image holder) here, but the video and
            // live branches have already mapped 7 to 5 and 4 before reaching this point.
            listStyle == 7 -> 6
            // Applies only when the style is none of 1, 2, 3 or 7. A titled item with no pictures
            // gives 1 (NewsTextHolder); any other item gives 2, which has no case in
            // createViewHolder and so becomes NewsTextImageHolder.
            !article.list_title.isNullOrEmpty() && article.list_pics.isNullOrEmpty() -> 1
            else -> 2
        }
    }
}
