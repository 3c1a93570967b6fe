/*
 * Collects event properties and sends them through the GsManager analytics SDK. AnalyticsBuilder
 * gathers named properties in its gsValue map, plus an optional ext string. Its build() starts the
 * timer for timed events and wraps the builder in an Analytics, whose report() turns the map into
 * a JSONObject and either ends the timed event or sends a one-off event. AnalyticsExtBuilder is a
 * separate fluent holder whose build() turns its fields into a JSON string, which a caller can
 * hand to ext(). Both GsManager call paths first check that AnalyticsManager's current config
 * exists and is enabled, and the builder's init reads the same config.
 */
package cn.torvavel.news.analytics

import android.os.Parcelable
import com.getui.gs.sdk.GsManager
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import org.json.JSONObject
import java.io.Serializable

/**
 * Holds a reference to the builder, not a snapshot, so setters called on the builder after build()
 * still change what report() sends.
 */
class Analytics(private val builder: AnalyticsBuilder) {
    /**
     * Sends once per call with nothing cached, so calling it twice sends the event twice. It sends
     * nothing when the config is missing or disabled, or when eventCode is null or empty. A timed
     * builder is closed with onEndEvent, which pairs with the onBeginEvent issued by build().
     */
    fun report() {
        // Comparing with != true makes a null config count as disabled, the same as isEnabled
        // being false.
        if (AnalyticsManager.getCurrentConfig()?.isEnabled != true) {
            return
        }
        // A null eventCode skips the whole let block, so nothing is sent and no error is raised.
        builder.eventCode?.let {
            if (it.isEmpty()) {
                return
            }
            // Reads the var again; the checks above have just shown it to be non-null and
            // non-empty.
            val eventCode: String = builder.eventCode!!
            // isTrackTime is a nullable Boolean; null is treated like false and takes the onEvent
            // path below.
            if (builder.isTrackTime == true) {
                // An empty ext counts as absent, so the two-argument overload is used instead of
                // passing an empty string.
                if (builder.ext == null || builder.ext!!.isEmpty()) {
                    // A new JSONObject is built from the current map on every report, so entries
                    // added between two reports show up in the second one.
                    GsManager.getInstance().onEndEvent(eventCode, JSONObject(builder.gsValue))
                } else {
                    GsManager.getInstance().onEndEvent(eventCode, JSONObject(builder.gsValue), builder.ext)
                }
            } else {
                // For untimed events, ext is passed as null when empty instead of choosing a
                // separate overload.
                GsManager.getInstance().onEvent(
                    eventCode, JSONObject(builder.gsValue),
                    if (builder.ext == null || builder.ext!!.isEmpty()) null else builder.ext
                )
            }
        }
    }

    companion object {
        /**
         * JvmOverloads gives Java callers overloads for the trailing defaults. The constructor's
         * init already writes PageType when pageType is non-empty. The second pageType() call
         * either sets the same value again or removes a key that init never added, so both paths
         * end in the same map.
         */
        @JvmStatic
        @JvmOverloads
        fun createBuilderWithPageAndTrack(
            eventCode: String? = null,
            pageType: String? = null,
            isTrackTime: Boolean? = false
        ): AnalyticsBuilder {
            return AnalyticsBuilder(eventCode, pageType, isTrackTime).apply {
                pageType(pageType)
            }
        }
    }

