/*
 * Collects string constants declared as preference key names, with no methods of its own. Each
 * value is the literal key text, so readers and writers must use the same constant, and two
 * constants with equal text address one stored entry. Lookups by these strings are case-sensitive
 * and match every character, including the dots and spaces some values here contain.
 */
package com.selrovel.core.db;

public final class SPKey {
    /**
     * The two values differ only by the _dialog suffix, so this constant and WIFI_AUTO_UPDATE
     * address separate entries.
     */
    public static final String WIFI_AUTO_UPDATE_DIALOG = "wifi_auto_update_dialog";
    public static final String WIFI_AUTO_UPDATE = "wifi_auto_update"; //wifi自动下载
    public static final String CURRENT_LOCATION_CITY = "current_location_city"; //当前定位城市

    @Deprecated
    public static final String LAST_OPEN_GPS_DATE = "last_open_gps_date";//上一次打开GPS时间
    @Deprecated
    public static final String LAST_REQUEST_LOCATION_DATE = "last_request_location_date";//上一次请求定位时间

    /**
     * Separate from the deprecated LAST_REQUEST_LOCATION_DATE above, so values written under the
     * old key are not read through this one.
     */
    public static final String NAV_CITY_LAST_REQUEST_LOCATION_DATE = "nav_city_last_request_location_date";//导航城市上一次请求定位时间
    public static final String NAV_CITY_NEVER_REQUEST_LOCATION = "nav_city_never_request_location";//导航城市从未请求过定位时间
    /**
     * Unlike most values here, this one is camel case with no prefix. It differs from
     * UNIQUE_UUID's key_unique_UUID, so the two address separate entries.
     */
    public static final String UNIQUE_DEVICE_ID = "UniqueDeviceID";//生成UUID并存储

    public static final String LATEST_VIDEO_LAST_TIMESTAMP = "latest_video_last_timestamp"; // 最新视频 更新时间

    @Deprecated
    public static final String LAST_LOCATION_CITY = "last_location_city";//上次定位的城市

    /**
     * Values use mixed prefixes such as sp_key_, key_ and none. The prefix is part of the key, so
     * changing it points the constant at a different entry that holds no value yet.
     */
    public static final String LAST_PUBLISH_ENABLE_WATER_MARK = "sp_key_last_publish_enable_water_mark";//上次发布的文章是否带水印

    /**
     * Nothing here fixes a key's stored type. A reader must request the same type the writer used;
     * otherwise a typed getter in SPHelper falls back to its default.
     */
    public static final String USER_INFO = "sp_user_info";//存储用户信息

    public static final String SIGN_LOGIN_FLAG = "key_sign_login_flag";//手动登录标志

    public static final String ACCOUNT = "key_account";//账号

    public static final String CLIENT_ID = "key_client_id";//极光id

    public static final String UNIQUE_UUID = "key_unique_UUID";//设备唯一id

    public static final String SESSION = "key_session";//会话id

    public static final String PRAISE_TASK_STATUS = "key_praise_task_status";//点赞分享是否完成标志

    public static final String IS_SHOW_SAFETY_TIPS = "is_show_safety_tips";//安全提示弹窗

    public static final String DEBUG_PHONE = "sp_key_debug_phone";//环境更换

    public static final String SERVICE_AREA = "service_area";//服务城市

    public static final String DEBUG_DEFAULT_LOCATION_CITY = "sp_key_debug_default_location_city";//默认定位城市

    /**
     * AUDIO_LISTEN_TIME and AUDIO_LISTEN_BACKGROUND_TIME are separate entries, since the second
     * value inserts _background.
     */
    public static final String AUDIO_LISTEN_TIME = "sp_key_audio_listen_time";//今日听音频的时间

    public static final String AUDIO_LISTEN_BACKGROUND_TIME = "sp_key_audio_listen_background_time";//今日听音频后台时间

    public static final String CIRCLE_DISCOVERY_LAST_TIMESTAMP = "sp_key_circle_discovery_last_timestamp";//圈子广场页面最新时间戳

    /**
     * Holds the same text as AUDIO_RED_PACKET_DATE_2, so the two constants read and write one
     * shared entry.
     */
    public static final String AUDIO_RED_PACKET_DATE = "sp_key_audio_red_packet_date";

    public static final String AUDIO_RED_PACKET_COUNT = "sp_key_audio_red_packet_count";//今日听音红包次数

    public static final String AUDIO_RED_PACKET_TIME = "sp_key_audio_red_packet_time";//今日听音红包倒计时

