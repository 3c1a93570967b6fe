package cn.com.jalvimex.biz.core.model.code;

/**
 * 错误码
 */
public class ErrorCode {

    /**
     * 系统异常
     */
    public static final int ERROR_SYSTEM = 11000;

    /**
     * 文章不存在
     */
    public static final int ERROR_ARTICLE_IS_NOT_EXIST = 10010;

    /**
     * 禁止评论
     */
    public static final int ERROR_FORBID_COMMENT = 10408;
    /**
     * 请不要回复您自己哦
     */
    public static final int ERROR_REPLY_YOURSELF = 10407;

    /**
     * 该内容已顶踩，请不要重复操作!
     */
    public static final int ERROR_REPEAT_LIKE = 52009;

    /**
     * 请求频繁，请稍后再试哦
     */
    public static final int ERROR_FREQUENT_OPERATION = 10400;
    /**
     * 回复审核中
     */
    public static final int ERROR_REPLY_AUDITING = 10402;

    /**
     * 该话题不存在
     */
    public static final int ERROR_TOPIC_NOT_EXIST = 54001;

    /**
     * 禁止关注自己
     */
    public static final int ERROR_ATTENTION_SELF = 53000;


    /**
     * 已申请注销
     */
    public static final int ERROR_CANCELLATION = 52004;

    /**
     * 账号需要迁移
     */
    public static final int ERROR_ACCOUNT_MIGRATE = 58003;

    /**
     * 设备受限
     */
    public static final int ERROR_DEVICE_LIMIT = 52005;

    /**
     * 已加入圈子
     */
    public static final int ERROR_ALREADY_JOIN_CIRCLES = 58107;

    /**
     * 圈子不存在
     */
    public static final int ERROR_CIRCLES_NOT_EXIST = 58101;

    /**
     * 文章无权限
     */
    public static final int ERROR_ARTICLE_NO_PERMISSION = 61501;

    /**
     * 重复投票
     */
    public static final int ERROR_VOTE_REPEAT = 13001;

    /**
     * 尚未投票
     */
    public static final int ERROR_UNVOTED = 13002;

    /**
     * 永久禁止评论
     */
    public static final int ERROR_FORBID_COMMENT_FOREVER = 10410;

    /**
     * 主题不存在
     */
    public static final int ERROR_THEME_NOT_EXIST = 32001;

    /**
     * 重复置顶
     */
    public static final int ERROR_TOP_REPEAT = 55027;

    /**
     * 未置顶
     */
    public static final int ERROR_UNTOPPED = 55028;

    /**
     * 无红包可领取
     */
    public static final int ERROR_NO_RED_PACKET = 55029;

    /**
     * 图片不能通过审核
     */
    public static final int ERROR_PIC_INVALID_ALI = 52023;

    /**
     * 用户头像需要审核
     */
    public static final int ERROR_AVATAR_NEED_REVIEW = 55021;


    /**
     * 用户已隐藏关注/粉丝
     */
    public static final int ERROR_HIDE_FOLLOW_FANS = 9999;

    /**
     * 图片无效
     */
    public static final int ERROR_PIC_INVALID = 11002;

    /**
     * 任务已完成
     */
    public static final int ERROR_TASK_ALREADY_COMPLETED = 56113;
    /**
     * 重复关注专栏
     */
    public static final int ERROR_REPEAT_FOLLOW_COLUMN = 56100;
}
