/*
 * Holds optional extension parameters for an analytics event, filled by chained setter calls that
 * each return the same instance. Most string setters turn null or empty input into null, and some
 * numeric setters turn out-of-range input into null. dataSource and requestId instead turn null
 * into an empty string. deepCopy copies every field into a new instance. The companion Parceler
 * writes and reads all fields by position, so the field order in write and create must match
 * exactly.
 */
package cn.torvavel.news.analytics

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * 数据统计扩展参数数据结构
 */
@Parcelize
class AnalyticsExtBean() : Parcelable {

    // 数据源
    private var data_source: String? = ""
    // 请求id
    private var request_id: String? = ""

    /**
     * 视图位置
     */
    private var article_position: Int? = null
    /**
     * 视图位置，列表文章id数组
     */
    private var article_position_list: String? = null
    /**
     * 流媒体id数组
     */
    private var exposure_ids: String? = null
    /**
     * 视频播放时长
     */
    private var video_duration: Int? = null
    /**
     * 视频播放时间
     */
    private var video_play_time: Int? = null
    /**
     * Set only through operationId, so a non-null value here is always greater than zero.
     */
    private var operation_id: Long? = null
    private var style: Int? = null
    private var topic_name: String? = null
    private var location: String? = null
    /**
     * Stored as passed by fwId, with no range check, so zero and negative values are kept.
     */
    private var fw_id: Long? = null
    private var circle_id: Long? = null
    /**
     * Set through circleBoardId, which rejects only zero, so negative ids can be stored here,
     * unlike circle_id.
     */
    private var board_id: Long? = null
    private var sort_type: Int? = null
    private var subject_style: Int? = null
    private var type: String? = null
    private var comment_id: String? = null
    private var emoji_tab_id: String? = null
    private var emoji_id: String? = null
    private var comment_num: Long? = null
    private var date: String? = null
    private var paper_type: Int? = null
    /**
     * Typed Any? and written with Parcel.writeValue, so it must hold a type that Parcel can
     * marshal. Any other type makes writeValue throw a RuntimeException when the bean is
     * parcelled.
     */
    private var id: Any? = null
    private var content_type: Int? = null
    private var content: String? = null
    private var ai_code: String? = null
    private var category: Int? = null
    private var loc: String? = null
    private var subject_article_id: String? = null
    private var comment_link: String? = null
    private var mention_user: Boolean? = null
    /**
     * Set through showPosition, which keeps zero and turns only negative values into null.
     */
    private var show_position: Int? = null
    private var model: Int? = null
    private var deepthink: Int? = null
    private var search: Int? = null
    private var video_search: Int? = null
    private var title: String? = null
    private var source_chnl_id: String? = null
    private var source_chnl_name: String? = null
    private var show_channel_id: String? = null
    /**
     * Filled by circleCategoryId; the setter name and the field name differ, so search for both
     * when tracing this value.
     */
    private var cq_nav_id: String? = null
    private var group_id: String? = null
    private var live_room_type: Int? = null
    /**
     * Filled by userDataId; empty input is stored as null.
     */
    private var userData_id: String? = null
    private var shop_id: String? = null
    // 广告Id
    private var ad_id: Long? = null
    // 广告落地url
    private var ad_url: String? = null
    //记者用云id
    private var reporter_id: String? = null
    /**
     * The Long fields from here down are stored unchecked by their setters, so zero is kept as a
     * real value.
     */
    private var community_id: Long? = null
    private var capable_id: Long? = null
    private var country: String? = null
    private var expert: String? = null
    private var knowledge: String? = null

    /**
     * Unlike most string setters, null becomes an empty string here rather than null, and an empty
     * argument is kept as it is. The field therefore starts as "" and stays non-null through this
     * setter.
     */
    fun dataSource(dataSource: String?): AnalyticsExtBean {
        data_source = dataSource ?: ""
        return this
    }

