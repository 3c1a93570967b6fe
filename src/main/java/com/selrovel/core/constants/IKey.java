/*
 * Gathers string keys that both the putting and the reading side refer to, instead of repeating
 * literals. Each field is a static final String set from a literal, which makes it a compile-time
 * constant copied into every class that uses it, so a changed value reaches a caller only once
 * that caller is recompiled. Lookups match the exact, case-sensitive text, so the value, not the
 * field name, is what must agree on both sides.
 */
package com.selrovel.core.constants;

/**
 * Intent传参Key统一管理
 */

public final class IKey {

    /**
     * Field name and value differ: code refers to nativeMode, while the stored key text is native.
     */
    public static final String nativeMode = "native";

    /**
     * The value keeps the field's camelCase spelling, unlike the snake_case values used by most
     * later keys, so it must be read as imgCount, not img_count.
     */
    public static final String imgCount = "imgCount";
    public static final String images = "images";

    /**
     * Short generic keys such as url, id and tag can collide with other keys put into the same
     * extras; one key holds one value, so the last put wins.
     */
    public static final String url = "url";
    /**
     * The field is camelCase but the value is snake_case, and only the value counts at lookup.
     */
    public static final String isTop = "is_top";
    public static final String id = "id";
    public static final String tag = "tag";

    public static final String audio = "audio";

    public static final String type = "type";
    public static final String hasMore = "has_more";
    public static final String text = "text";
    public static final String html = "html";
    /**
     * These two keys differ only in their leading words; reading with the wrong one returns null
     * or the reader's default rather than failing.
     */
    public static final String channelListViews = "channel_list_views";
    public static final String newsDetailViews = "news_detail_views";
    public static final String pushData = "push_data";
    public static final String location = "location";

    public static final String referer = "referer";
    public static final String channelId = "channel_id";
    public static final String channelType = "channel_type";
    public static final String channelName = "channel_name";
    public static final String isJoin = "is_join";
    public static final String showTop = "show_top";
    public static final String date = "date";

    public static final String timeType = "time_type";
    public static final String city = "city";
    public static final String searchType = "search_type";

    public static final String all = "all";
    public static final String messageId = "message_id";

    /**
     * These keys keep their own spelling: reporterId maps to reporterID and fieldId to fieldID,
     * with an upper-case ID in the value, so the text cannot be inferred from the field name.
     */
    public static final String reporterType = "reporterType";
    public static final String reporterName = "reporterName";
    public static final String reporterId = "reporterID";
    public static final String fieldId = "fieldID";

    public static final String user = "user";
    public static final String rank = "rank";
    public static final String messageType = "message_type";
    /**
     * From here some fields are named in snake_case, like board_id and comment_id, mirroring their
     * values; the naming style of a field has no effect on behaviour.
     */
    public static final String board_id = "board_id";
    public static final String comment_id = "comment_id";
    public static final String video_list_play = "video_list_play";
    public static final String video_jump_mode = "video_jump_mode";
    public static final String holeRender = "hole_render";
    /**
     * complaintId stores complain_id, shorter than its field name, so a key built by hand from the
     * field name would not match.
     */
    public static final String complaintId = "complain_id";
    public static final String code = "code";
    public static final String news_assistant_switch = "news_assistant_switch";
    public static final String ai_study_switch = "ai_study_switch";
    public static final String wencaiResult = "wencai_result";
    public static final String textAnswer = "text_answer";
    public static final String thsTextAnswer = "ths_text_answer";
    public static final String aiCode = "aiCode";
    public static final String isThs = "is_ths";
    /**
     * backUrl does not map to back_url but to a prefixed value, so a plain back_url entry put
     * elsewhere is not read through this constant.
     */
    public static final String backUrl = "dorvabex_back_url";
    public static final String accountId = "account_id";
    public static final String chaoke_like_guide = "chaoke_like_guide";
    public static final String chaoke_rank = "chaoke_rank";
    public static final String scorePageType = "score_page_type";
    public static final String messageThinkDuration = "message_think_duration";
    /**
     * day, month and year are three independent keys; nothing here ties them together, so each
     * must be put and read on its own.
     */
    public static final String day = "day";
    public static final String month = "month";
    public static final String year = "year";
    public static final String portraitUrl = "portrait_url";
    public static final String autoSearch = "auto_search";
    public static final String taskId = "task_id";
    public static final String taskType = "task_type";
    public static final String status = "status";
    public static final String pageFrom = "page_from";
    public static final String follow = "follow";
    public static final String postCertificationSwitch = "post_certification_switch";
    public static final String creativeAchievementImage = "creative_achievement_image";
    public static final String creativeAchievementTitle = "creative_achievement_title";
    public static final String fromScoreCenter = "from_score_center";
    public static final String fromChannel = "from_channel";
    public static final String from_type = "from_type";
    public static final String enableVideo = "enable_video";
    public static final String ugcViewsSwitch = "ugc_views_switch";
    public static final String duration = "duration";
    public static final String matrix = "matrix";
    public static final String reportType = "reportType";
    public static final String keyword = "keyword";
    public static final String score = "score";
    public static final String medal = "medal";
    public static final String modifyNickname = "modify_nickname";
    public static final String size = "size";
    public static final String maxNum = "max_num";
    public static final String sortBy = "sort_by";
    /**
     * The field has a Param suffix that the value lacks; the stored text is only xyqm.
     */
    public static final String xyqmParam = "xyqm";
    public static final String discovery = "discovery";
    public static final String latest = "latest";
    public static final String square = "square";
    public static final String h5Json = "h5_json";
    public static final String question = "question";
    public static final String mediaSwitch = "media_switch";
    public static final String gameSwitch = "game_switch";
    public static final String pageType = "page_type";
    public static final String h5PreviewImage = "h5_preview_image";
    public static final String topic = "topic";
    /**
     * topicName keeps camelCase in its value, while topic_id and tab_name nearby are snake_case,
     * so keys for one subject do not share a spelling.
     */
    public static final String topicName = "topicName";
    public static final String tabName = "tab_name";
    public static final String topicId = "topic_id";
    public static final String height = "height";
    public static final String width = "width";
    /**
     * The list and single-image preview keys differ only by the _list suffix; they are separate
     * entries, so putting one does not fill the other.
     */
    public static final String h5PreviewImageList = "h5_preview_image_list";
    public static final String h5SaveImageList = "h5_save_image_list";
    public static final String showInputCount = "show_input_count";
    public static final String tmFuture = "tm_future";
    public static final String chaoMallSwitch = "chao_mall_switch";

