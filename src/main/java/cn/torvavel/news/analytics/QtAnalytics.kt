/*
 * Wraps the QtTrackAgent and QtConfigure calls behind fluent builders and static helpers. Each
 * builder gathers key/value pairs in its own map through put and the typed setters. It hands that
 * map to the agent only when the caller finishes: onPageEnd for page views, onEvent for events,
 * eventTimerEnd for timed events. EventTimerBuilder must get eventTimerStart first, because its
 * end and property calls do nothing without a timer ID. The companion object creates the builders,
 * signs the user in or out, and runs the configuration steps, with the reporting options set
 * before preInit.
 */
package cn.torvavel.news.analytics

import android.content.Context
import com.quick.qt.analytics.QtTrackAgent
import com.quick.qt.commonsdk.QtConfigure
import com.selrovel.core.utils.UIUtils
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * The constructor is private and nothing here creates an instance, so callers use only the nested
 * builders and the companion functions.
 */
class QtAnalytics private constructor() {

    /**
     * 青藤统计
     */
    abstract class BaseBuilder<T : BaseBuilder<T>> {

        /**
         * Holds no null values, because put removes a key instead of storing null; a builder's
         * finishing call passes this map to the agent.
         */
        val mParams = mutableMapOf<String, Any>()


        /**
         * Lets put and every setter return the concrete builder type, so a chain like
         * event("x").articleId("1").onEvent() still reaches subclass methods.
         */
        abstract fun self(): T


        /**
         * 添加参数
         * @param key 参数key
         * @param value 参数value
         */
        fun put(key: String, value: Any?): T {
            // A null value deletes the key, so a later null or empty call clears an earlier value:
            // articleId("7") then articleId("") leaves no article_id.
            value?.let { mParams[key] = it } ?: mParams.remove(key)
            return self()
        }

        //-----------------------------------文章信息--------------------------------------------

        /**
         * 文章ID
         */
        fun articleId(articleId: String?) = put("article_id", when (articleId.isNullOrEmpty()) {
            // Empty strings become null here, so put removes the key rather than sending an empty
            // value; the other string setters below follow the same rule.
            true -> null
            else -> articleId
        })

        /**
         * 文章标题
         */
        fun articleName(articleName: String?) = put("article_name", when (articleName.isNullOrEmpty()) {
            // Titles are cut to their first 200 characters; a 250-character title is sent as
            // characters 0 to 199.
            true -> null
            else -> articleName?.take(200)
        })

        /**
         * 文章类型
         */
        fun articleType(articleType: Int?) = put("article_type", when (articleType == null) {
            // The number is sent as text, so articleType(3) stores "3".
            true -> null
            else -> articleType.toString()
        })

        /**
         * 文章作者
         */
        fun articleAuthor(articleAuthor: String?) = put("article_author", when (articleAuthor.isNullOrEmpty()) {
            true -> null
            else -> articleAuthor
        })

        /**
         * 是否原创
         */
        fun originality(originality: Boolean?) = put("originality", when (originality == true) {
            // Null and false both map to "否", so this setter always stores a value and never
            // removes the key.
            true -> "是"
            else -> "否"
        })

        //-----------------------------------按钮--------------------------------------------

        /**
         * 按钮名称
         */
        fun buttonName(buttonName: String?) = put("button_name", when (buttonName.isNullOrEmpty()) {
            true -> null
            else -> buttonName
        })

        /**
         * 按钮状态
         */
        fun buttonStatus(buttonStatus: String?) = put("button_status", when (buttonStatus.isNullOrEmpty()) {
            true -> null
            else -> buttonStatus
        })

        //-----------------------------------当前分享--------------------------------------------

        /**
         * 分享渠道
         */
        fun shareChannelMame(shareChannelMame: String?) = put("share_channel_name", when (shareChannelMame.isNullOrEmpty()) {
            true -> null
            else -> shareChannelMame
        })

        //-----------------------------------当前页面--------------------------------------------

        /**
         * 当前页面id
         */
        fun currentPageId(currentPageId: String?) = put("current_page_id", when (currentPageId.isNullOrEmpty()) {
            true -> null
            else -> currentPageId
        })

        /**
         * 当前页面名称
         */
        fun currentPageName(currentPageName: String?) = put("current_page_name", when (currentPageName.isNullOrEmpty()) {
            true -> null
            else -> currentPageName
        })