    /**
     * Follows the same rule as dataSource: null input is stored as an empty string, not as null.
     */
    fun requestId(requestId: String?): AnalyticsExtBean {
        request_id = requestId ?: ""
        return this
    }

    /**
     * 视图位置
     * @param articlePosition 需要大于0，否则会发送null
     */
    fun articlePosition(articlePosition: Int?): AnalyticsExtBean {
        // Zero and negative positions are dropped. For example, 0 stores null, while 1 stores 1.
        if (articlePosition == null || articlePosition < 1) {
            article_position = null
        } else {
            article_position = articlePosition
        }
        return this
    }

    /**
     * 视图位置
     * @param articlePositionList 列表文章id数组，为空时发送null
     */
    fun articlePositionList(articlePositionList: String?): AnalyticsExtBean {
        // isNullOrEmpty only catches null and "", so a whitespace-only string such as " " is still
        // stored.
        article_position_list = if (articlePositionList.isNullOrEmpty()) null else articlePositionList
        return this
    }

    /**
     * 流媒体id数组
     * @param exposureIds 流媒体id，为空时发送null
     */
    fun exposureIds(exposureIds: String?): AnalyticsExtBean {
        exposure_ids = if (exposureIds.isNullOrEmpty()) null else exposureIds
        return this
    }

    /**
     * 视频播放时长
     * @param videoDuration 需要不小于0，否则会发送null
     */
    fun videoDuration(videoDuration: Int?): AnalyticsExtBean {
        // The lower bound here is inclusive, unlike articlePosition. So 0 is kept as a valid
        // duration and -1 becomes null.
        if (videoDuration == null || videoDuration < 0) {
            video_duration = null
        } else {
            video_duration = videoDuration
        }
        return this
    }

    /**
     * 视频播放时间
     * @param videoPlayTime 需要不小于0，否则会发送null
     */
    fun videoPlayTime(videoPlayTime: Int?): AnalyticsExtBean {
        // Same rule as videoDuration: 0 is stored, and any negative value or null clears the
        // field.
        if (videoPlayTime == null || videoPlayTime < 0) {
            video_play_time = null
        } else {
            video_play_time = videoPlayTime
        }
        return this
    }

    /**
     * 操作id
     * @param operationId 需要大于0，否则会发送null
     */
    fun operationId(operationId: Long?): AnalyticsExtBean {
        // Rejects zero as well as negatives. For example, 0L and -3L both store null and 7L stores
        // 7.
        if (operationId == null || operationId <= 0) {
            operation_id = null
        } else {
            operation_id = operationId
        }
        return this
    }

    /**
     * Stored without any check, so passing null clears a value set earlier.
     */
    fun style(style: Int?): AnalyticsExtBean {
        this.style = style
        return this
    }

    /**
     * Empty strings collapse to null, so "" and null both clear the field.
     */
    fun topicName(topicName: String?): AnalyticsExtBean {
        topic_name = if (topicName.isNullOrEmpty()) null else topicName
        return this
    }

    fun location(location: String?): AnalyticsExtBean {
        this.location = if (location.isNullOrEmpty()) null else location
        return this
    }

    /**
     * No validation, unlike circleId: 0L is stored as 0.
     */
    fun fwId(fwId: Long?): AnalyticsExtBean {
        fw_id = fwId
        return this
    }

    /**
     * 设置圈子id
     * @param circleId 圈子id，需要大于0，否则会发送null
     */
    fun circleId(circleId: Long?): AnalyticsExtBean {
        // A value must be at least 1 to be stored; 0 and negatives become null.
        if (circleId == null || circleId <= 0) {
            circle_id = null
        } else {
            circle_id = circleId
        }
        return this
    }

    /**
     * 设置圈子板块id
     * @param boardId 圈子板块id，需要不为0，否则会发送null
     */
    fun circleBoardId(boardId: Long?): AnalyticsExtBean {
        // Only null and exactly 0L are rejected. For example, -5L is stored as -5, while circleId
        // would store null for the same input.
        if (boardId == null || boardId == 0L) {
            board_id = null
        } else {
            board_id = boardId
        }
        return this
    }

