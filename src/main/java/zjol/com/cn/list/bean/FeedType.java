/*
 * Defines integer codes for list item layouts, as constants in a class with no other behavior. The
 * groups cover basic feed styles, community posts with separate home-page variants, ads,
 * recommendation templates, news subject lists and search results. Every value is distinct, so
 * each code stands for one style. The numbers are not declared in order and leave gaps, so a new
 * constant needs a value checked against the whole list.
 */
package zjol.com.cn.list.bean;

public class FeedType {
    /**
     * Codes 1 through 6 are the basic article styles: text, image-text, multi-image, live, video,
     * and a large image alone.
     */
    public static final int TYPE_TEXT = 1;// 文字样式
    public static final int TYPE_IMAGE_TEXT = 2;//图文样式
    public static final int TYPE_MULTI = 3;// 组图样式
    public static final int TYPE_LIVE = 4;// 直播样式
    public static final int TYPE_VIDEO_LARGE_IMAGE = 5;// 视频
    public static final int TYPE_LARGE_IMAGE = 6;// 纯大图
    /**
     * Community styles use 23 to 28. Their home-page counterparts use 29 to 34, each exactly six
     * higher. Example: TYPE_COMMUNITY_TEXT 23 pairs with TYPE_COMMUNITY_TEXT_HOME 29.
     */
    public static final int TYPE_COMMUNITY_TEXT = 23; // 纯文本
    public static final int TYPE_COMMUNITY_SINGLE_IMAGE = 24; // 单图
    public static final int TYPE_COMMUNITY_MULTI_IMAGE = 25; // 多图
    public static final int TYPE_COMMUNITY_VERTICAL_VIDEO = 26; // 竖屏视频
    public static final int TYPE_COMMUNITY_HORIZONTAL_VIDEO = 27; // 横屏视频
    public static final int TYPE_COMMUNITY_LONG_NEWS = 28; // 头条模板
    public static final int TYPE_COMMUNITY_TEXT_HOME = 29; // 首页纯文本
    public static final int TYPE_COMMUNITY_SINGLE_IMAGE_HOME = 30; // 首页单图
    public static final int TYPE_COMMUNITY_MULTI_IMAGE_HOME = 31; // 首页多图
    public static final int TYPE_COMMUNITY_VERTICAL_VIDEO_HOME = 32; // 首页竖屏视频
    public static final int TYPE_COMMUNITY_HORIZONTAL_VIDEO_HOME = 33; // 首页横屏视频
    public static final int TYPE_COMMUNITY_LONG_NEWS_HOME = 34; // 首页头条模板
    /**
     * The playback item uses 37 while its title row uses 36, declared after it. Both belong to the
     * same double-column block.
     */
    public static final int TYPE_DOUBLE_COLUMN_LIVE_PLAYBACK = 37;//首页双列稍后播放

    public static final int TYPE_DOUBLE_COLUMN_LIVE_PLAYBACK_TITLE = 36;//首页双列稍后播放


