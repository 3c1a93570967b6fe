/*
 * Builds the app's server addresses. The nested endpoint class holds relative paths under /api/,
 * and the uri and uriBuilder overloads join a path, from a string resource or given directly, with
 * a scheme and host chosen from SettingManager. scheme picks http or https from the HTTPS switch,
 * and routerHost picks the online, test or pre host from the stored API host value.
 * getApiEnvironment turns that same stored value into 0, 1 or 2. isAtWhiteList checks a string
 * against a fixed set of four endpoint paths, and nothing read from settings is cached in this
 * class.
 */
package cn.com.jalvimex.biz.core.network.compatible;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.db.SettingManager;

/**
 * Every member is static and there is no instance state, so callers use the methods directly. The
 * only private field is the whitelist array, which is filled once when the class is initialised.
 */
public class APIManager {

    /**
     * isAtWhiteList compares against this array with String.equals, so each entry is an exact
     * path, not a pattern. The referenced endpoint fields are compile-time constants, so they are
     * already set when this array is built and no entry is null. The array is private and nothing
     * in this class writes to it after initialisation, so adding a path means adding a line here.
     */
    private static final String[] whiteList = new String[] {
            APIManager.endpoint.GET_CID,
            APIManager.endpoint.LOG_OUT,
            APIManager.endpoint.ARTICLE_SHARE,
            APIManager.endpoint.NEWSPAPER_IS_COLLECTED,
    };

    /**
     * Each field is a public static final String set from a literal, which makes it a compile-time
     * constant. Classes that read it get the value inlined when they are compiled, so after a path
     * is edited the code that uses it must be recompiled as well. Each value is a path under /api/
     * with no scheme or host. uri(Context, String) or uriBuilder(Context, String) turns it into a
     * full address for the current environment.
     */
    public static final class endpoint {
        //banner
        public static final String MAIN_AD_DIALOG = "/api/app_advert_page/get_list";
        public static final String START_AD_LIST = "/api/app_start_page/list";
        public static final String BUSINESS_AD_CODE_LIST = "/api/advertise/space_list";

        //首页
        //旧只获取频道列表的接口
        public static final String CHANNEL_LIST_DATA = "/api/article/channel_list";
        //新获取频道列表的接口
        public static final String NAV_LIST = "/api/app_nav/list";
        /**
         * Shares the /api/app_nav/ prefix with NAV_LIST, NAV_UPDATE and RESET_NAV above and with
         * DISTRICT_LIST further down. Only the last segment tells these apart.
         */
        public static final String SECOND_PAGE_NAV_LIST = "/api/app_nav/get_nav_child_by_id";
        //获取推荐的频道列表
        public static final String NAV_RECOMMEND = "/api/nav_recommend/get";
        //更新已订阅频道列表的接口
        public static final String NAV_UPDATE = "/api/app_nav/update_by_user";
        //用户自定义编辑频道列表顺序
        public static final String RESET_NAV = "/api/app_nav/reset_nav";

        //AI频道接口
        public static final String CHANNEL_AI_LIST = "/api/channel/ai/list";
        /**
         * The AI channel paths sit under /api/channel/ai/. CREATIVE_AI_PREFERENCE differs from
         * CHANNEL_AI_PREFERENCE_LIST only in its final segment, so the two are easy to confuse
         * when editing.
         */
        public static final String CHANNEL_AI_PREFERENCE_LIST = "/api/channel/ai/preference_list";
        public static final String CREATIVE_AI_PREFERENCE = "/api/channel/ai/preference";
        public static final String AI_DAILY_PAPER_POPUP = "/api/channel/ai/popup";
        //新闻社栏目关注信息流列表接口
        public static final String FOLLOWED_CONTENT = "/api/follow_channel/followed_content";
        //新闻社栏目关注信息流列表云加接口
        public static final String COLUMN_FOLLOWED_CONTENT = "/api/follow_channel/nav_followed_content";
        /**
         * The topic paths here share /api/ugc_topic/ with HOT_UGC_TOPIC_RANK,
         * UGC_TOPIC_INFO_BY_NAME, COLUMN_LIST and COLUMN_CATEGORY further down.
         */
        public static final String UGC_TOPIC_DETAIL = "/api/ugc_topic/detail";
        public static final String UGC_TOPIC_INFO = "/api/ugc_topic/info";
        public static final String UGC_TOPIC_CREATE = "/api/ugc_topic/create_sync";
        public static final String UGC_TOPIC_LIST = "/api/ugc_topic/list";
        public static final String UGC_TOPIC_SEARCH = "/api/ugc_topic/search";

        //推荐列表相关
        public static final String RECOMMEND_CONTENT = "/api/recommend/content";

        //上报相关
        public static final String LOCATION_REPORT = "/api/area/address_save"; //用户上报当前地址
        /**
         * The three location paths share /api/area/ with AREA_LIST, USE_CITY and
         * GET_LOCATION_CITY_NAV elsewhere in this class.
         */
        public static final String LOCATION_REPORT_GT = "/api/area/location_save"; //用户上报当前经纬度
        public static final String LOCATION_IP = "/api/area/location"; //通过后台获取当前经纬度

        //主题
        public static final String THEME_INIT = "/api/theme/init/config"; //主题初始化
        public static final String THEME_LIST = "/api/theme/list";
        public static final String THEME_DETAIL = "/api/theme/detail";

        //APP配置
        public static final String AR_INFO_DETAIL = "/api/info_detail/";

        //搜索相关
        public static final String HOT_SEARCH_WORDS = "/api/hot_word/list";
        public static final String HOT_WORDS_SEARCH_RECOMMEND = "/api/article/search_recommend";

        //推荐用户
        public static final String FIND_FRIENDS = "/api/ugc_recommend/list"; //查找推荐用户
        /**
         * These user-search paths share /api/ugc_recommend/ with FIND_FRIENDS above.
         */
        public static final String CONTACTS_LIST = "/api/ugc_recommend/contacts_list"; //查找联系人
        public static final String UPLOAD_CONTACTS = "/api/ugc_recommend/upload_contacts"; //上报通讯录
        public static final String FRIENDS_SEARCH = "/api/ugc_recommend/search"; //通讯录用户搜索