    /**
     * sortType, subjectStyle and the other plain Int setters pass the value straight through,
     * including negatives and null.
     */
    fun sortType(sortType: Int?): AnalyticsExtBean {
        sort_type = sortType
        return this
    }

    fun subjectStyle(subjectStyle: Int?): AnalyticsExtBean {
        subject_style = subjectStyle
        return this
    }

    fun type(type: String?): AnalyticsExtBean {
        this.type = if (type.isNullOrEmpty()) null else type
        return this
    }

    fun commentId(commentId: String?): AnalyticsExtBean {
        comment_id = if (commentId.isNullOrEmpty()) null else commentId
        return this
    }

    fun emojiTabId(emojiTabId: String?): AnalyticsExtBean {
        emoji_tab_id = if (emojiTabId.isNullOrEmpty()) null else emojiTabId
        return this
    }

    fun emojiId(emojiId: String?): AnalyticsExtBean {
        emoji_id = if (emojiId.isNullOrEmpty()) null else emojiId
        return this
    }

    /**
     * The count is stored unchecked, so a negative number is kept.
     */
    fun commentNum(commentNum: Long?): AnalyticsExtBean {
        this.comment_num = commentNum
        return this
    }

    fun date(date: String?): AnalyticsExtBean {
        this.date = if (date.isNullOrEmpty()) null else date
        return this
    }

    fun paperType(paperType: Int?): AnalyticsExtBean {
        paper_type = paperType
        return this
    }

    /**
     * Accepts any object and stores the reference as it is. Whether it can be parcelled depends on
     * its runtime type (see the field note).
     */
    fun id(id: Any?): AnalyticsExtBean {
        this.id = id
        return this
    }

    fun contentType(contentType: Int?): AnalyticsExtBean {
        content_type = contentType
        return this
    }

    fun content(content: String?): AnalyticsExtBean {
        this.content = if (content.isNullOrEmpty()) null else content
        return this
    }

    fun aiCode(aiCode: String?): AnalyticsExtBean {
        ai_code = if (aiCode.isNullOrEmpty()) null else aiCode
        return this
    }

    fun category(category: Int?): AnalyticsExtBean {
        this.category = category
        return this
    }

    fun loc(loc: String?): AnalyticsExtBean {
        this.loc = if (loc.isNullOrEmpty()) null else loc
        return this
    }

    fun subjectArticleId(subjectArticleId: String?): AnalyticsExtBean {
        subject_article_id = if (subjectArticleId.isNullOrEmpty()) null else subjectArticleId
        return this
    }

    fun commentLink(commentLink: String?): AnalyticsExtBean {
        comment_link = if (commentLink.isNullOrEmpty()) null else commentLink
        return this
    }

    /**
     * A null argument clears the flag, so three states are possible: null, true or false.
     */
    fun mentionUser(mentionUser: Boolean?): AnalyticsExtBean {
        mention_user = mentionUser
        return this
    }

    /**
     * Zero is valid here, unlike articlePosition. For example, 0 is kept and -1 becomes null.
     */
    fun showPosition(showPosition: Int?): AnalyticsExtBean {
        if (showPosition == null || showPosition < 0) {
            show_position = null
        } else {
            show_position = showPosition
        }
        return this
    }

    /**
     * model, deepThink, search and videoSearch all store their Int argument unchecked.
     */
    fun model(model: Int?): AnalyticsExtBean {
        this.model = model
        return this
    }

    fun deepThink(deepThink: Int?): AnalyticsExtBean {
        deepthink = deepThink
        return this
    }

    fun search(search: Int?): AnalyticsExtBean {
        this.search = search
        return this
    }

    fun videoSearch(videoSearch: Int?): AnalyticsExtBean {
        video_search = videoSearch
        return this
    }