    public static final String loc = "loc";
    public static final String subNavType = "sub_nav_type";
    public static final String aliCertifyId = "ali_certify_id";
    public static final String message = "message";
    public static final String start = "start";
    public static final String update_info = "update_info";
    public static final String length = "length";

    public static final String is_select_list = "is_select_list";
    public static final String card_id = "card_id";
    public static final String title = "title";
    public static final String score_notify = "score_notify";
    /**
     * chat_id is a snake_case field whose value is the camelCase chatId, the reverse of most keys,
     * matching chatType and chatName below.
     */
    public static final String chat_id = "chatId";
    public static final String chatType = "chatType";
    public static final String chatName = "chatName";
    public static final String showOther = "show_other";
    public static final String content = "content";
    public static final String channel_broadcast = "channel_broadcast";
    public static final String show_avatar_library = "show_avatar_library";
    /**
     * hdzxKey and englishKey are the fields here whose names end in Key; the stored texts are only
     * hdzx and en.
     */
    public final static String hdzxKey = "hdzx";
    public final static String englishKey = "en";
    public static final String section = "section";
    public static final String position = "position";
    public static final String topId = "top_id";
    public static final String cardList = "card_list";
    public static final String info = "info";
    public static final String channelArticleId = "channel_article_id";
    public static final String isEnd = "is_end";
    public static final String tianmuJump = "tianmu_jump";
    /**
     * zjxwControl is deprecated, so compilers warn at each use; appControl below has its own value
     * and is not reached through the old key.
     */
    @Deprecated
    public static final String zjxwControl = "zjxw_control";
    public static final String appControl = "app_control";
    public static final String circleId = "circleId";
    public static final String uploadMessageId = "upload_message_id";
    public static final String index = "index";


    public static final String calendarScene = "calendar_scene";

    public static final String status_bar_height = "status_bar_height";
    public static final String name = "name";
    public static final String icon = "icon";
    public static final String automaticUpdateWifi = "automatic_update_wifi";

    public static final String category = "category";
    public static final String ids = "ids";
    public static final String modelType = "modelType";
    public static final String streamer = "streamer";

    public static final String channelClickNavType = "channel_click_nav_type";
    public static final String navType = "nav_type";

    public static final String network = "network";

    public static final String officialSearchSwitch = "official_search_switch";
    public static final String fromReporterHelp = "from_reporter_help";
    public static final String hideReporterHelp = "hide_reporter_help";
    public static final String navId = "nav_id";
    public static final String subject = "subject";
    public static final String max_length = "max_length";
    public static final String circleName = "circle_name";
    /**
     * empty holds the literal word empty, so it is an ordinary key and does not stand for a blank
     * or missing value.
     */
    public static final String empty = "empty";

    public static final String showDialog = "show_dialog";

    /**
     * Some fields use the modifier order final static, which Java treats the same as static final,
     * so they remain compile-time constants.
     */
    public final static String redPacketHasComment = "red_packet_has_comment";

    public static final String hint = "hint";