    @Parcelize
    class AnalyticsBuilder @JvmOverloads constructor(
        var eventCode: String?,
        var pageType: String? = null,
        var isTrackTime: Boolean? = false,
        var gsValue: MutableMap<String, @RawValue Any?> = mutableMapOf(),
        var ext: String? = null,
    ) : Serializable, Parcelable {
        /**
         * Runs on every construction, including deepCopy(). A copied map that already holds
         * PageType gets the same value written again, and account_id is rewritten from the config
         * that is current at copy time.
         */
        init {
            // Only a non-empty pageType is written; otherwise any PageType already in the supplied
            // map is left as it is.
            if (!pageType.isNullOrEmpty()) {
                pageType(pageType)
            }
            // account_id is added only if the config is enabled when the builder is created.
            // Enabling the config later does not add it, and report() never adds it.
            if (AnalyticsManager.getCurrentConfig()?.isEnabled == true) {
                // An empty appKey leaves account_id out rather than sending an empty string.
                if (!AnalyticsManager.getCurrentConfig()?.appKey.isNullOrEmpty()) {
                    gsValue["account_id"] = AnalyticsManager.getCurrentConfig()?.appKey
                }
            }
        }

        /**
         * On a timed builder, calls onBeginEvent, so build() belongs before the timed work and
         * report() after it. Each build() call on such a builder sends another begin. The returned
         * Analytics shares this builder rather than copying it.
         */
        fun build(): Analytics {
            if (AnalyticsManager.getCurrentConfig()?.isEnabled == true) {
                if (!eventCode.isNullOrEmpty() && isTrackTime == true) {
                    GsManager.getInstance().onBeginEvent(eventCode)
                }
            }
            return Analytics(this)
        }

        /**
         * toMutableMap gives the copy its own map, so setters on the copy do not add or remove
         * keys in the original. The map values themselves are shared, not cloned, and init runs
         * again as described above.
         */
        fun deepCopy(): AnalyticsBuilder {
            return AnalyticsBuilder(eventCode, pageType, isTrackTime, gsValue.toMutableMap(), ext)
        }

        /**
         * An unset field is omitted from the event instead of being sent empty; the other map
         * setters below follow this same set-or-remove rule.
         */
        fun eventAction(action: String?): AnalyticsBuilder {
            if (action.isNullOrEmpty()) {
                gsValue.remove("EventAction")
            } else {
                gsValue["EventAction"] = action
            }
            return this
        }

        fun eventChannelClassId(classID: String?): AnalyticsBuilder {
            if (classID.isNullOrEmpty()) {
                gsValue.remove("EventChannelClassId")
            } else {
                gsValue["EventChannelClassId"] = classID
            }
            return this
        }

        fun eventChannelClassName(classShortName: String?): AnalyticsBuilder {
            if (classShortName.isNullOrEmpty()) {
                gsValue.remove("EventChannelClassName")
            } else {
                gsValue["EventChannelClassName"] = classShortName
            }
            return this
        }

        fun eventLinkUrl(linkUrl: String?): AnalyticsBuilder {
            if (linkUrl.isNullOrEmpty()) {
                gsValue.remove("EventLinkUrl")
            } else {
                gsValue["EventLinkUrl"] = linkUrl
            }
            return this
        }

        fun eventName(name: String?): AnalyticsBuilder {
            if (name.isNullOrEmpty()) {
                gsValue.remove("EventName")
            } else {
                gsValue["EventName"] = name
            }
            return this
        }

        fun eventObjectClassId(accountID: String?): AnalyticsBuilder {
            if (accountID.isNullOrEmpty()) {
                gsValue.remove("EventObjectClassId")
            } else {
                gsValue["EventObjectClassId"] = accountID
            }
            return this
        }

        fun eventObjectClassName(accountName: String?): AnalyticsBuilder {
            if (accountName.isNullOrEmpty()) {
                gsValue.remove("EventObjectClassName")
            } else {
                gsValue["EventObjectClassName"] = accountName
            }
            return this
        }

        /**
         * "-1" also counts as no id: eventObjectId("-1") removes EventObjectId, while
         * eventObjectId("42") stores "42".
         */
        fun eventObjectId(objectID: String?): AnalyticsBuilder {
            if (objectID.isNullOrEmpty() || objectID == "-1") {
                gsValue.remove("EventObjectId")
            } else {
                gsValue["EventObjectId"] = objectID
            }
            return this
        }

        fun eventObjectName(objectShortName: String?): AnalyticsBuilder {
            if (objectShortName.isNullOrEmpty()) {
                gsValue.remove("EventObjectName")
            } else {
                gsValue["EventObjectName"] = objectShortName
            }
            return this
        }

        fun eventObjectType(objectType: String?): AnalyticsBuilder {
            if (objectType.isNullOrEmpty()) {
                gsValue.remove("EventObjectType")
            } else {
                gsValue["EventObjectType"] = objectType
            }
            return this
        }

        /**
         * Only null clears the key; 0.0 is stored and sent.
         */
        fun eventPagePercent(pagePercent: Double?): AnalyticsBuilder {
            if (pagePercent == null) {
                gsValue.remove("EventPagePercent")
            } else {
                gsValue["EventPagePercent"] = pagePercent
            }
            return this
        }

        fun eventSearchWord(searchWord: String?): AnalyticsBuilder {
            if (searchWord.isNullOrEmpty()) {
                gsValue.remove("EventSearchWord")
            } else {
                gsValue["EventSearchWord"] = searchWord
            }
            return this
        }

        /**
         * Stored exactly as given, including an empty string. report() treats null and empty alike
         * and omits ext. AnalyticsExtBuilder.build() can return null, which here simply leaves ext
         * absent.
         */
        fun ext(ext: String?): AnalyticsBuilder {
            this.ext = ext
            return this
        }

        fun giUid(giUid: String?): AnalyticsBuilder {
            if (giUid.isNullOrEmpty()) {
                gsValue.remove("GUID")
            } else {
                gsValue["GUID"] = giUid
            }
            return this
        }

        fun notificationId(notificationID: String?): AnalyticsBuilder {
            if (notificationID.isNullOrEmpty()) {
                gsValue.remove("NotificationId")
            } else {
                gsValue["NotificationId"] = notificationID
            }
            return this
        }

        /**
         * Also called from init and from createBuilderWithPageAndTrack, so it must stay idempotent
         * for the same input.
         */
        fun pageType(pageType: String?): AnalyticsBuilder {
            if (!pageType.isNullOrEmpty()) {
                gsValue["PageType"] = pageType
            } else {
                gsValue.remove("PageType")
            }
            return this
        }

        /**
         * Only null clears the key; a duration of 0 is kept as a Long.
         */
        fun playDuration(playDuration: Long?): AnalyticsBuilder {
            if (playDuration == null) {
                gsValue.remove("PlayDuration")
            } else {
                gsValue["PlayDuration"] = playDuration
            }
            return this
        }

        fun recommendContentId(recommendContentID: String?): AnalyticsBuilder {
            if (recommendContentID.isNullOrEmpty()) {
                gsValue.remove("RecommendContentId")
            } else {
                gsValue["RecommendContentId"] = recommendContentID
            }
            return this
        }

        fun recommendContentName(recommendContentName: String?): AnalyticsBuilder {
            if (recommendContentName.isNullOrEmpty()) {
                gsValue.remove("RecommendContentName")
            } else {
                gsValue["RecommendContentName"] = recommendContentName
            }
            return this
        }

        fun selfObjectId(selfObjectID: String?): AnalyticsBuilder {
            if (selfObjectID.isNullOrEmpty()) {
                gsValue.remove("SelfObjectId")
            } else {
                gsValue["SelfObjectId"] = selfObjectID
            }
            return this
        }

        fun serviceID(serviceID: String?): AnalyticsBuilder {
            if (serviceID.isNullOrEmpty()) {
                gsValue.remove("ServiceId")
            } else {
                gsValue["ServiceId"] = serviceID
            }
            return this
        }

        fun serviceName(serviceName: String?): AnalyticsBuilder {
            if (serviceName.isNullOrEmpty()) {
                gsValue.remove("ServiceName")
            } else {
                gsValue["ServiceName"] = serviceName
            }
            return this
        }

        fun topicID(topicID: String?): AnalyticsBuilder {
            if (topicID.isNullOrEmpty()) {
                gsValue.remove("TopicId")
            } else {
                gsValue["TopicId"] = topicID
            }
            return this
        }

        fun topicName(topicName: String?): AnalyticsBuilder {
            if (topicName.isNullOrEmpty()) {
                gsValue.remove("TopicName")
            } else {
                gsValue["TopicName"] = topicName
            }
            return this
        }

        companion object {
            /**
             * A fixed value lets Java-serialized builders be read back; changing it makes data
             * serialized earlier fail with InvalidClassException.
             */
            private const val serialVersionUID: Long = -2108942588967290771
        }
    }