        //暖闻圈
        public static final String CIRCLE_MANAGER_CIRCLES_SET_SELECTED = "/api/circle/manager/article/set_selected"; //设置精帖
        /**
         * Each CIRCLE_MANAGER_ path shown here is under /api/circle/manager/, split into article/
         * and board/ groups. CIRCLE_MANAGER_MANAGER_LIST and CIRCLES_MANAGER_PERMISSION further
         * down are not under that prefix; they use manager_list and manager_permission directly
         * under /api/circle/.
         */
        public static final String CIRCLE_MANAGER_CIRCLES_SET_TOP = "/api/circle/manager/article/set_top"; //设置置顶帖
        public static final String CIRCLE_MANAGER_ARTICLE_UPDATE_BOARD = "/api/circle/manager/article/update_board"; //移动帖
        public static final String CIRCLE_MANAGER_BOARD_LIST = "/api/circle/manager/board/list"; //获取分区列表 分页
        public static final String CIRCLE_MANAGER_BOARD_EDIT = "/api/circle/manager/board/edit"; //添加/编辑
        public static final String CIRCLE_MANAGER_BOARD_DELETE = "/api/circle/manager/board/delete"; //删除分区 分页
        public static final String CIRCLE_MANAGER_BOARD_ORDER = "/api/circle/manager/board/order"; //排序
        @Deprecated
        public static final String REAL_CIRCLE_DETAIL = "/api/circle/detail"; //暖闻圈子详情
        public static final String CIRCLE_SQUARE_RECOMMEND_CIRCLE_LIST = "/api/circle/square/recommend_area"; //精选圈
        public static final String CLASS_CIRCLE_LIST = "/api/circle/list_of_class"; //根据频道 id 获取圈子列表
        /**
         * Deprecated. It is not an alias of CIRCLE_CLASS_LIST, whose path ends in class_list
         * rather than class_square_list.
         */
        @Deprecated
        public static final String CIRCLE_SQUARE_LIST = "/api/circle/class_square_list"; // 获取圈子大厅频道列表，包含热门划小等数据
        public static final String CIRCLE_CLASS_LIST = "/api/circle/class_list"; // 获取圈子大厅频道列表，不包含热门划小等数据
        public static final String CIRCLE_DISCOVERY_LIST = "/api/circle/discover_list"; // 获取圈子大厅划小列表
        public static final String TIDE_CIRCLES_COMMUNITY_LIST = "/api/circle/community_list"; // 圈子社区帖子列表
        public static final String TIDE_CIRCLE_SEARCH = "/api/circle/search_list"; // 搜索圈子列表接口
        public static final String TIDE_CIRCLES_COMMUNITY_VIDEO_LIST = "/api/circle/community_video_list"; //获取某圈子的视频列表
        /**
         * Deprecated. Its list_two path and CIRCLE_LIST's plain list path are separate strings, so
         * moving a caller from one to the other changes the request path.
         */
        @Deprecated
        public static final String CIRCLE_LIST_TWO = "/api/circle/list_two"; //我参与的圈子列表
        public static final String CIRCLE_LIST = "/api/circle/list"; //暖闻圈列表
        public static final String CIRCLE_DETAIL = "/api/circle/home_detail"; //暖闻圈子详情
        public static final String CIRCLE_MANAGER_MANAGER_LIST = "/api/circle/manager_list"; //暖闻圈管理员
        public static final String CIRCLE_TOP = "/api/circle/circle_totop"; //我参与的圈子置顶
        public static final String CIRCLE_JOIN = "/api/circle/circle_join"; //加入/退出圈子
        /**
         * CIRCLE_ACHIEVEMENT and CREATIVE_ACHIEVEMENT, with their two _READ partners, share the
         * achievement/show and achievement/update_show tails. They differ only in the circle or
         * create prefix.
         */
        public static final String CIRCLE_ACHIEVEMENT = "/api/circle/achievement/show"; //圈子成就
        public static final String CIRCLE_ACHIEVEMENT_READ = "/api/circle/achievement/update_show"; //已读成就
        public static final String CREATIVE_ACHIEVEMENT = "/api/create/achievement/show"; //创作成就
        public static final String CREATIVE_ACHIEVEMENT_READ = "/api/create/achievement/update_show"; //已读创作成就
        public static final String CIRCLE_SIGN_IN = "/api/circle/sign/in"; //签到
        public static final String CIRCLE_LIST_RECOMMEND = "/api/circle/list_recommend"; //推荐圈子
        public static final String CIRCLE_ARTICLE_LIST = "/api/circle/article_list"; //暖闻圈文章列表
        //查询圈子管理权限接口
        public static final String CIRCLES_MANAGER_PERMISSION = "/api/circle/manager_permission";

        //登录登出
        public static final String IS_LOG_OFF = "/api/account/is_logoff"; //是否注销
        public static final String LOG_OFF_FOREVER = "/api/account/log_off_forever"; //永久注销
        public static final String ACCOUNT_MANAGEMENT = "/api/account/account_management"; //账号管理
        public static final String PORTRAIT_LIST = "/api/account/portrait_list";
        public static final String SCORE_LEVEL = "/api/account/score_level"; //我的等级

        /**
         * The UPDATE_INFO_ paths below add one more level (update_info followed by a field name)
         * than the other update_ account paths around them.
         */
        public static final String UPDATE_PORTRAIT = "/api/account/update_portrait"; //头像
        public static final String UPDATE_BG_IMG = "/api/account/update_bg_img"; //我的背景图
        public static final String UPDATE_NICK_NAME = "/api/account/update_nick_name"; //昵称
        public static final String UPDATE_NEED_LOGIN = "/api/account/update_need_login"; //用户隐私政策
        public static final String UPDATE_REF_CODE = "/api/account/update_ref_code"; //更新推荐码
        public static final String UPDATE_INFO_SEX = "/api/account/update_info/sex"; //修改性别
        public static final String UPDATE_INFO_XINGZUO = "/api/account/update_info/xingzuo"; //修改星座
        public static final String UPDATE_INFO_UNIVERSITY = "/api/account/update_info/university"; //修改城市大学
        public static final String UPDATE_INFO_EMERGENCY_PHONE = "/api/account/update_info/emergency_phone"; //修改电话
        public static final String UPDATE_INFO_RESIDENCE = "/api/account/update_info/residence"; //修改居住地
        public static final String USER_UPDATE_INFORMATION = "/api/account/update_information"; //更新用户信息
        /**
         * Listed in whiteList, so isAtWhiteList returns true for exactly this string. Because the
         * array reads this constant, editing the value here also changes what the whitelist
         * accepts.
         */
        public static final String LOG_OUT = "/api/account/log_out"; //退出登录
        /**
         * Also whitelisted. Together with LOG_OUT it is one of the two /api/account/ paths in
         * whiteList.
         */
        public static final String GET_CID = "/api/account/client_id"; //客户端上报CID
        public static final String SEARCH_RECOMMEND_USER = "/api/account/search/recommend"; //搜索推荐用户
        public static final String UPLOAD_PORTRAIT = "/api/account/upload_portrait"; //上传头像或背景图片: type=1为头像，type=2为背景图
        public static final String QUERY_RECEIVE_ADDRESS = "/api/account/query_delivery_info"; //查询收货地址
        public static final String UPDATE_RECEIVE_ADDRESS = "/api/account/update_delivery_info"; //更新收货地址