    /**
     * Equal to AUDIO_RED_PACKET_DATE's value; changing either string splits them into two entries.
     */
    public static final String AUDIO_RED_PACKET_DATE_2 = "sp_key_audio_red_packet_date";
    public static final String VIDEO_UPLOAD_LIMIT_TIME = "sp_key_video_upload_limit_time";//自拍视频上传时间限制
    public static final String NEW_THEME_LAST_DATE = "sp_key_new_theme_last_date";//最近一次检测到有新的主题设置的时间
    public static final String VISITED_CITY_CHANNEL = "sp_key_visited_city_channel";//去过的城市频道Id
    public static final String CURRENT_LIKE_COUNT = "sp_key_current_like_count";//圈子点赞数量
    /**
     * FIRST_SHORTCUT and FIRST_CIRCLES_SHORTCUT differ only in the circles part of the value and
     * are separate entries.
     */
    public static final String FIRST_SHORTCUT = "sp_key_first_shortcut";
    public static final String FIRST_CIRCLES_SHORTCUT = "sp_key_first_circles_shortcut";


    @Deprecated
    public static final String DRAFTS = "drafts";
    @Deprecated
    public static final String COMMENT_TAG = "comment_tag";
    @Deprecated
    public static final String CUTTER_GUIDE = "cutter_guide";
    @Deprecated
    public static final String CHAO_MING_GUIDE = "sp_key_chao_ming_guide";
    /**
     * The dots and digits are literal key text, so any other spelling names a different entry with
     * no stored value.
     */
    public static final String SHOW_PRIVACY_2_0_0 = "isShowPrivacy2.0.0";
    @Deprecated
    public static final String RELATED_CLICK_TIP = "related_click_tip";
    @Deprecated
    public static final String EFFECT_RESOURCE_MD5 = "effect_resource_md5";
    @Deprecated
    public static final String DRAFTS_HAS_MODIFY = "drafts_has_modify";
    @Deprecated
    public static final String IS_FROM_USER_HOME = "is_from_user_home";
    @Deprecated
    public static final String GUIDE_LONG_NEWS = "sp_key_guide_long_news";
    @Deprecated
    public static final String GUIDE_AI_REPORT = "sp_key_guide_ai_report";
    @Deprecated
    public static final String JUST_SEE_ID = "key_just_see_id";
    /**
     * The value contains a space rather than an underscore, and any reader must match it exactly.
     */
    @Deprecated
    public static final String HAS_SHOW_NEW_DIALOG = "has_show_new dialog";
    @Deprecated
    public static final String RECOMMEND_VIDEO_DATE = "recommend_video_date";
    @Deprecated
    public static final String TAG_SHOW_SELECT_COVER = "tag_show_selelctCover";
    @Deprecated
    public static final String RECOMMEND_PAGE_STATUS = "recommend_page_status";
    /**
     * recommend_status is a separate entry from the deprecated RECOMMEND_PAGE_STATUS, whose value
     * adds _page.
     */
    public static final String RECOMMEND_STATUS = "recommend_status";
    public static final String PUSH_STATUS = "push_status";
    @Deprecated
    public static final String ENCOURAGE_CLICK = "sp_key_encourage_click";
    @Deprecated
    public static final String READ_PREFER_DIALOG = "read_prefer_dialog";
    /**
     * Shares the start_page wording with START_PAGE_PREVIOUS_SHOW_INDEX, but the two values
     * differ, so they do not share an entry.
     */
    public static final String START_PAGE_UPDATE = "sp_key_start_page_update";
    public static final String SHORT_NEWS_DRAG_PICTURE = "sp_key_short_news_drag_picture";
    public static final String DETAIL_SLIDE_GUIDE = "sp_key_detail_slide_guide";
    @Deprecated
    public static final String VIDEO_CHANNEL_GUIDE = "sp_key_video_channel_guide";
    @Deprecated
    public static final String ADVERT_ID = "key_advert_id";
    @Deprecated
    public static final String ADVERT_DATA = "key_advert_data";
    @Deprecated
    public static final String AI_MODEL_GUIDE = "sp_key_ai_model_guide";
    @Deprecated
    public static final String SECOND_FLOOR_GUIDE = "sp_key_second_floor_guide";
    @Deprecated
    public static final String JS_SHARE_BEAN = "zjxw_js_share_bean";
    public static final String IS_SHOW_CITY_CHANNEL_LOCATION = "is_show_city_channel_location";
    @Deprecated
    public static final String SET_DEFAULT_CHANNEL = "set_default_channel";
    public static final String CIRCLE_AI_BUBBLE_TIP = "sp_key_circle_ai_bubble_tip";
    public static final String JOIN_CIRCLES_PPW_DATE = "sp_key_join_circles_ppw_date";
    public static final String PUBLISH_UGC_JOIN_CIRCLES_PPW_DATE = "sp_key_publish_ugc_join_circles_ppw_date";
    @Deprecated
    public static final String HOT_PUSH_TIME = "sp_key_hot_push_time";
    public static final String PUSH_TOKEN = "sp_key_push_token";
    /**
     * Ends with an underscore and is named as a prefix. If text is appended to it, each distinct
     * suffix forms its own key, and the bare value is also a key of its own.
     */
    public static final String CIRCLE_CONTENT_RULE_PREFIX = "sp_key_circle_content_rule_";
    @Deprecated
    public static final String UGC_SDK_CERT_UPDATE_AT = "sp_key_ugc_sdk_cert_update_at";
    public static final String COMMON_CIRCLE_CONTENT_RULE_DIALOG = "sp_key_common_circle_content_rule_dialog";
    public static final String GUIDE_COMMENT_DIALOG = "sp_key_guide_comment_dialog";
    public static final String HAS_SHOW_JOIN_CIRCLES_DIALOG = "sp_key_has_show_join_circles_dialog";
    @Deprecated
    public static final String NAV_VERSION = "sp_nav_version";
    @Deprecated
    public static final String JOINED_CIRCLES_GUIDE = "sp_key_joined_circles_guide";
    //上次去用户主页获取显示状态
    @Deprecated
    public static final String SHOW_SET_PERSONAL_INFO_DIALOG_PREFIX = "sp_key_show_set_personal_info_dialog_";
    //获取上次去用户主页的日期
    @Deprecated
    public static final String SHOW_SET_PERSONAL_INFO_DIALOG_DATE_PREFIX = "sp_key_show_set_personal_info_dialog_date_";
    @Deprecated
    public static final String GPT_BUBBLE_DATE = "sp_key_gpt_bubble_date";
    public static final String NOTIFICATIONS_PERMISSION_DO_NOT_ASK_AGAIN = "notifications_permission_do_not_ask_again";
    public static final String LAST_LOGIN_ACCOUNT = "last_login_account";
    public static final String AI_MODEL_TYPE = "sp_key_ai_model_type";
    public static final String BLACK_WHITE_STYLE = "sp_key_black_white_style";
    /**
     * The value fontsize has no separator or prefix, unlike most keys here. Renaming it would
     * leave any value stored under the old text unread.
     */
    public static final String FONT_SIZE = "fontsize";
    public static final String ENCOURAGE_DIALOG_ACTIVE_DATE = "sp_key_encourage_dialog_active_date"; //积分激励弹窗-活跃
    public static final String ENCOURAGE_DIALOG_QUALITY_DATE = "sp_key_encourage_dialog_quality_date"; //积分激励弹窗-优质
    //全局主题色
    public static final String GLOBAL_THEME = "sp_key_global_theme";