    /**
     * Fluent holder of optional ext fields. Each setter stores a value, some after a range check,
     * and returns this; build() then writes the set fields into a JSON string. All fields start as
     * null except data_source and request_id, which start as empty strings and are always emitted.
     */
    @Parcelize
    class AnalyticsExtBuilder : Serializable, Parcelable {
        // 数据源标识
        private var data_source: String? = ""

        //请求id
        private var request_id: String? = ""

        //长内容下文章列表的cac位置
        private var article_position: Int? = null

        //短视频流-底部推荐视频列表article_id和cnt_type
        private var exposure_ids: String? = null

        //长内容下的文章列表
        private var article_position_list: String? = null

        //短视频流-总视频时长
        private var video_duration: Int? = null

        //短视频流-当前视频已播放时长
        private var video_play_time: Int? = null

        //产品功能标识
        private var operation_id: Long? = null

        //团购频道-产品功能标识：详情页的分享账号id
        private var shop_id: String? = null

        //固定1：app端/2：PC 端.3： H5 页面 .4 : 计息
        private var style: Int? = null

        //活动名称
        private var topic_name: String? = null

        //团购频道-定位地址
        private var location: String? = null

        /**
         * Set by fwId() without filtering and emitted whenever it is non-null.
         */
        private var fw_id: Long? = null