        //登录IM云信账号user_sig
        public static final String USER_SIG = "/api/account/im_user_sig";
        //消息推送设置
        @Deprecated
        public static final String USER_PUSH_SETTING = "/api/account/push_setting";
        //更新消息推送设置
        @Deprecated
        public static final String USER_UPDATE_PUSH_SETTING = "/api/account/update_push_setting";
        //用户协议相关接口操作状态
        @Deprecated
        public static final String USER_PROTOCOL_CONTENT = "/api/hcontent/rights_interests";
        /**
         * Both hcontent paths here are deprecated, like the two push-setting paths just above
         * them. Only USER_SIG in this group is free of the annotation.
         */
        @Deprecated
        public static final String USER_PROTOCOL_OPERATE = "/api/hcontent/update_agree_status";

        //意见反馈
        public static final String FEEDBACK_ADD = "/api/account/add_feedback"; //意见反馈
        public static final String FEEDBACK_HELP_LIST = "/api/account/self_service"; //反馈帮助内容

        //消息相关
        public static final String MESSAGE_CENTER = "/api/message/list";
        /**
         * Shares /api/message/ with MESSAGE_CENTER. MESSAGE_CENTER_LIST and UPDATE_OPEN_NEWS_COUNT
         * below use /api/push_notify/ instead.
         */
        public static final String GET_UNREAD_MESSAGE_NUM = "/api/message/get_unread_number";
        public static final String MENTION_MESSAGE_LIST = "/api/account_dynamic/mention_list";
        public static final String MESSAGE_CENTER_LIST = "/api/push_notify/list";
        public static final String UPDATE_OPEN_NEWS_COUNT = "/api/push_notify/open_news";

        //融合消息通知
        public static final String COMMENT_LIST_NOTIFY = "/api/account_dynamic/comment_list";
        public static final String PRAISE_LIST_NOTIFY = "/api/account_dynamic/like_list";
        /**
         * The only notification path in this group under /api/ugc_fan/. The comment, like and
         * dynamic paths around it, and MENTION_MESSAGE_LIST above, use /api/account_dynamic/.
         */
        public static final String FAN_LIST_NOTIFY = "/api/ugc_fan/list_notify";
        public static final String USER_DYNAMIC_NOTICE = "/api/account_dynamic/dynamic_notice";
        public static final String DYNAMIC_LIST = "/api/account_dynamic/new_dynamic_list";

        //天气
        public static final String GET_WEATHER = "/api/weather/get_juhe_weather";

        //文章列表
        public static final String VIDEO_SLIDE_LIST = "/api/article/video_slide_list";
        public static final String VIDEO_SLIDE_LIST_REFRESH = "/api/article/video_slide_list_top";
        public static final String VIDEO_REPLAY_CAL = "/api/article/replay"; //回看
        public static final String RECOMMEND_VIDEO_LIST = "/api/article/recommend_video_list"; //推荐视频列表
        public static final String PERSONAL_CONFIG = "/api/config/personal";
        public static final String LIVE_ROOM_LIST = "/api/live_room/list"; //直播间列表
        /**
         * Sits under /api/article/liveroom/, not under /api/live_room/ like the list and sign
         * paths around it.
         */
        public static final String LIVE_ROOM_TOKEN = "/api/article/liveroom/token"; //直播间Token
        /**
         * The two IM block paths share /api/im/block/ and differ only in their last segment.
         */
        public static final String IM_MUTE_STATUS = "/api/im/block/info"; //禁言状态
        public static final String IM_MESSAGE_COMPLAIN = "/api/im/block/complain"; //举报消息
        public static final String IM_MESSAGE_COMPLAIN_REASON = "/api/im/block/reasons"; //举报原因
        public static final String LIVE_ROOM_SIGN = "/api/live_room/sign/in_out"; //直播间签到
        public static final String LIVE_ROOM_SIGN_STATUS = "/api/live_room/sign/get_status"; //直播间签到状态
        public static final String LIVE_ROOM_SIGN_RECORD_LIST = "/api/live_room/sign/record_list"; //直播间签到记录

        //评论列表
        public static final String COMMENT_LIST = "/api/comment/list";
        //热门评论
        public static final String HOT_COMMENT_LIST = "/api/comment/hot_comment_list";
        //楼层评论
        public static final String COMMENT_FLOOR_LIST = "/api/comment/floor_list";
        //子评论列表
        public static final String CHILD_COMMENT_LIST = "/api/comment/get_more";
        //评论弹幕列表
        public static final String QUERY_COMMENT_BARRAGE_LIST = "/api/comment/barrage_list";
        //评论自定义表情
        public static final String COMMENT_CUSTOM_EMOJI_LIST = "/api/comment/expression_list";
        //评论点赞
        public static final String COMMENT_LIKE = "/api/comment/like";
        //举报评论文字
        public static final String COMMENT_COMPLAIN = "/api/comment/complain";
        //举报分类列表
        public static final String COMMENT_COMPLAIN_LIST = "/api/comment/complain/select_list";
        //举报评论申请
        public static final String COMMENT_APPEAL = "/api/comment/appeal";
        //举报
        public static final String COMPLAINT_SUBMIT = "/api/complaint/create";
        /**
         * The complaint paths share /api/complaint/. They are separate from COMMENT_COMPLAIN and
         * COMMENT_APPEAL, which live under /api/comment/.
         */
        public static final String COMPLAINT_TAG_LIST = "/api/complaint/tag_list";
        public static final String COMPLAINT_SUBMIT_APPEAL = "/api/complaint/submit_appeal";
        public static final String CHECK_APPEAL_STATUS = "/api/complaint/check_appeal_status";
        //删除评论
        public static final String COMMENT_DELETE = "/api/comment/delete";
        //发表评论
        public static final String COMMENT_SUBMIT = "/api/comment/create";
        //评论上传文件
        public static final String COMMENT_FILE_UPLOAD = "/api/file/comment/upload";
        //一键评论
        public static final String ONE_CLICK_COMMENT = "/api/comment/one_click_comment";
        //获取评论输入框预设词汇
        public static final String PRESET_COMMENT_HINT = "/api/comment/preset_comment_hint";
        //获取热门装扮商品数据
        public static final String QUERY_SHOP = "/api/user_video/shop_query";
        //视频上传，获取七牛云授权
        public static final String VIDEO_UPLOAD_TOKEN = "/api/video/uploadToken";
        //视频上传完成接口
        public static final String VIDEO_UPLOAD_COMPLETE = "/api/video/complete";