    /**
     * SELECTED_THEME, RECOMMEND_THEME and GLOBAL_THEME use three different values and so three
     * entries.
     */
    public static final String SELECTED_THEME = "sp_key_selected_theme";
    public static final String RECOMMEND_THEME = "sp_key_recommend_theme"; //新特色推荐的主题色

    public static final String CIRCLE_BOARD_STYLE = "circle_board_style";
    public static final String CURRENT_USER_CITY = "current_user_city";
    public static final String RECENTLY_UGC_NORMAL_TOPIC = "sp_key_recently_ugc_normal_topic";
    public static final String RECENTLY_UGC_ALL_TOPIC = "sp_key_recently_ugc_all_topic";
    public static final String COMMENT_LATELY_EDITING = "comment_lately_editing";

    public static final String SIGN_DATE = "sign_date"; //本地缓存签到日期
    public static final String NEWS_AI_INPUT_RECORD = "news_ai_input_record"; //新闻ai历史输入
    public static final String NEWS_AI_EXPAND_COUNT = "news_ai_expand_count"; // 新闻AI引导提问，查看更多次数
    public static final String NEWS_AI_PINCH_GUIDE = "news_ai_pinch_guide"; //新闻AI 捏合动画引导
    public static final String NEWS_AI_THINK_TYPE = "news_ai_think_type";
    @Deprecated
    public static final String GUIDE_MORNING_EVENING_NEWS_PAPER = "sp_key_guide_morning_evening_news_paper"; //早新闻 周晚报引导
    /**
     * The _date suffix keeps this entry apart from the deprecated
     * GUIDE_MORNING_EVENING_NEWS_PAPER, whose value lacks it.
     */
    public static final String GUIDE_MORNING_EVENING_NEWS_PAPER_DATE = "sp_key_guide_morning_evening_news_paper_date"; //早新闻 周晚报引导