        //圈子ID
        private var circle_id: Long? = null

        //版块ID
        private var board_id: Long? = null

        //排序方式 0-最新，1-最热 2-精华帖
        private var sort_type: Int? = null

        //动弹样式 1-纯文字，2-纯图片，3-图文
        private var subject_style: Int? = null

        //动弹类型 1-代表普通kt2-代表提问q3-代表提议3-代表投票
        private var type: String? = null

        //评论id，评论点赞、表情必选
        private var comment_id: String? = null

        //表情选项卡id，表情点选非必选
        private var emoji_tab_id: String? = null

        //表情id表情点选必选
        private var emoji_id: String? = null

        //评论数
        private var comment_num: Long? = null

        /**
         * Emitted only when it is non-empty.
         */
        private var date: String? = null

        //答案曝光组件标识 1-deepseek 2详情页热词
        private var paper_type: Int? = null

        //投票id
        private var id: Any? = null

        //帖子内容类型 2-代表提问q
        private var content_type: Int? = null

        //神策-动弹内容
        private var content: String? = null

        //AI异步生图返回标识
        private var ai_code: String? = null

        /**
         * Emitted whenever it is non-null, including 0.
         */
        private var category: Int? = null

        //老版本所需位置参数字段-百城榜-三级模块选项卡位置0-21
        private var loc: String? = null

        //专题文章id
        private var subject_article_id: String? = null

        //专题评论外链
        private var comment_link: String? = null

        //直播自定义参数，@人
        private var mention_user: Boolean? = null

        //帖子/文章小标签所在的区域序号(从1开始无排序为-1) auto_detail_yn为0(2位标识)
        private var show_position: Int? = null

        //上报deepseek 或者问答模型版本
        private var model: Int? = null

        //上报当前是否选择了深度思考功能 0表示未选择,1表示选择
        private var deepthink: Int? = null

        //上报当前是否选择了联网搜索功能 0 表示未选择,1表示选择
        private var search: Int? = null

        /**
         * Set through videoSearch() and emitted whenever it is non-null.
         */
        private var video_search: Int? = null

        //标题
        private var title: String? = null

        //原始文章频道id
        private var source_chnl_id: String? = null

        /**
         * Pairs with source_chnl_id; emitted only when it is non-empty.
         */
        private var source_chnl_name: String? = null

        //展示来原频道id
        private var show_channel_id: String? = null

        //圈子分类id0-100id,100代表非0或者100
        private var cq_nav_id: String? = null

        //	群id
        private var group_id: String? = null

        /**
         * Set by liveRoomType() with no range check and emitted whenever it is non-null.
         */
        private var live_room_type: Int? = null

        //圈圈动态id[圈圈点赞为目标动态id]
        private var userData_id: String? = null