        //文件上传图片接口
        public static final String UPLOAD_IMAGE_TOKEN = "/api/image/uploadToken";
        /**
         * Paired with UPLOAD_IMAGE_TOKEN above, whose last segment uploadToken is written in camel
         * case. URI paths and String.equals are both case-sensitive, so the casing must be kept
         * exactly as written.
         */
        public static final String UPLOAD_IMAGE_COMPLETE = "/api/image/complete";

        public static final String AREA_LIST = "/api/area/list"; //地区列表
        public static final String API_INIT = "/api/account/init"; //客户端初始化获取数据
        public static final String APP_ERROR_LOG_CREATE = "/api/app_error_log/create"; //上报错误日志

        //音频播放上报接口
        public static final String PLAY_AUDIO_COUNT = "/api/article/play_audio";
        //上报音频稿播放封停
        public static final String AUDIO_PLAY_UPLOAD_TIME = "/api/article/audio_play_upload";
        //获取音频播放状态详情
        public static final String AUDIO_PLAY_ARTICLE_DETAIL = "/api/article/ext_audio_detail";
        /**
         * Uses /api/red_packet/, the same prefix as the red packet paths in the score group
         * further down, rather than the /api/article/ prefix of the audio paths just above.
         */
        public static final String AUDIO_RED_PACKET = "/api/red_packet/finish_audio_task";
        //文章详情相关
        public static final String ARTICLE_LIKE = "/api/favorite/like"; //文章点赞
        /**
         * Whitelisted. The other /api/favorite/ paths around it (like, collect, collect_list) are
         * not, so isAtWhiteList returns false for them.
         */
        public static final String ARTICLE_SHARE = "/api/favorite/share_news"; //文章分享
        public static final String ARTICLE_COLLECT = "/api/favorite/collect"; //文章收藏
        public static final String COLLECT_LIST = "/api/favorite/collect_list";//用户收藏列表
        /**
         * REPORTER_HELP_PUBLISH and the other REPORT and REPORTER paths below are under
         * /api/report/. The exceptions are REPORTER_LIKED_QUERY and REPORTER_LIKED_ACTION, which
         * use /api/favorite/.
         */
        public static final String REPORTER_HELP_PUBLISH = "/api/report/publish"; //报料
        //文章详情所需要的：点赞，收藏，评论，关注
        public static final String GET_ARTICLE_LIKE_FOLLOW_COLLECT_STATUS = "/api/article/get_article_relevant";
        public static final String NEWS_DETAIL = "/api/article/detail"; //新闻详情
        public static final String REPORTER_LIST = "/api/report/user/list"; //记者列表
        public static final String REPORTER_HELP_LIST = "/api/report/report_list"; //记者报料列表
        public static final String REPORTER_PERSONAL_LIST = "/api/report/report_personal_list"; //个人最近报料
        public static final String REPORT_NOTICE = "/api/report/report_notice"; //报料通知
        public static final String REPORT_SHARE = "/api/report/share_report"; //举报分享
        public static final String REPORTER_USER_HOME = "/api/report/user/article_list"; //记者首页文章
        public static final String REPORTER_HELP_RELATED_ARTICLE = "/api/report/related_articles"; //相关新闻
        public static final String REPORTER_HELP_HOME_LIST = "/api/report/home_list"; //新闻帮首页
        public static final String REPORT_FIELD_LIST = "/api/report/field/list"; //报料领域
        public static final String REPORTER_HELP_SEARCH = "/api/report/search_list"; //新闻帮搜索
        public static final String REPORTER_HELP_DETAIL = "/api/report/report_detail"; //新闻帮详情
        public static final String REPORT_GPT_AI_OUTPUT = "/api/report/gpt/ai_output"; //GPT记者
        /**
         * Deprecated. REPORT_GPT_AI_OUTPUT above uses /api/report/gpt/ai_output, one segment
         * deeper than this /api/report/ai_output.
         */
        @Deprecated
        public static final String REPORT_AI_OUTPUT = "/api/report/ai_output"; //AI记者
        public static final String REPORTER_HELP_DELETE = "/api/report/delete"; //新闻帮删除
        public static final String REPORTER_LIKED_QUERY = "/api/favorite/report_user_liked_query"; //记者点赞查询
        public static final String REPORTER_LIKED_ACTION = "/api/favorite/report_user_liked_action"; //记者点赞操作
        public static final String REPORT_LIKE = "/api/report/like"; //新闻帮点赞
        //记者协会
        public static final String EXPERT_ALLIANCE_INFO = "/api/report/user/user_info";
        public static final String SEARCH_REPORTER = "/api/report/user/search";
        public static final String USER_TAG_LIST = "/api/report/user/tag/list";
        public static final String RANKING_LIST = "/api/ranking/list";
        /**
         * A server path under /api/white_list/. It has no link to the private whiteList array,
         * which isAtWhiteList checks locally with no request at all.
         */
        public static final String URL_CHECK = "/api/white_list/url_check";
        public static final String USE_CITY = "/api/area/city_list"; //城市
        public static final String USE_CITY_UNIVERSITY = "/api/university/list"; //城市大学
        public static final String LOGIN_VERIFICATION = "/api/account/auth_login";
        //海豹账号绑定
        public static final String AI_NICKNAME_BIND_INFO = "/api/account/ai_nickname/bind/show"; //账号关联用户信息
        public static final String AI_NICKNAME_BIND_CONFIRM = "/api/account/ai_nickname/bind/confirm"; //账号关联操作
        //创优接口
        public static final String SCORE_ALL_DETAIL = "/api/account_score/score_all_detail";
        /**
         * The score paths use /api/account_score/, while DAILY_SIGN_QUERY and ACCOUNT_SIGN below
         * use /api/account_sign/ and ACCOUNT_DETAIL uses /api/account/.
         */
        public static final String ACCOUNT_SCORE_DETAIL = "/api/account_score/my_score_detail";
        public static final String DAILY_SIGN_QUERY = "/api/account_sign/query";
        public static final String ACCOUNT_DETAIL = "/api/account/account_detail";
        //累计登录
        public static final String CONTINUOUS_LOGIN = "/api/account/continuous_login";
        //创优登录
        public static final String SCORE_MALL_LOGIN = "/api/duiba/score_mall_login";
        //我的积分
        public static final String SCORE_RANK = "/api/account_score/score_rank";
        public static final String ACCOUNT_SIGN = "/api/account_sign/sign";
        public static final String PRAISE_TASK_PROGRESS = "/api/account_score/get_like_task_progress";
        public static final String GET_ACCESS_TOKEN = "/api/account/get_access_token";
        public static final String MY_RED_PACKET = "/api/red_packet/my_packet_list";
        public static final String USE_RED_PACKET = "/api/red_packet/receive_packet"; //领取红包
        public static final String RED_PACKET_TASK = "/api/red_packet/red_packet_task"; //红包任务
        public static final String WATCH_VIDEO_RED_PACKET = "/api/red_packet/finish_video_task"; //完成视频任务
        public static final String STUDY_ROOM_UPLOAD_DURATION = "/api/red_packet/self_study_up"; //自习室时长上报
        /**
         * Deprecated, as are READ_PREFER_IS_SET and READ_PREFER_SAVE below. READ_PREFER_LIST
         * between them is not, so it is the only one of those hobby paths free of deprecation
         * warnings.
         */
        @Deprecated
        public static final String FIRST_LOGIN = "/api/account/first_login";
        @Deprecated
        public static final String READ_PREFER_IS_SET = "/api/hobby/is_setted";
        public static final String READ_PREFER_LIST = "/api/hobby/list";
        @Deprecated
        public static final String READ_PREFER_SAVE = "/api/hobby/save";
        //悬浮窗
        public static final String FLOAT_WINDOW_INFO = "/api/channel_recommend/float_window";
        //更改默认频道
        public static final String UPDATE_DEFAULT_CHANNEL = "/api/account_channel_preference/update_type";
        /**
         * SERVICE_FACE_QUERY and SERVICE_FACE_VERIFY are under /api/account/, while FACE_VERIFY
         * and FACE_VERIFY_QUERY further down use /api/face_verify/. The similar names must not be
         * swapped.
         */
        public static final String SERVICE_FACE_QUERY = "/api/account/face_verify_query";//查询频道是否在人脸识别名单中
        public static final String SERVICE_FACE_VERIFY = "/api/account/face_verify"; // 人脸识别
        //web招聘、服务
        public static final String SERVICE_INFO = "/api/service/info";
        /**
         * SERVICE_INFO and SERVICE_ZLB_INFO are under /api/service/. The query, search, save and
         * list paths below, plus WEB_LINK_SERVICE_COLLECT, are under /api/web_link/.
         */
        public static final String SERVICE_ZLB_INFO = "/api/service/zlb_info";
        public static final String SERVICE_QUERY = "/api/web_link/services_query";
        public static final String SERVICE_SEARCH = "/api/web_link/services_search";
        public static final String SERVICE_SAVE = "/api/web_link/services_save";
        public static final String SERVICE_DETAIL = "/api/web_link/service_list";

