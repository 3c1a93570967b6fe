/*
 * Holds one card of a recommendation feed: a card kind in ref_type, a layout in style, and
 * nullable content lists or objects, of which each kind reads only its own. isValid picks the
 * branch for ref_type, asks the matching RefType entry whether its pageType collection contains
 * the given page, and then checks that the content this kind needs is present in sufficient
 * number. Callers should know that isValid can also rewrite articles for one style of user-content
 * card, so it is not a pure check. The bean is Parcelable and Serializable and reports insert
 * position 0 through InsertData.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import cn.com.jalvimex.biz.core.callbacks.InsertData
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import cn.com.jalvimex.biz.core.model.type.RefType
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 首页推荐和子分类 流信息流
 */
@Parcelize
data class ProposalRecommendBean(
    var id:Long? = 0,
    var ref_type:Int? = 0,
    var style:Int? = 0,
    var ref_ids_type:Int? = 0,
    var title:String? =null,
    var title_show:Boolean? = false,
    var title_style:Int? = 0,
    var title_pic:String? =null,
    var title_slogan:String? =null,
    var pic_url:String? =null,
    var url:String? =null,
    var scheme_url:String? =null,
    var width:String? =null,
    var height:String? =null,
    var jump_enabled:Boolean? =false,
    var jump_model_url:String? =null,
    var round_carousel:Boolean? =false,
    var round_carousel_time:Int? =0,
    var ad_corner_show:Boolean? =false,
    var ad_source:String? =null,
    var pic_custom_scale:String? =null,
    var articles: List<ArticleBean?>? = null,
    var columns: List<TopicLabelBean?>? = null,
    var columns_two: List<TopicLabelBean?>? = null,
    var comments: List<CommentBean?>? = null,
    var topics: List<TopicLabelBean?>? = null,
    var users: List<UserInfoBean?>? = null,
    var advertisements: List<AdElementBean?>? = null,
    var circles: List<CircleData?>? = null,
    var pics: List<PictureRecommendData?>? = null,
    var matchs: List<AsianGamesScheduleData?>? = null,
    var commons: List<CommonRecommendBean?>? = null,
    var paper: RecommendFingertipBean? = null,
    var read_paper: RecommendMorningEveningNewsBean? = null,
    var groups: List<AggregatedRecommendBean?>? = null,
    var reports: List<ReporterHelpDetailBean?>? = null,
    var books: List<BookBean?>? = null,
    var vote: CommentVoteBean? = null,
    var im_groups: List<CircleGroupBean?>? = null,
    var channel_id:String? =null,
    var ref_ids:String? =null,
    var ref_ids2:String? =null,
    var ref_ids3:String? =null,
    var nick_name:String? =null,
    var author_img:String? =null,
    var author_url:String? =null,
    var strategy:String? =null,
    /** 1 when the card shows its "more" link. */
    var show_more: Int? = 0
) : Serializable, Parcelable,InsertData {

    // The explicit serialVersionUID keeps Java-serialized forms of this class readable across
    // builds only while the value stays unchanged; altering it makes earlier serialized instances
    // fail to deserialize.
    companion object {
        private const val serialVersionUID = 259646282048994616L
    }

    // Returns false for a ref_type that matches no branch, including null, and for any kind whose
    // RefType pageType is null, because a null contains result fails the == true test. Otherwise
    // each branch needs both the page match and enough content, so adding a kind means adding a
    // branch here.
    fun isValid(pageType:Int):Boolean{
       return when(ref_type){
           // Kinds backed by articles only need a non-empty list; a list holding just null entries
           // still counts as non-empty.
           RefType.RECOMMEND_NEWS.type ->{
               if (RefType.RECOMMEND_NEWS.pageType?.contains(pageType) == true
                   && !articles.isNullOrEmpty()) {
                   true
               } else {
                   false
               }
           }
           RefType.RECOMMEND_HOT_NEWS.type ->{
               if (RefType.RECOMMEND_HOT_NEWS.pageType?.contains(pageType) == true
                   && !articles.isNullOrEmpty()) {
                   true
               } else {
                   false
               }
           }
           RefType.RECOMMEND_LIVE.type ->{
               if (RefType.RECOMMEND_LIVE.pageType?.contains(pageType) == true
                   && !articles.isNullOrEmpty()) {
                   true
               } else {
                   false
               }
           }
           RefType.RECOMMEND_SHORT_VIDEO.type ->{
               if (RefType.RECOMMEND_SHORT_VIDEO.pageType?.contains(pageType) == true
                   && !articles.isNullOrEmpty()) {
                   true
               } else {
                   false
               }
           }
           RefType.RECOMMEND_COMMENT.type ->{
               if (RefType.RECOMMEND_COMMENT.pageType?.contains(pageType) == true
                   && !comments.isNullOrEmpty()) {
                   true
               } else {
                   false
               }
           }
           RefType.RECOMMEND_COLUMN.type ->{
               if (RefType.RECOMMEND_COLUMN.pageType?.contains(pageType) == true
                   && !columns.isNullOrEmpty()) {
                   true
               } else {
                   false
               }
           }
           // Users need at least two entries: a null list counts as 0 and a single user gives
           // false.
           RefType.RECOMMEND_USER.type ->{
               if (RefType.RECOMMEND_USER.pageType?.contains(pageType) == true
                   && (users?.size?:0) >1) {
                   true
               } else {
                   false
               }
           }
           RefType.RECOMMEND_AD.type ->{
               if (RefType.RECOMMEND_AD.pageType?.contains(pageType) == true
                   && !advertisements.isNullOrEmpty()) {
                   true
               } else {
                   false
               }
           }
           RefType.RECOMMEND_TOPIC.type ->{
               if (RefType.RECOMMEND_TOPIC.pageType?.contains(pageType) == true
                   && !topics.isNullOrEmpty()) {
                   true
               } else {
                   false
               }
           }
           // Circles need at least four entries; three circles, or a null list, make the card
           // invalid.
           RefType.RECOMMEND_CIRCLES.type ->{
               if (RefType.RECOMMEND_CIRCLES.pageType?.contains(pageType) == true
                   && (circles?.size?:0) >= 4 ) {
                   true
               } else {
                   false
               }
           }
           RefType.RECOMMEND_PICTURE.type ->{
               // Style 64 needs more than one picture, so one picture fails there but passes for
               // any other style.
               if ( when(style){
                       64 ->{
                           ((pics?.size?:0)>1 && (RefType.RECOMMEND_PICTURE.pageType?.contains(pageType) == true))
                       }
                       else -> !pics.isNullOrEmpty() && (RefType.RECOMMEND_PICTURE.pageType?.contains(pageType) == true)
                   }) {
                   true
               } else {
                   false
               }
           }
           RefType.RECOMMEND_SINGLE_COMMUNITY.type ->{
               if (RefType.RECOMMEND_SINGLE_COMMUNITY.pageType?.contains(pageType) == true
                   && !articles.isNullOrEmpty()) {
                   true
               } else {
                   false
               }
           }
           RefType.RECOMMEND_USER_CONTENT.type ->{
               // the page type is checked first so that articles is only filtered for a matching page
               if (RefType.RECOMMEND_USER_CONTENT.pageType?.contains(pageType) == true
                   && when(style){
                       // Style 42 drops null articles and articles without list_pics, stores the
                       // filtered list back into articles, then needs more than four left.
                       // Example: six articles, two without pictures, leave four, so the result is
                       // false, yet articles has already been replaced by those four. A null
                       // articles stays null and fails. Other styles need at least three articles
                       // and leave the list untouched.
                       42 ->{
                           var result = articles?.filter {
                            !it?.list_pics.isNullOrEmpty()
                            }?.toList()
                           articles = result
                        (result?.size?:0)>4
                       }
                       else -> (articles?.size?:0)>=3
                   }) {
                   true
               } else {
                   false
               }
           }
           // Matches need at least three entries.
           RefType.RECOMMEND_SCHEDULE.type ->{
               if (RefType.RECOMMEND_SCHEDULE.pageType?.contains(pageType) == true
                   && (matchs?.size?:0) >= 3) {
                   true
               } else {
                   false
               }
           }
           RefType.RECOMMEND_COMMON.type ->{
               if (RefType.RECOMMEND_COMMON.pageType?.contains(pageType) == true
                   && !commons.isNullOrEmpty()) {
                   true
               } else {
                   false
               }
           }
           // An H5 card needs only a non-empty url; no content list is read.
           RefType.RECOMMEND_H5.type ->{
               if (RefType.RECOMMEND_H5.pageType?.contains(pageType) == true
                   && url?.isNotEmpty() == true) {
                   true
               } else {
                   false
               }
           }
           // Valid only when paper exists and its content_list is non-empty; a null paper fails
           // the check.
           RefType.RECOMMEND_FINGERTIP_NEWS_PAPER.type ->{
               if (RefType.RECOMMEND_FINGERTIP_NEWS_PAPER.pageType?.contains(pageType) == true
                   && paper?.content_list.isNullOrEmpty()==false) {
                   true
               } else {
                   false
               }
           }
           // The url of read_paper is always required. List type 1 also needs a title and a cover
           // image, type 2 needs articles, type 3 needs nothing more, and any other value, or a
           // null read_paper, gives false.
           RefType.RECOMMEND_MORNING_EVENING_NEWS_PAPER.type ->{
               if (RefType.RECOMMEND_MORNING_EVENING_NEWS_PAPER.pageType?.contains(pageType) == true
                   && read_paper?.url.isNullOrEmpty()==false
                   && ( when(read_paper?.paper_list_type){
                   1 -> {
                       (read_paper?.title.isNullOrEmpty()==false && read_paper?.cover_image.isNullOrEmpty()==false)
                   }
                   2 -> {
                       !articles.isNullOrEmpty()
                   }
                   3 -> {
                       true
                   }
                   else -> false
               })
               ) {
                   true
               } else {
                   false
               }
           }
           // Aggregation cards need at least one group.
           RefType.RECOMMEND_AGGREGATION.type ->{
               if (RefType.RECOMMEND_AGGREGATION.pageType?.contains(pageType) == true
                   && !groups.isNullOrEmpty()) {
                   true
               } else {
                   false
               }
           }
           // Reports need at least three entries.
           RefType.RECOMMEND_REPORTER_HELP.type ->{
               if (RefType.RECOMMEND_REPORTER_HELP.pageType?.contains(pageType) == true
                   && (reports?.size?:0) >=3) {
                   true
               } else {
                   false
               }
           }
           // A ref_ids_type of 0 ranks articles and 1 ranks books; any other value, including
           // null, makes the card invalid before the page type is looked at.
           RefType.RECOMMEND_RANK.type ->{
               if ((when(ref_ids_type){
                           0 -> !articles.isNullOrEmpty()
                           1 -> !books.isNullOrEmpty()
                           else -> false
                       })&& (RefType.RECOMMEND_RANK.pageType?.contains(pageType) == true)
                   ){
                   true
               }else{
                   false
               }
           }
           // A null vote yields a null vote_url, which counts as empty, so a vote card without a
           // vote object is invalid even when articles are present.
           RefType.RECOMMEND_VOTE.type ->{
               if ((!vote?.vote_url.isNullOrEmpty()
                       &&!articles.isNullOrEmpty()
                           )
                       && (RefType.RECOMMEND_VOTE.pageType?.contains(pageType) == true)
               ){
                   true
               }else{
                   false
               }
           }
           // An audio card passes when any one of columns, columns_two or articles is non-empty,
           // in addition to the page match.
           RefType.RECOMMEND_AUDIO.type ->{
               if ((!columns.isNullOrEmpty() || !columns_two.isNullOrEmpty() || !articles.isNullOrEmpty())
               && (RefType.RECOMMEND_AUDIO.pageType?.contains(pageType) == true
                   )
               ){
                   true
               }else{
                   false
               }
           }
           // Live forecast cards need at least one article.
           RefType.RECOMMEND_LIVE_FORECAST.type -> {
               if ((!articles.isNullOrEmpty())
                   && (RefType.RECOMMEND_LIVE_FORECAST.pageType?.contains(pageType) == true
                   )
               ){
                   true
               }else{
                   false
               }
           }
            // Financial news cards need at least one article.
            RefType.RECOMMEND_FINANCIAL_NEWS.type -> {
               //财经新闻
               if ((!articles.isNullOrEmpty())
                   && (RefType.RECOMMEND_FINANCIAL_NEWS.pageType?.contains(pageType) == true
                           )
               ){
                   true
               }else{
                   false
               }
           }
            // Plain circle news cards need at least one article.
            RefType.RECOMMEND_CIRCLE_NORMAL_NEWS.type -> {
               //圈子普通新闻
               if ((!articles.isNullOrEmpty())
                   && (RefType.RECOMMEND_CIRCLE_NORMAL_NEWS.pageType?.contains(pageType) == true
                            )
               ){
                   true
               }else{
                   false
               }
           }
           // Chat groups need at least three entries.
           RefType.RECOMMEND_CIRCLE_CHART_GROUP.type ->{
               if (RefType.RECOMMEND_CIRCLE_CHART_GROUP.pageType?.contains(pageType) == true
                   && (im_groups?.size?:0) >= 3) {
                   true
               } else {
                   false
               }
           }
           // Goods and make-friend cards check no content at all, only the page match; a null
           // pageType falls back to false through the elvis operator.
           RefType.RECOMMEND_GOODS.type ->{
               //商品
               RefType.RECOMMEND_GOODS.pageType?.contains(pageType)?:false
           }
           RefType.RECOMMEND_MAKE_FRIEND.type ->{
               //交友
               RefType.RECOMMEND_MAKE_FRIEND.pageType?.contains(pageType)?:false
           }
           else ->false
       }
    }

    // Always reports 0, whatever the card's fields hold.
    override fun getInsertPosition(): Int {
        return 0
    }
}