        //广告id
        private var ad_id: Long? = null

        //广告URL
        private var ad_url: String? = null

        /**
         * The last key build() writes, and only when it is non-empty.
         */
        private var reporter_id: String? = null


        fun adId(id: Long?): AnalyticsExtBuilder {
            this.ad_id = id
            return this
        }

        fun adUrl(url: String?): AnalyticsExtBuilder {
            this.ad_url = url
            return this
        }

        fun aiCode(aiCode: String?): AnalyticsExtBuilder {
            this.ai_code = aiCode
            return this
        }

        /**
         * Only positive positions are kept: articlePosition(3) stores 3, while 0 or -1 clears the
         * field, so build() omits article_position.
         */
        fun articlePosition(articlePosition: Int?): AnalyticsExtBuilder{
            if (articlePosition != null && articlePosition > 0) {
                this.article_position =  articlePosition
            } else {
                this.article_position = null
            }
            return this
        }

        fun articlePositionList(articlePositionList: String?): AnalyticsExtBuilder {
            this.article_position_list = articlePositionList
            return this
        }

        /**
         * Always emits data_source and request_id. Every other field is emitted only when non-null
         * (numbers, Boolean, id) or non-empty (strings). For example, with only circleId(5) set,
         * the result has data_source and request_id as empty strings plus circle_id 5. Apart from
         * turning those two nulls into empty strings, it leaves the fields unchanged, so it can be
         * called more than once.
         */
        fun build(): String? {
            try {
                val jsonObject = JSONObject()
                //数据源标识
                if (this.data_source == null) {
                    // The null is replaced in the field itself, so the empty string remains after
                    // build(); org.json's put with a null value would remove the key instead of
                    // writing it.
                    this.data_source = ""
                }
                // Written even when empty, so these two keys appear in every result.
                jsonObject.put("data_source", this.data_source)
                //请求id
                if (this.request_id == null) {
                    this.request_id = ""
                }
                jsonObject.put("request_id", this.request_id)
                //长内容下文章列表的cac位置
                this.article_position?.let {
                    jsonObject.put("article_position", it )
                }
                //短视频流-底部推荐视频列表article_id和cnt_type
                if (!this.exposure_ids.isNullOrEmpty()) {
                    jsonObject.put("exposure_ids", this.exposure_ids)
                }
                //长内容下的文章列表
                if (!this.article_position_list.isNullOrEmpty()) {
                    jsonObject.put("article_position_list", this.article_position_list)
                }
                //短视频流-总视频时长
                this.video_duration?.let {
                    jsonObject.put("video_duration", it )
                }
                //短视频流-当前视频已播放时长
                this.video_play_time?.let {
                    jsonObject.put("video_play_time", it )
                }
                //产品功能标识
                this.operation_id?.let {
                    jsonObject.put("operation_id", it )
                }
                //风格
                this.style?.let {
                    jsonObject.put("style", it )
                }
                //活动名称
                if (!this.topic_name.isNullOrEmpty()) {
                    jsonObject.put("topic_name", this.topic_name)
                }
                //团购频道-定位地址
                if (!this.location.isNullOrEmpty()) {
                    jsonObject.put("location", this.location)
                }
                this.fw_id?.let {
                    jsonObject.put("fw_id", it )
                }
                //圈子ID
                this.circle_id?.let {
                    jsonObject.put("circle_id", it )
                }
                //版块id
                this.board_id?.let {
                    jsonObject.put("board_id", it )
                }
                //排序方式 0-最新，1-最热 2-精华帖
                this.sort_type?.let {
                    jsonObject.put("sort_type", it )
                }
                //动弹样式 1-纯文字，2-纯图片，3-图文
                this.subject_style?.let {
                    jsonObject.put("subject_style", it )
                }
                //动弹类型 1-代表普通kt2-代表提问q3-代表提议3-代表投票
                if (!this.type.isNullOrEmpty()) {
                    jsonObject.put("type", this.type)
                }
                //评论id，评论点赞、表情必选
                if (!this.comment_id.isNullOrEmpty()) {
                    jsonObject.put("comment_id", this.comment_id)
                }
                //表情选项卡id，表情点选非必选
                if (!this.emoji_tab_id.isNullOrEmpty()) {
                    jsonObject.put("emoji_tab_id", this.emoji_tab_id)
                }
                //	表情id表情点选必选
                if (!this.emoji_id.isNullOrEmpty()) {
                    jsonObject.put("emoji_id", this.emoji_id)
                }
                //评论数
                this.comment_num?.let {
                    jsonObject.put("comment_num", it )
                }
                if (!this.date.isNullOrEmpty()) {
                    jsonObject.put("date", this.date)
                }
                //答案曝光组件标识 1-deepseek 2详情页热词
                this.paper_type?.let {
                    jsonObject.put("paper_type", it )
                }
                // id accepts any type and is put as is. A Double NaN or infinity makes put throw,
                // which lands in the catch and gives a null result.
                this.id?.let {
                    jsonObject.put("id", it )
                }
                //帖子内容类型 2-代表提问q
                this.content_type?.let {
                    jsonObject.put("content_type", it )
                }
                //神策-动弹内容
                if (!this.content.isNullOrEmpty()) {
                    jsonObject.put("content", this.content)
                }
                //AI异步生图返回标识
                if (!this.ai_code.isNullOrEmpty()) {
                    jsonObject.put("ai_code", this.ai_code)
                }
                this.category?.let {
                    jsonObject.put("category", it )
                }
                //老版本所需位置参数字段-百城榜-三级模块选项卡位置0-21
                if (!this.loc.isNullOrEmpty()) {
                    jsonObject.put("loc", this.loc)
                }
                //专题id
                if (!this.subject_article_id.isNullOrEmpty()) {
                    jsonObject.put("subject_article_id", this.subject_article_id)
                }
                //专题评论外链
                if (!this.comment_link.isNullOrEmpty()) {
                    jsonObject.put("comment_link", this.comment_link)
                }
                //直播自定义参数，@人
                this.mention_user?.let {
                    jsonObject.put("mention_user", it )
                }
                //帖子/文章小标签所在的区域序号(从1开始无排序为-1) auto_detail_yn为0(2位标识)
                this.show_position?.let {
                    jsonObject.put("show_position", it )
                }
                this.model?.let {
                    jsonObject.put("model", it )
                }
                //上报当前是否选择了深度思考功能 0表示未选择,1表示选择
                this.deepthink?.let {
                    jsonObject.put("deepthink", it )
                }
                //上报当前是否选择了联网搜索功能 0表示未选择,1表示选择
                this.search?.let {
                    jsonObject.put("search", it )
                }
                //上报当前是否选择了视频搜索功能 0表示未选择,1表示选择
                this.video_search?.let {
                    jsonObject.put("video_search", it )
                }
                if (!this.title.isNullOrEmpty()) {
                    jsonObject.put("title", this.title)
                }
                //原始文章频道
                if (!this.source_chnl_id.isNullOrEmpty()) {
                    jsonObject.put("source_chnl_id", this.source_chnl_id)
                }
                //原始文章频道
                if (!this.source_chnl_name.isNullOrEmpty()) {
                    jsonObject.put("source_chnl_name", this.source_chnl_name)
                }
                //展示来源频道id
                if (!this.show_channel_id.isNullOrEmpty()) {
                    jsonObject.put("show_channel_id", this.show_channel_id)
                }
                //圈子分类id
                if (!this.cq_nav_id.isNullOrEmpty()) {
                    jsonObject.put("cq_nav_id", this.cq_nav_id)
                }
                //	群id
                if (!this.group_id.isNullOrEmpty()) {
                    jsonObject.put("group_id", this.group_id)
                }
                //	1普通群 2 直播群
                this.live_room_type?.let {
                    jsonObject.put("live_room_type", it )
                }
                //圈圈动态id[圈圈点赞为目标动态id]
                if (!this.userData_id.isNullOrEmpty()) {
                    jsonObject.put("userData_id", this.userData_id)
                }
                //团购频道-产品功能标识：详情页的分享账号id
                if (!this.shop_id.isNullOrEmpty()) {
                    jsonObject.put("shop_id", this.shop_id)
                }
                //广告id
                this.ad_id?.let {
                    jsonObject.put("ad_id", it )
                }
                //广告url
                if (!this.ad_url.isNullOrEmpty()) {
                    jsonObject.put("ad_url", this.ad_url)
                }
                if (!this.reporter_id.isNullOrEmpty()) {
                    jsonObject.put("reporter_id", this.reporter_id)
                }
                val result = jsonObject.toString()
                return if (result.isEmpty() || result == "{}") null else result
            } catch (e: Exception) {
                // The exception is only printed, not rethrown; control then falls through to
                // return null.
                e.printStackTrace()
            }
            return null
        }