        /**
         * Deprecated, and the only constant under /api/proposal_word/.
         */
        @Deprecated
        public static final String PROPOSAL_WORD_LIST = "/api/proposal_word/list"; //动议联署
        public static final String WEB_LINK_SERVICE_COLLECT = "/api/web_link/services_collect";
        public static final String BIND_ALIPAY = "/api/face_verify/bind_alipay";
        public static final String FACE_VERIFY = "/api/face_verify/face_verify";
        public static final String FACE_VERIFY_QUERY = "/api/face_verify/face_verify_query";
        public static final String FACE_VERIFY_LOG = "/api/face_verify/face_verify_log";
        /**
         * Deprecated, while AUTH_INFO below, under the same /api/face_verify/ prefix, is not.
         */
        @Deprecated
        public static final String AUTH_URL = "/api/face_verify/auth_url";
        public static final String AUTH_INFO = "/api/face_verify/auth_info";
        /**
         * Its value is a prefix of NEWSPAPER_POLYPHONIC_WORDS, which is
         * /api/resource/polyphonic_words. isAtWhiteList's whole-string match keeps the two apart.
         */
        public static final String API_RESOURCE = "/api/resource";
        //圈子模块
        public static final String GROUP_UPDATE_NOTIFICATION = "/api/im/group/update_notification"; //修改群公告
        /**
         * The group-editing paths use /api/im/group/, while QUERY_GROUP_ID, GROUP_INFORMATION,
         * SEARCH_CATEGORY and APPLY_CREATE_GROUP use /api/social_group/.
         */
        public static final String GROUP_UPDATE_NAME = "/api/im/group/update_name"; //修改群名
        public static final String GROUP_UPDATE_PERSON_NAME = "/api/im/group/update_person_name"; //修改群昵称
        public static final String QUERY_GROUP_ID = "/api/social_group/query_im_id"; //根据记者id获取群id
        public static final String GROUP_INFORMATION = "/api/social_group/group_infomation"; //群信息
        public static final String SEARCH_CATEGORY = "/api/social_group/search_category"; //群分类
        /**
         * Deprecated. The approval paths that follow live under /api/im/group/join_record/, not
         * under /api/social_group/.
         */
        @Deprecated
        public static final String ADD_RECORD = "/api/social_group/add_record"; //新增审核
        public static final String IM_GROUP_APPLY_LIST = "/api/im/group/join_record/list"; //审批列表
        public static final String IM_GROUP_APPLY_STATUS_EDIT = "/api/im/group/join_record/edit"; //审批操作
        public static final String IM_GROUP_APPLY_STATUS_CHECK = "/api/im/group/join_record/check"; //是否存在审批状态
        public static final String IM_GROUP_BARRAGE_LIST = "/api/im/group/record/list"; //群参赛记录返回
        /**
         * The three /api/file/ upload paths differ only in their middle segment: im/ here,
         * comment/ for COMMENT_FILE_UPLOAD, and none for FILE_UPLOAD.
         */
        public static final String IM_FILE_UPLOAD = "/api/file/im/upload"; //IM群申请上传文件
        public static final String FILE_UPLOAD = "/api/file/upload"; //视频认证上传文件
        /**
         * Deprecated. SEARCH_FRIEND_FOLLOW_FAN below uses /api/user_follow/search, a different
         * prefix.
         */
        @Deprecated
        public static final String QUERY_FRIEND_FOLLOW_FAN_LIST = "/api/social_group/query_member_list"; //搜索用户群成员
        public static final String GROUP_UPDATE_LOGO = "/api/im/group/update_logo"; //更新群logo
        public static final String GROUP_UPDATE_APPLY = "/api/im/group/update_apply";
        public static final String SEARCH_FRIEND_FOLLOW_FAN = "/api/user_follow/search"; //搜索搜索成员
        public static final String GROUP_UPDATE_DESCRIPTION = "/api/im/group/update_description"; //更新群简介
        public static final String GROUP_RECOMMEND_LINK = "/api/im/group/recommend/list"; //热门话题
        public static final String GROUP_FORBID_JOIN = "/api/im/group/forbid_join/check"; //是否群临时禁止
        public static final String GROUP_SHARE_TEMPLATE = "/api/im/group/share_template"; //群名片模板
        public static final String APPLY_CREATE_GROUP = "/api/social_group/apply_create_group"; //申请建群
        public static final String RECOMMEND_GROUP = "/api/im/group/hot_list"; //推荐的群