    /**
     * Feed ad codes 21 and 22 sit between the basic styles and the community codes.
     */
    public static final int TYPE_FEED_AD_BANNER = 21;
    public static final int TYPE_FEED_AD_IMAGE_TEXT = 22;
    /**
     * Recommendation templates start at 51 and run, with gaps, up to 131.
     */
    public static final int TYPE_RECOMMEND_VERTICAL_VIDEO = 51; // 竖屏视频
    public static final int TYPE_RECOMMEND_HORIZONTAL_VIDEO = 52; //横屏视频
    public static final int TYPE_RECOMMEND_VIDEO_GALLERY = 53; //组图
    public static final int TYPE_RECOMMEND_NEWS_IMAGE = 54; // 新闻（图文样式）
    public static final int TYPE_RECOMMEND_NEWS_TEXT = 55; // 新闻（纯文本样式）
    public static final int TYPE_RECOMMEND_NEWS_ALERT = 56; // 警示文本
    public static final int TYPE_RECOMMEND_FOCUS = 57; //首页banner新闻
    /**
     * Each square-ratio variant is its base code plus one: 57 and 58, then 59 and 60 for the
     * custom-background banners.
     */
    public static final int TYPE_RECOMMEND_FOCUS_SQUARE = 58; //首页banner新闻顶置比例1/1
    public static final int TYPE_RECOMMEND_FOCUS_CUSTOM_BG = 59;//可自定义背景的banner新闻
    public static final int TYPE_RECOMMEND_FOCUS_CUSTOM_BG_SQUARE = 60;//可自定义背景的banner新闻顶置比例1/1
    public static final int TYPE_RECOMMEND_ASIAN_GAMES_BANNER = 61; //亚运会横滑资讯滚动View
    public static final int TYPE_RECOMMEND_EVENT_FOCUS_BANNER = 62; //赛事新闻banner
    public static final int TYPE_RECOMMEND_COMMENT = 63;//评论模板
    public static final int TYPE_RECOMMEND_HORIZONTAL_LIVE = 64; //横屏直播
    public static final int TYPE_RECOMMEND_VERTICAL_LIVE = 65; // 竖屏直播
    public static final int TYPE_RECOMMEND_H5 = 66; // h5模板
    /**
     * The four column styles take consecutive codes 67 to 70, in first-to-fourth order.
     */
    public static final int TYPE_RECOMMEND_COLUMN_STYLE_FIRST = 67;//专栏第一种样式
    public static final int TYPE_RECOMMEND_COLUMN_STYLE_SECOND = 68;//专栏第二种样式
    public static final int TYPE_RECOMMEND_COLUMN_STYLE_THIRD = 69;//专栏第三种样式
    public static final int TYPE_RECOMMEND_COLUMN_STYLE_FORTH = 70;//专栏第四种样式
    public static final int TYPE_RECOMMEND_LIVE_FORECAST = 71;//直播预告模板
    public static final int TYPE_RECOMMEND_HOT_NEWS = 73;//24小时热点新闻标题模板
    public static final int TYPE_RECOMMEND_HOT_NEWS_ITEM_TEXT = 74;//24小时热点新闻标题item模板
    public static final int TYPE_RECOMMEND_USER = 76;//用户信息模板
    public static final int TYPE_RECOMMEND_USER_WITH_IMAGE_COLOR =77;//用户带有颜色的用户信息模板
    public static final int TYPE_RECOMMEND_COMMUNITY_TOPIC = 80;//话题推荐模板
    public static final int TYPE_RECOMMEND_ASIAN_GAMES_TOPIC = 81; //亚运会直播圈子推荐
    public static final int TYPE_RECOMMEND_CIRCLES = 84; //圈子css样式
    /**
     * The five picture styles take consecutive codes 87 to 91.
     */
    public static final int TYPE_RECOMMEND_PICTURE_STYLE_FIRST =87;//首页模板第一种样式
    public static final int TYPE_RECOMMEND_PICTURE_STYLE_SECOND =88;//首页模板第二种样式
    public static final int TYPE_RECOMMEND_PICTURE_STYLE_THIRD =89;//首页模板第三种样式
    public static final int TYPE_RECOMMEND_PICTURE_STYLE_FORTH =90;//首页模板第四种样式
    public static final int TYPE_RECOMMEND_PICTURE_STYLE_FIFTH =91;//首页模板第五种样式
    public static final int TYPE_RECOMMEND_USER_CONTENT_SMALL_CARD =93;//用户主页内容小卡片模板
    public static final int TYPE_RECOMMEND_USER_CONTENT_BIG_CARD =94;//用户主页内容大卡片模板
    public static final int TYPE_RECOMMEND_ASIAN_GAMES_SCHEDULE = 97;//亚运会赛程
    public static final int TYPE_RECOMMEND_COMMON = 100;//通用模板
    public static final int TYPE_RECOMMEND_COMMON_TEXT_IMAGE = 101;//通用模板图文样式
    public static final int TYPE_RECOMMEND_COMMON_TEXT_ON_IMAGE = 102;//通用模板文字覆盖图片样式
    public static final int TYPE_RECOMMEND_FINGERTIP_NEWS_PAPER = 103;//指尖日报主页样式
    /**
     * 106, 107 and 108 are the text, image and image-text forms of the morning/evening paper.
     */
    public static final int TYPE_RECOMMEND_MORNING_EVENING_NEWS_PAPER_TEXT = 106;//早晚报文字样式
    public static final int TYPE_RECOMMEND_MORNING_EVENING_NEWS_PAPER_IMAGE = 107;//早晚报图片样式
    public static final int TYPE_RECOMMEND_MORNING_EVENING_NEWS_PAPER_IMAGE_TEXT = 108;//早晚报图文样式
    /**
     * 114 is declared before 111, and 126 before 123, so position in this file says nothing about
     * value.
     */
    public static final int TYPE_RECOMMEND_CITY_RANK = 114;//城市排行样式
    public static final int TYPE_RECOMMEND_AGGREGATION = 111; // 聚合
    public static final int TYPE_RECOMMEND_REPORTER_HELP = 117; // 记者帮忙
    public static final int TYPE_RECOMMEND_BOOK_RANK = 120;//图书榜单样式
    public static final int TYPE_RECOMMEND_AUDIO = 126;//音频样式
    public static final int TYPE_RECOMMEND_VOTE = 123; //投票
    public static final int TYPE_RECOMMEND_CIRCLES_STYLE_TWO = 130; //圈子样式
    public static final int TYPE_RECOMMEND_COMMON_LIVE_FORECAST = 129; //直播预告样式
    public static final int TYPE_RECOMMEND_FINANCIAL_NEWS = 131; //财经内容
    /**
     * News subject codes come in image, video, live triples: list 38–40, flip 41–43, timeline
     * 44–46, then the big card at 47.
     */
    public static final int TYPE_NEWS_SUBJECT_IMAGE_LIST = 38; //　新闻图集列表
    public static final int TYPE_NEWS_SUBJECT_VIDEO_LIST = 39; //  新闻视频列表
    public static final int TYPE_NEWS_SUBJECT_LIVE_LIST =40;//  新闻直播列表
    public static final int TYPE_NEWS_SUBJECT_IMAGE_FLIP = 41;//   新闻图集翻页
    public static final int TYPE_NEWS_SUBJECT_VIDEO_FLIP = 42;//   新闻视频翻页
    public static final int TYPE_NEWS_SUBJECT_LIVE_FLIP = 43; //   新闻直播翻页
    public static final int TYPE_NEWS_SUBJECT_IMAGE_TIMELINE = 44;//    新闻图文时间轴
    public static final int TYPE_NEWS_SUBJECT_VIDEO_TIMELINE = 45;//   新闻视频时间轴
    public static final int TYPE_NEWS_SUBJECT_LIVE_TIMELINE = 46; // 　新闻直播时间轴
    public static final int TYPE_NEWS_SUBJECT_BIG_CARD = 47;


    /**
     * Search codes form their own range from 200. Its last member, 207, is declared separately
     * below.
     */
    public static final int TYPE_SEARCH_SERVICE = 200;//搜索服务平台
    public static final int TYPE_SEARCH_AI = 201;//搜索AI
    public static final int TYPE_SEARCH_RECOMMEND_TIANMU = 202;// 天目
    public static final int TYPE_SEARCH_RECOMMEND_USER = 203;// 用户
    public static final int TYPE_SEARCH_RECOMMEND_SHORT_VIDEO = 204;// 短视频
    public static final int TYPE_SEARCH_RECOMMEND_SHORT_VIDEO_SINGLE = 205;// 短视频单内容
    public static final int TYPE_SEARCH_RECOMMEND_TIDE_CIRCLE = 206;//潮圈


    /**
     * 50 sits just below the recommendation range that starts at 51.
     */
    public static final int TYPE_RECOMMEND_AD_BANNER = 50;
    public static final int TYPE_SEARCH_RELATED_REPORTER = 207;//相关记者

}