        fun category(category: Int?): AnalyticsExtBuilder {
            this.category = category
            return this
        }

        /**
         * Only 0 is filtered out here and negatives are kept, unlike circleId(), which needs a
         * positive value. For example, circleBoardId(-2) stores -2, while circleBoardId(0) clears
         * the field.
         */
        fun circleBoardId(circleBoardId: Long?): AnalyticsExtBuilder {
            if (circleBoardId != null && circleBoardId != 0L) {
                this.board_id = circleBoardId
            } else {
                this.board_id = null
            }
            return this
        }

        fun circleCategoryId(categoryId: String?): AnalyticsExtBuilder {
            this.cq_nav_id = categoryId
            return this
        }

        /**
         * Zero and negative ids clear the field, so circle_id is left out of the JSON.
         */
        fun circleId(circleId: Long?): AnalyticsExtBuilder {
            if (circleId != null && circleId > 0L) {
                this.circle_id = circleId
            } else {
                this.circle_id = null
            }
            return this
        }

        fun commentId(commentId: String?): AnalyticsExtBuilder {
            this.comment_id = commentId
            return this
        }

        fun commentLink(commentLink: String?): AnalyticsExtBuilder {
            this.comment_link = commentLink
            return this
        }

        fun commentNum(commentNum: Long?): AnalyticsExtBuilder {
            this.comment_num = commentNum
            return this
        }

