/*
 * Builds statistics events and hands them to GsManager. A caller gets a Builder from one of the
 * companion's four equivalent factories and chains setters. Each setter stores a value under a
 * snake_case key, and a null value removes that key. Calling build starts the SDK timer when the
 * event is timed and has a code. Then send, report, flush or stop on the tracker posts the event,
 * ending the timer for a timed one. The tracker keeps copies of the builder's map and set, so the
 * builder can still be changed or built again, while AnalyticsBuilder separately turns its own
 * keyed values into one JSON string.
 */
package cn.torvavel.news.analytics

import com.getui.gs.sdk.GsManager
import org.json.JSONObject

/**
 * One statistics event: an event code, the page it happens on, whether it is timed (begun when built, ended when
 * sent), and its properties. Callers name the properties in the styles of several app versions (setChannelId,
 * channelId, ...): each setter keeps its value under one snake_case key. Sent through the GS statistics SDK
 * like [Analytics]; an event without a code is not sent.
 */
class AnalyticsTracker private constructor(
    val eventCode: String?,
    val pageCode: String?,
    val isTrackTime: Boolean,
    val properties: Map<String, Any?>,
    val flags: Set<String>,
) {

    /**
     * Each call builds a new payload from the tracker's fixed state. On a timed tracker every call
     * goes to onEndEvent, while onBeginEvent ran once, in build.
     */
    fun send() {
        // A null or empty code stops here without any call to GsManager. build skips onBeginEvent
        // in the same case, so no timer is started or ended for such an event.
        if (eventCode.isNullOrEmpty()) return
        val payload = JSONObject()
        // Null values are skipped, though put already stores none. EventObjectType values go in as
        // their code and all others as given. A non-finite Double makes JSONObject.put throw a
        // JSONException out of send.
        properties.forEach { (k, v) -> if (v != null) payload.put(k, if (v is EventObjectType) v.code else v) }
        // Written after the property loop, under a key no setter uses. A null or empty page code
        // leaves it out of the payload.
        if (!pageCode.isNullOrEmpty()) payload.put("page_code", pageCode)
        // The ext property goes out twice: inside the payload, and as the SDK's third argument in
        // its string form. Example: ext(12) passes "12" as the argument, while ext("") passes null
        // and the payload still holds "".
        val ext = properties["ext"]?.toString()?.takeIf { it.isNotEmpty() }
        // This branch has to agree with build: a tracker made with isTrackTime true was begun
        // there, so here it is ended with the same event code.
        if (isTrackTime) {
            GsManager.getInstance().onEndEvent(eventCode, payload, ext)
        } else {
            GsManager.getInstance().onEvent(eventCode, payload, ext)
        }
    }

    /**
     * report, flush and stop are other names for send and take exactly its path.
     */
    fun report() = send()

    fun flush() = send()

    /** Ends a timed event (a page view that began when it was built) and sends it. */
    fun stop() = send()

    /**
     * The constructor is internal, so code in other modules gets a Builder from the companion's
     * factories. Setters with different spellings, such as accountID, accountId and setAccountId,
     * write the same key, so the last call among them wins.
     */
    class Builder internal constructor(
        private val eventCode: String?,
        private val pageCode: String?,
        private val isTrackTime: Boolean,
    ) {
        // Property values by key. LinkedHashMap keeps keys in the order they were first set, and
        // setting a key again keeps its place.
        private val values = LinkedHashMap<String, Any?>()
        // Names recorded by the no-argument methods at the end; the set holds each name once,
        // however often it is added.
        private val flags = LinkedHashSet<String>()

        // A null value deletes the key instead of storing null, so a later null undoes an earlier
        // setter for that key. Example: setChannelId(7).channelId(null) leaves no channel_id at
        // all.
        private fun put(key: String, value: Any?): Builder {
            if (value == null) values.remove(key) else values[key] = value
            return this
        }

        private fun flag(name: String): Builder {
            flags.add(name)
            return this
        }

        /** Starts the timer of a timed event; [send] on the result ends it. */
        fun build(): AnalyticsTracker {
            // Only a timed event with a code is begun. Each build of the same timed builder begins
            // it again, and getTracker does too, since it calls build.
            if (isTrackTime && !eventCode.isNullOrEmpty()) GsManager.getInstance().onBeginEvent(eventCode)
            // The tracker gets copies of the map and set, so setters called on this builder
            // afterwards do not change a tracker already built.
            return AnalyticsTracker(eventCode, pageCode, isTrackTime, LinkedHashMap(values), LinkedHashSet(flags))
        }

        fun getTracker(): AnalyticsTracker = build()
        fun accountID(value: Any?): Builder = put("account_id", value)
        fun accountId(value: Any?): Builder = put("account_id", value)
        fun accountName(value: Any?): Builder = put("account_name", value)
        fun accountNickName(value: Any?): Builder = put("account_nick_name", value)
        fun action(value: Any?): Builder = put("action", value)
        fun actionName(value: Any?): Builder = put("action_name", value)
        fun actionType(value: Any?): Builder = put("action_type", value)
        fun articleId(value: Any?): Builder = put("article_id", value)
        fun articleTitle(value: Any?): Builder = put("article_title", value)
        fun businessAdId(value: Any?): Builder = put("business_ad_id", value)
        fun channelId(value: Any?): Builder = put("channel_id", value)
        fun channelName(value: Any?): Builder = put("channel_name", value)
        fun classID(value: Any?): Builder = put("class_id", value)
        fun classId(value: Any?): Builder = put("class_id", value)
        fun classShortName(value: Any?): Builder = put("class_short_name", value)
        fun columnId(value: Any?): Builder = put("column_id", value)
        fun columnName(value: Any?): Builder = put("column_name", value)
        fun duration(value: Any?): Builder = put("duration", value)
        fun elementId(value: Any?): Builder = put("element_id", value)
        // Writes an event_code property into the payload. It does not change the event code given
        // to the factory, which is the one the SDK calls use.
        fun eventCode(value: Any?): Builder = put("event_code", value)
        fun eventDetail(value: Any?): Builder = put("event_detail", value)
        fun eventName(value: Any?): Builder = put("event_name", value)
        // Besides going into the payload, this value is read back by send and passed on its own to
        // GsManager.
        fun ext(value: Any?): Builder = put("ext", value)
        fun extParameter(value: Any?): Builder = put("ext_parameter", value)
        fun extra(value: Any?): Builder = put("extra", value)
        fun extraInfo(value: Any?): Builder = put("extra_info", value)
        fun ilurl(value: Any?): Builder = put("ilurl", value)
        fun label(value: Any?): Builder = put("label", value)
        fun labelId(value: Any?): Builder = put("label_id", value)
        fun labelName(value: Any?): Builder = put("label_name", value)
        fun location(value: Any?): Builder = put("location", value)
        fun mlfId(value: Any?): Builder = put("mlf_id", value)
        fun moduleName(value: Any?): Builder = put("module_name", value)
        fun nickName(value: Any?): Builder = put("nick_name", value)
        fun objectID(value: Any?): Builder = put("object_id", value)
        fun objectId(value: Any?): Builder = put("object_id", value)
        fun objectName(value: Any?): Builder = put("object_name", value)
        fun objectShortName(value: Any?): Builder = put("object_short_name", value)
        fun objectType(value: Any?): Builder = put("object_type", value)
        fun operationType(value: Any?): Builder = put("operation_type", value)
        fun pageName(value: Any?): Builder = put("page_name", value)
        fun pageType(value: Any?): Builder = put("page_type", value)
        // properties here is one key among the others, stored like any other value. The tracker's
        // properties map is the whole set of keys.
        fun properties(value: Any?): Builder = put("properties", value)
        fun selfObjectID(value: Any?): Builder = put("self_object_id", value)
        fun selfObjectId(value: Any?): Builder = put("self_object_id", value)
        fun serviceId(value: Any?): Builder = put("service_id", value)
        fun serviceName(value: Any?): Builder = put("service_name", value)
        fun setAccountId(value: Any?): Builder = put("account_id", value)
        fun setAccountName(value: Any?): Builder = put("account_name", value)
        fun setAccountNickName(value: Any?): Builder = put("account_nick_name", value)
        fun setAction(value: Any?): Builder = put("action", value)
        fun setActionDesc(value: Any?): Builder = put("action_desc", value)
        fun setActionName(value: Any?): Builder = put("action_name", value)
        fun setArticleId(value: Any?): Builder = put("article_id", value)
        fun setArticleTitle(value: Any?): Builder = put("article_title", value)
        fun setCategory(value: Any?): Builder = put("category", value)
        fun setChannelClassId(value: Any?): Builder = put("channel_class_id", value)
        fun setChannelClassName(value: Any?): Builder = put("channel_class_name", value)
        fun setChannelId(value: Any?): Builder = put("channel_id", value)
        fun setChannelName(value: Any?): Builder = put("channel_name", value)
        fun setCircleInfo(value: Any?): Builder = put("circle_info", value)
        fun setClassId(value: Any?): Builder = put("class_id", value)
        fun setClassShortName(value: Any?): Builder = put("class_short_name", value)
        fun setClassifyID(value: Any?): Builder = put("classify_id", value)
        fun setClassifyName(value: Any?): Builder = put("classify_name", value)
        fun setColumnName(value: Any?): Builder = put("column_name", value)
        fun setElementName(value: Any?): Builder = put("element_name", value)
        fun setEventDetail(value: Any?): Builder = put("event_detail", value)
        fun setEventName(value: Any?): Builder = put("event_name", value)
        fun setExt(value: Any?): Builder = put("ext", value)
        fun setExtra(value: Any?): Builder = put("extra", value)
        fun setExtraInfo(value: Any?): Builder = put("extra_info", value)
        fun setHotRecommendExt(value: Any?): Builder = put("hot_recommend_ext", value)
        fun setId(value: Any?): Builder = put("id", value)
        fun setLabel(value: Any?): Builder = put("label", value)
        fun setLinkUrl(value: Any?): Builder = put("link_url", value)
        fun setListTitle(value: Any?): Builder = put("list_title", value)
        fun setMlfId(value: Any?): Builder = put("mlf_id", value)
        fun setModule(value: Any?): Builder = put("module", value)
        fun setName(value: Any?): Builder = put("name", value)
        fun setSource(value: Any?): Builder = put("source", value)
        fun authorId(value: Any?): Builder = put("author_id", value)
        fun authorName(value: Any?): Builder = put("author_name", value)
        fun sourceTag(value: Any?): Builder = put("source_tag", value)
        fun sourceExtra(value: Any?): Builder = put("source_extra", value)
        fun moduleCode(value: Any?): Builder = put("module_code", value)
        fun setNewsId(value: Any?): Builder = put("news_id", value)
        fun setNewsTitle(value: Any?): Builder = put("news_title", value)
        fun setObjectID(value: Any?): Builder = put("object_id", value)
        fun setObjectId(value: Any?): Builder = put("object_id", value)
        fun setObjectName(value: Any?): Builder = put("object_name", value)
        fun setObjectShortName(value: Any?): Builder = put("object_short_name", value)
        fun setObjectType(value: Any?): Builder = put("object_type", value)
        fun setOtherInfo(value: Any?): Builder = put("other_info", value)
        fun setOwnerId(value: Any?): Builder = put("owner_id", value)
        fun setOwnerName(value: Any?): Builder = put("owner_name", value)
        fun setPage(value: Any?): Builder = put("page", value)
        fun setPageId(value: Any?): Builder = put("page_id", value)
        fun setPageType(value: Any?): Builder = put("page_type", value)
        fun setPercentage(value: Any?): Builder = put("percentage", value)
        fun setRecommendInfo(value: Any?): Builder = put("recommend_info", value)
        fun setRefer(value: Any?): Builder = put("refer", value)
        fun setRemark(value: Any?): Builder = put("remark", value)
        fun setSearchWord(value: Any?): Builder = put("search_word", value)
        fun setSection(value: Any?): Builder = put("section", value)
        fun setSelfObjectID(value: Any?): Builder = put("self_object_id", value)
        fun setSelfObjectId(value: Any?): Builder = put("self_object_id", value)
        fun setSourceId(value: Any?): Builder = put("source_id", value)
        fun setTabName(value: Any?): Builder = put("tab_name", value)
        fun setTargetUserId(value: Any?): Builder = put("target_user_id", value)
        fun setTargetUserName(value: Any?): Builder = put("target_user_name", value)
        fun setTitle(value: Any?): Builder = put("title", value)
        fun setTopic(value: Any?): Builder = put("topic", value)
        fun setTopicId(value: Any?): Builder = put("topic_id", value)
        fun setTopicName(value: Any?): Builder = put("topic_name", value)
        fun setType(value: Any?): Builder = put("type", value)
        fun setUrl(value: Any?): Builder = put("url", value)
        fun setUserId(value: Any?): Builder = put("user_id", value)
        fun setUserName(value: Any?): Builder = put("user_name", value)
        fun shareTab(value: Any?): Builder = put("share_tab", value)
        fun shareType(value: Any?): Builder = put("share_type", value)
        fun sortName(value: Any?): Builder = put("sort_name", value)
        fun streamName(value: Any?): Builder = put("stream_name", value)
        fun targetName(value: Any?): Builder = put("target_name", value)
        fun targetUrl(value: Any?): Builder = put("target_url", value)
        fun targetUserDescription(value: Any?): Builder = put("target_user_description", value)
        fun targetUserId(value: Any?): Builder = put("target_user_id", value)
        fun title(value: Any?): Builder = put("title", value)
        fun topicID(value: Any?): Builder = put("topic_id", value)
        fun topicId(value: Any?): Builder = put("topic_id", value)
        fun topicName(value: Any?): Builder = put("topic_name", value)
        fun url(value: Any?): Builder = put("url", value)
        // These methods take no value and only record their name in flags.
        fun click(): Builder = flag("click")
        fun commit(): Builder = flag("commit")
        // Only adds the name report to the flags. Unlike AnalyticsTracker.report, it sends
        // nothing.
        fun report(): Builder = flag("report")
        fun setDefault(): Builder = flag("setDefault")
        fun setReport(): Builder = flag("setReport")
        fun tag(): Builder = flag("tag")
        fun track(): Builder = flag("track")
        fun withDefaults(): Builder = flag("withDefaults")
    }

    /** The extra properties of an event as one JSON text (build / toJson / buildString). */
    class AnalyticsBuilder {
        private val values = LinkedHashMap<String, Any?>()

        private fun put(key: String, value: Any?): AnalyticsBuilder {
            if (value == null) values.remove(key) else values[key] = value
            return this
        }

        /**
         * Makes a new JSONObject from the current values on each call, so the builder can be read
         * more than once and changed between reads. With no values set, the result is {}. Example:
         * setCircleId(5).circleId("6") gives {"circle_id":"6"}, because both setters write the
         * same key.
         */
        fun toJson(): String {
            val json = JSONObject()
            // EventObjectType values are written as their code, the same way send does it.
            values.forEach { (k, v) -> if (v != null) json.put(k, if (v is EventObjectType) v.code else v) }
            return json.toString()
        }

        /**
         * build and buildString return exactly what toJson returns.
         */
        fun build(): String = toJson()

        fun buildString(): String = toJson()
        fun boardId(value: Any?): AnalyticsBuilder = put("board_id", value)
        fun circleId(value: Any?): AnalyticsBuilder = put("circle_id", value)
        fun circlesId(value: Any?): AnalyticsBuilder = put("circles_id", value)
        fun groupId(value: Any?): AnalyticsBuilder = put("group_id", value)
        fun location(value: Any?): AnalyticsBuilder = put("location", value)
        fun objectId(value: Any?): AnalyticsBuilder = put("object_id", value)
        fun setArticleId(value: Any?): AnalyticsBuilder = put("article_id", value)
        fun setCircleId(value: Any?): AnalyticsBuilder = put("circle_id", value)
        fun setCirclesBoardId(value: Any?): AnalyticsBuilder = put("circles_board_id", value)
        fun setCirclesId(value: Any?): AnalyticsBuilder = put("circles_id", value)
        fun setDataSource(value: Any?): AnalyticsBuilder = put("data_source", value)
        fun setExtra(value: Any?): AnalyticsBuilder = put("extra", value)
        fun setId(value: Any?): AnalyticsBuilder = put("id", value)
        fun setIds(value: Any?): AnalyticsBuilder = put("ids", value)
        fun setObjectId(value: Any?): AnalyticsBuilder = put("object_id", value)
        fun setObjectType(value: Any?): AnalyticsBuilder = put("object_type", value)
        fun setPosition(value: Any?): AnalyticsBuilder = put("position", value)
        fun setPositions(value: Any?): AnalyticsBuilder = put("positions", value)
        fun setRequestFlag(value: Any?): AnalyticsBuilder = put("request_flag", value)
        fun setRequestId(value: Any?): AnalyticsBuilder = put("request_id", value)
        fun setSortType(value: Any?): AnalyticsBuilder = put("sort_type", value)
        fun setSource(value: Any?): AnalyticsBuilder = put("source", value)
        /**
         * style and setStyle write the same key, as do objectId and setObjectId, and circleId and
         * setCircleId, so the last call wins.
         */
        fun setStyle(value: Any?): AnalyticsBuilder = put("style", value)
        fun style(value: Any?): AnalyticsBuilder = put("style", value)
        fun topicName(value: Any?): AnalyticsBuilder = put("topic_name", value)
        fun type(value: Any?): AnalyticsBuilder = put("type", value)
    }

    /**
     * All four factories return a fresh Builder for the same three arguments. JvmStatic lets Java
     * callers write AnalyticsTracker.create(...) directly, without going through Companion.
     */
    companion object {
        @JvmStatic
        fun create(eventCode: String?, pageCode: String?, isTrackTime: Boolean): Builder = Builder(eventCode, pageCode, isTrackTime)

        @JvmStatic
        fun track(eventCode: String?, pageCode: String?, isTrackTime: Boolean): Builder = create(eventCode, pageCode, isTrackTime)

        @JvmStatic
        fun event(eventCode: String?, pageCode: String?, isTrackTime: Boolean): Builder = create(eventCode, pageCode, isTrackTime)

        @JvmStatic
        fun builder(eventCode: String?, pageCode: String?, isTrackTime: Boolean): Builder = create(eventCode, pageCode, isTrackTime)
    }
}
