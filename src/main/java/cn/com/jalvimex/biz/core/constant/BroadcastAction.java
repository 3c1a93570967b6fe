/*
 * Collects the action strings used to name broadcasts across the app, covering login state,
 * article and comment changes, circles, shortcuts, audio, drafts, downloads and theme switching.
 * Each value is a plain string, so a sender and a receiver only match when their text is
 * identical, not merely when they name the same constant. Values mix underscore and dotted styles
 * and one is upper case, so the text of a constant cannot be guessed from its name. Two entries
 * are marked deprecated but still hold their values.
 */
package cn.com.jalvimex.biz.core.constant;

public class BroadcastAction {

    //修改文章字号广播
    public static final String MODIFY_TEXT_SIZE = "modify_text_size";

    //切换日历日期广播
    public static final String SWITCH_CALENDAR_DATE = "switch_calendar_date";

    //结束页面广播
    public static final String ACTION_FINISH = "action_finish";

    //登录界面登录广播
    public static final String USER_LOGIN = "user_login";
    //退出登录广播
    public static final String USER_LOGOUT = "user_logout";

    //更新用户信息
    public static final String UPDATE_USER_INFO = "update_user_info";

    //绑定手机成功
    public static final String BIND_MOBILE_SUCCESSFUL = "bind_mobile_successful";

    //更新急救电话
    public static final String UPDATE_EMERGENCY_PHONE = "update_emergency_phone";

    //绑定支付宝成功
    public static final String BIND_ALIPAY_SUCCESSFUL = "bind_alipay_successful";
    //更换背景成功
    public static final String CHANGE_BACKGROUND_SUCCESSFUL = "change_background_successful";
    //发布文章
    public static final String PUBLISH_ARTICLE = "publish_article";
    //刷新评论
    public static final String REFRESH_COMMENT = "refresh_comment";
    //刷新推荐频道
    public static final String REFRESH_RECOMMEND_CHANNEL = "refresh_recommend_channel";

    //意见征集
    @Deprecated
    public static final String REFRESH_PROPOSAL_CHANNEL = "refresh_proposal_channel";

    //更新消息中心小红点
    public static final String UPDATE_MESSAGE_COUNT = "update_message_count";

    //举报成功
    public static final String REPORT_SUCCESS = "report_success";

    //删除给定文章
    public static final String KEY_DELETE_ARTICLE = "key_delete_article";

    //删除给定举报信息
    public static final String KEY_DELETE_REPORT = "key_delete_report";

    //删除动态评论或者主评论下的回复评论广播
    public static final String DELETE_DYNAMIC_COMMENT = "DELETE_DYNAMIC_COMMENT";

    //实名认证成功广播
    public static final String REAL_AUTH_SUCCESS = "real_auth_success";

    //发送贺卡成功
    public static final String SEND_CARD_SUCCESS = "send_card_success";

    //分享到
    public static final String ACTION_SHARE_TO = "action.share.to";

    /**
     * Dotted like the share action above, unlike most values here; the string text, not the
     * constant name, is what has to match.
     */
    public static final String ACTION_SHORTCUT_POP_WINDOW = "action.shortcut.pop.window";

    /**
     * Underscore style, even though the neighbouring audio and share actions use dots.
     */
    public static final String ACTION_JOIN_CIRCLES = "action_join_circles";
    //语音直播 定时关闭广播
    public static final String ACTION_AUDIO_PLAY_REGULAR_TIME = "action.audio.play.regular.time";
    /**
     * Dotted value that pairs with the audio timed-close action above in the same naming style.
     */
    public static final String ACTION_UPDATE_AUDIO_RED_PACKET_STATUS = "action.update.audio.red.packet.status";


    //创建快捷方式
    public static final String ACTION_CREATE_SHORTCUT = "action_create_shortcut";

    /**
     * Shares the action_ prefix with the create-shortcut action, but the two values differ, so
     * each names its own broadcast.
     */
    public static final String ACTION_UPDATE_SHORTCUT = "action_update_shortcut";

    /**
     * Value is distinct from every other action here, so it cannot be confused with the shortcut
     * broadcasts.
     */
    public static final String ACTION_SEARCH_AROUND_ADDRESS = "action_search_around_address";

    //预览图片长按保存
    public static final String PREVIEW_IMAGE_LONG_PRESS_SAVE = "action_preview_image_long_press_save";

    //短视频评论弹窗状态变化
    public static final String SHORT_VIDEO_COMMENT_DIALOG_STATE_CHANGE = "short_video_comment_dialog_state_change";

    //用户主页作品置顶
    public static final String TOP_USER_HOME_WORKS="action_top_user_home_works";

    //圈子置顶、签到、刷新
    public static final String ACTION_SET_CIRCLES_TOP = "action_set_circles_top";
    /**
     * Circle sign-in action, grouped with the circle top and refresh actions under the comment
     * above.
     */
    public static final String ACTION_SIGN_CIRCLE = "action_sign_circle";
    /**
     * Unlike the two circle actions before it, this value has no action_ prefix.
     */
    public static final String REFRESH_CIRCLES = "refresh_circles";
    /**
     * Theme switch action; the value is the constant name written in lower case.
     */
    public static final String SWITCH_THEME = "switch_theme";
    /**
     * Download completion action; pairs with DOWNLOAD_RETRY at the end of the class.
     */
    public static final String DOWNLOAD_COMPLETE = "download_complete";
    /**
     * Differs from the upper-case DELETE_DYNAMIC_COMMENT value above, so the two are separate
     * broadcasts.
     */
    public static final String USER_DELETE_COMMENT = "user_delete_comment";
    /**
     * Draft video deletion action, separate from SAVE_DRAFT below.
     */
    public static final String DELETE_DRAFT_VIDEO = "delete_draft_video";
    /**
     * Draft save action; its value does not mention video, unlike the deletion action above.
     */
    public static final String SAVE_DRAFT = "save_draft";
    /**
     * Separate from PUBLISH_ARTICLE above: the two values differ, so a receiver must register for
     * whichever one it needs.
     */
    public static final String PUBLISH_SUCCESS = "publish_success";
    /**
     * Invite code success action; the extra space before the equals sign does not change the
     * value.
     */
    public static final String INVITE_CODE_INPUT_SUCCESS  = "invite_code_input_success";
    @Deprecated
    public static final String ACTION_COLLECT_SERVICE  = "action_collect_service";
    /**
     * Download retry action, the counterpart of DOWNLOAD_COMPLETE above.
     */
    public static final String DOWNLOAD_RETRY  = "download_retry";

}