        fun content(content: String?): AnalyticsExtBuilder {
            this.content = content
            return this
        }

        fun contentType(contentType: Int?): AnalyticsExtBuilder {
            this.content_type = contentType
            return this
        }

        /**
         * Passing null here still produces data_source as an empty string, because build()
         * replaces the null.
         */
        fun dataSource(dataSource: String?): AnalyticsExtBuilder {
            this.data_source = dataSource
            return this
        }

        fun date(date: String?): AnalyticsExtBuilder {
            this.date = date
            return this
        }

        fun emojiId(emojiId: String?): AnalyticsExtBuilder {
            this.emoji_id = emojiId
            return this
        }

        fun emojiTabId(emojiTabId: String?): AnalyticsExtBuilder {
            this.emoji_tab_id = emojiTabId
            return this
        }

        /**
         * An empty string is stored here but skipped by build(), just like null.
         */
        fun exposureIds(exposureIds: String?): AnalyticsExtBuilder {
            this.exposure_ids = exposureIds
            return this
        }

        fun fwId(fwId: Long?): AnalyticsExtBuilder {
            this.fw_id = fwId
            return this
        }

        fun groupId(groupId: String?): AnalyticsExtBuilder {
            this.group_id = groupId
            return this
        }

        fun id(id: Any?): AnalyticsExtBuilder {
            this.id = id
            return this
        }

        fun liveRoomType(liveRoomType: Int?): AnalyticsExtBuilder {
            this.live_room_type = liveRoomType
            return this
        }

        fun loc(loc: String?): AnalyticsExtBuilder {
            this.loc = loc
            return this
        }

        fun location(location: String?): AnalyticsExtBuilder {
            this.location = location
            return this
        }

        fun mentionUser(mentionUser: Boolean?): AnalyticsExtBuilder {
            this.mention_user = mentionUser
            return this
        }