        /**
         * 当前频道名称
         */
        fun currentChannelName(currentChannelName: String?) = put("current_channel_name", when (currentChannelName.isNullOrEmpty()) {
            true -> null
            else -> currentChannelName
        })

        /**
         * 当前创建日期
         */
        fun currentCreateDate(currentCreateDate: Long?) = put("current_create_date", currentCreateDate)
    }

    /**
     * 页面统计
     */
    class PageViewBuilder constructor(private val mPageCode: String,
                                      private val mNeedSetPageProperty: Boolean? = true)
        : BaseBuilder<PageViewBuilder>() {

        /**
         * 手动触发页面开始统计
         */
        fun onPageStart(): PageViewBuilder {
            // 调用pageStart
            QtTrackAgent.onPageStart(mPageCode)
            // Returns the same builder, so parameters can be added between the start call and
            // onPageEnd.
            return this
        }


        /**
         * 手动触发页面结束统计
         */
        fun onPageEnd() {
            // When the flag is false or null, no page properties are sent even if parameters were
            // added; only the end call runs.
            if (mNeedSetPageProperty == true) {
                if (mParams.isNullOrEmpty()) {
                    // 参数为空的情况下，不设置页面参数，直接结束页面统计
                    QtTrackAgent.onPageEnd(mPageCode)
                    // Returning here keeps onPageEnd from being called a second time by the line
                    // below.
                    return
                }

                // 调用setPageProperty
                QtTrackAgent.setPageProperty(UIUtils.getApplication(), mPageCode, mParams)
            }

            // 调用pageEnd
            QtTrackAgent.onPageEnd(mPageCode)
        }

        override fun self(): PageViewBuilder {
            return this
        }
    }

    /**
     * 自定义事件
     */
    class EventBuilder constructor(private val mEventCode: String,
                                   private val mPageCode: String? = null)
        : BaseBuilder<EventBuilder>() {

        /**
         * 保存自定义事件
         */
        fun onEvent() {
            // The page code is null unless one was given to event(), and the current map is sent
            // as it stands each time this is called.
            QtTrackAgent.onEventObject(UIUtils.getApplication(), mEventCode, mParams, mPageCode)
        }

        override fun self(): EventBuilder {
            return this
        }
    }


    /**
     * 自定义事件时长监测
     */
    class EventTimerBuilder constructor(private val mEventCode: String,
                                        private val mNeedSetTimerProperty: Boolean? = true)
        : BaseBuilder<EventTimerBuilder>() {
        /**
         * Stays null until eventTimerStart stores the ID the agent returns; the end and property
         * calls check it first.
         */
        private var mTimerID: String? = null
        /**
         * Records that setTimerProperties has already sent the parameters, so eventTimerEnd does
         * not send them again.
         */
        private var mHasSetTimerProperty = false

        /**
         * 开始事件计时
         */
        fun eventTimerStart(): EventTimerBuilder {
            mTimerID = QtTrackAgent.eventTimerStart(UIUtils.getApplication(), mEventCode)
            return this
        }

        /**
         * 结束事件计时
         */
        fun eventTimerEnd() {
            // Without a started timer, or if the agent returned an empty ID, ending does nothing.
            if (mTimerID.isNullOrEmpty())
                return

            if (mNeedSetTimerProperty == true) {
                if (mParams.isNullOrEmpty()) {
                    // 参数为空的情况下，不设置事件参数，直接结束计时
                    QtTrackAgent.eventTimerEnd(mTimerID)
                    return
                }

                // Parameters added after an earlier setTimerProperties call are not sent here; the
                // caller must call setTimerProperties again for them to go out.
                if (!mHasSetTimerProperty) {
                    QtTrackAgent.setTimerProperties(mTimerID, mParams)
                }
            }

            QtTrackAgent.eventTimerEnd(mTimerID)
        }

        /**
         * 设置事件参数
         */
        fun setTimerProperties(): EventTimerBuilder {
            // Sends only when a timer exists and the map has entries; otherwise nothing is sent
            // and the flag stays false.
            if (!mTimerID.isNullOrEmpty() && !mParams.isNullOrEmpty()) {
                QtTrackAgent.setTimerProperties(mTimerID, mParams)
                mHasSetTimerProperty = true
            }

            return this
        }

        override fun self(): EventTimerBuilder {
            return this
        }
    }