    fun title(title: String?): AnalyticsExtBean {
        this.title = if (title.isNullOrEmpty()) null else title
        return this
    }

    /**
     * Empty channel ids and names are stored as null, so a caller cannot store an empty string in
     * these fields.
     */
    fun sourceChannelId(sourceChannelId: String?): AnalyticsExtBean {
        source_chnl_id = if (sourceChannelId.isNullOrEmpty()) null else sourceChannelId
        return this
    }

    fun sourceChannelName(sourceChannelName: String?): AnalyticsExtBean {
        source_chnl_name = if (sourceChannelName.isNullOrEmpty()) null else sourceChannelName
        return this
    }

    fun showChannelId(showChannelId: String?): AnalyticsExtBean {
        show_channel_id = if (showChannelId.isNullOrEmpty()) null else showChannelId
        return this
    }

    /**
     * Writes to cq_nav_id, not to a field named after the parameter.
     */
    fun circleCategoryId(circleCategoryId: String?): AnalyticsExtBean {
        cq_nav_id = if (circleCategoryId.isNullOrEmpty()) null else circleCategoryId
        return this
    }

    fun groupId(groupId: String?): AnalyticsExtBean {
        group_id = if (groupId.isNullOrEmpty()) null else groupId
        return this
    }

    /**
     * Stored unchecked, including null.
     */
    fun liveRoomType(liveRoomType: Int?): AnalyticsExtBean {
        live_room_type = liveRoomType
        return this
    }

    fun userDataId(userDataId: String?): AnalyticsExtBean {
        userData_id = if (userDataId.isNullOrEmpty()) null else userDataId
        return this
    }

    fun shopId(shopId: String?): AnalyticsExtBean {
        shop_id = if (shopId.isNullOrEmpty()) null else shopId
        return this
    }

    /**
     * The ad id is stored unchecked, so 0L and negative values are kept, unlike operationId and
     * circleId.
     */
    fun adId(adId: Long?): AnalyticsExtBean {
        ad_id = adId
        return this
    }

    /**
     * An empty landing URL becomes null.
     */
    fun adUrl(adUrl: String?): AnalyticsExtBean {
        ad_url = if (adUrl.isNullOrEmpty()) null else adUrl
        return this
    }

    fun reporterId(reporterId: String?): AnalyticsExtBean {
        this.reporter_id = if (reporterId.isNullOrEmpty()) null else reporterId
        return this
    }

    /**
     * communityId and capableId keep any Long, including 0.
     */
    fun communityId(communityId: Long?): AnalyticsExtBean {
        community_id = communityId
        return this
    }

    fun capableId(capableId: Long?): AnalyticsExtBean {
        capable_id = capableId
        return this
    }

    /**
     * country, expert and knowledge follow the empty-to-null rule of the other string setters.
     */
    fun country(country: String?): AnalyticsExtBean {
        this.country = if (country.isNullOrEmpty()) null else country
        return this
    }

    fun expert(expert: String?): AnalyticsExtBean {
        this.expert = if (expert.isNullOrEmpty()) null else expert
        return this
    }

    fun knowledge(knowledge: String?): AnalyticsExtBean {
        this.knowledge = if (knowledge.isNullOrEmpty()) null else knowledge
        return this
    }