    public static final String bindAlipayResult = "bind_alipay_result";

    public static final String parameter = "parameter";
    public static final String strategy = "strategy";
    public static final String newsDetailSpread = "news_detail_spread";
    public static final String torch = "torch";

    /**
     * longitude and latitude are two keys, so a location passed this way needs two puts; reading
     * only one yields half a coordinate.
     */
    public static final String longitude = "longitude";
    public static final String latitude = "latitude";

    public static final String isShowShare = "is_show_share";
    public static final String isShowRestore = "is_show_restore";

    public static final String bottom_nav_switch = "bottom_nav_switch";
    public static final String phoneNumber = "phone_number";
    public static final String questionList = "question_list";

    public static final String location_to_process = "location_to_process";

    public static final String integralGiftSwitch = "integral_gift_switch";

    public static final String pubDate = "pub_date";
    public static final String recommend = "recommend";
    public static final String chaokeRecommendSwitch = "chaoke_recommend_switch";
    public static final String language = "language";

    public static final String ugcShowsSwitch = "ugc_shows_switch";

    public static final String listCount = "list_count";

    public static final String ai_dailynews_switch = "ai_dailynews_switch";

    public static final String smsCode = "sms_code";

    public static final String mobile = "mobile";
    public static final String messageList = "message_list";

    public static final String one_key_login = "one_key_login";

    public static final String customBgSwitch = "custom_bg_switch";

    public static final String circles = "circles";
    /**
     * shareTo keeps a camelCase value, whereas neighbours such as mini_friends_switch use
     * snake_case.
     */
    public static final String shareTo = "shareTo";

    public static final String mini_friends_switch = "mini_friends_switch";
    public static final String aiSourceType = "ai_source_type";

    public final static String download = "download";

    public final static String intentShowDownload = "intent_show_download";
    public final static String intentShowIndicator = "intent_show_indicator";

    public final static String aiCreateSwitch = "ai_create_switch";

    public final static String imageUrl = "image_url";

    public final static String onLandFullscreenResult = "on_land_fullscreen_result";

    public static final String searchResults = "search_results";

    public static final String external_link = "external_link";

    public static final String data = "data";

    public static final String emergencyPhoneNumber = "emergency_phone_number";

    /**
     * Both key-prefixed fields store values that also begin with key_, so that prefix is part of
     * the lookup text.
     */
    public final static String keyIsPlaying = "key_is_playing";
    public final static String keyLiveStreamIndex = "key_live_stream_index";

    public final static String isNeedReturn = "is_need_return";

    public static final String circleBoard = "circle_board";
    public static final String askQuestion = "ask_question";
    public static final String appJump = "app_jump";
    public static final String refreshVideoChannel = "refresh_video_channel";
    public static final String hongzAdSwitch = "hongz_ad_switch";
    public static final String localImageUrls = "local_image_urls";
    public static final String localSwitchCity = "local_switch_city";
    /**
     * The seven auth-prefixed keys from here to authIcon each have a distinct value, so every
     * piece of auth data is its own entry and must be put and read separately.
     */
    public static final String authId = "auth_id";
    public static final String authType = "auth_type";
    public static final String authResult = "auth_result";
    public static final String authUid = "auth_uid";
    public static final String authAccessToken = "auth_access_token";
    public static final String authName = "auth_name";
    public static final String authIcon = "auth_icon";
    public static final String commentCount = "comment_count";
    /**
     * isVertical keeps camelCase in its value, unlike snake_case is_show_share and is_need_return,
     * so the is prefix does not fix the spelling.
     */
    public static final String isVertical = "isVertical";
    public static final String shortVideoCommentDialogIsShow = "short_video_comment_dialog_is_show";
    public static final String circleRuleCountDown = "circle_rule_count_down";
    public static final String province = "province";
    public static final String university = "university";
    public static final String navName = "nav_name";
    public static final String blackWhiteStyle = "black_white_style";
    public static final String style = "style";
    public static final String shareBean = "shareBean";
    public static final String maxSize = "max_size";
    public static final String countryCode = "country_code";
    public static final String picture = "picture";
    public static final String tip = "tip";
    public static final String update = "update";
    public static final String downloadApkLocalPath = "download_apk_local_path";
    public static final String path = "path";
    public static final String categoryId = "category_id";
    public static final String groupId = "group_id";
    public static final String refreshTimes = "refresh_times";
    public static final String arId = "ar_id";
    public static final String nickname = "nickname";
    public static final String sceneTransitionAnimation = "scene_transition_animation";
    public static final String maxLine = "max_line";
    public static final String timestamp = "timestamp";
    public static final String linkUrl = "link_url";
    /**
     * A key added after this one needs a value not already used in this class, or two constants
     * would address the same entry and overwrite each other.
     */
    public static final String uuid = "uuid";
}