    companion object {

        /**
         * 青藤统计的app_key
         */
        private const val APP_KEY = "YOUR_QT_APP_KEY"

        /**
         * 自定义事件
         * @param eventCode 事件编码
         * @param pageCode  页面id
         */
        @JvmStatic
        @JvmOverloads
        fun event(eventCode: String, pageCode: String? = null): EventBuilder {
            return EventBuilder(eventCode, pageCode)
        }

        /**
         * 自定义事件(计时)
         * @param eventCode 事件编码
         * @param needSetTimerProperty 是否设置事件参数
         */
        @JvmStatic
        @JvmOverloads
        fun eventTimer(eventCode: String, needSetTimerProperty: Boolean? = true): EventTimerBuilder {
            // With the default true, eventTimerEnd sends the collected parameters unless
            // setTimerProperties already did.
            return EventTimerBuilder(eventCode, needSetTimerProperty)
        }

        /**
         * 页面统计
         * @param pageCode 页面id
         * @param needSetPageProperty 是否设置页面参数
         */
        @JvmStatic
        @JvmOverloads
        fun pageView(pageCode: String, needSetPageProperty: Boolean? = true): PageViewBuilder {
            // With the default true, onPageEnd sends the collected parameters as page properties
            // when any exist.
            return PageViewBuilder(pageCode, needSetPageProperty)
        }


        /**
         * 注册全局属性
         * @param userId  用户ID
         * @param loginType 注册方式
         * @param gender  性别
         * @param firstRegistDate 账号首次注册时间
         */
        @JvmStatic
        @JvmOverloads
        fun setUserProfile(userId: String? = null, loginType: String? = null, gender: String? = null, firstRegistDate: Long? = null) {
            // A null or empty userId is treated as sign-out: global properties are cleared and the
            // profile is signed off.
            if (userId.isNullOrEmpty()) {
                QtTrackAgent.clearGlobalProperties(UIUtils.getApplication())
                QtTrackAgent.onProfileSignOff()
            } else {
                // For a real user, the ID is registered as a global property, the profile is
                // signed in, and then a profile event is sent with the fields below.
                QtTrackAgent.registerGlobalProperties(UIUtils.getApplication(), mapOf("_user_id" to userId))
                QtTrackAgent.onProfileSignIn(userId)
                QtTrackAgent.onEventObject(UIUtils.getApplication(), "\$\$_user_profile", mutableMapOf<String, Any>().apply {
                    this["_user_id"] = userId
                    // Any other loginType, including null, is reported as "手机号"; "wei_xin" maps to
                    // "微信", "wei_bo" to "微博", "qq" to "QQ".
                    this["registration_source"] = when (loginType) {
                        "wei_bo" -> "微博"
                        "wei_xin" -> "微信"
                        "qq" -> "QQ"
                        else -> "手机号"
                    }
                    // Gender and first registration date are added only when given, so absent
                    // values are left out of the event.
                    if (gender != null)
                        this["gender"] = gender
                    if (firstRegistDate != null)
                        this["first_account_regist_date"] = firstRegistDate
                })
            }
        }

        /**
         * 青藤统计的预初始化
         */
        @JvmStatic
        fun preInit(context: Context, channel: String, logEnabled: Boolean) {
            //设置自定义服务器接口
            QtConfigure.setCustomDomain("https://analytics.example:8443/", null)
            //设置是否在Logcat中输出日志
            QtConfigure.setLogEnabled(logEnabled)
            // 事件上报间隔5秒
            QtConfigure.setEventTimeInterval(5 * 1000)
            // The domain, log flag and 5 * 1000 = 5000 ms report interval are set before preInit
            // is called with APP_KEY and the caller's channel.
            QtConfigure.preInit(context, APP_KEY, channel)
        }

        /**
         * 青藤统计的初始化
         */
        @JvmStatic
        fun init(context: Context, channel: String) {
            // Uses the same APP_KEY and channel argument as preInit.
            QtConfigure.init(context, APP_KEY, channel, 1, "")
        }

        @JvmStatic
        fun resetStorePath() {
            QtConfigure.resetStorePath()
        }

        @JvmStatic
        fun getDeviceId(context: Context): String? {
            // Returns whatever getUMIDString gives, which may be null.
            return QtConfigure.getUMIDString(context)
        }

        @JvmStatic
        fun onQtKillProcess() {
            // Uses the application from UIUtils rather than a passed-in context.
            QtTrackAgent.onKillProcess(UIUtils.getApplication())
        }
    }
}