        /**
         * Same positive-only rule as circleId(): operationId(0) clears the field.
         */
        fun operationId(operationId: Long?): AnalyticsExtBuilder {
            if (operationId != null && operationId > 0L) {
                this.operation_id = operationId
            } else {
                this.operation_id = null
            }
            return this
        }

        fun paperType(paperType: Int?): AnalyticsExtBuilder {
            this.paper_type = paperType
            return this
        }

        fun reporterId(reporterId: String?): AnalyticsExtBuilder {
            this.reporter_id = reporterId
            return this
        }

        /**
         * Like dataSource(), null becomes an empty request_id in build().
         */
        fun requestId(requestId: String?): AnalyticsExtBuilder {
            this.request_id = requestId
            return this
        }

        /**
         * Stores into deepthink, which build() emits under that key.
         */
        fun setDeepSeek(deepSeek: Int?): AnalyticsExtBuilder {
            this.deepthink = deepSeek
            return this
        }

        fun setModel(model: Int?): AnalyticsExtBuilder {
            this.model = model
            return this
        }

        fun setSearch(search: Int?): AnalyticsExtBuilder {
            this.search = search
            return this
        }

        fun setShowChannelId(channelId: String?): AnalyticsExtBuilder {
            this.show_channel_id = channelId
            return this
        }

        fun setSourceChannelId(sourceChannelId: String?): AnalyticsExtBuilder {
            this.source_chnl_id = sourceChannelId
            return this
        }

        fun setSourceChannelName(sourceChannelName: String?): AnalyticsExtBuilder {
            this.source_chnl_name = sourceChannelName
            return this
        }

        fun setTitle(title: String?): AnalyticsExtBuilder {
            this.title = title
            return this
        }

        fun shopId(shopId: String?): AnalyticsExtBuilder {
            this.shop_id = shopId
            return this
        }

        /**
         * 帖子/文章小标签所在的区域序号(从1开始无排序为-1) auto_detail_yn为0(2位标识)
         */
        fun showPosition(showPosition: Int?): AnalyticsExtBuilder {
            // Accepts 0 and above; showPosition(-1) clears the field, so show_position is omitted.
            if (showPosition != null && showPosition >= 0) {
                this.show_position = showPosition
            } else {
                this.show_position = null
            }
            return this
        }


        fun sortType(sortType: Int?): AnalyticsExtBuilder {
            this.sort_type = sortType
            return this
        }

        fun style(style: Int?): AnalyticsExtBuilder {
            this.style = style
            return this
        }

        fun subjectArticleId(subjectArticleId: String?): AnalyticsExtBuilder {
            this.subject_article_id = subjectArticleId
            return this
        }

        fun subjectStyle(subjectStyle: Int?): AnalyticsExtBuilder {
            this.subject_style = subjectStyle
            return this
        }

        fun topicName(topicName: String?): AnalyticsExtBuilder {
            this.topic_name = topicName
            return this
        }

        fun type(type: String?): AnalyticsExtBuilder {
            this.type = type
            return this
        }

        fun userDataId(userDataId: String?): AnalyticsExtBuilder {
            this.userData_id = userDataId
            return this
        }

        /**
         * Non-negative values, 0 included, are kept; a negative value clears the field.
         */
        fun videoDuration(videoDuration: Int?): AnalyticsExtBuilder {
            if (videoDuration != null && videoDuration >= 0) {
                this.video_duration = videoDuration
            } else {
                this.video_duration = null
            }
            return this
        }

        /**
         * Same non-negative rule as videoDuration(); videoPlayTime(0) is still emitted.
         */
        fun videoPlayTime(videoPlayTime: Int?): AnalyticsExtBuilder {
            if (videoPlayTime != null && videoPlayTime >= 0) {
                this.video_play_time = videoPlayTime
            } else {
                this.video_play_time = null
            }
            return this
        }

        fun videoSearch(videoSearch: Int?): AnalyticsExtBuilder {
            this.video_search = videoSearch
            return this
        }

        companion object {
            /**
             * Same role as the other builder's serialVersionUID; changing it breaks reading
             * previously serialized instances.
             */
            private const val serialVersionUID: Long = -3421842916723816729
        }
    }
}
