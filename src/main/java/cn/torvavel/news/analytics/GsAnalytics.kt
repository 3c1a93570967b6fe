/*
 * Collects analytics parameters and passes them to the GsManager SDK, adding a shared account id
 * to every event when one is set. The companion object configures the SDK once through init and
 * holds that account id. Callers then get a builder from pageView or event, add fields through
 * chained BaseBuilder setters, and send it. PageViewBuilder brackets a timed event between
 * onPageStart and onPageEnd, while EventBuilder sends a single event and can be parcelled or
 * deep-copied.
 */
package cn.torvavel.news.analytics

import android.content.Context
import android.os.Parcelable
import com.getui.gs.ias.core.GsConfig
import com.getui.gs.sdk.GsManager
import com.selrovel.core.utils.JsonUtils
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import org.json.JSONException
import org.json.JSONObject

/**
 * 个推统计
 */
class GsAnalytics private constructor() {
    companion object {
        @Volatile
        private var mAccountId: String? = null

        @JvmStatic
        @JvmOverloads
        fun init(context: Context, channel: String?, debug: Boolean = false) {
            // The debug flag and install channel are set before GsManager.init, and only the
            // application context is handed over, so no Activity is held.
            GsConfig.setDebugEnable(debug)
            GsConfig.setInstallChannel(channel)
            GsManager.getInstance().init(context.applicationContext)
        }

        @JvmStatic
        @JvmOverloads
        @Throws(JSONException::class)
        fun onEvent(planId: String?, json: JSONObject?, taskId: String? = null) {
            var params = json
            // The check is true both for null (null != false) and for an empty id, so only a
            // non-empty planId reaches the SDK.
            if (planId?.isEmpty() != false) {
                return
            }
            if (params == null) {
                params = JSONObject()
            }
            // This writes into the caller's own JSONObject, replacing any account_id it already
            // had.
            mAccountId?.let {
                if (it.isNotEmpty()) {
                    params.put("account_id", it)
                }
            }
            GsManager.getInstance().onEvent(planId, params, taskId)
        }

        /**
         *  设置accountID
         */
        @JvmStatic
        fun setAccountId(accountId: String?) {
            // An empty string is stored as null, so the send paths need only one check to skip
            // account_id.
            mAccountId = if (accountId.isNullOrEmpty()) {
                null
            } else {
                accountId
            }
        }

        /**
         * 页面时长
         */
        @JvmStatic
        @JvmOverloads
        fun pageView(eventCode: String, needSetPageProperty: Boolean? = true)
                : PageViewBuilder {
            return PageViewBuilder(eventCode, needSetPageProperty)
        }

        /**
         * 事件统计
         */
        @JvmStatic
        @JvmOverloads
        fun event(eventCode: String? = null): EventBuilder {
            return EventBuilder(eventCode)
        }
    }

    /**
     * 页面事件统计
     */
    class PageViewBuilder internal constructor(private val mEventCode: String
                                               , private val mNeedSetPageProperty: Boolean?
                                               , override val params: MutableMap<String, Any> = LinkedHashMap()
                                               , override var ext: AnalyticsExtBean? = null)
        : BaseBuilder<PageViewBuilder>() {

        override fun self(): PageViewBuilder {
            return this
        }

        /**
         * Starts SDK timing keyed by mEventCode, and onPageEnd closes it with the same code, so it
         * must be called first on this builder.
         */
        fun onPageStart(): PageViewBuilder {
            GsManager.getInstance().onBeginEvent(mEventCode)
            return this
        }

        fun onPageEnd() {
            // With the default needSetPageProperty = true and no params added, nothing is sent and
            // the started event is never ended. When it is false or null, the event ends even with
            // an empty map.
            if (mNeedSetPageProperty == true && params.isEmpty()) {
                return
            }
            val bean = ext
            // The account id goes into a copy, so the builder's map stays unchanged, and ext is
            // serialized to a JSON string, or null when absent.
            GsManager.getInstance().onEndEvent(mEventCode, JSONObject(params.toMutableMap().apply {
                val accountId = mAccountId
                if (!accountId.isNullOrEmpty()) {
                    put("account_id", accountId)
                }
            }), bean?.let { JsonUtils.toJson(it) })
        }
    }