        //音频
        public static final String NATIVE_LIVE_LIST = "/api/native_live/live_list";
        /**
         * The live list paths share /api/native_live/ with NATIVE_LIVE_LIST, while AUDIO_SCORE
         * uses /api/article/audio/.
         */
        public static final String REALTIME_LIST = "/api/native_live/realtime_list";
        public static final String SLOW_LIVE_LIST = "/api/native_live/slow_list";
        public static final String AUDIO_SCORE = "/api/article/audio/task_info";

        //影音馆
        public static final String SERIES_VIDEO_LIST = "/api/article/slide_mode_list";
        /**
         * The two film paths are the only ones under /api/media/. SERIES_VIDEO_LIST and
         * SECOND_FLOOR_LIST stay under /api/article/.
         */
        public static final String SEARCH_FILM_LIST = "/api/media/list";
        public static final String SEARCH_FILM_TYPE_LIST = "/api/media/type_list";
        public static final String SECOND_FLOOR_LIST = "/api/article/second_floor_list";

        //音频播放
        public static final String AUDIO_SQUARE_HOME_LIST = "/api/article/audio_home_list";
        //图集紧凑模式列表
        public static final String FASHION_ARTICLE_LIST = "/api/article/slide_list";
        public static final String FASHION_HUOSHAN_RECOMMEND_LIST = "/api/article/recommend_chaoke_list";
        public static final String NORMAL_TMH_LIST = "/api/article/org_slide_list";

        /**
         * ARTICLE_SEARCH and AI_SEARCH_OUT share /api/article/ and differ in the last segment,
         * search versus search_outer.
         */
        public static final String ARTICLE_SEARCH = "/api/article/search";
        public static final String AI_SEARCH_OUT = "/api/article/search_outer";
        /**
         * The three vote paths share /api/ugc/vote/.
         */
        public static final String VOTE_DETAIL = "/api/ugc/vote/vote_detail"; //投票
        public static final String CANCEL_VOTE = "/api/ugc/vote/cancel_vote"; //投票
        public static final String ADD_VOTE = "/api/ugc/vote/add_vote"; //投票

        /**
         * Deprecated, and the only ugc_sticker path.
         */
        @Deprecated
        public static final String UGC_STICKER_LIST = "/api/ugc_sticker/list"; //贴纸
        /**
         * The card paths are under /api/ugc/encourage/card/, but ENCOURAGE_ARTICLE_LIST below uses
         * /api/ugc/article/.
         */
        public static final String ENCOURAGE_CARD_LIST = "/api/ugc/encourage/card/list"; //鼓励卡列表
        public static final String ENCOURAGE_ARTICLE_LIST = "/api/ugc/article/own_list"; //用户帖子列表
        public static final String ENCOURAGE_CARD_STOP = "/api/ugc/encourage/card/stop"; //结束赠送
        public static final String ENCOURAGE_CARD_DETAIL = "/api/ugc/encourage/card/detail"; //详情
        public static final String ENCOURAGE_CARD_USE = "/api/ugc/encourage/card/use"; //使用鼓励卡
        /**
         * Deprecated together with MUSIC_LIST_BY_CLASS. The delete, top and list user_video paths
         * below are not deprecated.
         */
        @Deprecated
        public static final String MUSIC_CLASS_LIST = "/api/user_video/music_class_list"; //音乐分类
        @Deprecated
        public static final String MUSIC_LIST_BY_CLASS = "/api/user_video/music_list_by_class"; //分类下音乐
        public static final String USER_VIDEO_DELETE = "/api/user_video/delete"; //删除视频
        public static final String USER_VIDEO_TOP = "/api/user_video/top";
        public static final String USER_WORKS = "/api/user_video/list"; //视频列表
        public static final String WATCH_SHORT_VIDEO = "/api/article/watch_short_video"; //观看时长

        //观察员
        public static final String FINISH_ACTIVITY_TASK = "/api/nhActivity/finishTask";
        /**
         * Shares the camel-case nhActivity segment with FINISH_ACTIVITY_TASK, whose finishTask
         * tail is also camel case. The exact casing is part of the path.
         */
        public static final String SEND_CARD = "/api/nhActivity/sendCard";

        public static final String EDITOR_SELECTED_ARTICLE_LIST = "/api/drawer/article/list";
        public static final String EDITOR_SELECTED_CONFIG = "/api/drawer/config";
        public static final String HOT_UGC_TOPIC_RANK = "/api/ugc_topic/rank";
        public static final String COMMUNITY_PUBLISH = "/api/community/publish";
        public static final String COMMUNITY_EDIT = "/api/community/edit";
        public static final String COMMUNITY_TOPIC_EXTEND = "/api/community/topic/extend";
        public static final String UGC_TOPIC_INFO_BY_NAME = "/api/ugc_topic/info_by_name";
        public static final String CHECK_USER_PUBLISH_VALIDATE = "/api/community/validate";
        /**
         * Deprecated together with COMMUNITY_VIDEO_LIST. The publish, edit, topic and validate
         * paths under /api/community/ above are not.
         */
        @Deprecated
        public static final String COMMUNITY_LIST = "/api/community/list"; //推荐列表
        @Deprecated
        public static final String COMMUNITY_VIDEO_LIST = "/api/community/video_list"; //帖子列表
        /**
         * Its path is /api/article/upload_read_duration, under the article prefix rather than any
         * ugc one.
         */
        public static final String UGC_UPLOAD_VIDEO_WATCH_DURATION = "/api/article/upload_read_duration"; //观看时长
        //直播的红包雨
        public static final String GET_LIVE_ACTIVITY_LIST = "/api/live/activity_list";
        /**
         * The lucky bag, red packet, question and prize paths all share /api/live/.
         */
        public static final String LIVE_GET_LUCKY_BAG_DETAIL = "/api/live/get_lucky_bag_detail";
        public static final String LIVE_OPEN_RED_PACKET = "/api/live/open_red_packet";
        public static final String LIVE_GET_QUESTION_LIST = "/api/live/get_question_list";
        public static final String LIVE_ANSWER_QUESTION = "/api/live/to_answer";
        public static final String LIVE_RECEIVE_PRIZE = "/api/live/receive_prize";
        public static final String LIVE_RECEIVE_REAL_PRIZE = "/api/live/receive_real_prize";
        public static final String GET_LUCKY_BAG_RESULT = "/api/live/get_lucky_bag_result";
        public static final String LIVE_LOTTERY_RECORD_LIST = "/api/live/lottery_record_list";
        //直播预约
        public static final String LIVE_ACTIVITY_RESERVE = "/api/account_reservation/reserve";
        /**
         * Both reservation paths share /api/account_reservation/, while ACCOUNT_CONFIG_ITEM goes
         * back to /api/account/.
         */
        public static final String LIVE_ACTIVITY_CANCEL_RESERVE = "/api/account_reservation/cancel_reserve";
        public static final String ACCOUNT_CONFIG_ITEM = "/api/account/config_item";