    /**
     * 新闻阅读偏好引导提示
     */
    public static final String AI_DAILY_PAPER_PREFERENCE_GUIDE = "SP_KEY_AI_DAILY_PAPER_PREFERENCE_GUIDE";
    /**
     * 选择默认频道
     */
    public static final String SELECT_DEFAULT_CHANNEL = "sp_key_select_default_channel";
    /**
     * 选择默认频道 弹窗显示总次数
     */
    @Deprecated
    public static final String SELECT_DEFAULT_CHANNEL_COUNT = "sp_key_select_default_channel_count";

    /**
     * Deprecated along with SELECT_DEFAULT_CHANNEL_COUNT, while SELECT_DEFAULT_CHANNEL itself is
     * not.
     */
    @Deprecated
    public static final String SELECT_DEFAULT_CHANNEL_SAVE_DATE = "sp_key_select_default_channel_save_date";

    /**
     * 供编辑精选的首页引导
     */
    @Deprecated
    public static final String EDITOR_SELECTED_GUIDE = "sp_key_editor_selected_guide";
    /**
     * AI频道引导
     */
    @Deprecated
    public static final String AI_CHANNEL_GUIDE = "sp_key_ai_channel_guide";
    /**
     * 联网搜索开关
     */
    public static final String NETWORK_SEARCH_SWITCH = "sp_key_network_search_switch";
    /**
     * DeepSeek开关
     */
    public static final String DEEP_SEEK_SWITCH = "sp_key_deep_seek_switch";
    public static final String GPT_GUESS_GUIDE = "sp_key_gpt_guess_guide";
    /**
     * GPT猜选结果展示日期
     */
    public static final String GPT_GUESS_RESULT_DATE = "sp_key_gpt_guess_result_date";
    /**
     * 有权限其他账号@过我后提示弹窗
     */
    public static final String AI_AT_TIP = "sp_key_ai_at_tip";

    //开屏轮播图
    public static final String START_PAGE_PREVIOUS_SHOW_INDEX = "sp_key_start_page_previous_show_index";

    public static final String LATEST_SHOW_AD = "sp_key_latest_show_ad";

    public static final String UGC_PUBLISH_FAIL_TASK = "ugc_publish_fail_task";

    public static final String VIDEO_LIST_PLAY_BY_USER = "video_list_play_by_user";

    public static final String INITIALIZATION_RESOURCES = "initialization_resources";

    @Deprecated
    public static final String ALREADY_CLEAN_UP_V4 = "already_clean_up_v4";

    @Deprecated
    public static final String FIRST_START_APP = "key_first_start_app";

    @Deprecated
    public static final String LAST_REQUEST_RESOURCES_HEADERS = "last_request_resources_headers";

    /**
     * Deprecated constants still compile and resolve to the same entries as before. Removing a
     * constant from this class does not delete any value already stored under its text.
     */
    @Deprecated
    public static final String NEW_REPORTER_HELP = "sp_key_new_reporter_help";

    //不使用系统字体
    @Deprecated
    public static String USE_SYSTEM_CONFIG = "use_system_config";

    //选择字体
    @Deprecated
    public static final String FONT = "font";

    //新版红点
    @Deprecated
    public static final String VIDEO_RED_DOT = "sp_key_video_red_dot";

    //视频tab引导动画展过没有
    @Deprecated
    public static final String VIDEO_TAB_LOTTIE_ANIM_SHOW = "sp_key_video_tab_lottie_anim_show";

    //导航图标数据
    @Deprecated
    public static final String NAV_ICON = "key_nav_icon";

    //权益
    @Deprecated
    public static final String USER_RIGHTS_STATUS = "user_rights_status";
    //积分过期
    public static final String SCORE_EXPIRE = "sp_key_score_expire";

    //积分兑换引导
    public static final String SCORE_EXCHANGE_FLAG = "sp_key_score_exchange_flag";
}