    /**
     * 事件统计
     */
    @Parcelize
    class EventBuilder @JvmOverloads internal constructor(private var mEventCode: String? = null
                                            , override val params: MutableMap<String, @RawValue Any> = LinkedHashMap()
                                            , override var ext: AnalyticsExtBean? = null)
        : BaseBuilder<EventBuilder>(), Parcelable {

        /**
         * The params map is new but its values are shared with this builder, while ext is copied
         * through its own deepCopy.
         */
        fun deepCopy(): EventBuilder {
            return EventBuilder(mEventCode, params.toMutableMap(),
                    ext?.deepCopy())
        }

        override fun self(): EventBuilder {
            return this
        }

        /**
         * event_code
         */
        fun eventCode(eventCode: String?): EventBuilder {
            this.mEventCode = eventCode
            return this
        }

        fun onEvent() {
            // A null or empty code sends nothing, so eventCode(...) must be set, in the
            // constructor or by the setter, before onEvent.
            if (mEventCode.isNullOrEmpty()) {
                return
            }
            val bean = ext
            // As in onPageEnd, account_id is added to a copy of params, so calling onEvent twice
            // sends the same fields.
            GsManager.getInstance().onEvent(mEventCode, JSONObject(params.toMutableMap().apply {
                val accountId = mAccountId
                if (!accountId.isNullOrEmpty()) {
                    put("account_id", accountId)
                }
            }), bean?.let { JsonUtils.toJson(it) })
        }
    }

    /**
     * The self type T lets each inherited setter return the concrete builder, so chains such as
     * event().eventName(x).onEvent() keep the subclass methods.
     */
    abstract class BaseBuilder<T : BaseBuilder<T>> {
        abstract fun self(): T
        abstract var ext: AnalyticsExtBean?
        abstract val params: MutableMap<String, Any>

        /**
         * A null value removes the key instead of storing it, so a later null clears an earlier
         * value.
         */
        fun put(key: String, value: Any?): T {
            if (value == null) {
                params.remove(key)
            } else {
                params[key] = value
            }
            return self()
        }

        /**
         * An empty string counts as null, so putString("PageType", "") removes PageType.
         */
        fun putString(key: String, value: String?): T {
            return put(key, if (value.isNullOrEmpty()) {
                null
            } else {
                value
            })
        }

        // ----------------------------------------- 扩展区域 ---------------------------------------------

        fun ext(ext: AnalyticsExtBean?): T {
            this.ext = ext
            return self()
        }

        /*
         * 基础业务字段
         */
        fun eventName(value: String?) = putString("EventName", value)// 事件名称
        fun eventPagePercent(value: Double?) = put("EventPagePercent", value)// 页面评论进度callback
        fun playDuration(value: Long?) = put("PlayDuration", value)// 播放时长
        fun eventLinkUrl(value: String?) = putString("EventLinkUrl", value)// 跳转的目标链接
        fun selfObjectId(value: String?) = putString("SelfObjectId", value)// 点击对象id
        /**
         * Besides null and empty, the exact value "-1" also removes EventObjectId.
         */
        fun eventObjectId(value: String?): T {
            //直接对入参value做判断
            return putString("EventObjectId", if (value == "-1") {
                null
            } else {
                value
            })
        }

        fun eventObjectName(value: String?) = putString("EventObjectName", value)// 点击对象名称
        fun eventObjectType(value: String?) = putString("EventObjectType", value)//被点击的对象类型
        fun eventObjectClassName(value: String?) = putString("EventObjectClassName", value)// 点击对象的分类名称
        fun eventObjectClassId(value: String?) = putString("EventObjectClassId", value)// 点击对象的分类id
        fun eventAction(value: String?) = putString("EventAction", value)// 点击类型
        fun pageType(value: String?) = putString("PageType", value)// 页面标识
        fun eventChannelClassId(value: String?) = putString("EventChannelClassId", value)// 频道分类id
        fun eventChannelClassName(value: String?) = putString("EventChannelClassName", value)// 频道分类名称
        fun giUid(value: String?) = putString("GUID", value)// 个推guid
        fun serviceID(value: String?) = putString("ServiceId", value)// 栏目 id
        fun serviceName(value: String?) = putString("ServiceName", value)// 栏目名称
        fun eventSearchWord(value: String?) = putString("EventSearchWord", value)// 搜索关键字
        fun topicName(value: String?) = putString("TopicName", value);// 专题名称
        fun topicID(value: String?) = putString("TopicId", value) //专题id名称
        fun recommendContentId(value: String?) = putString("RecommendContentId", value) //协同推荐内容id
        fun recommendContentName(value: String?) = putString("RecommendContentName", value) //协同推荐内容标题
        fun notificationId(value: String?) = putString("NotificationId", value) //推送消息的id

    }
}