        /**
         * USER_FOLLOW_TOPIC, REMOVE_FANS, SEARCH_FOLLOW_LIST, BATCH_FOLLOW and
         * SEARCH_FRIEND_FOLLOW_FAN share this /api/user_follow/ prefix.
         */
        public static final String USER_FOLLOW = "/api/user_follow/follow"; //关注用户
        public static final String USER_UNFOLLOW = "/api/user_follow/unfollow"; //取消关注
        public static final String USER_FANS_LIST = "/api/user_follow/fans_list";
        public static final String USER_FOLLOW_LIST = "/api/user_follow/follow_list";
        public static final String USER_FRIEND_LIST = "/api/user_follow/friends_list";
        public static final String USER_HOME_ARTICLE_PUBLISHED_LIST = "/api/article/retrieved_list";
        public static final String COLUMN_LIST = "/api/ugc_topic/cloumns_all_list"; //新闻社所有栏目
        public static final String COLUMN_CATEGORY = "/api/ugc_topic/cloumns_class_list"; //栏目细分类
        public static final String LIVE_LIST = "/api/article/live_list"; //直播列表
        public static final String REMOVE_FANS = "/api/user_follow/remove_fans";
        public static final String SEARCH_USER_BY_IDS = "/api/account/search/account_by_ids";
        /**
         * The secretFile segment is camel case and, like every path here, is compared
         * case-sensitively.
         */
        public static final String SECRET_FILE_UPLOAD = "/api/secretFile/upload";
        public static final String SEARCH_FOLLOW_LIST = "/api/user_follow/search_by_name";
        public static final String NEWSPAPER_COLLECT = "/api/favorite/newspaper_collect";
        public static final String NEWSPAPER_COLLECT_LIST = "/api/favorite/newspaper_collect_list";
        public static final String ABOUT = "/api/about/detail";
        /**
         * The GPT paths share /api/gpt/. GPT_CONFIG's segment is guess_query, so the constant name
         * and the path do not match word for word.
         */
        public static final String GPT_CONFIG = "/api/gpt/guess_query";
        public static final String GPT_INIT = "/api/gpt/gpt_common";
        public static final String GPT_ARTICLE_AI_STREAM = "/api/gpt/article_ai_stream";
        public static final String GPT_ARTICLE_COMMON = "/api/gpt/article_common";
        public static final String GPT_SEARCH_STREAM = "/api/gpt/search_stream";
        public static final String BATCH_FOLLOW = "/api/user_follow/batch_follow"; //批量关注
        /**
         * Whitelisted, unlike NEWSPAPER_COLLECT and NEWSPAPER_COLLECT_LIST above, which share its
         * /api/favorite/newspaper_ start. Matching is whole-string, so a shared prefix is not
         * enough.
         */
        public static final String NEWSPAPER_IS_COLLECTED = "/api/favorite/newspaper_is_collected";
        public static final String GET_LOCATION_CITY_NAV = "/api/area/get_location_city_nav";
        public static final String NEWSPAPER_POLYPHONIC_WORDS = "/api/resource/polyphonic_words";


        //专题
        public static final String TOPIC_LABEL_COLUMN_FOLLOW = "/api/topic_label_column/follow";
        /**
         * The two cmh_class paths differ only in the account/ level before list.
         */
        public static final String CMH_CATEGORY_LIST = "/api/cmh_class/list";
        public static final String CMH_CATEGORY_ACCOUNT_LIST = "/api/cmh_class/account/list";
        public static final String USER_FOLLOW_TOPIC = "/api/user_follow/followed_topic_label";
        public static final String TOPIC_LABEL_GROUP_LIST = "/api/topic_label/group_list";
        public static final String TOPIC_LABEL_ARTICLE_LIST = "/api/topic_label/article_list";
        public static final String TOPIC_LABEL_VIDEO = "/api/article/topic_label_videos";
        public static final String DISTRICT_LIST = "/api/app_nav/sub_list";
        public static final String SUBJECT_LIST = "/api/article/subject_group_list";
        public static final String SUBJECT_GROUPS = "/api/article/subject_groups";
        public static final String FORECAST_LIVE_LIST = "/api/article/forecast_live_list";

        public static final String ACTIVITY_LIST = "/api/activity/list";
        public static final String USER_PAGE = "/api/share_card/user_page_v2";
        /**
         * The finger_paper and read_paper paths each have their own prefix; READ_PAPER has three
         * paths, FINGER_PAPER two.
         */
        public static final String FINGER_PAPER_CALENDAR = "/api/finger_paper/calendar"; //指上时代首页
        public static final String FINGER_PAPER_DETAIL = "/api/finger_paper/detail"; //指上时代详情
        public static final String READ_PAPER_CALENDAR = "/api/read_paper/calendar"; //悦读时代首页
        public static final String READ_PAPER_TITLE = "/api/read_paper/title"; //悦读时代详情
        public static final String READ_PAPER_DETAIL = "/api/read_paper/detail"; //悦读时代内容详情

        /**
         * Query and save for privacy share /api/app_feature_switch/.
         */
        public static final String QUERY_PRIVACY_SETTING = "/api/app_feature_switch/privacy_query";
        public static final String SAVE_PRIVACY_SETTING = "/api/app_feature_switch/privacy_save";

        /**
         * The AI create paths share /api/ai/create/. The refine path and the grid paths below add
         * a stream/ level, while feedback, config and the two image task paths do not.
         */
        public static final String AI_COMMENT_REFINE = "/api/ai/create/stream/refine_comment";
        public static final String AI_CREATE_FEEDBACK = "/api/ai/create/feedback";
        public static final String AI_CREATE_CONFIG = "/api/ai/create/config";

        //AI宫格
        public static final String AI_IMAGE_TO_KEY_INFO = "/api/ai/create/stream/imageToKeyInfo";
        /**
         * The grid paths use camel-case last segments such as keyInfoToContent, so the exact case
         * must be kept when editing.
         */
        public static final String AI_KEY_INFO_TO_CONTENT = "/api/ai/create/stream/keyInfoToContent";
        public static final String AI_CONTENT_TO_TITLE = "/api/ai/create/stream/contentToTitle";
        public static final String AI_CONTENT_TO_KEY_INFO = "/api/ai/create/stream/contentToKeyInfo";
        public static final String AI_SUBMIT_TXT_TO_IMAGE_TASK = "/api/ai/create/submitTxtToImageTask";
        public static final String AI_IMAGE_TASK_RESULT = "/api/ai/create/imageTaskResult";