    /**
     * Copies each field by assignment into a fresh instance. It bypasses the setters, so values
     * are copied as they are, with no second round of normalisation. Strings and boxed numbers
     * cannot change, but id is copied by reference, so a mutable object held there is shared
     * between the original and the copy. A new field must be added here, in write and in create.
     */
    fun deepCopy(): AnalyticsExtBean {
        return AnalyticsExtBean().apply {
            data_source = this@AnalyticsExtBean.data_source
            request_id = this@AnalyticsExtBean.request_id
            article_position = this@AnalyticsExtBean.article_position
            article_position_list = this@AnalyticsExtBean.article_position_list
            exposure_ids = this@AnalyticsExtBean.exposure_ids
            video_duration = this@AnalyticsExtBean.video_duration
            video_play_time = this@AnalyticsExtBean.video_play_time
            operation_id = this@AnalyticsExtBean.operation_id
            style = this@AnalyticsExtBean.style
            topic_name = this@AnalyticsExtBean.topic_name
            location = this@AnalyticsExtBean.location
            fw_id = this@AnalyticsExtBean.fw_id
            circle_id = this@AnalyticsExtBean.circle_id
            board_id = this@AnalyticsExtBean.board_id
            sort_type = this@AnalyticsExtBean.sort_type
            subject_style = this@AnalyticsExtBean.subject_style
            type = this@AnalyticsExtBean.type
            comment_id = this@AnalyticsExtBean.comment_id
            emoji_tab_id = this@AnalyticsExtBean.emoji_tab_id
            emoji_id = this@AnalyticsExtBean.emoji_id
            comment_num = this@AnalyticsExtBean.comment_num
            date = this@AnalyticsExtBean.date
            paper_type = this@AnalyticsExtBean.paper_type
            this.id = this@AnalyticsExtBean.id
            content_type = this@AnalyticsExtBean.content_type
            content = this@AnalyticsExtBean.content
            ai_code = this@AnalyticsExtBean.ai_code
            category = this@AnalyticsExtBean.category
            loc = this@AnalyticsExtBean.loc
            subject_article_id = this@AnalyticsExtBean.subject_article_id
            comment_link = this@AnalyticsExtBean.comment_link
            mention_user = this@AnalyticsExtBean.mention_user
            show_position = this@AnalyticsExtBean.show_position
            model = this@AnalyticsExtBean.model
            deepthink = this@AnalyticsExtBean.deepthink
            search = this@AnalyticsExtBean.search
            video_search = this@AnalyticsExtBean.video_search
            title = this@AnalyticsExtBean.title
            source_chnl_id = this@AnalyticsExtBean.source_chnl_id
            source_chnl_name = this@AnalyticsExtBean.source_chnl_name
            show_channel_id = this@AnalyticsExtBean.show_channel_id
            cq_nav_id = this@AnalyticsExtBean.cq_nav_id
            group_id = this@AnalyticsExtBean.group_id
            live_room_type = this@AnalyticsExtBean.live_room_type
            userData_id = this@AnalyticsExtBean.userData_id
            shop_id = this@AnalyticsExtBean.shop_id
            ad_id = this@AnalyticsExtBean.ad_id
            ad_url = this@AnalyticsExtBean.ad_url
            reporter_id = this@AnalyticsExtBean.reporter_id
            community_id = this@AnalyticsExtBean.community_id
            capable_id = this@AnalyticsExtBean.capable_id
            country = this@AnalyticsExtBean.country
            expert = this@AnalyticsExtBean.expert
            knowledge = this@AnalyticsExtBean.knowledge
        }
    }