        //仓颉
        public static final String AI_FINANCE_FUND_LIST = "/api/ai/finance/fund_list"; //基金列表
        /**
         * The AI finance paths share /api/ai/finance/, with list paths ending in _list and
         * question paths starting with question_.
         */
        public static final String AI_FINANCE_COMPANY_LIST = "/api/ai/finance/company_list"; //快报列表
        public static final String AI_FINANCE_QUESTION_FUND = "/api/ai/finance/question_fund"; //AI问基金
        public static final String AI_FINANCE_QUESTION_INVEST = "/api/ai/finance/question_invest"; //AI投资简报
        public static final String AI_FINANCE_QUESTION_COMPANY = "/api/ai/finance/question_company"; //AI公司简报
    }

    /**
     * Reads the path from a string resource, so an unknown id makes getString throw
     * Resources.NotFoundException before any URI is built. Example: with HTTPS on and the stored
     * host equal to env_test, the result is the https scheme resource, then the data_host_test
     * host, then the resource path, built and rendered as one string.
     */
    public static String uri(Context context, @StringRes int pathResId) {
        return new Uri.Builder()
                .scheme(scheme(context))
                .authority(routerHost(context))
                .path(context.getString(pathResId))
                .build()
                .toString();
    }

    /**
     * Same assembly as uri(Context, int), but returns the unbuilt Uri.Builder, so the caller can
     * still add query parameters or path segments and must call build() itself. Each call makes a
     * new builder, so changes made by one caller never reach another.
     */
    public static Uri.Builder uriBuilder(Context context, @StringRes int pathResId) {
        return new Uri.Builder()
                .scheme(scheme(context))
                .authority(routerHost(context))
                .path(context.getString(pathResId));
    }

    /**
     * The literal-path form, suited to the endpoint constants: uri(context, endpoint.NEWS_DETAIL)
     * gives scheme, host and /api/article/detail. Uri.Builder.path keeps '/' and encodes only
     * characters that need it, so these constants pass through unchanged.
     */
    public static String uri(Context context, String path) {
        return new Uri.Builder()
                .scheme(scheme(context))
                .authority(routerHost(context))
                .path(path)
                .build()
                .toString();
    }

    /**
     * Builder form of the literal-path overload. Values added later with appendQueryParameter are
     * percent-encoded by the builder, so callers pass raw text.
     */
    public static Uri.Builder uriBuilder(Context context, String path) {
        return new Uri.Builder()
                .scheme(scheme(context))
                .authority(routerHost(context))
                .path(path);
    }

    /**
     * Starts from the online host and swaps it only when the stored setting exactly equals one of
     * the two environment names. Example: a stored value equal to env_pre returns data_host_pre,
     * while null, an empty string or any unknown value falls through to data_host_online.
     */
    public static String routerHost(Context context) {

        String host = context.getString(R.string.data_host_online);

        // Read on every call rather than kept in a field, so a changed environment setting applies
        // to the next address built here.
        String settingHost = SettingManager.getInstance().getApiHost(context);

        // TextUtils.equals is null-safe and returns false here when settingHost is null, because
        // getString never returns null. Test is checked before pre.
        if (TextUtils.equals(settingHost, context.getString(R.string.env_test))) {
            host = context.getString(R.string.data_host_test);
        } else if (TextUtils.equals(settingHost, context.getString(R.string.env_pre))) {
            // Must stay in step with getApiEnvironment, which compares the same setting in the
            // same order and maps this branch to 2.
            host = context.getString(R.string.data_host_pre);
        }
        return host;
    }

    /**
     * Defaults to the http scheme resource and replaces it only when the HTTPS switch is on. Every
     * builder in this class pairs this value with routerHost.
     */
    public static String scheme(Context context) {
        String scheme = context.getString(R.string.data_scheme_http);
        if (SettingManager.getInstance().isOpenHttps(context)) {
            scheme = context.getString(R.string.data_scheme_https);
        }
        return scheme;
    }

    /** scheme(Context) on the application (UIUtils), for the callers that have no context at hand. */
    public static String scheme() {
        // Delegates to scheme(Context), so a change to the http/https rule needs editing in one
        // method only.
        return scheme(com.selrovel.core.utils.UIUtils.getApplication());
    }

    /** The router host (routerHost) on the application (UIUtils): the host of the app's own web pages. */
    public static String tmHost() {
        // Delegates to routerHost, so the online, test and pre choice and its fallback to the
        // online host apply unchanged.
        return routerHost(com.selrovel.core.utils.UIUtils.getApplication());
    }

    /**
     * Adds a title query parameter, which appendQueryParameter percent-encodes as UTF-8, so the
     * Chinese title arrives escaped. The path comes from the agreement resource, with the same
     * scheme and host as the other builders.
     */
    public static String getAgreementUrl(Context context) {
        return new Uri.Builder()
                .scheme(scheme(context))
                .authority(routerHost(context))
                .path(context.getString(R.string.router_path_agreement_html))
                .appendQueryParameter("title", "用户协议").toString();
    }

    /**
     * Mirrors getAgreementUrl with the license resource path and its own title. A change to the
     * URL shape belongs in both methods.
     */
    public static String getLicenseUrl(Context context) {
        return new Uri.Builder()
                .scheme(scheme(context))
                .authority(routerHost(context))
                .path(context.getString(R.string.router_path_license_html))
                .appendQueryParameter("title", "隐私政策").toString();
    }

    //获取当前接口环境
    public static int getApiEnvironment(Context context) {
        // Reads the same setting as routerHost and compares it in the same order, so for a given
        // stored value the number names the host routerHost picks.
        String apiHost = SettingManager.getInstance().getApiHost(context);
        // 0 covers online and also null, empty or unknown settings; 1 means test and 2 means pre.
        int url = 0;
        if (TextUtils.equals(apiHost, context.getString(R.string.env_test))) {
            url = 1;
        } else if (TextUtils.equals(apiHost, context.getString(R.string.env_pre))) {
            url = 2;
        }

        return url;
    }

    /**
     * Returns true only when the whole string equals one of the four whitelisted paths, and null
     * or empty returns false without looping. Example: "/api/account/log_out" returns true, but a
     * full address built by uri for that path, or the path with "?a=1" added, returns false, so
     * callers must pass the bare path.
     */
    public static boolean isAtWhiteList(@Nullable String url) {
        // TextUtils.isEmpty rules out null before url.equals is called, which would otherwise
        // throw a NullPointerException.
        if (!TextUtils.isEmpty(url)) {
            // A linear scan over the four entries. The loop variable is used only with equals, so
            // any pattern characters in an entry would be matched literally.
            for (String regex : whiteList) {
                if (url.equals(regex)) {
                    return true;
                }
            }
        }
        return false;
    }

}