    /**
     * Because the primary constructor takes no parameters, parcelize would generate nothing for
     * the private vars. This companion Parceler is what carries the state across a Parcel, through
     * writeToParcel and createFromParcel.
     */
    private companion object : Parceler<AnalyticsExtBean> {
        /**
         * writeValue records a type tag before each value, so nulls and boxed Int, Long and
         * Boolean values come back as the same types. Parcel has no field names, so the position
         * in this list is the only key, and it must match the read order in create.
         */
        override fun AnalyticsExtBean.write(parcel: Parcel, flags: Int) {
            listOf(
                data_source, request_id, article_position, article_position_list, exposure_ids,
                video_duration, video_play_time, operation_id, style, topic_name, location, fw_id,
                circle_id, board_id, sort_type, subject_style, type, comment_id, emoji_tab_id,
                emoji_id, comment_num, date, paper_type, id, content_type, content, ai_code,
                category, loc, subject_article_id, comment_link, mention_user, show_position,
                model, deepthink, search, video_search, title, source_chnl_id, source_chnl_name,
                show_channel_id, cq_nav_id, group_id, live_room_type, userData_id, shop_id, ad_id,
                ad_url, reporter_id, community_id, capable_id, country, expert, knowledge
            ).forEach { parcel.writeValue(it) }
        }

        /**
         * Reads the values in exactly the order write put them. If one entry is moved in only one
         * of the two methods, later casts get the wrong type and throw ClassCastException, or
         * silently swap two fields of the same type.
         */
        override fun create(parcel: Parcel): AnalyticsExtBean {
            // The class loader is passed to every readValue so that a Parcelable or other
            // class-based value stored in id can be rebuilt.
            val loader = AnalyticsExtBean::class.java.classLoader
            return AnalyticsExtBean().apply {
                // An empty string written for data_source comes back as an empty string, so the
                // non-null default set by dataSource survives the round trip.
                data_source = parcel.readValue(loader) as String?
                request_id = parcel.readValue(loader) as String?
                article_position = parcel.readValue(loader) as Int?
                article_position_list = parcel.readValue(loader) as String?
                exposure_ids = parcel.readValue(loader) as String?
                video_duration = parcel.readValue(loader) as Int?
                video_play_time = parcel.readValue(loader) as Int?
                operation_id = parcel.readValue(loader) as Long?
                style = parcel.readValue(loader) as Int?
                topic_name = parcel.readValue(loader) as String?
                location = parcel.readValue(loader) as String?
                fw_id = parcel.readValue(loader) as Long?
                circle_id = parcel.readValue(loader) as Long?
                board_id = parcel.readValue(loader) as Long?
                sort_type = parcel.readValue(loader) as Int?
                subject_style = parcel.readValue(loader) as Int?
                type = parcel.readValue(loader) as String?
                comment_id = parcel.readValue(loader) as String?
                emoji_tab_id = parcel.readValue(loader) as String?
                emoji_id = parcel.readValue(loader) as String?
                comment_num = parcel.readValue(loader) as Long?
                date = parcel.readValue(loader) as String?
                paper_type = parcel.readValue(loader) as Int?
                this.id = parcel.readValue(loader)
                // The id read just above is left uncast because the field is Any?, so it keeps
                // whatever type writeValue recorded.
                content_type = parcel.readValue(loader) as Int?
                content = parcel.readValue(loader) as String?
                ai_code = parcel.readValue(loader) as String?
                category = parcel.readValue(loader) as Int?
                loc = parcel.readValue(loader) as String?
                subject_article_id = parcel.readValue(loader) as String?
                comment_link = parcel.readValue(loader) as String?
                mention_user = parcel.readValue(loader) as Boolean?
                show_position = parcel.readValue(loader) as Int?
                model = parcel.readValue(loader) as Int?
                deepthink = parcel.readValue(loader) as Int?
                search = parcel.readValue(loader) as Int?
                video_search = parcel.readValue(loader) as Int?
                title = parcel.readValue(loader) as String?
                source_chnl_id = parcel.readValue(loader) as String?
                source_chnl_name = parcel.readValue(loader) as String?
                show_channel_id = parcel.readValue(loader) as String?
                cq_nav_id = parcel.readValue(loader) as String?
                group_id = parcel.readValue(loader) as String?
                live_room_type = parcel.readValue(loader) as Int?
                userData_id = parcel.readValue(loader) as String?
                shop_id = parcel.readValue(loader) as String?
                ad_id = parcel.readValue(loader) as Long?
                ad_url = parcel.readValue(loader) as String?
                reporter_id = parcel.readValue(loader) as String?
                community_id = parcel.readValue(loader) as Long?
                capable_id = parcel.readValue(loader) as Long?
                country = parcel.readValue(loader) as String?
                expert = parcel.readValue(loader) as String?
                knowledge = parcel.readValue(loader) as String?
            }
        }
    }

}
